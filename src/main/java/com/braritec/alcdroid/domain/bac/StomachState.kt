package com.braritec.alcdroid.domain.bac

/**
 * Approximates how full the stomach is.
 *
 * Each state carries a delay in minutes ([delayMinutes]) and an extension in
 * minutes ([extensionMinutes]).
 *
 * [fromDelay] / [fromLegacyDelay] are best-effort reverse mappings from a
 * delay value to a state.
 */
enum class StomachState(val delayMinutes: Int) {
    /** Empty stomach — 5 min delay. */
    EMPTY(5),

    /** Light snack — 15 min delay. */
    LIGHT_SNACK(15),

    /** Full meal — 30 min delay. */
    FULL_MEAL(30),
    ;

    /** Extension in minutes for this state. */
    val extensionMinutes: Int
        get() = when (this) {
            // Extension grows with fullness, and EMPTY adds none.
            EMPTY -> 0
            LIGHT_SNACK -> 20
            FULL_MEAL -> 60
        }

    companion object {
        val DEFAULT: StomachState = EMPTY

        /**
         * Best-effort reverse mapping:
         * - d <= 7  -> EMPTY
         * - d <= 22 -> LIGHT_SNACK
         * - else    -> FULL_MEAL
         */
        fun fromDelay(delayMinutes: Int): StomachState = when {
            // Each state's own delay maps back to it: 5, 15 and 30. Other values fall between,
            // e.g. 10 gives LIGHT_SNACK.
            delayMinutes <= 7 -> EMPTY
            delayMinutes <= 22 -> LIGHT_SNACK
            else -> FULL_MEAL
        }

        /**
         * Reverse mapping for legacy delay values:
         * - d <= 22  -> EMPTY
         * - d <= 52  -> LIGHT_SNACK
         * - else     -> FULL_MEAL
         */
        fun fromLegacyDelay(delayMinutes: Int): StomachState = when {
            // The thresholds differ from fromDelay. A delay of 15 gives EMPTY here but LIGHT_SNACK
            // there, so the two are not interchangeable.
            delayMinutes <= 22 -> EMPTY
            delayMinutes <= 52 -> LIGHT_SNACK
            else -> FULL_MEAL
        }
    }
}
