/*
 * Draws a scrolling calendar heatmap of daily goal values: one column per Monday-anchored week,
 * with Monday at the top. A fixed day-label column sits on the left, month labels sit above the
 * week that holds a 1st, and an optional weekly bar sits under each column. buildWeekColumns lays
 * the dots onto that grid, and goalTileColor and goalWeeklyIndicatorColor map values against
 * thresholds onto the shared palette. tileTextColor picks readable digits for each fill. Tapping a
 * tile toggles a single selection, and the caller's label text for it is shown below the strip.
 */
package com.braritec.alcdroid.ui.screens.goals

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braritec.alcdroid.ui.screens.stats.GoalDot
import com.braritec.alcdroid.ui.screens.stats.GoalType
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.Month
import java.time.format.TextStyle
import java.util.Locale
import kotlin.math.pow

/**
 * Palette shared by the daily tiles and the weekly bars; grey covers negative values and
 * non-positive thresholds.
 */
val GoalDotGreen = Color(0xFF66BB6A)   // clearly green
val GoalDotYellow = Color(0xFFFFCA28)
val GoalDotAmber = Color(0xFFFFA726)
val GoalDotRed = Color(0xFFEF5350)
val GoalDotGrey = Color(0xFFBDBDBD)

@Composable
fun GoalHeatmapStrip(
    list: List<GoalDot>,
    type: GoalType,
    threshold: Double,
    weeklyIndicators: Map<LocalDate, Double>?,
    weeklyIndicatorThreshold: Double,
    label: (GoalDot) -> String?,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing at all, including the selection label line.
    if (list.isEmpty()) return

    // The day-label column and the tile columns use the same tile size and spacing, so their rows
    // line up.
    val tileSize = 27.dp
    val tileSpacing = 3.dp
    val monthLabelHeight = 26.dp
    val indicatorHeight = 10.dp
    val dayNames = DayOfWeek.entries // Mon..Sun, in order

    // The selection is not keyed to list, so it can outlive a data change; it is matched by date,
    // not by object.
    var selectedDot by remember { mutableStateOf<GoalDot?>(null) }
    // The Monday-to-Sunday grid is rebuilt only when list changes, not on every recomposition such
    // as a selection toggle.
    val weekColumns = remember(list) { buildWeekColumns(list) }

    // Scroll to the end so the most recent data is visible on open
    val listState = rememberLazyListState()
    // Keyed on Unit, this scroll runs once when the strip enters composition; later list changes
    // do not scroll again. maxOf keeps the index at 0 or above.
    LaunchedEffect(Unit) { listState.scrollToItem(maxOf(0, weekColumns.size - 1)) }

    Column(modifier = modifier) {
        Row {
            // Fixed day-label column, starting below the month-label area, one row per tile
            Column(
                modifier = Modifier
                    .padding(top = monthLabelHeight + tileSpacing, end = 4.dp),
                verticalArrangement = Arrangement.spacedBy(tileSpacing)
            ) {
                // The padding above this column equals the month header height plus one spacing
                // gap, so the seven labels align with the seven tile rows.
                dayNames.forEach { day ->
                    Box(
                        modifier = Modifier
                            .size(width = 18.dp, height = tileSize),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Text(
                            text = day.getDisplayName(TextStyle.NARROW, Locale.getDefault()),
                            style = MaterialTheme.typography.labelSmall.copy(fontSize = 8.sp),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
                        )
                    }
                }
            }
            LazyRow(
                state = listState,
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.weight(1f)
            ) {
                // Each column is keyed by the epoch day of its Monday, which is unique per week
                // and keeps item identity stable across rebuilds.
                items(weekColumns, key = { it.weekStart.toEpochDay() }) { col ->
                    Column(
                        verticalArrangement = Arrangement.spacedBy(tileSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // One fixed-height row (covers both 2-line month/year and 1-line month labels)
                        Box(
                            modifier = Modifier.height(monthLabelHeight),
                            contentAlignment = Alignment.BottomCenter
                        ) {
                            col.monthLabel?.let { abbr ->
                                Text(
                                    text = abbr,
                                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.labelSmall.copy(fontSize = 8.sp, lineHeight = 10.sp),
                                )
                            }
                        }
                        // days always has seven entries. A date with no dot becomes a same-sized
                        // Spacer, so partial first and last weeks keep the grid shape.
                        col.days.forEach { dot ->
                            if (dot != null) {
                                val isSelected = selectedDot?.date == dot.date
                                // A negative value marks a day with no result yet. Its tile is
                                // faded grey rather than coloured by threshold.
                                val isFuture = dot.value < 0
                                val bg = if (isFuture) GoalDotGrey.copy(alpha = 0.25f)
                                else goalTileColor(type, dot.value, threshold)
                                Box(
                                    modifier = Modifier
                                        .size(tileSize)
                                        .clip(RoundedCornerShape(5.dp))
                                        .background(bg)
                                        .then(
                                            if (isSelected) Modifier.border(
                                                2.dp,
                                                MaterialTheme.colorScheme.primary.copy(alpha = 0.75f),
                                                RoundedCornerShape(5.dp)
                                            )
                                            else Modifier
                                        )
                                        .clickable {
                                            // Tapping the selected tile clears the selection, and
                                            // tapping any other tile moves the selection to it.
                                            selectedDot = if (isSelected) null else dot
                                        },
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Text(
                                        text = dot.date.dayOfMonth.toString(),
                                        style = MaterialTheme.typography.labelSmall.copy(
                                            fontSize = 8.sp,
                                            fontWeight = FontWeight.Medium
                                        ),
                                        color = if (isFuture) MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f) else tileTextColor(bg),
                                    )
                                }
                            } else {
                                // Empty slot: not clickable and has no date label.
                                Spacer(Modifier.size(tileSize))
                            }
                        }
                        Box(
                            modifier = Modifier.height(indicatorHeight),
                            contentAlignment = Alignment.Center
                        ) {
                            // A bar appears only when the map has an entry keyed by this column's
                            // Monday and the value is non-negative. Otherwise the fixed-height box
                            // stays empty, so all columns keep equal height.
                            weeklyIndicators?.get(col.weekStart)?.let { weekVal ->
                                if (weekVal >= 0) {
                                    Box(
                                        modifier = Modifier
                                            .size(width = tileSize, height = 6.dp)
                                            .clip(RoundedCornerShape(3.dp))
                                            .background(
                                                goalWeeklyIndicatorColor(type, weekVal, weeklyIndicatorThreshold)
                                            )
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // The fixed 18dp height keeps the layout from shifting when a selection appears. The text
        // is blank when nothing is selected or label returns null.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 4.dp)
                .height(18.dp),
            text = selectedDot?.let { label(it) } ?: "",
            color = MaterialTheme.colorScheme.onSurface,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Uses the first and last dots as the range bounds, so dots must be in ascending date order. Every
 * week between them gets a column, even weeks with no dots.
 */
fun buildWeekColumns(dots: List<GoalDot>): List<WeekColumn> {
    if (dots.isEmpty()) return emptyList()
    // If a date appears more than once, associateBy keeps the last dot for it.
    val byDate = dots.associateBy { it.date }
    // with(MONDAY) moves a date back to its own ISO week's Monday; a Wednesday steps back two
    // days, and a Monday stays put.
    var cur = dots.first().date.with(DayOfWeek.MONDAY)
    val last = dots.last().date.with(DayOfWeek.MONDAY)
    val result = mutableListOf<WeekColumn>()
    // The loop is inclusive, so the week holding the last dot is emitted too.
    while (!cur.isAfter(last)) {
        val days = (0..6).map { byDate[cur.plusDays(it.toLong())] }
        // Month label = abbreviated name of whichever month owns the 1st in this week
        val firstDay = (0..6)
            .map { cur.plusDays(it.toLong()) }
            .firstOrNull { it.dayOfMonth == 1 }
        // A week holds at most one 1st of a month, so each column has at most one label. January
        // adds the year on a second line, which the 26dp header height allows for.
        val monthLabel = firstDay?.let {
            // take(3) cuts locale abbreviations that are longer than three characters.
            val abbr = it.month.getDisplayName(TextStyle.SHORT, Locale.getDefault()).take(3)
            if (it.month == Month.JANUARY) "$abbr\n${it.year}" else abbr
        }
        result.add(WeekColumn(cur, days, monthLabel))
        cur = cur.plusWeeks(1)
    }
    return result
}

/** Tile colour for daily goal values. For limit-based types green ≤ 0.5×, yellow 0.5–1×, amber 1–1.5×, red > 1.5×. */
fun goalTileColor(type: GoalType, value: Double, threshold: Double): Color {
    if (value < 0) return GoalDotGrey
    return when (type) {
        // Drinking days are binary: zero is green and any positive value is red, whatever the
        // threshold.
        GoalType.DRINKING_DAYS -> if (value == 0.0) GoalDotGreen else GoalDotRed
        else -> when {
            // A non-positive threshold yields grey, which also prevents division by zero below.
            threshold <= 0 -> GoalDotGrey
            // Bounds are inclusive. With threshold 4: 2 gives 0.5, green; 3 gives 0.75, yellow; 5
            // gives 1.25, amber; 7 gives 1.75, red.
            value / threshold <= 0.5 -> GoalDotGreen
            value / threshold <= 1.0 -> GoalDotYellow
            value / threshold <= 1.5 -> GoalDotAmber
            else -> GoalDotRed
        }
    }
}

/**
 * Returns a contrasting text colour for a filled tile: white on dark backgrounds,
 * near-black on light backgrounds (e.g. the yellow daily-dot colour).
 */
fun tileTextColor(bgColor: Color): Color {
    // Each channel is linearised from sRGB and weighted into relative luminance, with alpha
    // ignored. Yellow FFCA28 gives about 0.64, above the 0.3 cutoff, so its digits are near-black.
    // Red EF5350 gives about 0.25, so its digits are white.
    val r = (bgColor.red).let { if (it <= 0.03928f) it / 12.92f else ((it + 0.055f) / 1.055f).pow(2.4f) }
    val g = (bgColor.green).let { if (it <= 0.03928f) it / 12.92f else ((it + 0.055f) / 1.055f).pow(2.4f) }
    val b = (bgColor.blue).let { if (it <= 0.03928f) it / 12.92f else ((it + 0.055f) / 1.055f).pow(2.4f) }
    val luminance = 0.2126f * r + 0.7152f * g + 0.0722f * b
    return if (luminance > 0.3f) Color(0xFF1A1A1A) else Color.White
}

/**
 * Weekly indicator colour: the week's value compared with the weekly threshold.
 */
fun goalWeeklyIndicatorColor(type: GoalType, weekValue: Double, weekThreshold: Double): Color {
    if (weekValue < 0) return GoalDotGrey
    return when (type) {
        GoalType.DRINKING_DAYS -> {
            // For drinking days, the threshold acts as the allowed count. Exceeding it is red, and
            // reaching it exactly is amber. With threshold 3: 1 is green (0.33), 2 is yellow
            // (0.67), 3 is amber, and 4 is red.
            if (weekThreshold <= 0) return GoalDotGrey
            if (weekValue > weekThreshold) return GoalDotRed
            if (weekValue == 0.0) return GoalDotGreen
            when {
                weekValue / weekThreshold <= 0.5 -> GoalDotGreen
                weekValue / weekThreshold <= 0.8 -> GoalDotYellow
                else -> GoalDotAmber
            }
        }
        else -> when {
            weekThreshold <= 0 -> GoalDotGrey
            // Other types use a wider green band than daily tiles do. With threshold 10: 8 is
            // green, 9.5 is yellow, 12 is amber (1.2), and 14 is red.
            weekValue / weekThreshold <= 0.85 -> GoalDotGreen
            weekValue / weekThreshold <= 1.0 -> GoalDotYellow
            weekValue / weekThreshold <= 1.3 -> GoalDotAmber
            else -> GoalDotRed
        }
    }
}
