/*
 * Builds the main drink-log screen in Jetpack Compose: a navigation drawer wraps a bottom-sheet
 * scaffold whose body shows one day at a time, with dialogs for the day note, a month calendar,
 * preset picking, goal details and the paywall. BacScreen collects the view models' flows and
 * handles shared text, deep links and quick-action shortcuts. It also owns the slide state
 * (offset, direction, the day being slid out) that BacScreenBody and the gesture objects read and
 * write. Day changes made in this file go through viewModel.selectDate, and the new state flows
 * back into BacDayContent, which chooses between the empty-day section with its confetti burst and
 * the hydration row plus drink list. The calendar colours each day by grams of alcohol against a
 * daily target derived from the weekly goal.
 */
package com.braritec.alcdroid.ui.screens.bac

import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material.icons.outlined.LocalBar
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetValue
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.material3.rememberDrawerState
import androidx.compose.material3.rememberStandardBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.braritec.alcdroid.monetization.PurchaseViewModel
import com.braritec.alcdroid.ui.ads.BannerAdView
import com.braritec.alcdroid.ui.ads.LocalAdsManager
import com.braritec.alcdroid.ui.components.PaywallSheet
import com.braritec.alcdroid.ui.navigation.Screen
import com.braritec.alcdroid.ui.screens.drink.PresetPickerDialog
import com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel
import com.braritec.alcdroid.ui.screens.goals.GoalDetailSheet
import com.braritec.alcdroid.ui.screens.stats.GoalType
import java.text.DateFormat
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import kotlin.math.cos
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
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
    onSharedTextConsumed: () -> Unit = {},
    onDeepLinkConsumed: () -> Unit = {},
    onNavigate: (String) -> Unit = {},
    viewModel: BacViewModel = hiltViewModel(),
    challengesViewModel: ChallengesViewModel = hiltViewModel(),
    purchaseViewModel: PurchaseViewModel = hiltViewModel(),
) {
    // Each flow is collected as Compose state, so a new emission recomposes this function and
    // everything the value is passed to.
    val state by viewModel.state.collectAsState()
    val presets by viewModel.presets.collectAsState()
    val drinkingDayMap by viewModel.drinkingDayMap.collectAsState()
    val presetUsageCounts by viewModel.presetUsageCounts.collectAsState()
    val unloggedAsSober = viewModel.prefs.unloggedAsSober

    val challenges by challengesViewModel.challenges.collectAsState()
    val drawerGoalsExpanded by viewModel.drawerGoalsExpanded.collectAsState()

    // Local UI state
    var showCommentDialog by remember { mutableStateOf(false) }
    // These flags live only while BacScreen stays in composition; each dialog further down is
    // shown while its flag is true and clears the flag on dismiss.
    var showCalendarDialog by remember { mutableStateOf(false) }
    var showPresetPicker by remember { mutableStateOf(false) }
    var selectedGoalType by remember { mutableStateOf<GoalType?>(null) }
    var showPaywall by remember { mutableStateOf(false) }

    // Both states are remembered here and passed down, so the drawer and sheet keep their
    // positions across recompositions and the back handlers can read them.
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    // The sheet can be pulled down to its peek height but cannot be swiped away, because
    // isSheetVisible vetoes the Hidden value.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberStandardBottomSheetState(
            confirmValueChange = ::isSheetVisible,
        ),
    )
    // One scope for the drawer, sheet and slide coroutines; they are cancelled when BacScreen
    // leaves composition.
    val scope = rememberCoroutineScope()

    // Back closes the drawer first, then collapses the expanded sheet
    BackHandler(enabled = drawerState.isOpen) {
        closeDrawer(scope, drawerState)
    }
    // Enabled only while the drawer is shut, so a single back press never both closes the drawer
    // and collapses the sheet.
    BackHandler(enabled = !drawerState.isOpen && scaffoldState.bottomSheetState.currentValue == SheetValue.Expanded) {
        collapseSheet(scope, scaffoldState)
    }

    // The current session day, re-read on every recomposition; it is used as the target for
    // shortcuts, shared text and the today button.
    val todaySessionDate = viewModel.currentSessionDate()

    // Keyed on sharedText, so the same text does not open Add drink again unless the value
    // changes; onSharedTextConsumed is called right after navigating.
    LaunchedEffect(sharedText) {
        if (sharedText != null) {
            // The shared text becomes the new drink's name.
            navController.navigate(Screen.AddDrink.routeWithPrefill(sharedText, 0.0, 0.0, todaySessionDate.toEpochDay()))
            onSharedTextConsumed()
        }
    }

    // An epoch day of 0 or more takes precedence over the session start. The -1 defaults mean
    // neither was supplied. Each is acted on once per intent, like the quick action.
    LaunchedEffect(initialDateEpochDay, initialSessionStartMs) {
        // Epoch day 0 is honoured; only negative values are skipped, whereas the session start
        // must be strictly positive to be used.
        if (initialDateEpochDay >= 0L) {
            viewModel.selectDate(LocalDate.ofEpochDay(initialDateEpochDay))
            onDeepLinkConsumed()
        } else if (initialSessionStartMs > 0L) {
            // Map the session start instant to the session date it belongs to
            viewModel.selectDate(viewModel.sessionDateForInstant(initialSessionStartMs))
            onDeepLinkConsumed()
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
        // The effect restarts whenever one of its keys changes. A step that must wait for a date
        // change or for loading just returns, and the next restart retries it.
        when (pendingQuickAction) {
            "addDrink" -> {
                if (state.selectedDate != todaySessionDate) {
                    viewModel.selectDate(todaySessionDate)
                }
                // Navigation does not wait for the selected date to update, because the route
                // carries today's session date itself.
                navController.navigate(Screen.AddDrink.route(dateEpochDay = todaySessionDate.toEpochDay()))
                onQuickActionConsumed()
            }
            "markSoberToday" -> {
                if (state.selectedDate != todaySessionDate) {
                    // The effect runs again once the selected date has changed
                    viewModel.selectDate(todaySessionDate)
                    return@LaunchedEffect
                }
                // Checked only after the date matches, so todaysDrinks belongs to the session day
                // before its emptiness is judged.
                if (state.isLoading) return@LaunchedEffect
                // With drinks already logged nothing is marked, but the action is still reported
                // as consumed.
                if (state.todaysDrinks.isEmpty()) viewModel.markCurrentSessionDaySoberIfNoDrinks()
                onQuickActionConsumed()
            }
        }
    }

    // Read from prefs on each recomposition; dayWindowLabel is remembered on the offset, so the
    // label is rebuilt only when the offset changes.
    val dayBeginsOffsetSeconds = viewModel.prefs.dayBeginsOffsetSeconds
    val volumeUnit = viewModel.prefs.volumeUnit

    // Smart day window indicator
    val dayWindowLabel = remember(dayBeginsOffsetSeconds) {
        // An offset of 0 yields no label, and BacTopBar then receives an empty string and leaves
        // out its second line.
        if (dayBeginsOffsetSeconds == 0L) null
        else {
            // For 19800 s: 19800 / 3600 = 5 hours and 19800 % 3600 / 60 = 30 minutes, so both ends
            // of the window read 05:30.
            val hours = (dayBeginsOffsetSeconds / 3600L).toInt()
            val minutes = (dayBeginsOffsetSeconds % 3600L / 60L).toInt()
            // String.format uses the default locale, so the digits follow that locale.
            String.format("%02d:%02d \u2013 %02d:%02d (next day)", hours, minutes, hours, minutes)
        }
    }

    // Snackbar for achievement unlocks
    val snackbarHostState = remember { SnackbarHostState() }
    // Read during composition; the host's current snackbar is observable state, so showing or
    // dismissing one recomposes and moves the peek height.
    val hasSnackbar = snackbarHostState.currentSnackbarData != null

    // Passed to the event collector below and read by each day's content; onCelebrationConsumed
    // resets it to null.
    val soberCelebrationDate = remember { mutableStateOf<LocalDate?>(null) }
    // Horizontal offset in pixels of the shown day, shared by the swipe gesture and the top-bar
    // slides.
    val swipeOffset = remember { Animatable(0f) }
    // The day being slid out: it keeps the old state while state already holds the newly selected
    // day. It starts as the first collected state.
    val displayedState = remember { mutableStateOf(state) }
    // slideTo sets -1 or 1; 0 means no day change is running and only one copy of the day is
    // drawn.
    val swipeDirection = remember { mutableIntStateOf(0) }
    // True while a slide runs; slideTo ignores taps while it is set.
    val isSwiping = remember { mutableStateOf(false) }

    // Screen width in pixels: how far a day travels during a slide and where the incoming day is
    // placed.
    val screenWidthPx = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }

    // Updated holders for the remembered gesture objects in BacScreenBody, which are not rebuilt
    // on each recomposition but must still see the latest date and state.
    val latestSelectedDate = rememberUpdatedState(state.selectedDate)
    val latestTodaySessionDate = rememberUpdatedState(todaySessionDate)
    val latestState = rememberUpdatedState(state)

    val backgroundColor = MaterialTheme.colorScheme.background
    val context = LocalContext.current
    val density = LocalDensity.current
    val view = LocalView.current

    // Bottom navigation-bar inset, added to the sheet peek height
    var navBarHeight by remember { mutableStateOf(0.dp) }
    // Runs after every successful composition and reads the root view's navigation-bar inset, 0
    // when no insets are available. Writing an equal value to navBarHeight does not trigger
    // another recomposition.
    SideEffect {
        val bottomInset = ViewCompat.getRootWindowInsets(view)
            ?.getInsets(WindowInsetsCompat.Type.navigationBars())
            ?.bottom ?: 0
        navBarHeight = with(density) { bottomInset.toDp() }
    }

    val adsManager = LocalAdsManager.current
    val isPlusUser = LocalPlusStatus.current.isPlusUser
    // The banner shows only on a day with no drinks, and only when the ads manager returns a unit
    // id for this placement and Plus status.
    val showBanner = state.todaysDrinks.isEmpty() &&
        adsManager.getBannerAdUnitId(AdPlacement.BAC, isPlusUser) != null

    // The sheet peeks higher while a snackbar or the banner is shown
    val basePeekHeight = when {
        // A snackbar takes precedence: with both a snackbar and the banner the sheet peeks at 160
        // dp, plus the navigation-bar inset.
        hasSnackbar -> 160f
        showBanner -> 150f
        else -> 96f
    }
    // Animated over 200 ms so the sheet rises and falls smoothly; e.g. the 96 dp base with a 24 dp
    // inset targets 120 dp.
    val sheetPeekHeight by animateDpAsState(
        targetValue = basePeekHeight.dp + navBarHeight,
        animationSpec = tween(200),
    )

    // Started once, keyed on Unit, and collects until BacScreen leaves composition.
    LaunchedEffect(Unit) {
        viewModel.newAchievements.collect(BacScreenAchievementCollector(snackbarHostState, context))
    }

    // Sober-day celebration events
    LaunchedEffect(Unit) {
        viewModel.uiEvents.collect(BacScreenEventCollector(soberCelebrationDate))
    }

    // The drawer wraps the whole scaffold, so it opens over the top bar, the day content and the
    // sheet.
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
        // The dialog enters composition anew each time it opens, so its text field starts from the
        // current day note, or empty when there is none. Saving writes the comment and closes the
        // dialog.
        DayCommentDialog(
            state.dayComment ?: "",
            { comment ->
                viewModel.setDayComment(comment)
                showCommentDialog = false
            },
            { showCommentDialog = false },
        )
    }

    // Daily alcohol target derived from the weekly goal
    val weeklyGoalG = viewModel.prefs.weeklyAlcoholGoalG
    // Keyed on the weekly goal; e.g. 140 g a week gives 20 g a day. A zero or negative goal yields
    // 0, which switches the calendar to its fixed-band colours.
    val dailyGoalG = remember(weeklyGoalG) {
        val goal = viewModel.prefs.weeklyAlcoholGoalG
        if (goal > 0.0) goal / 7.0 else 0.0
    }

    // Drinking calendar dialog
    if (showCalendarDialog) {
        // Picking a day selects it and closes the dialog; the grid offers no click on future days.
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
        // The callbacks are positional. The first two both open Add drink with the preset's id on
        // the selected date. The third logs the preset at once through the view model without
        // leaving the screen. The fourth opens an empty Add drink on the selected date.
        PresetPickerDialog(
            presets,
            viewModel.iconProvider,
            { preset ->
                showPresetPicker = false
                navController.navigate(
                    Screen.AddDrink.route(dateEpochDay = state.selectedDate.toEpochDay(), presetId = preset.id)
                )
            },
            { preset ->
                showPresetPicker = false
                navController.navigate(
                    Screen.AddDrink.route(dateEpochDay = state.selectedDate.toEpochDay(), presetId = preset.id)
                )
            },
            { preset ->
                viewModel.addDrinkFromPreset(preset)
                showPresetPicker = false
            },
            {
                showPresetPicker = false
                navController.navigate(Screen.AddDrink.route(dateEpochDay = state.selectedDate.toEpochDay()))
            },
            { showPresetPicker = false },
            { query -> viewModel.searchDrinks(query) },
            presetUsageCounts,
            volumeUnit,
            onSuggestionSelected = { s ->
                showPresetPicker = false
                // A drink from the database is no saved preset: its values go to Add drink as a prefill.
                navController.navigate(
                    Screen.AddDrink.routeWithPrefill(s.name, s.volumeMl, s.percent, state.selectedDate.toEpochDay(), s.iconId)
                )
            },
        )
    }

    // Goal details for the goal picked in the drawer
    val selectedChallenge = selectedGoalType?.let { type ->
        challenges.firstOrNull { it.type == type }
    }
    // selectedGoalType may name a type with no current challenge; the sheet is then not shown,
    // though the type stays selected.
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

