/*
 * Estimates blood alcohol over time from timed drinks and queries the resulting curve. calculate
 * stacks each drink's linear absorption ramp at every drink's start and end events into a raw
 * cumulative curve. It then subtracts a constant hourly elimination, clamping at zero and
 * restarting elimination there. Peak and sober time count only for points inside the day window,
 * or after it while BAC has not returned to zero since a positive in-window point. The three curve
 * readers interpolate linearly between stored points.
 */
package com.braritec.alcdroid.domain.bac

import com.braritec.alcdroid.data.settings.Units
import java.util.TreeMap

class BacCalculator {

    companion object {
        // Density of ethanol in g/ml
        val ETHANOL_DENSITY_G_PER_ML = Units.Alcohol.ETHANOL_DENSITY_G_PER_ML
    }

    data class DrinkInput(
        val startTimeMs: Long,
        val endTimeMs: Long,
        val delayMinutes: Int = 15,
        val absorptionExtensionMinutes: Int = 0,
        val volumeMl: Double,
        val percent: Double
    ) {
        val delayedStartMs: Long get() = startTimeMs + delayMinutes * 60_000L
        /**
         * Only the end absorbs the extension, so it lengthens the ramp without delaying its start.
         */
        val delayedEndMs: Long get() = endTimeMs + (delayMinutes + absorptionExtensionMinutes) * 60_000L

        /**
         * For example 500 ml at 5 % holds 25 ml of ethanol before the density factor.
         */
        val alcoholGram: Double get() = (percent / 100.0 * volumeMl) * ETHANOL_DENSITY_G_PER_ML

        /**
         * Full share once the drink is absorbed; calculate never reaches it with gkw <= 0.
         */
        fun causedBac(gkw: Double): Double = (alcoholGram * 0.825) / (gkw * 1.055)

        /**
         * Ramps linearly from 0 at the delayed start to causedBac at the delayed end: drinking
         * from 0 to 30 min with the default delay ramps from 15 to 45 min, so 30 min gives half.
         */
        fun bacAt(gkw: Double, atTimeMs: Long): Double {
            if (atTimeMs < delayedStartMs) return 0.0
            if (atTimeMs >= delayedEndMs) return causedBac(gkw)
            val totalDuration = (delayedEndMs - delayedStartMs).toDouble()
            if (totalDuration <= 0) return causedBac(gkw)
            val elapsed = atTimeMs - delayedStartMs
            return causedBac(gkw) * elapsed / totalDuration
        }
    }

    data class Result(
        val bacCurve: Map<Long, Double>,
        val peakBac: Double,
        val peakTimeMs: Long?,
        val soberAtMs: Long?,
        val totalAlcohol: Double,
        val totalEnergy: Double,
        val totalVolumeMl: Double,
        val averagePercent: Double,
    ) {
        companion object {
            val EMPTY = Result(emptyMap(), 0.0, null, null, 0.0, 0.0, 0.0, 0.0)
        }
    }

