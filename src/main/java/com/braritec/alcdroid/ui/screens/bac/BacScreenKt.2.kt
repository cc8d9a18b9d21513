package com.braritec.alcdroid.ui.screens.bac

import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import com.braritec.alcdroid.ui.navigation.Screen
import com.braritec.alcdroid.ui.screens.goals.ChallengeState
import com.braritec.alcdroid.ui.screens.stats.GoalType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.time.LocalDate

// No-op callback.
private fun doNothing() {
}

// No-op callback that ignores the value it receives.
private fun ignoreValue(value: Double) {
}

@OptIn(ExperimentalMaterial3Api::class)
private fun isSheetVisible(value: SheetValue): Boolean {
    // Both the expanded and the partially expanded states count as visible; only Hidden does not.
    return value != SheetValue.Hidden
}

private fun closeDrawer(scope: CoroutineScope, drawerState: DrawerState) {
    // close() is a suspending animation, so it has to run in a coroutine rather than directly in a
    // click handler.
    scope.launch { drawerState.close() }
}

@OptIn(ExperimentalMaterial3Api::class)
private fun collapseSheet(scope: CoroutineScope, scaffoldState: BottomSheetScaffoldState) {
    // This returns the sheet to its peek height instead of hiding it.
    scope.launch { scaffoldState.bottomSheetState.partialExpand() }
}

// Stores the bottom navigation bar inset of the view's window, in dp (0 when unknown).
private fun updateNavigationBarHeight(density: Density, view: View, navigationBarHeight: MutableState<Dp>) {
    // The root insets are null while the view is not attached to a window, which yields 0.
    val bottom = ViewCompat.getRootWindowInsets(view)
        ?.getInsets(WindowInsetsCompat.Type.navigationBars())
        ?.bottom ?: 0
    // Insets are in pixels and are converted to dp here. For example, 126 px at a density of 2.625
    // gives 48 dp.
    navigationBarHeight.value = density.run { bottom.toDp() }
}

@Composable
private fun BacDrawerContent(
    model: BacViewModel,
    navController: NavController,
    drawerState: DrawerState,
    goalsExpanded: Boolean,
    challenges: State<List<ChallengeState>>,
    goalsUnlocked: State<Boolean>,
    selectedGoalType: MutableState<GoalType>,
    drawerActionRequested: MutableState<Boolean>
) {
    val showFunContent = model.prefs.showFunContent
    AppDrawerContent(
        navController,
        drawerState,
        challenges.value,
        goalsExpanded,
        goalsUnlocked.value,
        { type -> selectedGoalType.value = type },
        { drawerActionRequested.value = true },
        {
            // launchSingleTop stops repeated taps from stacking several copies of the goals
            // settings screen.
            navController.navigate(Screen.SettingsGoals.route) {
                launchSingleTop = true
            }
        },
        { expanded -> model.setDrawerGoalsExpanded(expanded) },
        showFunContent
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BacScaffold(
    scaffoldState: BottomSheetScaffoldState,
    containerColor: Color,
    navigationBarHeight: MutableState<Dp>,
    today: LocalDate,
    model: BacViewModel,
    navController: NavController,
    onSheetAction: (Long) -> Unit,
    scope: CoroutineScope,
    uiState: State<BacScreenState>,
    sheetActionRequested: MutableState<Boolean>,
    topBarTitle: String,
    dayOffset: Animatable<Float, AnimationVector1D>,
    slideDistance: Float,
    drawerState: DrawerState,
    isAnimating: MutableState<Boolean>,
    previousState: MutableState<BacScreenState>,
    slideDirection: MutableIntState,
    topBarActionRequested: MutableState<Boolean>,
    snackbarHostState: SnackbarHostState,
    firstContentState: State<*>,
    secondContentState: State<*>,
    thirdContentState: State<*>,
    firstContentOption: Boolean,
    secondContentOption: Boolean,
    contentText: String,
    firstContentValue: MutableState<*>,
    fourthContentState: State<*>,
    fifthContentState: State<*>,
    secondContentValue: MutableState<*>
) {
    // The sheet peeks above the navigation bar.
    val sheetPeekHeight = 80.dp + navigationBarHeight.value
    // Example: with a 48 dp navigation bar, the sheet peeks 128 dp above the bottom of the screen.
    BottomSheetScaffold(
        sheetContent = {
            BacDetailsSheet(
                uiState.value,
                today,
                model,
                { effectId -> navController.navigate(Screen.EditBacEffect.route(effectId)) },
                { navController.navigate(Screen.BacEffects.route) },
                onSheetAction,
                { sheetActionRequested.value = true },
                { scope.launch { scaffoldState.bottomSheetState.partialExpand() } }
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetShadowElevation = 8.dp,
        topBar = {
            BacTopBar(
                uiState.value.selectedDate,
                today,
                topBarTitle,
                {
                    // Taps that arrive while a slide is still running are dropped, so days cannot
                    // be skipped halfway through an animation.
                    if (!isAnimating.value) {
                        // The current day's state is saved before the date changes, so the old day
                        // can still be drawn while the new one slides in.
                        previousState.value = uiState.value
                        slideDirection.intValue = -1
                        // This is set before the new date is selected, and is cleared only once
                        // animateTo has finished.
                        isAnimating.value = true
                        model.selectDate(uiState.value.selectedDate.minusDays(1L))
                        scope.launch {
                            // The new day starts one full slide distance off-screen and moves back
                            // to zero. For example, with a slideDistance of 1000 it goes from
                            // -1000 to 0 when moving back a day.
                            dayOffset.snapTo(slideDirection.intValue * slideDistance)
                            dayOffset.animateTo(0f)
                            isAnimating.value = false
                        }
                    }
                },
                {
                    // This mirrors the previous-day handler, but uses direction 1 and the next
                    // day.
                    if (!isAnimating.value) {
                        previousState.value = uiState.value
                        slideDirection.intValue = 1
                        isAnimating.value = true
                        model.selectDate(uiState.value.selectedDate.plusDays(1L))
                        scope.launch {
                            dayOffset.snapTo(slideDirection.intValue * slideDistance)
                            dayOffset.animateTo(0f)
                            isAnimating.value = false
                        }
                    }
                },
                {
                    // When the selected date is already today, today is still re-selected and the
                    // slide runs with direction 1.
                    if (!isAnimating.value) {
                        // Slide in from the side the target date lies on.
                        val direction = if (today >= uiState.value.selectedDate) 1 else -1
                        previousState.value = uiState.value
                        slideDirection.intValue = direction
                        isAnimating.value = true
                        model.selectDate(today)
                        scope.launch {
                            // The local direction is used here, which is the same value just
                            // stored in slideDirection.
                            dayOffset.snapTo(direction * slideDistance)
                            dayOffset.animateTo(0f)
                            isAnimating.value = false
                        }
                    }
                },
                { topBarActionRequested.value = true },
                drawerState
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = containerColor
    ) { padding ->
        BacScreenContent(
            model,
            slideDistance,
            firstContentState,
            scope,
            dayOffset,
            secondContentState,
            thirdContentState,
            isAnimating,
            previousState,
            slideDirection,
            firstContentOption,
            secondContentOption,
            today,
            navController,
            contentText,
            uiState,
            firstContentValue,
            fourthContentState,
            fifthContentState,
            secondContentValue,
            padding
        )
    }
}
