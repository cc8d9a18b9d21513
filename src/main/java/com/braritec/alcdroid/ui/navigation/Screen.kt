/*
 * Screen objects describe the app's navigation destinations. Each object's route is a pattern
 * string with {name} placeholders for its arguments. Objects that take arguments also offer
 * route() builders that fill those placeholders with concrete values. ARG_ constants hold
 * placeholder names, so code that reads arguments back can use the same keys. The builders use -1
 * where no id, date or prefill value applies, and 0.0 or empty text for unused prefills.
 */
package com.braritec.alcdroid.ui.navigation

import android.net.Uri

sealed class Screen(val route: String) {
    object Stats : Screen("stats")
    object Cocktails : Screen("cocktails")
    object Presets : Screen("presets")

    object AddDrink : Screen(
        "add_drink?drinkId={drinkId}&dateEpochDay={dateEpochDay}&presetId={presetId}&prefillName={prefillName}&prefillVolumeMl={prefillVolumeMl}&prefillPercent={prefillPercent}&prefillIconId={prefillIconId}&prefillContextTags={prefillContextTags}"
    ) {
        const val ARG_DRINK_ID = "drinkId"
        const val ARG_DATE_EPOCH_DAY = "dateEpochDay"
        const val ARG_PRESET_ID = "presetId"
        const val ARG_PREFILL_NAME = "prefillName"
        const val ARG_PREFILL_VOL = "prefillVolumeMl"
        const val ARG_PREFILL_PCT = "prefillPercent"

        /**
         * Fills every placeholder of the pattern and gives the prefills empty or zero values;
         * route(drinkId = 5) yields drinkId=5, dateEpochDay=-1, presetId=-1, an empty prefillName
         * and prefillVolumeMl=0.0.
         */
        fun route(drinkId: Long = -1L, dateEpochDay: Long = -1L, presetId: Long = -1L): String =
            "add_drink?drinkId=$drinkId&dateEpochDay=$dateEpochDay&presetId=$presetId" +
                "&prefillName=&prefillVolumeMl=0.0&prefillPercent=0.0&prefillIconId=0&prefillContextTags="

        /**
         * Keeps drinkId and presetId at -1 and runs name and contextTags through Uri.encode, so
         * text like "Gin & Tonic" arrives as Gin%20%26%20Tonic and its ampersand can't split the
         * query.
         */
        fun routeWithPrefill(
            name: String,
            volumeMl: Double,
            percent: Double,
            dateEpochDay: Long = -1L,
            iconId: Int = 0,
            contextTags: String = "",
        ): String =
            "add_drink?drinkId=-1&dateEpochDay=$dateEpochDay&presetId=-1" +
                "&prefillName=${Uri.encode(name)}&prefillVolumeMl=$volumeMl&prefillPercent=$percent" +
                "&prefillIconId=$iconId&prefillContextTags=${Uri.encode(contextTags)}"
    }

    object Bac : Screen("bac") {
        const val ARG_DATE_EPOCH_DAY = "dateEpochDay"
        const val ARG_SESSION_START_MS = "sessionStartMs"

        /**
         * Both query values default to -1, so route() with no arguments gives
         * bac?dateEpochDay=-1&sessionStartMs=-1.
         */
        fun route(dateEpochDay: Long = -1L, sessionStartMs: Long = -1L): String =
            "bac?dateEpochDay=$dateEpochDay&sessionStartMs=$sessionStartMs"
    }

    object Settings : Screen("settings")
    object SettingsGoals : Screen("settings_goals")
    object Onboarding : Screen("onboarding")
    object ReminderSettings : Screen("reminder_settings")

    object ContextTags : Screen("context_tags")

    object EditContextTag : Screen("edit_context_tag/{tagId}") {
        const val ARG_TAG_ID = "tagId"

        fun route(tagId: Long = -1L): String = "edit_context_tag/$tagId"
    }

    object BacEffects : Screen("bac_effects")

    object EditBacEffect : Screen(
        "edit_bac_effect/{effectId}?prefillFrom={prefillFrom}&prefillTo={prefillTo}"
    ) {
        const val ARG_EFFECT_ID = "effectId"
        const val ARG_PREFILL_FROM = "prefillFrom"
        const val ARG_PREFILL_TO = "prefillTo"

        fun route(id: Long): String =
            "edit_bac_effect/$id?prefillFrom=-1&prefillTo=-1"

        /**
         * The effect id stays -1 while the floats go in through string templates, so
         * routeWithPrefill(0.5f, 0.8f) gives prefillFrom=0.5&prefillTo=0.8.
         */
        fun routeWithPrefill(from: Float, to: Float): String =
            "edit_bac_effect/-1?prefillFrom=$from&prefillTo=$to"
    }

    object Backups : Screen("backups")

    object About : Screen("about")

    object StatsCharts : Screen("stats_charts/{timeFrameId}") {
        const val ARG_TIME_FRAME_ID = "timeFrameId"

        fun route(timeFrameId: Int): String = "stats_charts/$timeFrameId"
    }

    object CocktailDetail : Screen("cocktail/{cocktailId}") {
        const val ARG_COCKTAIL_ID = "cocktailId"

        fun route(cocktailId: String): String = "cocktail/$cocktailId"
    }

    object Achievements : Screen("achievements")

    object WidgetSettings : Screen("widget_settings")

    object EditPreset : Screen(
        "edit_preset/{presetId}?prefillName={prefillName}&prefillVolumeMl={prefillVolumeMl}&prefillPercent={prefillPercent}"
    ) {
        const val ARG_PRESET_ID = "presetId"
        const val ARG_PREFILL_NAME = "prefillName"
        const val ARG_PREFILL_VOL = "prefillVolumeMl"
        const val ARG_PREFILL_PCT = "prefillPercent"

        /**
         * Same shape as routeWithPrefill below, but with an empty name and 0.0 volume and percent,
         * so every placeholder is still filled.
         */
        fun route(presetId: Long = -1L): String =
            "edit_preset/$presetId?prefillName=&prefillVolumeMl=0.0&prefillPercent=0.0"

        fun routeWithPrefill(name: String, volumeMl: Double, percent: Double): String =
            "edit_preset/-1?prefillName=${Uri.encode(name)}&prefillVolumeMl=$volumeMl&prefillPercent=$percent"
    }
}