/**
 * Used as confirmValueChange: returning false for Hidden vetoes that change, and every other sheet
 * value is accepted.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun isSheetVisible(value: SheetValue): Boolean {
    return value != SheetValue.Hidden
}

/**
 * Fire-and-forget: the close animation runs in the scope while the back handler returns at once.
 */
private fun closeDrawer(scope: CoroutineScope, drawerState: DrawerState) {
    scope.launch { drawerState.close() }
}

/**
 * partialExpand returns the sheet to its peek height rather than hiding it.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun collapseSheet(scope: CoroutineScope, scaffoldState: BottomSheetScaffoldState) {
    scope.launch { scaffoldState.bottomSheetState.partialExpand() }
}

// ---------------------------------------------------------------------------
// Scaffold: details sheet, top bar with day navigation, swipeable day content
// ---------------------------------------------------------------------------

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BacScreenBody(
    viewModel: BacViewModel,
    navController: NavHostController,
    scaffoldState: BottomSheetScaffoldState,
    drawerState: DrawerState,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    state: BacScreenState,
    todaySessionDate: LocalDate,
    backgroundColor: Color,
    navBarHeight: Dp,
    sheetPeekHeight: Dp,
    dayWindowLabel: String?,
    presets: List<PresetEntity>,
    unloggedAsSober: Boolean,
    showBanner: Boolean,
    volumeUnit: String,
    screenWidthPx: Float,
    swipeOffset: Animatable<Float, AnimationVector1D>,
    displayedState: MutableState<BacScreenState>,
    swipeDirection: MutableIntState,
    isSwiping: MutableState<Boolean>,
    soberCelebrationDate: MutableState<LocalDate?>,
    latestState: State<BacScreenState>,
    latestSelectedDate: State<LocalDate>,
    latestTodaySessionDate: State<LocalDate>,
    onNavigate: (String) -> Unit,
    onShowCommentDialog: () -> Unit,
    onShowCalendar: () -> Unit,
    onShowPresetPicker: () -> Unit,
) {
    // Day changes from the top bar slide like a completed swipe: the shown day moves out towards
    // -direction while the new one follows. Taps that arrive while a slide is still running are
    // dropped, so days cannot be skipped halfway through an animation.
    val slideTo: (LocalDate, Int) -> Unit = { date, direction ->
        if (!isSwiping.value) {
            // Captured before selectDate so the old day can still be drawn while state moves on to
            // the new one.
            displayedState.value = state
            swipeDirection.intValue = direction
            isSwiping.value = true
            viewModel.selectDate(date)
            // Launched after selectDate and handed the same offset, direction and isSwiping
            // holders that slideTo guards on.
            scope.launch { completeSwipe(screenWidthPx, swipeOffset, swipeDirection, isSwiping) }
        }
    }
    // The sheet holds the optional banner above the details. Its three navigation callbacks edit
    // an effect by id, list all effects, or create one prefilled with from and to.
    BottomSheetScaffold(
        sheetContent = {
            if (showBanner) BannerAdView(AdPlacement.BAC, Modifier.fillMaxWidth())
            BacDetailsSheet(
                state,
                todaySessionDate,
                viewModel,
                { effectId -> navController.navigate(Screen.EditBacEffect.route(effectId)) },
                { navController.navigate(Screen.BacEffects.route) },
                { from, to -> navController.navigate(Screen.EditBacEffect.routeWithPrefill(from, to)) },
                onShowCommentDialog,
            )
        },
        scaffoldState = scaffoldState,
        sheetPeekHeight = sheetPeekHeight,
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        sheetShadowElevation = 8.dp,
        topBar = {
            BacTopBar(
                state.selectedDate,
                todaySessionDate,
                dayWindowLabel ?: "",
                { slideTo(state.selectedDate.minusDays(1L), -1) },
                { slideTo(state.selectedDate.plusDays(1L), 1) },
                // Slide in from the side the target date lies on.
                { slideTo(todaySessionDate, if (todaySessionDate >= state.selectedDate) 1 else -1) },
                onShowCalendar,
                drawerState,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = backgroundColor,
    ) { padding ->
        val swipe = remember(screenWidthPx, viewModel) {
            // Remembered on the screen width and view model only; it reads the date and state
            // through the latest holders, so it keeps working when they change without restarting
            // pointer input.
            BacScreenSwipeEffect(
                screenWidthPx, latestState, isSwiping, displayedState, scope, swipeDirection, swipeOffset,
                latestSelectedDate, latestTodaySessionDate, viewModel,
            )
        }
        // Also reads the state through latestState, and is rebuilt only when navController
        // changes.
        val longPress = remember(navController) { BacScreenAddDrinkNavEffect(navController, latestState) }
        // clipToBounds hides the day that sits one screen width to the side during a slide. Each
        // pointerInput restarts only when its gesture object changes.
        Box(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .clipToBounds()
                .pointerInput(swipe) { swipe(this) }
                .pointerInput(longPress) { longPress(this) },
        ) {
            // Draws one day shifted by offsetX through graphicsLayer, so sliding moves it without
            // a new layout. Drink again multiplies the stored volume by Units.Volume.toMl for the
            // current unit, because the prefill takes millilitres like the suggestion path's
            // volumeMl.
            val dayContent: @Composable (BacScreenState, Float) -> Unit = { dayState, offsetX ->
                BacDayContent(
                    state = dayState,
                    today = todaySessionDate,
                    viewModel = viewModel,
                    unloggedAsSober = unloggedAsSober,
                    celebrate = soberCelebrationDate.value == dayState.selectedDate,
                    onCelebrationConsumed = { soberCelebrationDate.value = null },
                    onEditDrink = { drink ->
                        navController.navigate(Screen.AddDrink.route(drinkId = drink.id, dateEpochDay = dayState.selectedDate.toEpochDay()))
                    },
                    onDrinkAgain = { drink ->
                        navController.navigate(
                            Screen.AddDrink.routeWithPrefill(
                                drink.name,
                                drink.volume * Units.Volume.toMl(volumeUnit),
                                drink.percent,
                                dayState.selectedDate.toEpochDay(),
                                drink.iconId,
                                drink.contextTags,
                            )
                        )
                    },
                    modifier = Modifier.graphicsLayer { translationX = offsetX },
                )
            }
            // Read during composition, so starting or ending a slide recomposes the box.
            val direction = swipeDirection.intValue
            if (direction != 0) {
                // While a day change runs, the old day follows the offset and the new day sits one
                // screen width beside it.
                dayContent(displayedState.value, swipeOffset.value)
                // With direction 1 and a 1080 px screen, at offset -540 the old day is at -540 and
                // the new one at 540; when the offset reaches -1080 the new day sits at 0.
                dayContent(state, swipeOffset.value + direction * screenWidthPx)
            } else {
                // Outside a slide only the current state is drawn, still following the offset so
                // an ongoing drag moves it.
                dayContent(state, swipeOffset.value)
            }
            // Bottom padding is the peek height without the inset plus 16 dp, e.g. 96 + 16 = 112
            // dp once the peek animation has settled with neither banner nor snackbar shown.
            FloatingActionButton(
                onClick = onShowPresetPicker,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = sheetPeekHeight - navBarHeight + 16.dp),
            ) {
                Icon(Icons.Filled.Add, contentDescription = stringResource(R.string.bac_drink_add))
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BacTopBar(
    selectedDate: LocalDate,
    currentDay: LocalDate,
    headerText: String,
    onPrevDay: () -> Unit,
    onNextDay: () -> Unit,
    onToday: () -> Unit,
    onPickDate: () -> Unit,
    drawerState: DrawerState,
) {
    // Its own scope for opening the drawer, tied to the top bar's composition.
    val scope = rememberCoroutineScope()
    // On the current day the title shows a label instead of a date, the title is not clickable and
    // the next-day arrow is disabled.
    val isCurrentDay = selectedDate == currentDay
    // When currentDay is not today's date, the current-session label is used instead of the today
    // label. LocalDate.now() is read only when currentDay changes.
    val isOtherDay = remember(currentDay) { currentDay != LocalDate.now() }
    // Formatted from the start of the day in the system zone, using the default locale's medium
    // date style; recomputed only when selectedDate changes.
    val formattedDate = remember(selectedDate) {
        val millis = selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(millis))
    }
    val labelRes = if (isOtherDay) R.string.bac_current_session_label else R.string.bac_today_label
    TopAppBar(
        title = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Going back has no lower bound.
                IconButton(onClick = onPrevDay) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.bac_prev_day))
                }
                // Tapping the date of another day jumps back to the current one.
                Column(
                    Modifier
                        .weight(1f)
                        .clickable(enabled = !isCurrentDay, onClick = onToday),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        if (isCurrentDay) stringResource(labelRes) else formattedDate,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                    )
                    // Empty when days begin at midnight, so the second line is left out.
                    if (headerText.isNotEmpty()) {
                        Text(headerText, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                    }
                }
                // Days after the current session day hold nothing to show.
                IconButton(onClick = onNextDay, enabled = !isCurrentDay) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.bac_next_day))
                }
            }
        },
        navigationIcon = {
            IconButton(onClick = { scope.launch { BacScreenDrawerEffect(drawerState)() } }) {
                Icon(Icons.Filled.Menu, stringResource(R.string.action_menu))
            }
        },
        actions = {
            IconButton(onClick = onPickDate) {
                Icon(Icons.Filled.DateRange, stringResource(R.string.bac_pick_date))
            }
        },
    )
}

/**
 * One day: a spinner while loading, else the warning bar above either the empty-day section or the
 * hydration row and the drink list.
 */