    fun calculate(
        drinks: List<DrinkInput>,
        dayStartMs: Long,
        dayEndMs: Long,
        gkw: Double,
        metabolismRate: Double
    ): Result {
        if (gkw <= 0 || drinks.isEmpty()) return Result.EMPTY

        // Totals use only drinks started in [dayStartMs, dayEndMs); the curve uses all drinks, so
        // earlier ones still carry BAC into the day.
        val periodDrinks = drinks.filter { it.startTimeMs in dayStartMs until dayEndMs }

        val totalVolume = periodDrinks.sumOf { it.volumeMl }
        val totalAlcohol = periodDrinks.sumOf { it.alcoholGram }
        val totalEnergy = totalAlcohol * 7.1

        // Volume-weighted strength: 500 ml at 5 and 40 ml at 40 give 4100 / 540 ≈ 7.6.
        val averagePercent = if (totalVolume > 0)
            periodDrinks.sumOf { it.volumeMl * it.percent } / totalVolume
        else 0.0

        // Two events per drink, at its delayed start and delayed end; clashing times are shifted
        // rather than overwritten.
        val sortedEvents = TreeMap<Long, DrinkInput>()
        for (drink in drinks) {
            putCritical(sortedEvents, drink.delayedStartMs, drink)
            putCritical(sortedEvents, drink.delayedEndMs, drink)
        }

        val bacTempCurve = TreeMap<Long, Double>()
        // Drinks are told apart by identity, so two equal drinks (same times, volume and percent)
        // both count.
        val activeDrinks = mutableListOf<DrinkInput>()
        val absorbedDrinks = mutableListOf<DrinkInput>()
        // Full causedBac of drinks retired from activeDrinks, carried into every later point.
        var safetyOffset = 0.0

        for ((timePoint, drink) in sortedEvents) {
            // Identity checks stop the drink's second event from adding it again.
            if (activeDrinks.none { it === drink } && absorbedDrinks.none { it === drink }) activeDrinks.add(drink)
            val iterator = activeDrinks.iterator()
            var currentGroupTotalBac = 0.0

            while (iterator.hasNext()) {
                val activeDrink = iterator.next()
                // Retired only at an event strictly after its end; at its own end event bacAt
                // already gives the full value, so the sum is the same either way.
                if (timePoint > activeDrink.delayedEndMs) {
                    safetyOffset += activeDrink.causedBac(gkw)
                    absorbedDrinks.add(activeDrink)
                    iterator.remove()
                } else {
                    currentGroupTotalBac += activeDrink.bacAt(gkw, timePoint)
                }
            }
            bacTempCurve[timePoint] = currentGroupTotalBac + safetyOffset
        }

        val finalCurve = TreeMap<Long, Double>()
        var metabolizedAlcohol = 0.0
        val zeroCrossingTimes = mutableListOf<Long>()

        var globalPeak = 0.0
        var globalPeakTime: Long? = null
        var soberAt: Long? = null
        var lastScaledTime: Long? = null
        var lastScaledBac: Double? = null
        var isInsideRound = false
        var isAfterRound = false
        var positiveInRound = false

        // The first raw point is copied unchanged and only anchors elimination.
        for ((time, rawBac) in bacTempCurve) {
            if (lastScaledTime == null) {
                lastScaledTime = time
                lastScaledBac = rawBac
                finalCurve[time] = rawBac
                continue
            }

            val prevTime = lastScaledTime
            val prevBac = lastScaledBac ?: continue

            isAfterRound = time >= dayEndMs
            isInsideRound = time in dayStartMs until dayEndMs

            metabolizedAlcohol += this.metabolizedAlcohol(prevTime, time, metabolismRate)

            // metabolizedAlcohol holds elimination since the last restart, in the same units as
            // the BAC it is subtracted from.
            var metabolizedBac = rawBac - metabolizedAlcohol

            if (metabolizedBac <= 0.0) {
                // BAC reached zero between the previous point and this one
                val zeroAt = soberAtMs(prevTime, prevBac, metabolismRate)
                zeroCrossingTimes.add(zeroAt)
                // Counted only for a point that counts for the window, later than any earlier
                // sober time, and when falling from a positive value.
                if ((isInsideRound || isAfterRound && positiveInRound) &&
                    (soberAt == null || zeroAt > soberAt) && prevBac > 0.0
                ) {
                    soberAt = zeroAt
                }
                positiveInRound = false
                // Example: raw 0.5 against 0.6 eliminated clamps to 0 and sets the total to 0.5;
                // one hour on at rate 0.1, raw 0.8 gives 0.2.
                metabolizedBac = 0.0
                // Metabolism restarts from the current raw value
                metabolizedAlcohol = rawBac
            } else if (isInsideRound) {
                positiveInRound = true
            }

            finalCurve[time] = metabolizedBac

            if ((isInsideRound || isAfterRound && positiveInRound) && metabolizedBac > globalPeak) {
                globalPeakTime = time
                globalPeak = metabolizedBac
            }

            lastScaledTime = time
            lastScaledBac = metabolizedBac
        }

        // Each projected zero becomes an explicit 0 point between its neighbours.
        for (zcTime in zeroCrossingTimes) {
            finalCurve[zcTime] = 0.0
        }

        // Add final sober point and determine soberAt
        if (lastScaledTime != null && lastScaledBac != null) {
            // Closes the curve with the zero point projected from the last value.
            val finalSoberAt = soberAtMs(lastScaledTime, lastScaledBac, metabolismRate)
            finalCurve[finalSoberAt] = 0.0
            // Both flags still describe the last point; failing this test, a final zero after
            // dayStartMs is used only when no sober time was set.
            if ((isInsideRound || isAfterRound && positiveInRound) &&
                (soberAt == null || finalSoberAt > soberAt) && lastScaledBac > 0.0
            ) {
                soberAt = finalSoberAt
            } else if (finalSoberAt > dayStartMs && soberAt == null) {
                soberAt = finalSoberAt
            }
        }

        return Result(finalCurve, globalPeak, globalPeakTime, soberAt, totalAlcohol, totalEnergy, totalVolume, averagePercent)
    }

    /**
     * Rate per hour times hours, e.g. 0.15 over 2 h gives 0.3.
     */
    fun metabolizedAlcohol(fromMs: Long, toMs: Long, metabolismRate: Double): Double {
        return metabolismRate * ((toMs - fromMs) / 3_600_000.0)
    }

    /**
     * 0.6 at 0.15 per hour is 4 h, so 14,400,000 ms are added.
     */
    private fun soberAtMs(prevTimeMs: Long, prevBac: Double, metabolismRate: Double): Long {
        val hoursToSober = prevBac / metabolismRate
        return prevTimeMs + (hoursToSober * 3_600_000.0).toLong()
    }

