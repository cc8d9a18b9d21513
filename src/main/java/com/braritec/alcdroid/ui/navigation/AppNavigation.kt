package com.braritec.alcdroid.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.braritec.alcdroid.ui.screens.about.AboutScreen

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
) {
    val navController = rememberNavController()
    val startDestinationViewModel: StartDestinationViewModel = hiltViewModel()
    val startDestination = remember {
        if (startDestinationViewModel.isOnboardingNeeded()) Screen.Onboarding.route else Screen.Bac.route
    }

    NavHost(navController = navController, startDestination = startDestination) {
        // region bac
        // endregion
        // region goals
        // endregion
        // region drink
        // endregion
        // region stats
        // endregion
        // region backups
        composable(Screen.Backups.route) {
            com.braritec.alcdroid.ui.screens.backups.BackupsScreen(onBack = { navController.popBackStack() })
        }
        composable(Screen.Onboarding.route) {
            com.braritec.alcdroid.ui.screens.onboarding.OnboardingScreen(onFinished = {
                navController.navigate(Screen.Bac.route) {
                    popUpTo(Screen.Onboarding.route) { inclusive = true }
                }
            })
        }
        // endregion
        // region settings
        // endregion
        // region about
        composable(Screen.About.route) {
            AboutScreen(onBack = { navController.popBackStack() })
        }
        // endregion
    }
}
