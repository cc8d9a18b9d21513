/*
 * Draws the achievements screen from a state flow on a Hilt-provided view model. That state
 * carries a loading flag, unlocked and total counts, a motivational phrase and a list of
 * achievement items. AchievementsScreen keeps two pieces of UI state, a category chip index and an
 * overview/story toggle, and turns the state items into either a filtered, sorted card list or a
 * timeline of unlocked items ordered by unlock time. AchievementCard and AchievementTimelineCard
 * each draw one item, and both format dates through the shared module-level date formatter. The
 * file also holds the catalogue of achievement definitions grouped by category, and a short list
 * of phrases.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Brightness5
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.DirectionsCar
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Flight
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.Liquor
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.LooksOne
import androidx.compose.material.icons.filled.LooksTwo
import androidx.compose.material.icons.filled.Note
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.ShowChart
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material.icons.filled.SportsBar
import androidx.compose.material.icons.filled.Timeline
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material.icons.filled.Waves
import androidx.compose.material.icons.filled.Weekend
import androidx.compose.material.icons.filled.WineBar
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.braritec.alcdroid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Draws one achievement in the overview list. Its look depends on two flags, isNewlyUnlocked and
 * isUnlocked, and the newly-unlocked check is tested first, so a newly unlocked item gets the
 * strongest tint whatever isUnlocked says. Locked items show a progress bar and raw counts;
 * unlocked items show a check mark and, if known, the unlock date.
 */
@Composable
private fun AchievementCard(item: AchievementItem) {
    val unlocked = item.isUnlocked
    val newlyUnlocked = item.isNewlyUnlocked
    // Tint the card towards the category color depending on the unlock state
    val containerColor = if (newlyUnlocked) {
        // The 0.3 fraction mixes 30% of the category color into the neutral surface, so a new
        // unlock stands out more than an older one, which uses 12%.
        lerp(MaterialTheme.colorScheme.surfaceContainerLow, item.def.category.color, 0.3f)
    } else if (unlocked) {
        lerp(MaterialTheme.colorScheme.surfaceContainerLow, item.def.category.color, 0.12f)
    } else {
        // Locked items keep the plain surface color, so only earned achievements pick up category
        // color.
        MaterialTheme.colorScheme.surfaceContainerLow
    }
    // Unlocked cards get 1.dp elevation and locked cards get none, so earned items look slightly
    // raised.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = containerColor),
        elevation = CardDefaults.cardElevation(defaultElevation = if (unlocked) 1.dp else 0.dp),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 44.dp box keeps the icon column the same width on every card. The tinted circle
            // is added only when the item is unlocked; otherwise the empty Modifier adds nothing.
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .then(
                        if (unlocked) {
                            Modifier.background(item.def.category.color.copy(alpha = 0.18f), CircleShape)
                        } else {
                            Modifier
                        }
                    ),
                contentAlignment = Alignment.Center,
            ) {
                // The icon is decorative because the title text names the achievement. Locked
                // icons are faded to 22% alpha of onSurface.
                Icon(
                    imageVector = item.def.icon,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = if (unlocked) item.def.category.color
                           else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.22f),
                )
            }
            // weight(1f) gives the text column all the width left between the icon box and the
            // trailing status icon, so long titles wrap and do not push the status icon off the
            // card.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(item.def.titleRes),
                        style = MaterialTheme.typography.titleSmall,
                        fontWeight = if (unlocked) FontWeight.Bold else FontWeight.Normal,
                        color = if (unlocked) MaterialTheme.colorScheme.onSurface
                               else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f),
                    )
                    // The badge shows only for newly unlocked items, which are also the ones
                    // sorted to the top of the overview list.
                    if (newlyUnlocked) {
                        Surface(
                            shape = MaterialTheme.shapes.small,
                            color = item.def.category.color,
                        ) {
                            Text(stringResource(R.string.achievements_new_badge))
                        }
                    }
                }
                Text(
                    text = stringResource(item.def.descriptionRes),
                    style = MaterialTheme.typography.bodySmall,
                    color = if (unlocked) MaterialTheme.colorScheme.onSurfaceVariant
                           else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                )
                // The date line needs both an unlock and a stored timestamp. An unlocked item with
                // a null unlockedAtMs matches neither branch, so it shows only its title and
                // description.
                if (unlocked && item.unlockedAtMs != null) {
                    Text(
                        text = stringResource(R.string.achievements_unlocked_on, dateFormat.format(Date(item.unlockedAtMs))),
                        style = MaterialTheme.typography.labelSmall,
                        color = item.def.category.color.copy(alpha = 0.9f),
                    )
                } else if (!unlocked) {
                    Spacer(Modifier.height(2.dp))
                    // progressFraction is passed as a lambda, so the bar reads it when it draws.
                    // The list sort also uses this value as its last key.
                    LinearProgressIndicator(
                        progress = { item.progressFraction },
                        modifier = Modifier.fillMaxWidth(),
                        color = item.def.category.color.copy(alpha = 0.7f),
                        trackColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.08f),
                    )
                    // Shows the raw counts, for example 3 of a target of 7 reads "3 / 7", next to
                    // the fractional bar.
                    Text(
                        text = "${item.progress} / ${item.def.targetProgress}",
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    )
                }
            }
            // The trailing icon carries a text description because it is the only non-visual sign
            // of whether the item is reached or locked.
            if (unlocked) {
                Icon(
                    imageVector = Icons.Filled.CheckCircle,
                    contentDescription = stringResource(R.string.achievements_reached),
                    modifier = Modifier.size(24.dp),
                    tint = item.def.category.color,
                )
            } else {
                Icon(
                    imageVector = Icons.Filled.Lock,
                    contentDescription = stringResource(R.string.achievements_locked),
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.35f),
                )
            }
        }
    }
}

