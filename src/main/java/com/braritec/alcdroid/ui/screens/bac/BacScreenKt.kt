package com.braritec.alcdroid.ui.screens.bac

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.braritec.alcdroid.monetization.PurchaseViewModel
import com.braritec.alcdroid.ui.ads.LocalAdsManager
import com.braritec.alcdroid.ui.components.PaywallSheet
import com.braritec.alcdroid.ui.navigation.Screen
import com.braritec.alcdroid.ui.screens.drink.PresetPickerDialog
import com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel
import com.braritec.alcdroid.ui.screens.goals.GoalDetailSheet
import com.braritec.alcdroid.ui.screens.stats.GoalType
import java.time.LocalDate
import kotlinx.coroutines.launch

// ---------------------------------------------------------------------------
// Main screen
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BacScreen(
    navController: NavHostController,
    sharedText: String? = null,
    initialDateEpochDay: Long = -1L,
    initialSessionStartMs: Long = -1L,
    pendingQuickAction: String? = null,
    onQuickActionConsumed: () -> Unit = {},
    onNavigate: (String) -> Unit = {},
    viewModel: BacViewModel = hiltViewModel(),
    challengesViewModel: ChallengesViewModel = hiltViewModel(),
    purchaseViewModel: PurchaseViewModel = hiltViewModel(),
) {
    val state by viewModel.state.collectAsState()
    val presets by viewModel.presets.collectAsState()
    val drinkingDayMap by viewModel.drinkingDayMap.collectAsState()
    val presetUsageCounts by viewModel.presetUsageCounts.collectAsState()
    val unloggedAsSober = viewModel.prefs.unloggedAsSober

    val challenges by challengesViewModel.challenges.collectAsState()
    val drawerGoalsExpanded by viewModel.drawerGoalsExpanded.collectAsState()

    // Local UI state
    var showCommentDialog by remember { mutableStateOf(false) }
    var showCalendarDialog by remember { mutableStateOf(false) }
    var showPresetPicker by remember { mutableStateOf(false) }
    var selectedGoalType by remember { mutableStateOf<GoalType?>(null) }
    var showPaywall by remember { mutableStateOf(false) }

    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // Rejecting SheetValue.Hidden keeps the sheet always at least partially expanded, so it can
    // never be swiped away.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            confirmValueChange = { it != SheetValue.Hidden },
        ),
    )
    val scope = rememberCoroutineScope()

    // Back closes the drawer first, then collapses the expanded sheet
    BackHandler(enabled = drawerState.isOpen) {
        scope.launch { drawerState.close() }
    }
    BackHandler(enabled = scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        scope.launch { scaffoldState.bottomSheetState.partialExpand() }
    }

    // Recomputed on every recomposition. It is also a key of the quick-action effect, so that
    // effect restarts when the session date rolls over.
    val todaySessionDate = viewModel.currentSessionDate()

    LaunchedEffect(sharedText) {
        if (sharedText != null) {
            // Passes -1 as the preset id, the same argument that receives preset.id in the preset
            // picker below.
            navController.navigate(Screen.AddDrink.route(-1L, todaySessionDate.toEpochDay()))
        }
    }

    // An epoch day of 0 or more takes precedence over the session start. The -1 defaults mean
    // neither was supplied.
    LaunchedEffect(initialDateEpochDay, initialSessionStartMs) {
        if (initialDateEpochDay >= 0L) {
            viewModel.selectDate(LocalDate.ofEpochDay(initialDateEpochDay))
        } else if (initialSessionStartMs > 0L) {
            // Map the session start instant to the session date it belongs to
            viewModel.selectDate(viewModel.sessionDateForInstant(initialSessionStartMs))
        }
    }

    // Handle quick-action shortcuts; today's session date is selected before acting
    LaunchedEffect(
        pendingQuickAction,
        state.isLoading,
        state.selectedDate,
        state.todaysDrinks.size,
        todaySessionDate,
    ) {
        when (pendingQuickAction) {
            "addDrink" -> {
                // Unlike markSoberToday, this does not wait for the date change to take effect.
                // The route always carries todaySessionDate, so the navigation target is right
                // regardless.
                if (state.selectedDate != todaySessionDate) {
                    viewModel.selectDate(todaySessionDate)
                }
                navController.navigate(Screen.AddDrink.route(-1L, todaySessionDate.toEpochDay()))
                onQuickActionConsumed()
            }
            "markSoberToday" -> {
                if (state.selectedDate != todaySessionDate) {
                    // The effect runs again once the selected date has changed
                    viewModel.selectDate(todaySessionDate)
                    return@LaunchedEffect
                }
                // Wait until loading finishes, since todaysDrinks may not yet reflect the selected
                // day. isLoading is an effect key, so the effect runs again when loading
                // completes.
                if (state.isLoading) return@LaunchedEffect
                // A day is marked sober only when it has no drinks, but the action is consumed
                // either way so it does not fire again.
                if (state.todaysDrinks.isEmpty()) viewModel.markCurrentSessionDaySoberIfNoDrinks()
                onQuickActionConsumed()
            }
        }
    }

    val dayBeginsOffsetSeconds = viewModel.prefs.dayBeginsOffsetSeconds
    val volumeUnit = viewModel.prefs.volumeUnit

    // Smart day window indicator
    val dayWindowLabel = remember(dayBeginsOffsetSeconds) {
        // An offset of zero means days start at midnight, so no window label is shown.
        if (dayBeginsOffsetSeconds == 0L) null
        else {
            // Example: 5400 s gives hours 1 and minutes 30, which formats as "01:30 – 01:30 (next
            // day)".
            val hours = (dayBeginsOffsetSeconds / 3600L).toInt()
            val minutes = (dayBeginsOffsetSeconds % 3600L / 60L).toInt()
            String.format("%02d:%02d \u2013 %02d:%02d (next day)", hours, minutes, hours, minutes)
        }
    }

    // Snackbar for achievement unlocks
    val snackbarHostState = remember { SnackbarHostState() }
    // Snackbar data is snapshot state, so showing or dismissing a snackbar recomposes the screen
    // and re-targets the peek height.
    val hasSnackbar = snackbarHostState.currentSnackbarData != null

    val soberCelebrationDate = remember { mutableStateOf<LocalDate?>(null) }
    val swipeOffset = remember { Animatable(0f) }
    // Seeded only with the first state, since remember has no key. Later updates come from the
    // body.
    val displayedState = remember { mutableStateOf(state) }
    val swipeDirection = remember { mutableIntStateOf(0) }
    val isSwiping = remember { mutableStateOf(false) }

    // Full screen width in pixels, derived from the configuration's dp width and the current
    // density.
    val screenWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }

    // These rememberUpdatedState holders let long-lived lambdas and effects in the body read
    // current values without restarting.
    val latestSelectedDate = rememberUpdatedState(state.selectedDate)
    val latestTodaySessionDate = rememberUpdatedState(todaySessionDate)
    val latestState = rememberUpdatedState(state)

    val backgroundColor = MaterialTheme.colorScheme.background
    val context = LocalContext.current
    val density = LocalDensity.current
    val view = LocalView.current

    // Bottom navigation-bar inset, added to the sheet peek height
    var navBarHeight by remember { mutableStateOf(0.dp) }
    // Runs after every successful composition. The inset is 0 while the view has no root window
    // insets yet, for example before it is attached.
    SideEffect {
        val bottomInset = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.bottom ?: 0
        navBarHeight = with(density) { bottomInset.toDp() }
    }

    val adsManager = LocalAdsManager.current
    val isPlusUser = LocalPlusStatus.current.isPlusUser
    // The banner appears only on days with no drinks, and only when an ad unit id exists for this
    // placement and plus status.
    val showBanner = state.todaysDrinks.isEmpty() &&
        adsManager.getBannerAdUnitId(AdPlacement.BAC, isPlusUser) != null

    // The sheet peeks higher while a snackbar or the banner is shown
    val basePeekHeight = when {
        // The snackbar outranks the banner. Either one raises the peek height above the 96 dp
        // base, and the navigation-bar inset is added on top.
        hasSnackbar -> 160f
        showBanner -> 150f
        else -> 96f
    }
    // Changes in peek height animate over 200 ms instead of jumping.
    val sheetPeekHeight by animateDpAsState(
        targetValue = basePeekHeight.dp + navBarHeight,
        animationSpec = tween(200),
    )

    // showSnackbar suspends until the snackbar is dismissed, so achievements are shown one at a
    // time in arrival order. Collection lasts as long as the screen stays composed.
    LaunchedEffect(Unit) {
        viewModel.newAchievements.collect { achievement ->
            snackbarHostState.showSnackbar(context.getString(achievement.titleRes))
        }
    }

    // Sober-day celebration events
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collect { date ->
            soberCelebrationDate.value = date
        }
    }

    ModalNavigationDrawer(
        drawerContent = {
            BacDrawerContent(
                viewModel = viewModel,
                navController = navController,
                drawerState = drawerState,
                isPlusUser = isPlusUser,
                challenges = challenges,
                goalsExpanded = drawerGoalsExpanded,
                onGoalClick = { selectedGoalType = it },
                onUpgradeClick = { showPaywall = true },
            )
        },
        drawerState = drawerState,
    ) {
        BacScreenBody(
            viewModel = viewModel,
            navController = navController,
            scaffoldState = scaffoldState,
            drawerState = drawerState,
            snackbarHostState = snackbarHostState,
            scope = scope,
            state = state,
            todaySessionDate = todaySessionDate,
            backgroundColor = backgroundColor,
            navBarHeight = navBarHeight,
            sheetPeekHeight = sheetPeekHeight,
            dayWindowLabel = dayWindowLabel,
            presets = presets,
            unloggedAsSober = unloggedAsSober,
            showBanner = showBanner,
            volumeUnit = volumeUnit,
            screenWidthPx = screenWidthPx,
            swipeOffset = swipeOffset,
            displayedState = displayedState,
            swipeDirection = swipeDirection,
            isSwiping = isSwiping,
            soberCelebrationDate = soberCelebrationDate,
            latestState = latestState,
            latestSelectedDate = latestSelectedDate,
            latestTodaySessionDate = latestTodaySessionDate,
            onNavigate = onNavigate,
            onShowCommentDialog = { showCommentDialog = true },
            onShowCalendar = { showCalendarDialog = true },
            onShowPresetPicker = { showPresetPicker = true },
        )
    }

    // Day-comment full-edit dialog
    if (showCommentDialog) {
        DayCommentDialog(
            state.dayComment ?: "",
            { comment ->
                viewModel.updateComment(comment)
                showCommentDialog = false
            },
            { showCommentDialog = false },
        )
    }

    // Daily alcohol target derived from the weekly goal
    val weeklyGoalG = viewModel.prefs.weeklyAlcoholGoalG
    // Keyed on the goal value so it recomputes when the goal changes. Example: a weekly goal of
    // 140 g gives 20 g per day. A goal of zero or less yields 0.
    val dailyGoalG = remember(weeklyGoalG) {
        val goal = viewModel.prefs.weeklyAlcoholGoalG
        if (goal > 0.0) goal / 7.0 else 0.0
    }

    // Drinking calendar dialog
    if (showCalendarDialog) {
        DrinkingCalendarDialog(
            state.selectedDate,
            todaySessionDate,
            drinkingDayMap,
            dailyGoalG,
            { date ->
                viewModel.selectDate(date)
                showCalendarDialog = false
            },
            { showCalendarDialog = false },
        )
    }

    // Preset picker
    if (showPresetPicker) {
        PresetPickerDialog(
            presets,
            viewModel.iconProvider,
            { preset ->
                showPresetPicker = false
                // Picks from the picker target the currently selected date, not today's session
                // date.
                navController.navigate(Screen.AddDrink.route(preset.id, state.selectedDate.toEpochDay()))
            },
            { preset ->
                showPresetPicker = false
                navController.navigate(Screen.AddDrink.route(preset.id, state.selectedDate.toEpochDay()))
            },
            { preset ->
                viewModel.addDrinkFromPreset(preset)
                showPresetPicker = false
            },
            { navController.navigate(Screen.AddDrink.route(-1L, state.selectedDate.toEpochDay())) },
            { showPresetPicker = false },
            { query -> viewModel.searchDrinks(query) },
            presetUsageCounts,
            volumeUnit,
        )
    }

    // Goal details for the goal picked in the drawer
    val selectedChallenge = selectedGoalType?.let { type ->
        challenges.firstOrNull { it.type == type }
    }
    // If the chosen goal type has no matching challenge, no sheet is shown even though
    // selectedGoalType stays set.
    if (selectedChallenge != null) {
        GoalDetailSheet(
            selectedChallenge,
            viewModel.prefs,
            { selectedGoalType = null },
        )
    }

    // Paywall bottom sheet
    if (showPaywall) {
        PaywallSheet(
            purchaseViewModel.repo,
            { showPaywall = false },
        )
    }
}
