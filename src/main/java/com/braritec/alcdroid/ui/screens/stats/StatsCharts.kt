/*
 * Draws the statistics charts with Compose and assembles them into a full-screen, scrollable page
 * for one time frame. StatsChartsScreen reads one state snapshot from StatsViewModel and maps its
 * series into the chart composables: ComboBarLineChart for alcohol bars with a moving-average
 * line, EnhancedBarChart for BAC peaks and spending with an optional dashed limit, and
 * DayOfWeekHeatmap for per-weekday averages. Each chart first computes a maximum to scale against.
 * It then paints its shapes inside a Canvas, so shapes drawn later cover earlier ones. Day-of-week
 * charts are composed only for Plus users; others get a badge that opens the paywall sheet.
 */
package com.braritec.alcdroid.ui.screens.stats

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.braritec.alcdroid.monetization.PurchaseViewModel
import com.braritec.alcdroid.ui.components.PaywallSheet
import com.braritec.alcdroid.ui.components.PlusUnlockBadge
import kotlin.math.ceil

@Composable
fun DayOfWeekHeatmap(
    data: List<Pair<String, Float>>,
    formatAlcohol: (Float) -> String = { "%.0fg".format(it) },
    modifier: Modifier = Modifier,
) {
    // Empty data composes nothing at all, not even an empty column, whereas the two bar charts
    // show a no-data message instead.
    if (data.isEmpty()) return
    // The 0.001 floor keeps the division below finite when every value is zero or negative; in
    // that case every row gets intensity 0.
    val maxValue = data.maxOf { it.second }.coerceAtLeast(0.001f)
    val primary = MaterialTheme.colorScheme.primary
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Rows follow the list order as given, with no sorting by weekday. For example, with a
        // maximum of 40 g a day of 10 g gets intensity 0.25: a quarter-width fill with alpha 0.25
        // * 0.7 + 0.3 = 0.475.
        data.forEach { (day, avgAlcoholG) ->
            val intensity = (avgAlcoholG / maxValue).coerceIn(0f, 1f)
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = day, modifier = Modifier.width(32.dp), style = MaterialTheme.typography.labelSmall)
                // Track with a filled part proportional to the day's value
                Box(
                    modifier = Modifier.weight(1f).height(18.dp).clip(RoundedCornerShape(4.dp))
                        .background(primary.copy(alpha = 0.12f)),
                ) {
                    // Fill alpha runs from 0.3 at intensity 0 up to 1.0 at the maximum, so the top
                    // day is fully opaque; a zero-width fill draws nothing.
                    Box(
                        modifier = Modifier.fillMaxHeight().fillMaxWidth(intensity)
                            .background(primary.copy(alpha = intensity * 0.7f + 0.3f)),
                    )
                }
                Spacer(Modifier.width(6.dp))
                // Zero or negative averages show a dash and never reach formatAlcohol.
                val avgGVal = if (avgAlcoholG > 0f) formatAlcohol(avgAlcoholG) else "\u2014"
                Text(
                    text = avgGVal,
                    modifier = Modifier.width(52.dp),
                    style = MaterialTheme.typography.labelSmall,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

@Composable
fun EnhancedBarChart(
    data: List<Pair<String, Double>>,
    modifier: Modifier = Modifier,
    barColor: Color = MaterialTheme.colorScheme.primary,
    overLimitBarColor: Color = MaterialTheme.colorScheme.error,
    yAxisMax: Double? = null,
    yAxisMaxLineColor: Color = MaterialTheme.colorScheme.error,
    averageLineColor: Color = MaterialTheme.colorScheme.tertiary,
    showAverageLine: Boolean = true,
    formatYLabel: (Double) -> String = { "%.2f".format(it) },
    gridLineCount: Int = 4,
) {
    // A list of only zeros counts as no data and shows the message instead of an empty plot.
    if (data.isEmpty() || data.all { it.second == 0.0 }) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.stats_no_data_for_period),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        return
    }
    val axisColor = MaterialTheme.colorScheme.onSurface
    val gridColor = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.4f)
    // The measurer is used inside the Canvas to size each label before placing it.
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp)
    // The axis covers both the largest bar and the limit, so the dashed limit line stays inside
    // the plot even when every bar is below it.
    val maxValue = maxOf(data.maxOf { it.second }, maxOf(yAxisMax ?: 0.0, 0.001))
    // Round the axis maximum up to a step that suits its magnitude
    val yStep = when {
        maxValue < 1.0 -> 0.25
        maxValue < 5.0 -> 0.5
        maxValue < 20.0 -> 2.0
        maxValue < 100.0 -> 10.0
        else -> 50.0
    }
    // For example, a maximum of 3.2 falls in the under-5 band with step 0.5, so computedYMax is
    // ceil(6.4) * 0.5 = 3.5.
    val computedYMax = (ceil(maxValue / yStep) * yStep).coerceAtLeast(0.001)
    // Trailing 7-entry average over the entries with a positive value
    val movingAverage: List<Double?> = if (showAverageLine) {
        // Each index averages itself and up to six earlier entries, skipping non-positive ones;
        // index 9 uses entries 3 to 9, index 2 uses 0 to 2. A window with no positive entry yields
        // null.
        data.indices.map { index ->
            val window = data.subList(maxOf(0, index - 6), index + 1).filter { it.second > 0.0 }
            if (window.isEmpty()) null else window.sumOf { it.second } / window.size
        }
    } else {
        emptyList()
    }
    // Only every xStep-th x label is drawn: 45 entries give a step of 8 (labels at 0, 8, ..., 40)
    // and 90 entries give 90 / 6 = 15.
    val xStep = when {
        data.size <= 7 -> 1
        data.size <= 14 -> 2
        data.size <= 31 -> 5
        data.size <= 60 -> 8
        else -> maxOf(1, data.size / 6)
    }
    Canvas(modifier = modifier) {
        // The left 38 dp hold the y labels and the bottom 22 dp the x labels; the plot fills what
        // remains.
        val yAxisWidth = 38.dp.toPx()
        val bottomPad = 22.dp.toPx()
        val topPad = 6.dp.toPx()
        val plotW = size.width - yAxisWidth
        val plotH = size.height - bottomPad - topPad
        // Each entry gets an equal slot; the bar takes 65% of it but never less than 2 dp, and the
        // corner radius never exceeds half the bar width.
        val slotW = plotW / data.size.coerceAtLeast(1)
        val barW = (0.65f * slotW).coerceAtLeast(2.dp.toPx())
        val halfBarW = barW / 2f
        val cornerRadius = halfBarW.coerceAtMost(4.dp.toPx())

        // These two helpers map index and value to pixels for bars, labels and the average line
        // alike; yVal clamps, so values above computedYMax pin to the top edge.
        fun xCenter(index: Int) = slotW / 2f + (index * slotW + yAxisWidth)
        fun yVal(value: Double) = topPad + plotH - (value / computedYMax).toFloat().coerceIn(0f, 1f) * plotH

        // gridLineCount + 1 lines run from the baseline (i = 0) to the top; with 4 lines and
        // computedYMax 3.5 they sit at 0, 0.875, 1.75, 2.625 and 3.5. The baseline is drawn
        // stronger and gets no label.
        for (i in 0..gridLineCount) {
            val fraction = i.toFloat() / gridLineCount
            val y = (1f - fraction) * plotH + topPad
            val value = computedYMax * fraction
            drawLine(
                color = if (i == 0) axisColor.copy(alpha = 0.2f) else gridColor,
                start = Offset(yAxisWidth, y),
                end = Offset(size.width, y),
                strokeWidth = if (i == 0) 1.dp.toPx() else 0.5.dp.toPx(),
            )
            if (i > 0) {
                val label = formatYLabel(value)
                val labelSize = textMeasurer.measure(label, labelStyle).size
                // Labels are right-aligned 3 dp left of the plot and clamped to x = 0 when wider
                // than the axis column.
                val labelX = (yAxisWidth - labelSize.width - 3.dp.toPx()).coerceAtLeast(0f)
                drawText(
                    textMeasurer = textMeasurer,
                    text = label,
                    topLeft = Offset(labelX, y - labelSize.height / 2f),
                    style = labelStyle.copy(color = axisColor.copy(alpha = 0.6f)),
                )
            }
        }
        // The dashed limit line is drawn before the bars, so bars paint over it.
        if (yAxisMax != null && yAxisMax > 0.0) {
            val yLimit = yVal(yAxisMax)
            drawLine(
                color = yAxisMaxLineColor.copy(alpha = 0.9f),
                start = Offset(yAxisWidth, yLimit),
                end = Offset(size.width, yLimit),
                strokeWidth = 1.5.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 4f), 0f),
            )
        }
        data.forEachIndexed { index, (label, value) ->
            val barH = (value / computedYMax).toFloat().coerceIn(0f, 1f) * plotH
            // Zero and negative values draw no bar but still get their x label.
            if (barH > 0f) {
                // Only values strictly above yAxisMax take the over-limit color; a value equal to
                // the limit keeps the normal color.
                val color = if (yAxisMax != null && value > yAxisMax) overLimitBarColor else barColor
                drawRoundRect(
                    color = color.copy(alpha = 0.85f),
                    topLeft = Offset(xCenter(index) - halfBarW, topPad + plotH - barH),
                    size = Size(barW, barH),
                    cornerRadius = CornerRadius(cornerRadius, cornerRadius),
                )
            }
            if (index % xStep == 0) {
                val labelW = textMeasurer.measure(label, labelStyle).size.width.toFloat()
                // The label is centred under its slot and kept between the axis column and the
                // right edge.
                drawText(
                    textMeasurer = textMeasurer,
                    text = label,
                    topLeft = Offset(
                        (xCenter(index) - labelW / 2f).coerceIn(yAxisWidth, size.width - labelW),
                        4.dp.toPx() + (topPad + plotH),
                    ),
                    style = labelStyle.copy(color = axisColor.copy(alpha = 0.6f)),
                )
            }
        }
        // Because movingAverage has one entry per data point, the size check means at least two
        // entries. Null averages are dropped first, so a segment joins the nearest non-null points
        // on both sides of a gap instead of breaking the line.
        if (showAverageLine && movingAverage.size >= 2) {
            val points = movingAverage.mapIndexedNotNull { index, avg -> avg?.let { index to it } }
            for (i in 0 until points.size - 1) {
                val (fromIndex, fromValue) = points[i]
                val (toIndex, toValue) = points[i + 1]
                drawLine(
                    color = averageLineColor,
                    start = Offset(xCenter(fromIndex), yVal(fromValue)),
                    end = Offset(xCenter(toIndex), yVal(toValue)),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}

@Composable
fun ComboBarLineChart(
    bars: List<BarPoint>,
    lineData: List<MovingAveragePoint>,
    limitValue: Double = 0.0,
    limitLabel: String = "g",
    yAxisLabelCount: Int = 10,
    modifier: Modifier = Modifier,
) {
    // Only alcohol amounts decide whether there is data; the points' cost plays no part here.
    if (bars.isEmpty() || bars.all { it.alcoholG == 0f }) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            Text(
                text = stringResource(R.string.stats_no_data_for_period),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        return
    }
    val barColor = MaterialTheme.colorScheme.primaryContainer
    val lineColor = MaterialTheme.colorScheme.primary
    val limitColor = MaterialTheme.colorScheme.error
    val labelColor = MaterialTheme.colorScheme.onSurface
    val textMeasurer = rememberTextMeasurer()
    val labelStyle = MaterialTheme.typography.labelSmall.copy(fontSize = 9.sp)
    // The scale must fit the tallest bar, a positive limit and the highest average. For example,
    // bars up to 30, a limit of 24 and averages up to 26 give yMax 30.
    val maxBar = bars.maxOf { it.alcoholG }.coerceAtLeast(if (limitValue > 0.0) limitValue.toFloat() else 0.001f)
    // Empty lineData falls back to the same 0.001 floor.
    val maxLine = lineData.maxOfOrNull { it.avg }?.coerceAtLeast(0.001f) ?: 0.001f
    val yMax = maxOf(maxBar, maxLine)
    // Same label-thinning table as EnhancedBarChart.
    val xStep = when {
        bars.size <= 7 -> 1
        bars.size <= 14 -> 2
        bars.size <= 31 -> 5
        bars.size <= 60 -> 8
        else -> maxOf(1, bars.size / 6)
    }
    Canvas(modifier = modifier) {
        // A canvas under one pixel in either dimension draws nothing.
        if (size.width < 1f || size.height < 1f) return@Canvas
        val yAxisWidth = 36.dp.toPx()
        val bottomPad = 24.dp.toPx()
        val topPad = 8.dp.toPx()
        val plotW = size.width - yAxisWidth
        val plotH = size.height - bottomPad - topPad
        // barGap is the slot width per bar; bars take 70% of it and are centred by the (barGap -
        // barW) / 2 offset in barLeft.
        val barGap = plotW / bars.size.coerceAtLeast(1)
        val barW = 0.7f * barGap
        val plotBottom = topPad + plotH

        fun xCenter(index: Int) = barGap / 2f + (index * barGap + yAxisWidth)
        fun yVal(value: Float) = topPad + plotH - (value / yMax).coerceIn(0f, 1f) * plotH

        // Only a faint vertical axis is drawn, with no horizontal grid lines.
        drawLine(labelColor.copy(alpha = 0.15f), Offset(yAxisWidth, topPad), Offset(yAxisWidth, plotBottom), 1f)
        if (limitValue > 0.0) {
            val yLimit = yVal(limitValue.toFloat())
            drawLine(
                color = limitColor,
                start = Offset(yAxisWidth, yLimit),
                end = Offset(size.width, yLimit),
                strokeWidth = 1.5.dp.toPx(),
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 4f), 0f),
            )
        }
        // A single y label sits at the top of the plot, showing yMax through Units.Alcohol.format
        // with limitLabel and yAxisLabelCount passed as its second and third arguments.
        val ylabelText = Units.Alcohol.format(yMax.toDouble(), limitLabel, yAxisLabelCount)
        val yLblX = yAxisWidth - textMeasurer.measure(ylabelText, labelStyle).size.width - 2.dp.toPx()
        drawText(
            textMeasurer = textMeasurer,
            text = ylabelText,
            topLeft = Offset(yLblX.coerceAtLeast(0f), topPad),
            style = labelStyle.copy(color = labelColor.copy(alpha = 0.7f)),
        )
        bars.forEachIndexed { index, point ->
            val barLeft = (barGap - barW) / 2f + (index * barGap + yAxisWidth)
            // Bars are clamped to the plot height and drawn with square corners.
            val barHeight = (point.alcoholG / yMax).coerceIn(0f, 1f) * plotH
            if (barHeight > 0f) {
                drawRect(barColor, topLeft = Offset(barLeft, plotBottom - barHeight), size = Size(barW, barHeight))
            }
            if (index % xStep == 0) {
                val xLblW = textMeasurer.measure(point.label, labelStyle).size.width.toFloat()
                val xLblX = (xCenter(index) - xLblW / 2f).coerceIn(yAxisWidth, size.width - xLblW)
                drawText(
                    textMeasurer = textMeasurer,
                    text = point.label,
                    topLeft = Offset(xLblX, 4.dp.toPx() + plotBottom),
                    style = labelStyle.copy(color = labelColor.copy(alpha = 0.7f)),
                )
            }
        }
        // The average line has its own x spacing, spread evenly from the plot's left edge to its
        // right edge regardless of bar slots; 7 points on a 700 px plot sit 700 / 6 ≈ 116.7 px
        // apart.
        if (lineData.size >= 2) {
            val lineXStep = plotW / (lineData.size - 1).coerceAtLeast(1)
            for (i in 0 until lineData.size - 1) {
                val x1 = i * lineXStep + yAxisWidth
                val x2 = (i + 1) * lineXStep + yAxisWidth
                drawLine(
                    color = lineColor,
                    start = Offset(x1, yVal(lineData[i].avg)),
                    end = Offset(x2, yVal(lineData[i + 1].avg)),
                    strokeWidth = 2.dp.toPx(),
                    cap = StrokeCap.Round,
                )
            }
        }
    }
}

