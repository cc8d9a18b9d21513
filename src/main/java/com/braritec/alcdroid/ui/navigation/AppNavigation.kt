/*
 * Maps each route of Screen onto its screen inside one NavHost and decides where the app opens.
 * The navigation controller is created here. Most screens receive it and navigate on their own;
 * the rest get only a popBackStack callback. The start destination is read once from
 * StartDestinationViewModel and remembered. The shared text, deep-link values and quick action
 * come from the caller, together with the callbacks that report them as used.
 */
package com.braritec.alcdroid.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.braritec.alcdroid.ui.screens.about.AboutScreen
import com.braritec.alcdroid.ui.screens.cocktails.CocktailDetailScreen
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsScreen
import com.braritec.alcdroid.ui.screens.stats.StatsChartsScreen
import com.braritec.alcdroid.ui.screens.stats.StatsScreen

/**
 * The app's one NavHost: a destination for each route of [Screen]. The start is onboarding until the
 * disclaimer has been accepted, the BAC day screen after.
 */
@Composable
fun AppNavigation(
    sharedText: String?,
    deepLinkDateEpochDay: Long,
    deepLinkSessionStartMs: Long,
    pendingQuickAction: String?,
    onQuickActionConsumed: () -> Unit,
    onSharedTextConsumed: () -> Unit,
    onDeepLinkConsumed: () -> Unit,
) {
    // rememberNavController keeps one controller across recompositions, so the back stack survives
    // them.
    val navController = rememberNavController()
    // Obtained outside the NavHost, so it belongs to the enclosing view model store owner rather
    // than to a back-stack entry.
    val startDestinationViewModel: StartDestinationViewModel = hiltViewModel()
    // remember without keys asks only on the first composition, so finishing onboarding later does
    // not change it; OnboardingScreen navigates away by itself.
    val startDestination = remember {
        if (startDestinationViewModel.isOnboardingNeeded()) Screen.Onboarding.route else Screen.Bac.route
    }

    NavHost(navController = navController, startDestination = startDestination) {
        // region bac
        composable(Screen.Bac.route) {
            // The plain route gets every launch input, including the deep-link day and session
            // start.
            com.braritec.alcdroid.ui.screens.bac.BacScreen(
                navController, sharedText, deepLinkDateEpochDay, deepLinkSessionStartMs, pendingQuickAction,
                onQuickActionConsumed, onSharedTextConsumed, onDeepLinkConsumed,
            )
        }
        // The same screen with optional query arguments; -1 marks an absent day or session start,
        // and the getLong fallbacks repeat that value.
        composable(
            "${Screen.Bac.route}?${Screen.Bac.ARG_DATE_EPOCH_DAY}={${Screen.Bac.ARG_DATE_EPOCH_DAY}}" +
                "&${Screen.Bac.ARG_SESSION_START_MS}={${Screen.Bac.ARG_SESSION_START_MS}}",
            arguments = listOf(
                androidx.navigation.navArgument(Screen.Bac.ARG_DATE_EPOCH_DAY) { type = androidx.navigation.NavType.LongType; defaultValue = -1L },
                androidx.navigation.navArgument(Screen.Bac.ARG_SESSION_START_MS) { type = androidx.navigation.NavType.LongType; defaultValue = -1L },
            ),
        ) { entry ->
            val args = entry.arguments
            // Here the day and session start come from the route instead of the deep link, and no
            // deep-link callback is passed.
            com.braritec.alcdroid.ui.screens.bac.BacScreen(
                navController, sharedText,
                args?.getLong(Screen.Bac.ARG_DATE_EPOCH_DAY) ?: -1L, args?.getLong(Screen.Bac.ARG_SESSION_START_MS) ?: -1L,
                pendingQuickAction, onQuickActionConsumed, onSharedTextConsumed,
            )
        }
        composable(Screen.BacEffects.route) {
            // Gets both a back callback and the controller so it can open the effect editor.
            com.braritec.alcdroid.ui.screens.bac.BacEffectsScreen({ navController.popBackStack() }, navController)
        }
        composable(
            Screen.EditBacEffect.route,
            arguments = listOf(
                androidx.navigation.navArgument(Screen.EditBacEffect.ARG_EFFECT_ID) { type = androidx.navigation.NavType.LongType },
                androidx.navigation.navArgument(Screen.EditBacEffect.ARG_PREFILL_FROM) { type = androidx.navigation.NavType.FloatType; defaultValue = -1f },
                androidx.navigation.navArgument(Screen.EditBacEffect.ARG_PREFILL_TO) { type = androidx.navigation.NavType.FloatType; defaultValue = -1f },
            ),
        ) { entry ->
            val args = entry.arguments
            // The effect id has no default, so a route without it does not match; the prefill
            // bounds default to -1.
            com.braritec.alcdroid.ui.screens.bac.EditBacEffectScreen(
                args?.getLong(Screen.EditBacEffect.ARG_EFFECT_ID) ?: -1L,
                args?.getFloat(Screen.EditBacEffect.ARG_PREFILL_FROM) ?: -1f,
                args?.getFloat(Screen.EditBacEffect.ARG_PREFILL_TO) ?: -1f,
                { navController.popBackStack() },
            )
        }
        // endregion
        // region goals
        composable(Screen.Achievements.route) {
            com.braritec.alcdroid.ui.screens.achievements.AchievementsScreen(navController)
        }
        // endregion
        // region drink
        composable(
            Screen.AddDrink.route,
            arguments = listOf(
                androidx.navigation.navArgument(Screen.AddDrink.ARG_DRINK_ID) { type = androidx.navigation.NavType.LongType; defaultValue = -1L },
                androidx.navigation.navArgument(Screen.AddDrink.ARG_DATE_EPOCH_DAY) { type = androidx.navigation.NavType.LongType; defaultValue = -1L },
                androidx.navigation.navArgument(Screen.AddDrink.ARG_PRESET_ID) { type = androidx.navigation.NavType.LongType; defaultValue = -1L },
                androidx.navigation.navArgument(Screen.AddDrink.ARG_PREFILL_NAME) { type = androidx.navigation.NavType.StringType; defaultValue = "" },
                androidx.navigation.navArgument(Screen.AddDrink.ARG_PREFILL_VOL) { type = androidx.navigation.NavType.FloatType; defaultValue = 0f },
                androidx.navigation.navArgument(Screen.AddDrink.ARG_PREFILL_PCT) { type = androidx.navigation.NavType.FloatType; defaultValue = 0f },
                androidx.navigation.navArgument("prefillIconId") { type = androidx.navigation.NavType.IntType; defaultValue = 0 },
                androidx.navigation.navArgument("prefillContextTags") { type = androidx.navigation.NavType.StringType; defaultValue = "" },
            ),
        ) { com.braritec.alcdroid.ui.screens.drink.AddDrinkScreen(navController) }
        // Preset list; the editor below requires a preset id, while its prefill name, volume and
        // strength default to empty and zero.
        composable(Screen.Presets.route) { com.braritec.alcdroid.ui.screens.presets.PresetsScreen(navController) }
        composable(
            Screen.EditPreset.route,
            arguments = listOf(
                androidx.navigation.navArgument(Screen.EditPreset.ARG_PRESET_ID) { type = androidx.navigation.NavType.LongType },
                androidx.navigation.navArgument(Screen.EditPreset.ARG_PREFILL_NAME) { type = androidx.navigation.NavType.StringType; defaultValue = "" },
                androidx.navigation.navArgument(Screen.EditPreset.ARG_PREFILL_VOL) { type = androidx.navigation.NavType.FloatType; defaultValue = 0f },
                androidx.navigation.navArgument(Screen.EditPreset.ARG_PREFILL_PCT) { type = androidx.navigation.NavType.FloatType; defaultValue = 0f },
            ),
        ) { com.braritec.alcdroid.ui.screens.presets.EditPresetScreen(navController) }
        // The tag list gets the controller for opening EditContextTag, whose id is a required
        // Long.
        composable(Screen.ContextTags.route) {
            com.braritec.alcdroid.ui.screens.drink.ContextTagsScreen({ navController.popBackStack() }, navController)
        }
        composable(
            Screen.EditContextTag.route,
            arguments = listOf(androidx.navigation.navArgument(Screen.EditContextTag.ARG_TAG_ID) { type = androidx.navigation.NavType.LongType }),
        ) { entry ->
            com.braritec.alcdroid.ui.screens.drink.EditContextTagScreen(
                entry.arguments?.getLong(Screen.EditContextTag.ARG_TAG_ID) ?: -1L,
                { navController.popBackStack() },
            )
        }
        // endregion
        // region stats
        composable(Screen.Stats.route) { StatsScreen(navController) }
        // The time frame id is a required Int; the fallback of 3 applies only when the arguments
        // bundle is missing.
        composable(
            Screen.StatsCharts.route,
            arguments = listOf(navArgument(Screen.StatsCharts.ARG_TIME_FRAME_ID) { type = NavType.IntType }),
        ) { entry ->
            // The stats screen's view model, so the charts show its frame or custom range.
            val statsEntry = remember(entry) { navController.getBackStackEntry(Screen.Stats.route) }
            // getBackStackEntry throws if Stats is not on the back stack, so this screen works
            // only when opened from the stats screen, whose view model it shares.
            StatsChartsScreen(
                entry.arguments?.getInt(Screen.StatsCharts.ARG_TIME_FRAME_ID) ?: 3, navController, hiltViewModel(statsEntry),
            )
        }
        composable(Screen.Cocktails.route) { CocktailsScreen(navController) }
        // A missing cocktail id becomes an empty string rather than null.
        composable(Screen.CocktailDetail.route) { entry ->
            CocktailDetailScreen(entry.arguments?.getString(Screen.CocktailDetail.ARG_COCKTAIL_ID).orEmpty(), navController)
        }
        // endregion
        // region backups
        composable(Screen.Backups.route) {
            com.braritec.alcdroid.ui.screens.backups.BackupsScreen(onBack = { navController.popBackStack() })
        }
        composable(Screen.Onboarding.route) {
            com.braritec.alcdroid.ui.screens.onboarding.OnboardingScreen(onFinished = {
                navController.navigate(Screen.Bac.route) {
                    // Removing onboarding inclusively means back from the BAC screen leaves the
                    // app instead of returning here.
                    popUpTo(Screen.Onboarding.route) { inclusive = true }
                }
            })
        }
        // endregion
        // region settings
        composable(Screen.Settings.route) {
            com.braritec.alcdroid.ui.screens.settings.SettingsScreen(navController)
        }
        composable(Screen.SettingsGoals.route) {
            // The goals route reuses the settings screen and only asks it to scroll to its goals
            // section.
            com.braritec.alcdroid.ui.screens.settings.SettingsScreen(navController, scrollToGoals = true)
        }
        composable(Screen.ReminderSettings.route) {
            // The reminder, widget and about screens get only a back callback and do not navigate
            // further.
            com.braritec.alcdroid.ui.screens.settings.ReminderSettingsScreen(onBack = { navController.popBackStack() })
        }
        composable(Screen.WidgetSettings.route) {
            com.braritec.alcdroid.ui.screens.settings.WidgetSettingsScreen(onBack = { navController.popBackStack() })
        }
        // endregion
        // region about
        composable(Screen.About.route) {
            AboutScreen(onBack = { navController.popBackStack() })
        }
        // endregion
    }
}
