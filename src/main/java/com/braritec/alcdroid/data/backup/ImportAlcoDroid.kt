/*
 * Decodes drinks from an AlcoDroid backup file and adds them to the live database. The file is
 * scanned one byte at a time, and every 0x03 0xEA byte pair hands the stream to readAlcoDroidDrink
 * to decode the record that follows. Each decoded drink whose start time is not already stored is
 * inserted. If any were added, peak BAC is recalculated and PeakBacRecalcWorker is scheduled. Any
 * exception, including an empty result, is returned as Result.failure.
 */
package com.braritec.alcdroid.data.backup

import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.work.PeakBacRecalcWorker

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream

suspend fun BackupManager.importAlcoDroid(file: File): Result<Int> = try {
    val entities = mutableListOf<DrinkEntity>()
    BufferedInputStream(FileInputStream(file), 65536).use { bis ->
        val dis = DataInputStream(bis)
        val buf = ByteArray(1)
        var prev = 0
        while (dis.read(buf) > 0) {
            // Masking with 0xFF turns the signed byte into 0..255, so 0xEA (-22 as a byte) can
            // match.
            val b = buf[0].toInt() and 0xFF
            // A drink record follows the byte pair 0x03 0xEA
            if (prev == 0x03 && b == 0xEA) {
                try {
                    val drink = readAlcoDroidDrink(dis)
                    if (drink != null) entities.add(drink)
                } catch (_: Exception) {
                    // skip malformed entities
                }
            }
            prev = b
        }
    }

    // Caught by the outer catch, so an empty scan becomes Result.failure rather than a success
    // with 0.
    if (entities.isEmpty()) throw IllegalArgumentException("No drinks found in file")

    var importedCount = 0
    entities.forEach { drink ->
        if (!drinkRepository.existsByStartTime(drink.startTime)) {
            drinkRepository.insert(drink)
            importedCount++
        }
    }

    if (importedCount > 0) {
        recalcPeakBac()
        PeakBacRecalcWorker.schedule(context)
    }

    Result.success(importedCount)
} catch (e: Exception) {
    Result.failure(e)
}
