/*
 * Shows one goal's details in a modal bottom sheet that opens fully expanded. GoalDetailSheet
 * resolves string resources and builds a per-dot label function from the goal type and the user's
 * unit preferences. It then hands the ChallengeState, that function and the formatters to
 * GoalDetailContent. GoalDetailContent stacks the header, status row, heatmap strip, streak bars
 * and optional recommendation in a scrolling column, using goalSubtitle for the threshold line and
 * StatusChip for the active flag. Nothing is stored here: every value comes from the state and
 * preferences passed in by the caller.
 */
package com.braritec.alcdroid.ui.screens.goals

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.settings.AppPreferences
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.ui.screens.stats.GoalDot
import com.braritec.alcdroid.ui.screens.stats.GoalGranularity
import com.braritec.alcdroid.ui.screens.stats.GoalType

import java.time.format.DateTimeFormatter

/**
 * Bottom sheet with the details of a goal.
 *
 * Section hierarchy:
 *   1) Header        – icon + title + goal-threshold subtitle
 *   2) Status row    – status chip, current and all-time best streak
 *   3) History       – heatmap strip of the goal's days
 *   4) Best streaks  – bars relative to the longest streak
 *   5) Recommendation hint (when present)
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GoalDetailSheet(
    state: ChallengeState,
    preferences: AppPreferences,
    onDismiss: () -> Unit,
) {
    // Short month-and-day pattern used for streak start and end dates of daily goals. Month names
    // follow the default locale.
    val monthDayFormatter = DateTimeFormatter.ofPattern("MMM d")
    // Resolved once and reused for the current streak, the all-time best and every bar label, so
    // all of them read in the same unit.
    val streakUnit = stringResource(state.streakUnitRes)
    // Skipping the partially expanded state makes the sheet open straight to full height, with no
    // half-open step.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // These labels are read here because stringResource is composable and cannot be called inside
    // the plain lambda built below.
    val drinkLabel  = stringResource(R.string.stats_goals_tooltip_drank)
    val soberLabel  = stringResource(R.string.stats_goals_tooltip_sober)
    val noDataLabel = stringResource(R.string.stats_goals_tooltip_no_data)
    val avg7dLabel  = stringResource(R.string.stats_goals_7d_avg)

    // Includes the year, unlike the streak formatter, so each dot label names its full date.
    val dateFormatter = DateTimeFormatter.ofPattern("MMM d, yyyy")
    // The label function is rebuilt only when one of its keys changes. Its result is always the
    // formatted date, a middle dot, then a type-specific part.
    val dotLabel = remember(dateFormatter, state, drinkLabel, soberLabel, noDataLabel, preferences, avg7dLabel) {
        { dot: GoalDot ->
            val dateStr = dot.date.format(dateFormatter)
            // Across all branches, a negative dot value marks a day without data.
            when (state.type) {
                // Any positive value counts as a drinking day, exactly zero as sober, and anything
                // else falls to the no-data label.
                GoalType.DRINKING_DAYS -> {
                    val word = when {
                        dot.value > 0 -> drinkLabel
                        dot.value == 0.0 -> soberLabel
                        else -> noDataLabel
                    }
                    "$dateStr · $word"
                }
                // Formats the dot value and the per-day threshold in the user's alcohol unit and
                // standard drink size, then appends the 7-day average label.
                GoalType.ALCOHOL -> if (dot.value < 0) "$dateStr · $noDataLabel" else
                    "$dateStr · ${
                        Units.Alcohol.format(
                            dot.value, preferences.alcoholUnit, preferences.standardDrinkSize,
                        )
                    } (≤ ${
                        Units.Alcohol.format(
                            state.goalThreshold, preferences.alcoholUnit,
                            preferences.standardDrinkSize,
                        )
                    }/day · $avg7dLabel)"
                // Dot value and threshold use the same BAC unit, so the two numbers can be
                // compared directly.
                GoalType.BAC -> if (dot.value < 0) "$dateStr · $noDataLabel" else
                    "$dateStr · ${
                        Units.Bac.format(dot.value, preferences.bacUnit)
                    } (≤ ${Units.Bac.format(state.goalThreshold, preferences.bacUnit)})"
                // The value gets two decimals with the currency unit appended, and the per-day
                // threshold is multiplied by seven to show a weekly limit. For example, 10 gives
                // 70.00 per week. The decimal separator follows the default locale.
                GoalType.BUDGET -> if (dot.value < 0) "$dateStr · $noDataLabel" else
                    "$dateStr · ${
                        "%.2f".format(dot.value)
                    }${preferences.currencyUnit} (≤ ${
                        "%.2f".format(state.goalThreshold * 7)
                    }${preferences.currencyUnit}/week)"
            }
        }
    }

    // Dismissal by swipe or scrim tap only calls onDismiss, so the caller decides whether the
    // sheet stays shown.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
    ) {
        GoalDetailContent(
            state           = state,
            dotLabel = dotLabel,
            monthDayFormatter = monthDayFormatter,
            preferences     = preferences,
            streakUnit      = streakUnit,
        )
    }
}

/**
 * Lays out the sheet's sections top to bottom and takes every value from its parameters.
 */