/** Full-size charts of one time frame, entered from "see more" on the stats screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsChartsScreen(
    timeFrameId: Int,
    navController: NavController,
    viewModel: StatsViewModel = hiltViewModel(),
    purchaseViewModel: PurchaseViewModel = hiltViewModel(),
) {
    // Keyed on timeFrameId, so it reruns only when the argument changes; a CUSTOM id is skipped,
    // leaving the range the view model already holds.
    LaunchedEffect(timeFrameId) {
        if (TimeFrame.byId(timeFrameId) != TimeFrame.CUSTOM) viewModel.selectTimeFrame(timeFrameId)
    }
    // Every chart reads this one snapshot and recomposes when the view model emits a new state.
    val state by viewModel.state.collectAsState()
    val isPlusUser = LocalPlusStatus.current.isPlusUser
    var showPaywall by remember { mutableStateOf(false) }
    // Captures the current state's unit and standard drink size for the alcohol heatmap's value
    // labels.
    val formatAlcohol = { g: Float -> Units.Alcohol.format(g.toDouble(), state.alcoholUnit, state.standardDrinkSizeG) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.periodLabel) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            StatsCard(stringResource(R.string.stats_alcohol_by_period_title)) {
                // yAxisLabelCount receives standardDrinkSizeG, matching the third argument
                // formatAlcohol passes to Units.Alcohol.format.
                ComboBarLineChart(
                    bars = state.barSeries,
                    lineData = state.movingAvgSeries,
                    limitLabel = state.alcoholUnit,
                    yAxisLabelCount = state.standardDrinkSizeG,
                    modifier = Modifier.fillMaxWidth().height(240.dp),
                )
            }
            if (state.hasBacData) {
                StatsCard(stringResource(R.string.stats_peak_bac_title)) {
                    // Peak BAC per period, with the BAC goal as the dashed limit; peaks above the
                    // goal take the error color.
                    EnhancedBarChart(
                        data = state.bacTrendSeries.map { it.label to it.peakBac.toDouble() },
                        yAxisMax = state.bacGoal,
                        formatYLabel = { Units.Bac.format(it, state.bacUnit) },
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                    )
                }
            }
            if (state.hasCostData) {
                StatsCard(stringResource(R.string.stats_spending_title)) {
                    // Spending reuses the alcohol bars' labels. takeIf yields null unless
                    // granularity is weekly and the budget is positive, which hides the budget
                    // line and turns off over-limit coloring.
                    EnhancedBarChart(
                        data = state.barSeries.map { it.label to it.cost.toDouble() },
                        yAxisMax = state.weeklyBudget.toDouble().takeIf { state.barGranularity == ChartGranularity.WEEKLY && it > 0.0 },
                        formatYLabel = { "%.0f".format(it) },
                        modifier = Modifier.fillMaxWidth().height(200.dp),
                    )
                }
            }
            // The day-of-week patterns are Plus-only, as on the stats screen.
            if (!isPlusUser) {
                // Users without Plus see only this badge; tapping it sets showPaywall.
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    PlusUnlockBadge({ showPaywall = true })
                }
            } else {
                StatsCard(stringResource(R.string.stats_dow_alcohol_title)) {
                    // The weekday points become label/value pairs in their given order.
                    DayOfWeekHeatmap(state.dayOfWeekAlcohol.map { it.label to it.value }, formatAlcohol, Modifier.fillMaxWidth())
                }
                if (state.hasBacData) {
                    StatsCard(stringResource(R.string.stats_dow_bac_title)) {
                        DayOfWeekHeatmap(
                            state.dayOfWeekBac.map { it.label to it.value },
                            { Units.Bac.format(it.toDouble(), state.bacUnit) },
                            Modifier.fillMaxWidth(),
                        )
                    }
                }
            }
        }
    }
    // The sheet is composed after the Scaffold while showPaywall is true; both callbacks clear the
    // flag, and the flag is held with remember, so it resets if this screen leaves composition.
    if (showPaywall) {
        PaywallSheet(
            purchaseViewModel.repo,
            { showPaywall = false },
            stringResource(R.string.stats_paywall_patterns_reason),
            { showPaywall = false },
        )
    }
}
