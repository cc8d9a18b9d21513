/*
 * Builds the app's navigation drawer as a scrollable Compose modal sheet: an optional goals
 * section, then three divider-separated groups of destination items. Every destination item closes
 * the drawer in a coroutine and navigates with launchSingleTop, so tapping the current screen
 * again does not add a second copy of it. The caller holds the goals' expanded state and only
 * hears about toggles through a callback. BacDrawerContent fills these generic parameters from the
 * BAC screen's view model and its own callbacks.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.DrawerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.braritec.alcdroid.R
import com.braritec.alcdroid.ui.navigation.Screen
import com.braritec.alcdroid.ui.screens.goals.ChallengeState
import com.braritec.alcdroid.ui.screens.goals.DrawerGoalsSection
import com.braritec.alcdroid.ui.screens.stats.GoalType
import kotlinx.coroutines.launch

/**
 * Holds no state of its own. goalsExpanded comes in from the caller, and a toggle reports the
 * opposite value through onToggle. The defaults let the drawer draw with no goals section and
 * callbacks that do nothing.
 */
@Composable
fun AppDrawerContent(
    navController: NavHostController,
    drawerState: DrawerState,
    goals: List<ChallengeState> = emptyList(),
    showGoalProgress: Boolean = false,
    goalsExpanded: Boolean = true,
    onGoalTypeAction: (GoalType) -> Unit = {},
    onGoalClick: () -> Unit = {},
    onItemClick: () -> Unit = {},
    onToggle: (Boolean) -> Unit = {},
    showCocktails: Boolean = true,
) {
    // DrawerState.close is a suspend function, so it has to run in a coroutine scope that lives as
    // long as this composable.
    val scope = rememberCoroutineScope()
    // Remembered with drawerState and scope as keys, so recomposition reuses the same lambda until
    // one of those objects changes.
    val closeDrawer: () -> Unit = remember(drawerState, scope) {
        { scope.launch { drawerState.close() } }
    }

    // The titles are resolved once per composition, so the lists below hold plain strings.
    val titleStats = stringResource(R.string.screen_stats)
    val titlePresets = stringResource(R.string.screen_presets)
    val titleAchievements = stringResource(R.string.screen_achievements)
    val titleCocktails = stringResource(R.string.screen_cocktails)
    val titleBackups = stringResource(R.string.screen_backups)
    val titleSettings = stringResource(R.string.screen_settings)
    val titleAbout = stringResource(R.string.about_title)

    ModalDrawerSheet {
        // Scrolling keeps every item reachable when a long goals list pushes the navigation items
        // below the screen edge.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(modifier = Modifier.height(8.dp))

            // Goals section (collapsible)
            if (goals.isNotEmpty()) {
                // The arguments are positional, so their order must match DrawerGoalsSection's
                // parameter list. The fourth sends the negated flag: while expanded is true, a tap
                // calls onToggle(false). The sixth closes the drawer before it runs onItemClick.
                DrawerGoalsSection(
                    goals,
                    showGoalProgress,
                    goalsExpanded,
                    { onToggle(!goalsExpanded) },
                    onGoalTypeAction,
                    { closeDrawer(); onItemClick() },
                    onGoalClick,
                )
            }

            HorizontalDivider(modifier = Modifier.padding(top = 12.dp, bottom = 4.dp))

            // selected is fixed at false, so no item is shown as the current screen.
            listOf(
                Triple(Icons.Default.BarChart, titleStats, Screen.Stats.route),
                Triple(Icons.Default.EmojiEvents, titleAchievements, Screen.Achievements.route),
            ).forEach { (icon, label, route) ->
                NavigationDrawerItem(
                    icon = { Icon(icon, contentDescription = null) },
                    label = { Text(label) },
                    selected = false,
                    onClick = {
                        closeDrawer()
                        navController.navigate(route) { launchSingleTop = true }
                    },
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }

            // The divider separates the statistics items from the presets group.
            HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))

            // The list has one entry, Presets, when showCocktails is false, and two when it is
            // true.
            val presetLabels = buildList {
                add(Triple(Icons.Default.Tune, titlePresets, Screen.Presets.route))
                if (showCocktails) {
                    add(Triple(Icons.Default.LocalBar, titleCocktails, Screen.Cocktails.route))
                }
            }
            // The onClick starts the close animation without waiting for it, then navigates right
            // away.
            presetLabels.forEach { (icon, label, route) ->
                NavigationDrawerItem(
                    icon = { Icon(icon, contentDescription = null) },
                    label = { Text(label) },
                    selected = false,
                    onClick = {
                        closeDrawer()
                        navController.navigate(route) { launchSingleTop = true }
                    },
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }

            // The divider separates the presets group from the app-management group.
            HorizontalDivider(modifier = Modifier.padding(vertical = 4.dp))

            // Backups, Settings and About make up the last group. Their click handling matches the
            // groups above.
            listOf(
                Triple(Icons.Default.Backup, titleBackups, Screen.Backups.route),
                Triple(Icons.Default.Settings, titleSettings, Screen.Settings.route),
                Triple(Icons.Default.Info, titleAbout, Screen.About.route),
            ).forEach { (icon, label, route) ->
                NavigationDrawerItem(
                    icon = { Icon(icon, contentDescription = null) },
                    label = { Text(label) },
                    selected = false,
                    onClick = {
                        closeDrawer()
                        navController.navigate(route) { launchSingleTop = true }
                    },
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}

/**
 * The BAC screen's drawer: [AppDrawerContent] with the goals wired to [BacViewModel]. A tap on a
 * goal opens its detail sheet through [onGoalClick]; a locked goal calls [onUpgradeClick].
 */
@Composable
fun BacDrawerContent(
    viewModel: BacViewModel,
    navController: NavHostController,
    drawerState: DrawerState,
    isPlusUser: Boolean,
    challenges: List<ChallengeState>,
    goalsExpanded: Boolean,
    onGoalClick: (GoalType) -> Unit,
    onUpgradeClick: () -> Unit,
) {
    // The parameters map across by role. A Plus user sees goal progress, and a goal tap passes its
    // GoalType to onGoalClick. The drawer's own onGoalClick parameter receives onUpgradeClick. The
    // goals section's item callback opens goal settings. Toggles go to the view model, and the
    // cocktails entry follows the showFunContent preference.
    AppDrawerContent(
        navController = navController,
        drawerState = drawerState,
        goals = challenges,
        showGoalProgress = isPlusUser,
        goalsExpanded = goalsExpanded,
        onGoalTypeAction = onGoalClick,
        onGoalClick = onUpgradeClick,
        onItemClick = { navController.navigate(Screen.SettingsGoals.route) { launchSingleTop = true } },
        onToggle = viewModel::setDrawerGoalsExpanded,
        showCocktails = viewModel.prefs.showFunContent,
    )
}