/**
 * Draws one entry in the story view. Only items with an unlock timestamp are passed here, so it
 * always draws the earned look, with full category color and fixed elevation, and no progress bar.
 */
@Composable
private fun AchievementTimelineCard(item: AchievementItem) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp),
    ) {
        Row(
            modifier = Modifier.padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = item.def.icon,
                contentDescription = null,
                tint = item.def.category.color,
            )
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(item.def.titleRes),
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    stringResource(item.def.descriptionRes),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                // The date is shown only when a timestamp exists. Without this null check, Date
                // could not be built from the nullable field.
                item.unlockedAtMs?.let { unlockedAt ->
                    Text(
                        text = dateFormat.format(Date(unlockedAt)),
                        style = MaterialTheme.typography.labelSmall,
                        color = item.def.category.color,
                    )
                }
            }
        }
    }
}

/**
 * The opt-in is needed because TopAppBar and the segmented button row are experimental Material 3
 * APIs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AchievementsScreen(navController: NavController) {
    // The view model is scoped to the current navigation entry, so it is rebuilt when the screen
    // is entered again and survives recomposition.
    val viewModel: AchievementsViewModel = hiltViewModel()
    // collectAsState re-runs this composable on each new state, which also invalidates the
    // remember blocks keyed on state.items below.
    val state by viewModel.state.collectAsState()
    // The null at index 0 stands for the "All" filter. Every enum value follows in declaration
    // order, so chip index i always maps to categories[i].
    val categories = listOf<AchievementCategory?>(null) + AchievementCategory.entries.toList()

    // Index into categories, not a category itself. The default of 0 selects "All". remember keeps
    // it across recomposition but not across leaving the screen.
    var selectedCategoryIndex by remember { mutableIntStateOf(0) }
    // 0 = achievement list, 1 = timeline
    var selectedView by remember { mutableIntStateOf(0) }
    // When this flag is false, the VARIETY category is removed from the chips, the overview list
    // and the timeline.
    val showFunContent = viewModel.showFunContent

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.screen_achievements)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        // Back pops the navigation stack rather than going to a fixed route, so
                        // the screen returns to whichever screen opened it.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        if (state.isLoading) {
            // While loading, only a centered spinner is drawn inside the scaffold padding, so the
            // top bar stays usable.
            Box(
                modifier = Modifier.fillMaxSize().padding(padding),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
            // The early return skips the header and lists, so the count math below never runs on
            // state that has not loaded yet.
            return@Scaffold
        }

        // Float division gives the share of unlocked achievements, clamped to 0..1. For example, 6
        // of 24 unlocked gives 0.25.
        val unlockedFraction = (state.unlockedCount.toFloat() / state.totalCount).coerceIn(0f, 1f)
        // The header shifts at most 15% from primaryContainer toward a fixed green. With the 0.25
        // example, the mix amount is 0.25 × 0.15 = 0.0375, so the change stays subtle.
        val heroColor = lerp(
            MaterialTheme.colorScheme.primaryContainer,
            Color(0xFF66BB6A),
            unlockedFraction * 0.15f,
        )

        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // Header
            Surface(modifier = Modifier.fillMaxWidth(), color = heroColor) {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    Text(
                        text = stringResource(R.string.achievements_progress_summary, state.unlockedCount, state.totalCount),
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.ExtraBold,
                        color = MaterialTheme.colorScheme.onPrimaryContainer,
                    )
                    // The bar computes its own fraction inside the lambda instead of reusing
                    // unlockedFraction, so its value is read when the bar draws.
                    LinearProgressIndicator(
                        progress = { state.unlockedCount.toFloat() / state.totalCount },
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.primary,
                        trackColor = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.2f),
                    )
                    // The phrase comes ready-made from the state; this composable only displays
                    // it.
                    Text(
                        text = state.motivationalPhrase,
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.8f),
                    )
                }
            }

            // View Toggle
            SingleChoiceSegmentedButtonRow(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
            ) {
                // Index 0 is the overview list. The itemShape index and count set which corners of
                // the two-button row are rounded.
                SegmentedButton(
                    selected = selectedView == 0,
                    onClick = { selectedView = 0 },
                    shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                    label = { Text(stringResource(R.string.achievements_mode_overview)) },
                )
                // Index 1 is the story view, which selects the timeline branch below.
                SegmentedButton(
                    selected = selectedView == 1,
                    onClick = { selectedView = 1 },
                    shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                    label = { Text(stringResource(R.string.achievements_mode_story)) },
                )
            }

            // Only the overview branch shows category chips. The timeline ignores
            // selectedCategoryIndex and keeps it for when the user switches back.
            if (selectedView == 0) {
                // Category filter
                LazyRow(
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                ) {
                    // itemsIndexed keeps the position in categories even when the VARIETY chip is
                    // skipped, so the remaining chips still map their index back to the right
                    // entry. A skipped chip still counts as an index, which is why the filter
                    // below hides VARIETY on its own as well.
                    itemsIndexed(categories) { index, category ->
                        if (showFunContent || category != AchievementCategory.VARIETY) {
                            FilterChip(
                                selected = selectedCategoryIndex == index,
                                onClick = { selectedCategoryIndex = index },
                                label = { Text(category?.let { stringResource(it.labelRes) } ?: stringResource(R.string.achievements_filter_all)) },
                            )
                        }
                    }
                }

                // List Content
                val filteredItems = remember(state.items, selectedCategoryIndex, showFunContent) {
                    // Safe lookup because selectedCategoryIndex is only ever set from itemsIndexed
                    // positions within categories.
                    val category = categories[selectedCategoryIndex]
                    // A null category means "All", so every item passes before the VARIETY check.
                    val inCategory = if (category == null) {
                        state.items
                    } else {
                        state.items.filter { it.def.category == category }
                    }
                    // This second filter is needed for the "All" view, where VARIETY items would
                    // otherwise appear. If VARIETY itself was selected and the flag is off, the
                    // result is empty.
                    if (!showFunContent) {
                        inCategory.filter { it.def.category != AchievementCategory.VARIETY }
                    } else {
                        inCategory
                    }
                }
                // Sort order is: newly unlocked first, then other unlocked items, then locked
                // items with the most progress first. For example, a locked item at 0.8 comes
                // before one at 0.2. sortedWith is stable, so ties keep their order from
                // state.items.
                val sortedItems = remember(filteredItems) {
                    filteredItems.sortedWith(
                        compareByDescending<AchievementItem> { it.isNewlyUnlocked }
                            .thenByDescending { it.isUnlocked }
                            .thenByDescending { it.progressFraction }
                    )
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keys are the definition ids. Compose rejects duplicate keys in one lazy
                    // list, so ids in the catalogue must stay unique. The keys also let the list
                    // keep items stable when the sort order changes.
                    items(sortedItems, key = { it.def.id }) { item ->
                        AchievementCard(item)
                    }
                }
            } else {
                // Timeline Content
                val timelineItems = remember(state.items, showFunContent) {
                    // Keeps only items with a timestamp, applies the same VARIETY rule as the
                    // overview, and puts the most recent unlock first. The category chip does not
                    // affect this list.
                    state.items
                        .filter { it.unlockedAtMs != null }
                        .filter { showFunContent || it.def.category != AchievementCategory.VARIETY }
                        .sortedByDescending { it.unlockedAtMs }
                }

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Uses the same id keys as the overview list, with the same need for unique
                    // ids.
                    items(timelineItems, key = { it.def.id }) { item ->
                        AchievementTimelineCard(item)
                    }
                }
            }
        }
    }
}

/**
 * One formatter is shared by both card composables. Locale.getDefault() is read once, when this
 * top-level value is first initialized, so later locale changes do not reach it. The pattern gives
 * output such as "Mar 5, 2024".
 */