@Composable
private fun BacDayContent(
    state: BacScreenState,
    today: LocalDate,
    viewModel: BacViewModel,
    unloggedAsSober: Boolean,
    celebrate: Boolean,
    onCelebrationConsumed: () -> Unit,
    onEditDrink: (DrinkEntity) -> Unit,
    onDrinkAgain: (DrinkEntity) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Returns early: while loading, neither the warning bar nor the list is composed for this day.
    if (state.isLoading) {
        Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        return
    }
    val prefs = viewModel.prefs
    // Resolved in each composition from prefs and the Android context, then passed to the warning
    // bar and to each drink row.
    val is24HourClock = prefs.is24HourClock(LocalContext.current)
    val presets by viewModel.presets.collectAsState()
    // Lower-cased preset names, rebuilt whenever the preset list changes
    val presetNames = remember(presets) { presets.map { it.name.lowercase(Locale.ROOT) }.toSet() }
    // Kept as State and handed to each row, so a new tag list is read where it is used.
    val contextTags = viewModel.allContextTags.collectAsState()
    Column(modifier.fillMaxSize()) {
        WarningBar(
            state.warningBarStatus,
            { viewModel.dismissWarningUntilNextDrink() },
            { viewModel.dismissWarningForToday() },
            is24HourClock,
            Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
        )
        // isLoggedDay feeds the sober state, and the log button flips it through
        // toggleLogDay(!isLoggedDay).
        if (state.todaysDrinks.isEmpty()) {
            EmptyDaySection(
                state.selectedDate,
                today,
                state.isLoggedDay,
                // Unlogged days count as sober only once they are over.
                unloggedAsSober && state.selectedDate < today,
                prefs.showFunContent,
                celebrate,
                onCelebrationConsumed,
                { viewModel.toggleLogDay(!state.isLoggedDay) },
                Modifier.fillMaxSize(),
            )
        } else {
            // The 96 dp bottom content padding matches the sheet's base peek height.
            val drinks = state.todaysDrinks
            LazyColumn(
                Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 96.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // On the current day the hydration row needs at least one drink, on another day a
                // hydration count above zero. Either way hydration must be enabled.
                if (state.hydrationEnabled && (state.selectedDate == today && drinks.isNotEmpty() ||
                        state.selectedDate != today && state.hydrationCount > 0)
                ) {
                    // Reached only when the hydration condition holds; the action buttons appear
                    // only on the current session day, since showActions is selectedDate == today.
                    item {
                        HydrationLogHint(
                            state.hydrationCount,
                            state.showHydrationReminder,
                            state.selectedDate == today,
                            { viewModel.logHydrationNow() },
                            { viewModel.decrementHydrationNow() },
                            { viewModel.dismissHydrationReminder() },
                        )
                    }
                }
                // Rows are keyed by drink id rather than by position.
                items(
                    drinks.size,
                    key = { drinks[it].id },
                    contentType = BacScreenItemsContentType(BacScreenItemsNullKey, drinks),
                ) { index ->
                    DrinkItemContent(
                        drinks, presetNames, prefs.volumeUnit, prefs.alcoholUnit, prefs.standardDrinkSize,
                        prefs.currencyUnit, viewModel, onEditDrink, onDrinkAgain, state, today, is24HourClock,
                        contextTags, index,
                    )
                }
            }
        }
    }
}

