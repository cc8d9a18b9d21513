/*
 * Holds the unit keys stored in settings and converts base quantities into the chosen display
 * unit: millilitres, kilocalories, per mil and grams of ethanol. It also supplies decimal places,
 * labels and slider ranges for those units. The volume, energy, BAC and alcohol converters also
 * accept an older lowercase spelling, so previously saved preferences still read correctly. Any
 * unrecognised string falls back to the base unit.
 */
package com.braritec.alcdroid.data.settings

/**
 * Unit conversion and formatting for alcdroid.
 */
object Units {

    // ─── Weight ──────────────────────────────────────────────────────────────────

    object Weight {
        const val KG = "kg"
        const val LB = "lb"
    }

    // ─── Height ──────────────────────────────────────────────────────────────────

    object Height {
        const val CM = "cm"
        const val IN = "in"
    }

    // ─── Volume ──────────────────────────────────────────────────────────────────

    object Volume {
        const val CL = "cl"
        const val DL = "dl"
        const val ML = "ml"
        const val US_OZ = "US oz"
        const val UK_OZ = "UK oz"
        // Old values for backward-compatible reading
        private const val OLD_US_OZ = "us_oz"
        private const val OLD_UK_OZ = "uk_oz"

        /**
         * Returns how many millilitres one display unit holds, so a display amount times this
         * factor gives ml; e.g. 33 cl gives 33 × 10 = 330 ml. Unknown units count as ml.
         */
        fun toMl(unit: String): Double = when (unit) {
            CL              -> 10.0
            DL              -> 100.0
            US_OZ, OLD_US_OZ -> 29.5735
            UK_OZ, OLD_UK_OZ -> 28.4131
            else            -> 1.0  // ml
        }

        /**
         * Old oz spellings need no case here, since they reach the else branch and get 2 decimals
         * like the current ones.
         */
        fun decimalsForUnit(unit: String): Int = when (unit) {
            CL        -> 1
            ML        -> 0
            else      -> 2  // dl, US oz, UK oz
        }

        /**
         * Normalises old stored spellings to the current label and maps anything unrecognised to
         * ml, matching the fallback in toMl.
         */
        fun displayLabel(unit: String): String = when (unit) {
            CL              -> CL
            DL              -> DL
            US_OZ, OLD_US_OZ -> US_OZ
            UK_OZ, OLD_UK_OZ -> UK_OZ
            else            -> ML
        }

        /**
         * Returns a swipe-friendly slider range (max value in the display unit).
         */
        fun swipeRange(unit: String): Double = when (unit) {
            // Every maximum is about one litre: 100 cl, 10 dl, 33.8 × 29.5735 ≈ 1000 ml, 35.2 ×
            // 28.4131 ≈ 1000 ml.
            CL              -> 100.0
            DL              -> 10.0
            US_OZ, OLD_US_OZ -> 33.8
            UK_OZ, OLD_UK_OZ -> 35.2
            else            -> 1000.0
        }

        /**
         * Returns a step size (in display units) that feels sensible for
         * swiping, given the current [value].
         */
        fun swipeStep(unit: String, value: Double): Double = when (unit) {
            // Thresholds use strict less-than, so a value exactly on a boundary takes the larger
            // step; e.g. 10.0 cl steps by 1.0 while 9.9 cl steps by 0.5.
            CL              -> when {
                value < 10.0   -> 0.5
                value < 50.0   -> 1.0
                else           -> 5.0
            }
            DL              -> when {
                value < 1.0    -> 0.1
                value < 5.0    -> 0.2
                else           -> 0.5
            }
            US_OZ, OLD_US_OZ, UK_OZ, OLD_UK_OZ -> when {
                value < 5.0    -> 0.5
                value < 20.0   -> 1.0
                else           -> 2.0
            }
            else            -> when {
                // This branch covers ml and any unrecognised unit.
                value < 400.0  -> 10.0
                value < 1000.0 -> 50.0
                else           -> 100.0
            }
        }
    }

    // ─── Energy ──────────────────────────────────────────────────────────────────

    object Energy {
        const val KCAL = "kCal"
        const val KJ = "kJ"
        // Old values for backward-compatible reading
        private const val OLD_KCAL = "kcal"
        private const val OLD_KJ = "kj"

        /**
         * Input is in kilocalories, at 4.184 kJ per kcal, so 100 kcal becomes 418.4 kJ. Any unit
         * other than a kJ spelling leaves the value unchanged.
         */
        fun fromKcal(value: Double, unit: String): Double = when (unit) {
            KJ, OLD_KJ -> value * 4.184
            else -> value
        }
    }

    // ─── BAC ─────────────────────────────────────────────────────────────────────

    object Bac {
        const val PER_MIL = "‰"
        const val PERCENT = "%"
        // Old values for backward-compatible reading
        private const val OLD_PER_MIL = "per_mil"
        private const val OLD_PERCENT = "percent"

        /** Returns the BAC value in the target unit. */
        fun fromPerMil(value: Double, unit: String): Double = when (unit) {
            // One percent equals ten per mil, so 0.5 ‰ becomes 0.05 %.
            PERCENT, OLD_PERCENT -> value / 10.0
            else -> value
        }

        fun format(permil: Double, unit: String): String = when (unit) {
            // trimStart removes every leading '0' character, so 0.5 ‰ formats as "0.050%" and then
            // ".050%". Values of 1 % or more keep their first digit.
            PERCENT, OLD_PERCENT -> String.format("%.3f%%", fromPerMil(permil, unit)).trimStart('0')  // "0.030%" → ".030%"
            else -> String.format("%.2f‰", fromPerMil(permil, unit))                     // "0.30‰" stays
        }
    }

    // ─── Alcohol ─────────────────────────────────────────────────────────────────

    object Alcohol {
        const val G = "g"
        const val ML = "ml"
        const val SD = "SD"
        // Old value for backward-compatible reading
        private const val OLD_SD = "sd"
        /**
         * Grams per millilitre of ethanol, used to turn grams into a volume.
         */
        const val ETHANOL_DENSITY_G_PER_ML = 0.78924

        /**
         * Grams convert to ml by dividing by the density, so 10 g gives about 12.67 ml. They
         * convert to SD by dividing by sdSize grams per standard drink, so 20 g at size 10 gives
         * 2.0 SD.
         */
        fun fromGrams(value: Double, unit: String, sdSize: Int = 10): Double = when (unit) {
            ML -> value / ETHANOL_DENSITY_G_PER_ML
            // A zero or negative sdSize leaves the grams unchanged instead of dividing by it.
            SD, OLD_SD -> if (sdSize > 0) value / sdSize else value
            else -> value
        }

        fun format(grams: Double, unit: String, sdSize: Int = 10): String {
            val v = fromGrams(grams, unit, sdSize)
            return when (unit) {
                SD, OLD_SD -> {
                    // Below 0.05 SD one decimal would print 0.0, so two are used; e.g. 0.3 g at
                    // size 10 prints as 0.03 SD.
                    val decimals = if (v < 0.05) 2 else 1
                    String.format("%.${decimals}f SD", v)
                }
                ML -> String.format("%.1fml", v)
                else -> String.format("%.1fg", v)
            }
        }
    }
}
