/*
 * Renders a collapsible drawer section summarizing the user's configured goals. DrawerGoalsSection
 * keeps only configured entries and draws a header that toggles expansion. When collapsed, the
 * header shows compact colored dots from GoalStatusDots; when expanded, an animated card lists one
 * GoalDrawerRow per goal. Dots and rows use the same progressRatio thresholds (above 1, above
 * 0.85, otherwise), and a Plus-only goal shown to a non-Plus user is treated as locked. The caller
 * owns the expanded flag and all navigation through callbacks, and the GoalType extensions at the
 * end supply each row's icon and title.
 */
package com.braritec.alcdroid.ui.screens.goals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import com.braritec.alcdroid.ui.screens.stats.GoalGranularity
import com.braritec.alcdroid.ui.screens.stats.GoalType

/**
 * Stateless: the section never changes expanded itself, so the caller must flip it inside onToggle
 * or the chevron and header taps do nothing. The same activeConfigured list feeds both the dots
 * and the rows, so the two views always show the same goals in the same order.
 */
@Composable
fun DrawerGoalsSection(
    configured: List<ChallengeState>,
    isPlus: Boolean,
    expanded: Boolean,
    onToggle: () -> Unit,
    onGoalTypeClick: (GoalType) -> Unit,
    onAddClick: () -> Unit,
    onNavigateToStats: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Filtering keeps the caller's order. Entries with isConfigured false never reach the dots,
    // the rows or the divider count below.
    val activeConfigured = configured.filter { it.isConfigured }
    // Nothing is shown while no goal is configured
    if (activeConfigured.isEmpty()) {
        // The early return emits no layout at all, so the caller's modifier, including any padding
        // it carries, has no effect while the list is empty.
        return
    }
    Column(modifier = modifier.fillMaxWidth()) {
        // Header: title, status dots, add button and expand/collapse button
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onToggle)
                .padding(start = 16.dp, top = 4.dp, end = 4.dp, bottom = 4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.goals_drawer_section_title),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.labelMedium,
            )
            // Dots appear only when collapsed because the expanded card shows the same status per
            // row in more detail.
            if (!expanded) {
                // Collapsed mode: show status dots
                Spacer(modifier = Modifier.width(8.dp))
                GoalStatusDots(configured = activeConfigured, isPlus = isPlus)
            }
            // The weighted spacer takes all leftover width, pushing the add and chevron buttons to
            // the end of the header.
            Spacer(modifier = Modifier.weight(1f))

            // The button consumes its own tap, so pressing it calls only onAddClick and not the
            // header's onToggle.
            IconButton(
                onClick = onAddClick,
                modifier = Modifier.size(32.dp),
            ) {
                Icon(
                    imageVector = Icons.Default.Add,
                    contentDescription = stringResource(R.string.goals_drawer_settings_link),
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }

            // Expand/Collapse button
            IconButton(
                onClick = onToggle,
                modifier = Modifier.size(32.dp),
            ) {
                // Null description because the whole header row is already clickable with the same
                // onToggle action.
                Icon(
                    imageVector = if (expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }

        // Expanded mode: show all goal rows
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                ),
                elevation = CardDefaults.cardElevation(defaultElevation = 0.dp),
            ) {
                Column {
                    // Rows keep the order of activeConfigured, and a divider is drawn only between
                    // neighbouring rows.
                    activeConfigured.forEachIndexed { index, state ->
                        GoalDrawerRow(
                            state = state,
                            isPlus = isPlus,
                            onClick = { onGoalTypeClick(state.type) },
                            onLockedClick = onNavigateToStats,
                        )
                        // With three goals, dividers follow indices 0 and 1, and none follows the
                        // last row at index 2.
                        if (index < activeConfigured.size - 1) {
                            HorizontalDivider(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f),
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * One goal line: an icon, a title, and either a streak or a lock marker on the right. Below that
 * comes progress detail when unlocked, or a single locked label. A locked row routes its tap to
 * onLockedClick instead of onClick.
 */
@Composable
private fun GoalDrawerRow(
    state: ChallengeState,
    isPlus: Boolean,
    onClick: () -> Unit,
    onLockedClick: () -> Unit,
) {
    // Plus-only goals are dimmed and lead elsewhere for free users
    val locked = state.requiresPlus && !isPlus
    // Locked rows fade icon and title to 0.45 opacity. Unlocked rows use 1, so applying alpha to
    // their colors leaves them unchanged.
    val alpha = if (locked) 0.45f else 1f
    // The clickable handler is chosen per composition. A locked row calls onNavigateToStats, which
    // defaults to a no-op, instead of onGoalTypeClick.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = if (locked) onLockedClick else onClick)
            .padding(horizontal = 12.dp, vertical = 10.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                imageVector = state.type.icon(),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = when {
                    // Locked is checked before isActive, so a locked active goal gets the faded
                    // neutral tint rather than green.
                    locked -> MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha)
                    state.isActive -> GoalDotGreen
                    else -> MaterialTheme.colorScheme.onSurfaceVariant
                },
            )
            Spacer(modifier = Modifier.width(8.dp))
            Column(modifier = Modifier.weight(1f)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(state.type.titleRes()),
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = alpha),
                        fontWeight = FontWeight.Medium,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                    // An unlocked goal with a streak of zero shows nothing on the right. A locked
                    // goal never shows its streak, only the lock icon.
                    if (!locked && state.currentStreak > 0) {
                        // Only WEEK granularity picks the weeks abbreviation, and every other
                        // granularity falls back to the days one.
                        val streakUnit = stringResource(
                            if (state.granularity == GoalGranularity.WEEK) {
                                R.string.stats_goals_streak_weeks_abbr
                            } else {
                                R.string.stats_goals_streak_days_abbr
                            }
                        )
                        // The streak count sits between the fixed prefix character and the unit.
                        // For example, a streak of 4 with WEEK granularity shows the prefix, then
                        // 4, then the weeks abbreviation.
                        Text(
                            text = "\uD83D\uDD25 ${state.currentStreak} $streakUnit",
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = alpha),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    } else if (locked) {
                        Icon(
                            imageVector = Icons.Default.Lock,
                            contentDescription = null,
                            modifier = Modifier.size(14.dp),
                            tint = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.45f),
                        )
                    }
                }
                // The detail block (bar, labels, subtitle, recommendation) is skipped entirely for
                // locked goals.
                if (!locked) {
                    Spacer(modifier = Modifier.height(3.dp))
                    // The bar is hidden at zero or negative progress, except for DRINKING_DAYS,
                    // which shows an empty bar even at 0.
                    if (state.progressRatio > 0f || state.type == GoalType.DRINKING_DAYS) {
                        // The bar length is clamped, but the color uses the raw ratio. For
                        // example, 1.3 draws a full bar in the error color, while -0.2 draws an
                        // empty bar in green.
                        val progress = state.progressRatio.coerceIn(0f, 1f)
                        val barColor = when {
                            // The over-limit check must come first: 1.3 also exceeds 0.85 and
                            // would otherwise get the tertiary color. At exactly 0.85 the
                            // comparison is strict, so the bar is green.
                            state.progressRatio > 1f -> MaterialTheme.colorScheme.error
                            state.progressRatio > 0.85f -> MaterialTheme.colorScheme.tertiary
                            else -> GoalDotGreen
                        }
                        LinearProgressIndicator(
                            progress = { progress },
                            modifier = Modifier.fillMaxWidth(),
                            color = barColor,
                            trackColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f),
                        )
                        Spacer(modifier = Modifier.height(3.dp))
                    }
                    // The progress text sits at the start of this row and the details hint at the
                    // end. The hint is shown on every unlocked row, whether or not a bar is drawn.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                    ) {
                        Text(
                            text = state.progressLabel,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.labelSmall,
                        )
                        Text(
                            text = stringResource(R.string.goals_drawer_tap_for_details),
                            color = MaterialTheme.colorScheme.primary.copy(alpha = 0.75f),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // An empty subtitle adds no line, which avoids an extra blank text line.
                    if (state.subtitle.isNotEmpty()) {
                        Text(
                            text = state.subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                    // recommendation holds a string resource id. Its text uses the error color
                    // only when progress exceeds 1, and tertiary otherwise, including at low
                    // progress.
                    state.recommendation?.let { recommendationRes ->
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = stringResource(recommendationRes),
                            color = if (state.progressRatio > 1f) {
                                MaterialTheme.colorScheme.error
                            } else {
                                MaterialTheme.colorScheme.tertiary
                            },
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                } else {
                    // Locked rows show only this label under the title, faded to half opacity.
                    Text(
                        text = stringResource(R.string.stats_goals_locked),
                        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
        }
    }
}

/**
 * Draws one 7dp dot per goal in list order. Grey for locked Plus goals takes precedence over
 * progress. Then the same thresholds as the row bar apply, but with the fixed GoalDot colors
 * instead of theme colors. For example, a ratio of exactly 1.0 is amber, because only values above
 * 1 turn red.
 */
@Composable
private fun GoalStatusDots(configured: List<ChallengeState>, isPlus: Boolean) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        configured.forEach { state ->
            val color = when {
                state.requiresPlus && !isPlus -> GoalDotGrey
                state.progressRatio > 1f -> GoalDotRed
                state.progressRatio > 0.85f -> GoalDotAmber
                else -> GoalDotGreen
            }
            Box(
                modifier = Modifier
                    .size(7.dp)
                    .background(color, CircleShape)
            )
        }
    }
}

/**
 * The when has no else branch, so a new GoalType value fails compilation here until it gets an
 * icon.
 */
fun GoalType.icon(): ImageVector = when (this) {
    GoalType.ALCOHOL -> Icons.Filled.LocalBar
    GoalType.DRINKING_DAYS -> Icons.Filled.CalendarMonth
    GoalType.BAC -> Icons.Filled.MonitorHeart
    GoalType.BUDGET -> Icons.Filled.AccountBalance
}

/**
 * Returns a string resource id that GoalDrawerRow resolves with stringResource. Like icon, it must
 * name every GoalType value to compile.
 */
fun GoalType.titleRes(): Int = when (this) {
    GoalType.ALCOHOL -> R.string.stats_goals_alcohol_title
    GoalType.DRINKING_DAYS -> R.string.stats_goals_drinking_days_title
    GoalType.BAC -> R.string.stats_goals_bac_title
    GoalType.BUDGET -> R.string.stats_goals_budget_title
}
