/*
 * Maps the stored theme preference string to one of three enum constants, each carrying its string
 * in value.
 */
package com.braritec.alcdroid.data.settings

/** Theme mode preference. */
enum class ThemeMode(val value: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system");

    companion object {
        /**
         * Unrecognised strings fall back to SYSTEM, so reading a preference never fails.
         */
        fun fromValue(value: String): ThemeMode = when (value) {
            "light" -> LIGHT
            "dark" -> DARK
            "system" -> SYSTEM
            else -> SYSTEM
        }
    }
}
