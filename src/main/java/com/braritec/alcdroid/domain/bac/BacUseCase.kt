package com.braritec.alcdroid.domain.bac

import com.braritec.alcdroid.data.repository.DrinkRepository
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Wrapper for the BAC calculator pipeline.
 */
@Singleton
class BacUseCase @Inject constructor(
    private val drinkRepository: DrinkRepository,
    val bacCalculator: BacCalculator,
    private val prefs: AppPreferences,
) {

    /**
     * Converts [heightUnit]-based [AppPreferences.height] to centimetres (Int).
     */
    fun resolveHeightCm(): Int = if (prefs.heightUnit == "in") {
        (prefs.height * 2.54).toInt()
    } else {
        // toInt truncates, e.g. 70 in → 177.8 → 177 cm.
        prefs.height
    }

    /**
     * Converts [weightUnit]-based [AppPreferences.weight] to kilograms (Int).
     */
    fun resolveWeightKg(): Int = if (prefs.weightUnit == "lb") {
        (prefs.weight * 0.45359237).toInt()
    } else {
        // Truncates, e.g. 150 lb → 68.04 → 68 kg.
        prefs.weight
    }

    suspend fun calculate(date: LocalDate): BacCalculator.Result {
        val (startMs, endMs) = dayWindow(date)
        // Also load drinks from the two days before and after the window.
        val rangeStart = startMs - DAY_MS * 2
        // Subtracting 1 leaves the upper bound one millisecond short of endMs plus two days, so it
        // reads as an inclusive end.
        val rangeEnd = endMs + DAY_MS * 2 - 1
        val drinks = drinkRepository.getDrinksInRangeOnce(rangeStart, rangeEnd)
        val volumeToMl = Units.Volume.toMl(prefs.volumeUnit)
        val inputs = drinks.map { it.toInput(volumeToMl) }
        // Body values come from the current preferences and apply to every drink in the range.
        val gkw = bacCalculator.calculateGkw(
            gender = prefs.gender,
            age = prefs.age,
            heightCm = resolveHeightCm(),
            weightKg = resolveWeightKg(),
        )
        return bacCalculator.calculate(
            drinks = inputs,
            dayStartMs = startMs,
            dayEndMs = endMs,
            gkw = gkw,
            metabolismRate = prefs.metabolismRate,
        )
    }

    /**
     * Returns the [start, end) epoch-millis window for a day — i.e. the
     * local day starting at [AppPreferences.dayBeginsOffsetSeconds] past local
     * midnight on [date].
     */
    fun dayWindow(date: LocalDate): Pair<Long, Long> {
        val offset = prefs.dayBeginsOffsetSeconds
        val zone = ZoneId.systemDefault()
        // LocalTime.ofSecondOfDay throws if the offset is outside 0..86399.
        val start = LocalDateTime.of(date, LocalTime.ofSecondOfDay(offset))
            .atZone(zone).toInstant().toEpochMilli()
        // The end is the next day's local start, so a daylight-saving change shortens or lengthens the window.
        val end = LocalDateTime.of(date.plusDays(1), LocalTime.ofSecondOfDay(offset))
            .atZone(zone).toInstant().toEpochMilli()
        return start to end
    }

    companion object {
        private const val DAY_MS = 24L * 60L * 60L * 1000L
    }
}