    /**
     * Probes upward 1 ms at a time, so three events at t land at t, t+1 and t+2.
     */
    private fun putCritical(map: TreeMap<Long, DrinkInput>, timeMs: Long, drink: DrinkInput) {
        if (map.containsKey(timeMs)) {
            putCritical(map, timeMs + 1, drink)
        } else {
            map[timeMs] = drink
        }
    }

    /**
     * Only "m" takes the first formula; any other string takes the second. "m", 30, 180 cm, 80 kg
     * gives 2.447 - 2.855 + 19.332 + 26.896 ≈ 45.82.
     */
    fun calculateGkw(gender: String, age: Int, heightCm: Int, weightKg: Int): Double {
        val height = heightCm.toDouble()
        val weight = weightKg.toDouble()
        val ageD = age.toDouble()
        return if (gender == "m") {
            (2.447 - 0.09516 * ageD + 0.1074 * height) + 0.3362 * weight
        } else {
            (0.203 - 0.07 * ageD + 0.1069 * height) + 0.2466 * weight
        }
    }

    /**
     * Returns the interpolated BAC value at exact time [atTimeMs] from [curve].
     * Returns 0.0 if [curve] is empty or [atTimeMs] is outside the curve's time range.
     */
    fun getBacAt(curve: Map<Long, Double>, atTimeMs: Long): Double {
        val sortedCurve = curve as? TreeMap<Long, Double> ?: TreeMap(curve)
        if (sortedCurve.isEmpty()) return 0.0
        if (atTimeMs < sortedCurve.firstKey() || atTimeMs > sortedCurve.lastKey()) return 0.0

        sortedCurve[atTimeMs]?.let { return it }

        // Both neighbours exist here; 0.2 at 0 h and 0.4 at 1 h give 0.3 at 30 min.
        val floorEntry = sortedCurve.lowerEntry(atTimeMs) ?: return 0.0
        val ceilingEntry = sortedCurve.higherEntry(atTimeMs) ?: return 0.0

        // Linear interpolation
        return (ceilingEntry.value - floorEntry.value) / (ceilingEntry.key - floorEntry.key).toDouble() *
                (atTimeMs - floorEntry.key).toDouble() + floorEntry.value
    }

    /**
     * Returns the first timestamp (via interpolation between points) after [afterTimeMs]
     * when the BAC crosses below [targetBac] on a falling trend.
     * Returns null if BAC never falls below [targetBac] after [afterTimeMs].
     */
    fun getBacWhen(curve: Map<Long, Double>, targetBac: Double, afterTimeMs: Long): Long? {
        val sortedCurve = curve as? TreeMap<Long, Double> ?: TreeMap(curve)

        var prevEntry: Map.Entry<Long, Double>? = null
        for (entry in sortedCurve.entries) {
            // Only segments ending after afterTimeMs are tested; the left end may lie at or before
            // it.
            if (prevEntry != null && entry.key > afterTimeMs) {
                // The fall makes the value difference negative, never zero: 0.5 at 0 and 0.1 at 1
                // h with target 0.3 give 30 min.
                if (prevEntry.value >= targetBac && entry.value < targetBac) {
                    // Interpolate crossing point
                    val timeSpan = (entry.key - prevEntry.key).toDouble()
                    return prevEntry.key +
                            (timeSpan / (entry.value - prevEntry.value) * (targetBac - prevEntry.value)).toLong()
                }
            }
            prevEntry = entry
        }
        return null
    }

    /**
     * Returns the next local BAC peak after [afterMs] as a Pair of BAC and time,
     * or null if the curve is empty or BAC does not rise after [afterMs].
     */
    fun getNextLocalPeak(curve: Map<Long, Double>, afterMs: Long): Pair<Double, Long>? {
        if (curve.isEmpty()) return null
        // Starts from the interpolated value at afterMs, which is 0 outside the curve.
        var prevBac = getBacAt(curve, afterMs)
        var prevTime = afterMs
        var lookingForPeak = false

        val sortedCurve = curve as? TreeMap<Long, Double> ?: TreeMap(curve)
        val tail = sortedCurve.tailMap(afterMs, false)
        if (tail.isEmpty()) return null

        // A rise arms the search and the first later fall returns the point before it; equal
        // values move prevTime, so a plateau reports its last point, e.g. 0.1, 0.2, 0.3, 0.25
        // returns 0.3.
        for (entry in tail.entries) {
            val bac = entry.value
            if (bac > prevBac) {
                lookingForPeak = true
            } else if (bac < prevBac && lookingForPeak) {
                return Pair(prevBac, prevTime)
            } else if (bac < prevBac) {
                lookingForPeak = false
            }
            prevBac = bac
            prevTime = entry.key
        }
        if (lookingForPeak) return Pair(prevBac, prevTime)
        return null
    }
}