/**
 * The caller passes the current session day as selectedDate and the logged-sober flag as isSober,
 * so isToday compares the shown day with the current one.
 */
@Composable
private fun EmptyDaySection(
    date: LocalDate,
    selectedDate: LocalDate,
    isSober: Boolean,
    isAutoSober: Boolean,
    showFunFact: Boolean,
    shouldPlayCelebration: Boolean,
    onCelebrationConsumed: () -> Unit,
    onLogSober: () -> Unit,
    modifier: Modifier = Modifier
) {
    val isToday = date == selectedDate
    // An auto-detected sober day only counts while the day isn't explicitly logged sober.
    val autoSober = isAutoSober && !isSober
    val isPast = date.isBefore(selectedDate)
    val haptic = LocalHapticFeedback.current
    // Starts at 1, where SoberConfettiBurst draws nothing, so no confetti shows until a
    // celebration snaps it to 0.
    val confettiProgress = remember { androidx.compose.animation.core.Animatable(1f) }

    // A haptic pulse, then a 900 ms burst, then onCelebrationConsumed; the caller's reset makes
    // shouldPlayCelebration false, and the restarted effect does nothing.
    LaunchedEffect(shouldPlayCelebration) {
        if (shouldPlayCelebration) {
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
            confettiProgress.snapTo(0f)
            confettiProgress.animateTo(1f, animationSpec = tween(900))
            onCelebrationConsumed()
        }
    }

    Column(
        modifier = modifier.padding(horizontal = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(0.35f))

        // Keying on date gives each day fresh animation state, so changing days sets the icon's
        // scale straight to its target; the spring plays only when the sober state changes on the
        // same day.
        key(date) {
            val iconScale by animateFloatAsState(
                targetValue = if (isSober || autoSober) 1f else 0.8f,
                animationSpec = spring(dampingRatio = 0.5f, stiffness = 200f),
                label = "soberIconScale"
            )
            Box(
                modifier = Modifier
                    .size(84.dp)
                    .scale(iconScale)
            ) {
                // Switches between the outlined and filled icon, animated, when the sober state
                // flips.
                AnimatedContent(
                    targetState = isSober || autoSober,
                    label = "soberIconMorph"
                ) { sober ->
                    Icon(
                        if (sober) Icons.Filled.LocalBar else Icons.Outlined.LocalBar,
                        contentDescription = null,
                        tint = if (sober) {
                            MaterialTheme.colorScheme.primary
                        } else {
                            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f)
                        },
                        modifier = Modifier.size(if (sober) 72.dp else 60.dp)
                    )
                }
                SoberConfettiBurst(
                    progress = confettiProgress.value,
                    modifier = Modifier.size(84.dp)
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        Text(
            text = when {
                isSober || autoSober -> stringResource(R.string.bac_sober_day_encouraging)
                else -> stringResource(R.string.bac_no_drinks)
            },
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(4.dp))

        // Subtitle precedence: auto-sober, then logged sober, then the add-drink hint on the
        // current day, otherwise the nothing-logged text.
        Text(
            text = when {
                autoSober -> stringResource(R.string.bac_sober_day_subtitle_auto)
                isSober -> stringResource(R.string.bac_sober_day_subtitle)
                isToday -> stringResource(R.string.bac_add_drink_hint)
                else -> stringResource(R.string.bac_nothing_logged_past)
            },
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
            textAlign = TextAlign.Center
        )

        Spacer(Modifier.height(20.dp))

        val isLogged = isSober || autoSober
        // An auto-sober day gets a no-op click, so the button shows as logged but toggles nothing;
        // other days keep onLogSober, which the caller turns into toggleLogDay.
        val onClick: () -> Unit = if (autoSober) remember { {} } else onLogSober

        Button(
            onClick = onClick,
            colors = if (isLogged) {
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary.copy(alpha = 0.15f),
                    contentColor = MaterialTheme.colorScheme.primary
                )
            } else {
                ButtonDefaults.buttonColors()
            }
        ) {
            Icon(
                if (isLogged) Icons.Default.Check else Icons.Default.Add,
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(
                    if (isLogged) R.string.bac_day_logged_sober else R.string.bac_log_sober_day
                )
            )
        }

        Spacer(Modifier.weight(0.35f))

        // The fun fact gets its own weighted spacer, so the three spacers share the free height
        // equally.
        if (showFunFact) {
            FunFactCard(date = date, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.weight(0.35f))
        }
    }
}

@Composable
private fun FunFactCard(
    date: LocalDate,
    modifier: Modifier = Modifier
) {
    val ctx = LocalContext.current
    // Remembered without a key, so the array is read once while this card stays in composition.
    val allFacts = remember { ctx.resources.getStringArray(R.array.fun_facts) }
    // An empty array shows no card at all.
    if (allFacts.isEmpty()) return

    // Cycles through the facts one per day: epoch day 19000 with 30 facts picks index 19000 % 30 =
    // 10.
    val fact = remember(date) {
        allFacts[(date.toEpochDay() % allFacts.size).toInt()]
    }
    // A fact may start with a title before the first '|'; limit 2 keeps any later '|' in the body,
    // so "A|B|C" gives title "A" and body "B|C".
    val parts = fact.split("|", limit = 2)
    val title = if (parts.size == 2) parts[0] else null
    val body = if (parts.size == 2) parts[1] else parts[0]

    Card(
        modifier = modifier,
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Sharing is offered only for facts that have a title.
            if (title != null) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Text(
                        text = title,
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.weight(1f)
                    )
                    IconButton(
                        onClick = { shareFunFact(title, body, ctx) },
                        modifier = Modifier.size(32.dp)
                    ) {
                        Icon(
                            Icons.Outlined.Share,
                            contentDescription = stringResource(R.string.cd_share),
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
                Spacer(Modifier.height(4.dp))
            }
            Text(
                text = body,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * soberInHours is nullable, and carryover can be left out, in which case it is 0.0.
 */
data class BacProjection(
    val predictedPermille: Double,
    val soberInHours: Double?,
    val legalLimit: Double,
    val carryover: Double = 0.0
)

/**
 * The title, when present, goes on its own line above the fact; the chooser intent is started from
 * the given context.
 */
private fun shareFunFact(title: String?, fact: String, context: Context) {
    val shareText = if (title != null) "$title\n$fact" else fact
    val intent = Intent(Intent.ACTION_SEND)
    intent.type = "text/plain"
    intent.putExtra(Intent.EXTRA_TEXT, shareText)
    context.startActivity(Intent.createChooser(intent, null))
}

/**
 * Today's glasses of water: log one more (the button pulses on each tap), undo the last one, or
 * dismiss a due reminder.
 */
@Composable
private fun HydrationLogHint(
    glassesToday: Int,
    reminderActive: Boolean,
    showActions: Boolean,
    onLog: () -> Unit,
    onCountAction: () -> Unit,
    onReminderAction: () -> Unit,
) {
    // Reminder mode switches the card, icon tint, text and button to primary-container colours.
    val colors = MaterialTheme.colorScheme
    val contentColor = if (reminderActive) colors.onPrimaryContainer else colors.onSurface
    // Counts taps only to restart the pulse effect; its value is never shown.
    var tapCount by remember { mutableIntStateOf(0) }
    val buttonScale = remember { Animatable(1f) }
    // Each tap briefly enlarges the log button, then springs it back.
    LaunchedEffect(tapCount) {
        // 0 is the starting value, so nothing pulses on first composition. A new tap restarts the
        // effect, cancelling a running pulse and continuing from the current scale.
        if (tapCount != 0) {
            // A stiff spring up to 1.22 times, then a bouncier spring back to 1.
            buttonScale.animateTo(1.22f, spring(dampingRatio = 0.75f, stiffness = 10000f))
            buttonScale.animateTo(1f, spring(dampingRatio = 0.5f))
        }
    }
    Card(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = if (reminderActive) colors.primaryContainer else colors.surfaceContainerHigh
        ),
    ) {
        Row(
            Modifier.padding(start = 12.dp, top = 6.dp, end = 8.dp, bottom = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                Icons.Filled.WaterDrop,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = if (reminderActive) colors.primary else colors.primary.copy(alpha = 0.7f),
            )
            // Reminder text takes precedence over the count.
            Text(
                when {
                    reminderActive -> stringResource(R.string.bac_hydration_reminder)
                    glassesToday > 0 -> stringResource(R.string.bac_hydration_logged_today, glassesToday)
                    else -> stringResource(R.string.bac_hydration_none_today)
                },
                Modifier.weight(1f),
                color = contentColor,
                style = MaterialTheme.typography.labelMedium,
            )
            // Only the current session day gets buttons; other days show the count alone.
            if (showActions) {
                // The pulse and onLog are both driven by the same tap, the pulse first.
                Button(
                    onClick = {
                        tapCount++
                        onLog()
                    },
                    modifier = (if (reminderActive) Modifier.height(36.dp) else Modifier.size(36.dp))
                        .graphicsLayer {
                            scaleX = buttonScale.value
                            scaleY = buttonScale.value
                        },
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = if (reminderActive) colors.primary else colors.secondaryContainer,
                        contentColor = if (reminderActive) colors.onPrimary else colors.onSecondaryContainer,
                    ),
                    contentPadding = if (reminderActive) PaddingValues(horizontal = 14.dp) else PaddingValues(0.dp),
                ) {
                    Icon(Icons.Filled.WaterDrop, contentDescription = null, modifier = Modifier.size(14.dp))
                    if (reminderActive) {
                        Spacer(Modifier.width(4.dp))
                        Text(stringResource(R.string.bac_hydration_log_action), style = MaterialTheme.typography.labelMedium)
                    }
                }
                // The trailing button follows the same precedence as the message.
                if (reminderActive) {
                    IconButton(onClick = onReminderAction, modifier = Modifier.size(28.dp)) {
                        Icon(Icons.Filled.Close, null, Modifier.size(14.dp), tint = contentColor.copy(alpha = 0.5f))
                    }
                } else if (glassesToday > 0) {
                    // Undo appears only with at least one glass logged; onCountAction is the
                    // caller's decrement.
                    IconButton(onClick = onCountAction, modifier = Modifier.size(28.dp)) {
                        Icon(
                            Icons.Filled.Remove,
                            stringResource(R.string.bac_hydration_undo),
                            Modifier.size(14.dp),
                            tint = contentColor.copy(alpha = 0.5f),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Five colours; particle i uses colour i % 5.
 */
private val confettiColors = listOf(
    Color(0xFF66BB6A), Color(0xFF42A5F5), Color(0xFFFFCA28), Color(0xFFAB47BC), Color(0xFFFF7043),
)

// The 32 particles are fixed, so every burst has the same layout. (i * 73 % 97) / 97 gives a
// repeatable spread in [0, 96/97] instead of randomness; base angles span 160° to 380°.
private val confettiParticles = List(32) { i ->
    val spread = (i * 73 % 97) / 97.0f
    // i * 29 % 17 runs from 0 to 16, so the jitter lies between -17.6 and 17.6 degrees; particle 0
    // gets (0 - 8) * 2.2 = -17.6.
    val jitter = (i * 29 % 17 - 8) * 2.2f
    // 7.096774 is 220 / 31, so particle 31 sits at base angle 160 + 220 = 380 degrees.
    val radians = Math.toRadians((160f + i * 7.096774f + jitter).toDouble())
    // speedNorm ranges from 0.16 to about 1.1 of the canvas's smaller side at full progress.
    ConfettiParticle(
        dirX = cos(radians).toFloat(),
        dirY = sin(radians).toFloat(),
        speedNorm = 0.16f + 0.95f * spread,
        wobbleAmpNorm = 0.008f + 0.014f * spread,
        wobbleFreq = 9.0f + 10.0f * spread,
        wobblePhase = 6.28318f * spread,
        driftNorm = (i % 7 - 3) * 0.0045f,
        // Every fourth particle is a streamer, giving 8 in all.
        streamer = i % 4 == 0,
        sizeNorm = 1.6f + 2.8f * spread,
        tailNorm = 0.05f + 0.08f * spread,
        colorIndex = i % confettiColors.size,
    )
}

/** Confetti burst for the sober-day celebration; nothing is drawn once [progress] reaches 1. */
@Composable
private fun SoberConfettiBurst(progress: Float, modifier: Modifier = Modifier) {
    // Returns before drawing, which is the resting state between bursts, since the caller's
    // animatable rests at 1.
    if (progress >= 1f) return
    // Particles fade as progress rises.
    val alpha = (1f - progress).coerceIn(0f, 1f)
    // Every size scales with the canvas: travel and tails with its smaller side, wobble and drift
    // with its width, the vertical term with its height.
    Canvas(modifier) {
        // The burst starts 68% of the way down the canvas.
        val center = Offset(size.width / 2f, size.height * 0.68f)
        // The drift grows with progress squared: at progress = 0.5 it is 0.155 of the height.
        val upward = size.height * 0.62f * progress * progress
        val minDim = size.minDimension
        for (p in confettiParticles) {
            // Travel grows linearly: speedNorm 0.5 on an 84 dp box at progress 0.5 moves 21 dp
            // along the particle's direction.
            val travel = p.speedNorm * minDim * progress
            // Sideways wobble: the sine of phase plus frequency times progress, scaled by a small
            // fraction of the width.
            val wob = sin((p.wobblePhase + p.wobbleFreq * progress).toDouble()).toFloat() * size.width * p.wobbleAmpNorm
            // Drift adds a steady sideways push of up to 1.35% of the width at full progress: left
            // for i % 7 below 3, right above 3, none at 3.
            val px = center.x + p.dirX * travel + wob + p.driftNorm * size.width * progress
            val py = center.y + p.dirY * travel + upward
            val color = confettiColors[p.colorIndex]
            if (p.streamer) {
                // The tail shortens as progress rises, down to 45% of its full length at progress = 1.
                val tailLen = p.tailNorm * minDim * (1f - progress * 0.55f)
                // Stroke widths are in dp: density times 1.2 + 0.75 × sizeNorm, so 2.4 to about
                // 4.5 dp.
                drawLine(
                    color.copy(alpha = alpha * 0.92f),
                    Offset(px, py),
                    Offset(px - p.dirX * tailLen, py - p.dirY * tailLen),
                    strokeWidth = density * (1.2f + p.sizeNorm * 0.75f),
                    cap = StrokeCap.Round,
                )
            } else {
                // Dot radius is sizeNorm dp, from 1.6 to about 4.4.
                drawCircle(color.copy(alpha = alpha), radius = density * p.sizeNorm, center = Offset(px, py))
            }
        }
    }
}

/** One confetti particle; streamers are drawn as lines, the others as dots. */
private data class ConfettiParticle(
    val dirX: Float,
    val dirY: Float,
    val speedNorm: Float,
    val wobbleAmpNorm: Float,
    val wobbleFreq: Float,
    val wobblePhase: Float,
    val driftNorm: Float,
    val streamer: Boolean,
    val sizeNorm: Float,
    val tailNorm: Float,
    val colorIndex: Int,
)

/**
 * Edits a copy of initial: onSave receives the edited text and onDismiss drops it. The copy is
 * taken when the dialog enters composition, so a later change to initial does not reset the
 * typing.
 */
@Composable
fun DayCommentDialog(
    initial: String,
    onSave: (String) -> Unit,
    onDismiss: () -> Unit,
) {
    var comment by remember { mutableStateOf(initial) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = { onSave(comment) }) { Text(stringResource(R.string.action_save)) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = { Text(stringResource(R.string.bac_day_note_title)) },
        text = {
            OutlinedTextField(
                value = comment,
                onValueChange = { comment = it },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(R.string.bac_day_note_hint)) },
                minLines = 4,
            )
        },
    )
}

/**
 * Month calendar dialog. The displayed month starts at selectedDate's month and is changed by the
 * header arrows. Days are coloured by their grams of alcohol in [dayMap] (-1 marks a sober day)
 * against [dailyGoal]; onDayClick receives the tapped date.
 */
@Composable
fun DrinkingCalendarDialog(
    selectedDate: LocalDate,
    today: LocalDate,
    dayMap: Map<LocalDate, Float>,
    dailyGoal: Double,
    onDayClick: (LocalDate) -> Unit,
    onDismiss: () -> Unit,
) {
    // Pinned to day 1 so that minusMonths and plusMonths never clamp the day-of-month.
    var displayed by remember { mutableStateOf(selectedDate.withDayOfMonth(1)) }
    // The only button is a cancel that dismisses; days are picked by tapping the grid.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
        title = {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Going back has no lower bound.
                IconButton(onClick = { displayed = displayed.minusMonths(1L) }) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, stringResource(R.string.cd_bac_prev_month))
                }
                // Month name and year follow the default locale.
                Text(
                    displayed.format(DateTimeFormatter.ofPattern("MMMM yyyy")),
                    style = MaterialTheme.typography.titleMedium,
                )
                // Months after today's cannot be reached.
                IconButton(
                    onClick = { displayed = displayed.plusMonths(1L) },
                    enabled = YearMonth.from(displayed) < YearMonth.from(today),
                ) {
                    Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, stringResource(R.string.cd_bac_next_month))
                }
            }
        },
        text = { MonthCalendarGrid(displayed, today, selectedDate, dayMap, dailyGoal, onDayClick) },
    )
}

/**
 * Weekday header, one row per week with a coloured cell per day, then the legend. A goal of 0 or
 * below selects the three-colour scheme with its fixed 24 g band.
 */
@Composable
private fun MonthCalendarGrid(
    displayedMonth: LocalDate,
    today: LocalDate,
    selectedDate: LocalDate,
    dayMap: Map<LocalDate, Float>,
    dailyGoal: Double,
    onDayClick: (LocalDate) -> Unit,
) {
    val colors = MaterialTheme.colorScheme
    val daysInMonth = displayedMonth.lengthOfMonth()
    // Weeks start on Monday, so this is the number of empty cells before the 1st
    val leadingBlanks = displayedMonth.withDayOfMonth(1).dayOfWeek.value - 1
    // Fixed colours for the bands; cells draw them at 65% alpha and the legend at 55%.
    val sober = Color(0xFF4CAF50)
    val light = Color(0xFFA5D6A7)
    val moderate = Color(0xFFFFC107)
    val heavy = Color(0xFFFF9800)
    val veryHeavy = Color(0xFFFF5722)
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        Row(Modifier.fillMaxWidth()) {
            listOf(
                R.string.bac_calendar_day_mo, R.string.bac_calendar_day_tu, R.string.bac_calendar_day_we,
                R.string.bac_calendar_day_th, R.string.bac_calendar_day_fr, R.string.bac_calendar_day_sa,
                R.string.bac_calendar_day_su,
            ).forEach { label ->
                Box(Modifier.weight(1f), contentAlignment = Alignment.Center) {
                    Text(
                        stringResource(label),
                        color = colors.onSurfaceVariant.copy(alpha = 0.6f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
        // Rounds up to whole weeks: a month that starts on Sunday (6 blanks) with 31 days needs (6
        // + 31 + 6) / 7 = 6 rows.
        val weekCount = (leadingBlanks + daysInMonth + 6) / 7
        for (week in 0 until weekCount) {
            Row(Modifier.fillMaxWidth()) {
                for (weekday in 0 until 7) {
                    // Maps a cell to its day of month: with 6 blanks, week 0 weekday 6 is day 1
                    // and the earlier cells fall below 1 and stay blank.
                    val day = week * 7 + weekday - leadingBlanks + 1
                    if (day < 1 || day > daysInMonth) {
                        // Blank cells still take a weight and a square aspect so the columns line
                        // up.
                        Box(Modifier.weight(1f).aspectRatio(1f))
                        continue
                    }
                    val date = displayedMonth.withDayOfMonth(day)
                    val isFuture = date.isAfter(today)
                    // No entry means nothing was recorded for that day, which leaves the cell
                    // uncoloured.
                    val grams = dayMap[date]
                    val isSelected = date == selectedDate
                    val isToday = date == today
                    // Selection beats future, and future beats sober.
                    val dayColor = when {
                        isSelected -> colors.primary
                        isFuture -> Color.Transparent
                        // Negative grams mark a sober day.
                        grams != null && grams < 0f -> sober
                        grams == null || grams <= 0f -> Color.Transparent
                        // With a 20 g daily goal: up to 13.2 g is light, up to 26.6 g moderate, up
                        // to 40 g heavy, and more is very heavy. Each bound is computed in Double,
                        // then converted to Float.
                        dailyGoal > 0.0 && grams <= (dailyGoal * 0.66).toFloat() -> light
                        dailyGoal > 0.0 && grams <= (dailyGoal * 1.33).toFloat() -> moderate
                        dailyGoal > 0.0 && grams <= (dailyGoal * 2.0).toFloat() -> heavy
                        dailyGoal > 0.0 -> veryHeavy
                        // Without a goal only two drinking colours are used: under 24 g moderate,
                        // 24 g or more very heavy.
                        grams < 24f -> moderate
                        else -> veryHeavy
                    }
                    // Future days are drawn at 30% alpha; the selected day uses onPrimary against
                    // its full-alpha primary fill.
                    val textColor = when {
                        isSelected -> colors.onPrimary
                        isFuture -> colors.onSurface.copy(alpha = 0.3f)
                        else -> colors.onSurface
                    }
                    // Transparent is kept as it is, since copying it with alpha 0.65 would turn
                    // its black channels into a visible tint. Future days get no click handler.
                    Box(
                        Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .padding(2.dp)
                            .clip(CircleShape)
                            .background(
                                if (dayColor == Color.Transparent) dayColor
                                else dayColor.copy(alpha = if (isSelected) 1f else 0.65f)
                            )
                            // Today gets an outline unless it is also the selected day
                            .border(if (isToday && !isSelected) 1.dp else 0.dp, colors.primary, CircleShape)
                            .then(if (!isFuture) Modifier.clickable { onDayClick(date) } else Modifier),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            day.toString(),
                            color = textColor,
                            fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        // The no-goal legend labels moderate as light and very heavy as heavy, matching the two
        // drinking colours used in that case.
        val legend = if (dailyGoal > 0.0) {
            listOf(
                sober to R.string.bac_legend_sober, light to R.string.bac_legend_light,
                moderate to R.string.bac_legend_moderate, heavy to R.string.bac_legend_heavy,
                veryHeavy to R.string.bac_legend_very_heavy,
            )
        } else {
            listOf(sober to R.string.bac_legend_sober, moderate to R.string.bac_legend_light, veryHeavy to R.string.bac_legend_heavy)
        }
        FlowRow(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            legend.forEach { (color, label) ->
                Row(horizontalArrangement = Arrangement.spacedBy(4.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Legend swatches use the same colours at 55% alpha.
                    Box(Modifier.size(10.dp).clip(CircleShape).background(color.copy(alpha = 0.55f)))
                    Text(stringResource(label), color = colors.onSurfaceVariant, style = MaterialTheme.typography.labelSmall)
                }
            }
        }
    }
}