@Composable
private fun GoalDetailContent(
    state: ChallengeState,
    dotLabel: (GoalDot) -> String,
    monthDayFormatter: DateTimeFormatter,
    preferences: AppPreferences,
    streakUnit: String,
) {
    // Scrolls vertically so a long list of streak bars still fits. The 32 dp bottom padding keeps
    // the last row clear of the sheet's edge.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
    ) {
        // ── 1) Header ────────────────────────────────────────────────────────
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Tinted green only while the goal is active. It has no content description because
            // the title text next to it names the goal.
            Icon(
                imageVector        = state.type.icon(),
                contentDescription = null,
                modifier      = Modifier.size(28.dp),
                tint               = if (state.isActive) GoalDotGreen
                                     else MaterialTheme.colorScheme.onSurfaceVariant,
            )

            Column {
                Text(
                    text  = stringResource(state.type.titleRes()),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // goalSubtitle gives the threshold wording, which differs for each goal type.
                Text(
                    text  = goalSubtitle(state, preferences),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        Spacer(Modifier.height(8.dp))

        // ── 2) Status row ────────────────────────────────────────────────────
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Always shown; the streak texts next to it are optional.
            StatusChip(active = state.isActive)

            // A zero streak is hidden rather than shown as zero.
            if (state.currentStreak > 0) {
                Text(
                    text      = "🔥 ${state.currentStreak} $streakUnit",
                    style     = MaterialTheme.typography.labelMedium,
                    color     = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Medium,
                )
            }

            // The weighted spacer pushes the all-time best text to the row's end edge.
            Spacer(Modifier.weight(1f))

            // Hidden when no streak has ever been recorded.
            if (state.longestStreak > 0) {
                Text(
                    text  = "⭐ ${stringResource(R.string.goals_detail_all_time_best)}: " +
                            "${state.longestStreak} $streakUnit",
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        Spacer(Modifier.height(16.dp))

        HorizontalDivider()

        Spacer(Modifier.height(12.dp))

        // ── 3) History heatmap ───────────────────────────────────────────────
        Text(
            stringResource(R.string.goals_detail_history),
            style    = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(bottom = 8.dp),
        )

        // Receives the per-day dots, the thresholds and the weekly indicators, plus the same label
        // function built in GoalDetailSheet for its dots.
        GoalHeatmapStrip(
            list                    = state.dots,
            type                    = state.type,
            threshold               = state.goalThreshold,
            weeklyIndicators        = state.weeklyIndicators,
            weeklyIndicatorThreshold = state.weeklyIndicatorThreshold,
            label = dotLabel,
            modifier                = Modifier.fillMaxWidth(),
        )

        // ── 4) Best streaks (sorted by recency) ─────────────────────────────
        if (state.topStreaks.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            HorizontalDivider()
            Spacer(Modifier.height(12.dp))

            Text(
                stringResource(R.string.goals_detail_best_streaks),
                style    = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                modifier = Modifier.padding(bottom = 8.dp),
            )

            // Most recent first; the bar width shows the length relative to the longest streak
            val sortedStreaks   = state.topStreaks.sortedByDescending { it.endDate }
            // maxOf would throw on an empty list, but the isNotEmpty check above prevents that.
            // The floor of 1 avoids dividing by zero when every streak has length zero.
            val longestInHist   = sortedStreaks.maxOf { it.length }.coerceAtLeast(1)
            // Weekly goals switch the date labels to week numbers.
            val isWeeklyType    = state.granularity == GoalGranularity.WEEK
            // The pattern is W, the week of the week-based year, a slash, then the two-digit
            // week-based year. Using Y keeps a week that crosses New Year labelled with its week's
            // own year.
            val dateFmt         = if (isWeeklyType) DateTimeFormatter.ofPattern("'W'ww/YY")
                                  else monthDayFormatter
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // The bar fraction is the length over the longest, kept within 0.1..1. For
                // example, 3 of 12 gives 0.25, and 0 gives 0.1, so a bar is always visible. For
                // weekly goals only the most recent streak can match the current streak by length
                // and isActive.
                sortedStreaks.forEach { streak ->
                    val fraction = (streak.length.toFloat() / longestInHist).coerceIn(0.1f, 1f)
                    // Daily goals: the streak ending on the latest dot is current;
                    // weekly goals: the most recent streak matching the active current streak length
                    val isCurrentStreak =
                        (!isWeeklyType && streak.endDate == state.dots.lastOrNull()?.date
                             || isWeeklyType && streak.length == state.currentStreak && state.isActive
                                && streak === sortedStreaks.first())

                    // Each row has a fixed 48 dp start label, a bar track taking the remaining
                    // width, and a fixed 48 dp end label, so bars line up across rows.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment     = Alignment.CenterVertically,
                    ) {
                        // The start date uses the weekly or daily format chosen above.
                        Text(
                            text     = streak.startDate.format(dateFmt),
                            style    = MaterialTheme.typography.labelSmall,
                            color    = MaterialTheme.colorScheme.onSurfaceVariant,
                            modifier = Modifier.width(48.dp),
                        )
                        // A pale track spans the full width, so the filled part reads as a share
                        // of the longest streak.
                        Box(
                            modifier = Modifier
                                .weight(1f)
                                .height(22.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .background(GoalDotGreen.copy(alpha = 0.15f)),
                        ) {
                            // The fill covers the computed fraction. The current streak is drawn
                            // at full green and the others at 60 percent alpha.
                            Box(
                                modifier = Modifier
                                    .fillMaxHeight()
                                    .fillMaxWidth(fraction)
                                    .clip(RoundedCornerShape(4.dp))
                                    .background(if (isCurrentStreak) GoalDotGreen else GoalDotGreen.copy(alpha = 0.6f)),
                            )
                            // The length text sits over the bar at the start edge. Dark gray is
                            // used so it stays readable on both the pale track and the green fill.
                            Text(
                                text  = "${streak.length} $streakUnit",
                                style = MaterialTheme.typography.labelSmall,
                                color = Color.DarkGray,
                                fontWeight = FontWeight.Medium,
                                modifier = Modifier.align(Alignment.CenterStart).padding(horizontal = 6.dp),
                            )
                        }
                        // The current streak shows an arrow instead of an end date, marking it as
                        // still running.
                        Text(
                            text     = if (isCurrentStreak) "→" else streak.endDate.format(dateFmt),
                            style    = MaterialTheme.typography.labelSmall,
                            color    = MaterialTheme.colorScheme.onSurfaceVariant,
                            textAlign = TextAlign.End,
                            modifier = Modifier.width(48.dp),
                        )
                    }
                }
            }
        }

        // ── 5) Recommendation hint ───────────────────────────────────────────
        state.recommendation?.let { rec ->
            Spacer(Modifier.height(12.dp))
            // Shown only when the state carries a recommendation resource id, on a
            // half-transparent error-container surface.
            Surface(
                modifier  = Modifier.fillMaxWidth(),
                shape     = MaterialTheme.shapes.small,
                color     = MaterialTheme.colorScheme.errorContainer.copy(alpha = 0.5f),
            ) {
                // The recommendation holds a string resource id, which is resolved here.
                Text(
                    text = stringResource(rec),
                    style     = MaterialTheme.typography.bodySmall,
                    color     = MaterialTheme.colorScheme.onErrorContainer,
                    modifier = Modifier.padding(10.dp),
                )
            }
        }
    }
}

// ── Supporting composables ─────────────────────────────────────────────────

@Composable
private fun StatusChip(active: Boolean) {
    // Active goals get a light green chip; inactive ones use the neutral surface variant.
    val chipColor   = if (active) GoalDotGreen.copy(alpha = 0.15f)
                      else MaterialTheme.colorScheme.surfaceVariant
    Surface(
        shape = MaterialTheme.shapes.small,
        color = chipColor,
    ) {
        // Picks between the active and inactive status strings with the same flag that sets the
        // colours.
        val chipContent = stringResource(
            if (active) R.string.goals_status_active else R.string.goals_status_inactive,
        )
        // The text colour follows the same flag as the chip background, so the two always match.
        Text(
            text      = chipContent,
            modifier  = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            style     = MaterialTheme.typography.labelSmall,
            fontWeight = FontWeight.Medium,
            color     = if (active) GoalDotGreen else MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Composable only because it reads string resources, and it returns plain text instead of emitting
 * UI.
 */
@Composable
private fun goalSubtitle(state: ChallengeState, preferences: AppPreferences): String {
    val avgLabel = stringResource(R.string.stats_goals_7d_avg)
    return when (state.type) {
        // The threshold is truncated to whole days, so 2.9 shows as 2. The week suffix is fixed
        // text, not a resource.
        GoalType.DRINKING_DAYS -> {
            "≤ ${state.goalThreshold.toInt()} ${stringResource(R.string.stats_goals_streak_days)} / week"
        }
        // Takes the weekly indicator threshold, not the daily threshold times seven used in the
        // dot labels, and rounds it to whole currency units. For example, 69.6 shows as 70.
        GoalType.BUDGET -> {
            val t = state.weeklyIndicatorThreshold
            // A threshold of zero or less shows the settings hint instead of a limit.
            if (t > 0) "≤ ${"%.0f".format(t)}${preferences.currencyUnit} / week"
            else stringResource(R.string.stats_goals_settings_hint)
        }
        // A daily limit of 2 becomes 14 per week before conversion to the user's alcohol unit.
        GoalType.ALCOHOL -> {
            val weekThreshold = state.goalThreshold * 7  // goalThreshold stored as per-day; subtitle shows weekly
            "≤ ${
                Units.Alcohol.format(
                    weekThreshold,
                    preferences.alcoholUnit, preferences.standardDrinkSize,
                )
            }/week · $avgLabel"
        }
        // The BAC threshold is shown as-is per session, with no weekly scaling.
        GoalType.BAC -> "≤ ${Units.Bac.format(state.goalThreshold, preferences.bacUnit)} / session"
    }
}
