/*
 * Turns a stored drink into a calculator input with minute-aligned times, volume in millilitres
 * and an absorption extension picked from its delay.
 */
@file:JvmName("BacUseCaseKt")

package com.braritec.alcdroid.domain.bac

import com.braritec.alcdroid.data.db.entity.DrinkEntity

fun DrinkEntity.toInput(volumeToMl: Double): BacCalculator.DrinkInput {
    // Floors to the start of the minute, so a startTime of 90_500 becomes 60_000.
    val start = (startTime / 60_000L) * 60_000L
    val end = (endTime / 60_000L) * 60_000L + 59_999L
    // Keeps at least one whole minute even when endTime falls in an earlier minute than startTime.
    val effectiveEnd = if (end < start + 60_000L - 1L) start + 60_000L - 1L else end
    return BacCalculator.DrinkInput(
        startTimeMs = start,
        endTimeMs = effectiveEnd,
        delayMinutes = delay,
        absorptionExtensionMinutes = StomachState.fromDelay(delay).extensionMinutes,
        volumeMl = volume * volumeToMl,
        percent = percent,
    )
}