private val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

/**
 * Holds the catalogue of 34 definitions across the five categories. Each entry gives an id string,
 * a category, an icon, title and description string resources, and a whole number. Some icons are
 * shared by several entries, so entries are told apart by id and category, not by icon. The ids
 * double as lazy-list keys on this screen.
 */
val ALL_ACHIEVEMENTS = listOf(
    // ── Sobriety ──
    AchievementDef("first_sober_day", AchievementCategory.SOBRIETY, Icons.Filled.Brightness5,
            R.string.achievement_first_sober_day_title, R.string.achievement_first_sober_day_description, 1),
    AchievementDef("sober_weekend", AchievementCategory.SOBRIETY, Icons.Filled.Weekend,
            R.string.achievement_sober_weekend_title, R.string.achievement_sober_weekend_description, 1),
    AchievementDef("one_week_sober", AchievementCategory.SOBRIETY, Icons.Filled.LooksOne,
            R.string.achievement_one_week_sober_title, R.string.achievement_one_week_sober_description, 7),
    AchievementDef("two_weeks_sober", AchievementCategory.SOBRIETY, Icons.Filled.LooksTwo,
            R.string.achievement_two_weeks_sober_title, R.string.achievement_two_weeks_sober_description, 14),
    AchievementDef("one_month_sober", AchievementCategory.SOBRIETY, Icons.Filled.EventAvailable,
            R.string.achievement_one_month_sober_title, R.string.achievement_one_month_sober_description, 30),

    // ── Moderation ──
    AchievementDef("goal_setter", AchievementCategory.MODERATION, Icons.Filled.Flag,
            R.string.achievement_goal_setter_title, R.string.achievement_goal_setter_description, 4),
    AchievementDef("light_drinker_1w", AchievementCategory.MODERATION, Icons.Filled.LocalBar,
            R.string.achievement_light_drinker_1w_title, R.string.achievement_light_drinker_1w_description, 1),
    AchievementDef("light_drinker_4w", AchievementCategory.MODERATION, Icons.Filled.LocalBar,
            R.string.achievement_light_drinker_4w_title, R.string.achievement_light_drinker_4w_description, 4),
    AchievementDef("weekend_warrior", AchievementCategory.MODERATION, Icons.Filled.Weekend,
            R.string.achievement_weekend_warrior_title, R.string.achievement_weekend_warrior_description, 2),
    AchievementDef("under_control", AchievementCategory.MODERATION, Icons.Filled.CheckCircle,
            R.string.achievement_under_control_title, R.string.achievement_under_control_description, 30),
    AchievementDef("steady_week", AchievementCategory.MODERATION, Icons.Filled.ShowChart,
            R.string.achievement_steady_week_title, R.string.achievement_steady_week_description, 7),
    AchievementDef("smooth_sailor", AchievementCategory.MODERATION, Icons.Filled.Waves,
            R.string.achievement_smooth_sailor_title, R.string.achievement_smooth_sailor_description, 14),
    AchievementDef("budget_keeper", AchievementCategory.MODERATION, Icons.Filled.AccountBalance,
            R.string.achievement_budget_keeper_title, R.string.achievement_budget_keeper_description, 8),
    AchievementDef("goal_tuner", AchievementCategory.MODERATION, Icons.Filled.Tune,
            R.string.achievement_goal_tuner_title, R.string.achievement_goal_tuner_description, 30),

    // ── Logging ──
    AchievementDef("first_drink", AchievementCategory.LOGGING, Icons.Filled.Edit,
            R.string.achievement_first_drink_title, R.string.achievement_first_drink_description, 1),
    AchievementDef("week_tracker", AchievementCategory.LOGGING, Icons.Filled.TrackChanges,
            R.string.achievement_week_tracker_title, R.string.achievement_week_tracker_description, 7),
    AchievementDef("month_tracker", AchievementCategory.LOGGING, Icons.Filled.Timeline,
            R.string.achievement_month_tracker_title, R.string.achievement_month_tracker_description, 30),
    AchievementDef("centurion", AchievementCategory.LOGGING, Icons.Filled.EmojiEvents,
            R.string.achievement_centurion_title, R.string.achievement_centurion_description, 100),
    AchievementDef("historian", AchievementCategory.LOGGING, Icons.Filled.History,
            R.string.achievement_historian_title, R.string.achievement_historian_description, 365),
    AchievementDef("data_veteran_180", AchievementCategory.LOGGING, Icons.Filled.DateRange,
            R.string.achievement_data_veteran_180_title, R.string.achievement_data_veteran_180_description, 180),
    AchievementDef("note_taker", AchievementCategory.LOGGING, Icons.Filled.Note,
            R.string.achievement_note_taker_title, R.string.achievement_note_taker_description, 1),
    AchievementDef("context_tagger", AchievementCategory.LOGGING, Icons.Filled.Label,
            R.string.achievement_context_tagger_title, R.string.achievement_context_tagger_description, 1),
    AchievementDef("bac_effect_tinkerer", AchievementCategory.LOGGING, Icons.Filled.Tune,
            R.string.achievement_bac_effect_tinkerer_title, R.string.achievement_bac_effect_tinkerer_description, 1),
    AchievementDef("preset_collector", AchievementCategory.LOGGING, Icons.Filled.Bookmark,
            R.string.achievement_preset_collector_title, R.string.achievement_preset_collector_description, 10),

    // ── Variety ──
    AchievementDef("beer_enthusiast", AchievementCategory.VARIETY, Icons.Filled.SportsBar,
            R.string.achievement_beer_enthusiast_title, R.string.achievement_beer_enthusiast_description, 20),
    AchievementDef("wine_lover", AchievementCategory.VARIETY, Icons.Filled.WineBar,
            R.string.achievement_wine_lover_title, R.string.achievement_wine_lover_description, 10),
    AchievementDef("cocktail_connoisseur", AchievementCategory.VARIETY, Icons.Filled.Liquor,
            R.string.achievement_cocktail_connoisseur_title, R.string.achievement_cocktail_connoisseur_description, 5),
    AchievementDef("world_traveler", AchievementCategory.VARIETY, Icons.Filled.Flight,
            R.string.achievement_world_traveler_title, R.string.achievement_world_traveler_description, 5),
    AchievementDef("taste_explorer", AchievementCategory.VARIETY, Icons.Filled.Explore,
            R.string.achievement_taste_explorer_title, R.string.achievement_taste_explorer_description, 25),

    // ── Responsible ──
    AchievementDef("responsible_driver", AchievementCategory.RESPONSIBLE, Icons.Filled.DirectionsCar,
            R.string.achievement_responsible_driver_title, R.string.achievement_responsible_driver_description, 10),
    AchievementDef("lightweight", AchievementCategory.RESPONSIBLE, Icons.Filled.Spa,
            R.string.achievement_lightweight_title, R.string.achievement_lightweight_description, 20),
    AchievementDef("know_your_limits", AchievementCategory.RESPONSIBLE, Icons.Filled.Shield,
            R.string.achievement_know_your_limits_title, R.string.achievement_know_your_limits_description, 50),
    AchievementDef("hydration_ally", AchievementCategory.RESPONSIBLE, Icons.Filled.WaterDrop,
            R.string.achievement_hydration_ally_title, R.string.achievement_hydration_ally_description, 20),
    AchievementDef("low_risk_month", AchievementCategory.RESPONSIBLE, Icons.Filled.Favorite,
            R.string.achievement_low_risk_month_title, R.string.achievement_low_risk_month_description, 30),
)

/**
 * Holds five hard-coded English phrases. Unlike the achievement titles and descriptions, these are
 * plain strings and not string resources, so they do not follow the app's translations.
 */
val MOTIVATIONAL_PHRASES = listOf(
    "Every day counts. Keep going!",
    "Small steps lead to big changes.",
    "You're stronger than you think.",
    "Progress, not perfection.",
    "One day at a time.",
)
