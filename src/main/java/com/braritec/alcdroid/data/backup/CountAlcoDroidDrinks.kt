package com.braritec.alcdroid.data.backup

import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream

/** Scans an AlcoDroid file and returns the drink count without importing. */
suspend fun BackupManager.countAlcoDroidDrinks(file: File): Int? {
    return try {
        BufferedInputStream(FileInputStream(file), 65536).use { bis ->
            val dis = DataInputStream(bis)
            val buf = ByteArray(1)
            var prev = 0
            var count = 0
            while (dis.read(buf) > 0) {
                val b = buf[0].toInt() and 0xFF
                // A drink record follows the byte pair 0x03 0xEA
                if (prev == 0x03 && b == 0xEA) {
                    try {
                        // A record that fails to parse is not counted, and scanning resumes
                        // wherever the failed read left the stream.
                        if (readAlcoDroidDrink(dis) != null) count++
                    } catch (_: Exception) {}
                }
                prev = b
            }
            count
        }
    } catch (_: Exception) {
        // Null means the file could not be read, unlike a count of zero.
        null
    }
}
