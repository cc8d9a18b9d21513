package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddComment
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.BacEffectEntity
import com.braritec.alcdroid.data.settings.Units
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.Date
import java.util.Locale

/**
 * Sheet under the day: current BAC with the next peak or sober time in the peek area; expanded,
 * the chart, peak and sober times, the day's totals, the effects now and at the peak, and the note.
 */
@Composable
fun BacDetailsSheet(
    state: BacScreenState,
    today: LocalDate,
    model: BacViewModel,
    onEditEffect: (Long) -> Unit,
    onOpenEffects: () -> Unit,
    onAddEffect: (Float, Float) -> Unit,
    onAddNote: () -> Unit,
) {
    val prefs = model.prefs
    val result = state.bacResult
    val isToday = state.selectedDate == today
    val now = System.currentTimeMillis()
    val timeFormat = SimpleDateFormat(if (prefs.is24HourClock(LocalContext.current)) "HH:mm" else "h:mm a", Locale.getDefault())
    fun time(ms: Long) = timeFormat.format(Date(ms))
    val peakTime = result.peakTimeMs
    val soberAt = result.soberAtMs
    val shownBac = if (isToday) state.currentBac else result.peakBac

    Column(
        Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                model.formatBac(shownBac),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.Bold,
            )
            Spacer(Modifier.width(12.dp))
            // Today, the coming local peak, which after an earlier peak is not the day's highest.
            val nextPeak = if (isToday) model.getNextLocalPeak(result.bacCurve, now) else null
            val subtitle = when {
                nextPeak != null ->
                    stringResource(R.string.bac_bar_peak_at, model.formatBac(nextPeak.first), time(nextPeak.second))
                peakTime != null && (!isToday || peakTime > now) ->
                    stringResource(R.string.bac_bar_peak_at, model.formatBac(result.peakBac), time(peakTime))
                isToday && soberAt != null && soberAt > now -> stringResource(R.string.bac_bar_sober_at, time(soberAt))
                else -> null
            }
            Column {
                if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodyMedium)
                // While over the legal limit, when driving is possible again.
                val safeAt = if (isToday && state.currentBac >= prefs.legalLimit) {
                    model.getSafeDriveTime(result.bacCurve, prefs.legalLimit, now)
                } else null
                if (safeAt != null) {
                    Text(
                        stringResource(R.string.bac_below_driving_limit, time(safeAt)),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }

        if (result.bacCurve.isNotEmpty()) {
            Text(stringResource(R.string.bac_timeline), style = MaterialTheme.typography.titleSmall)
            val projection = BacProjection(
                predictedPermille = result.peakBac,
                soberInHours = soberAt?.let { (it - now) / 3_600_000.0 },
                legalLimit = prefs.legalLimit,
            )
            BacChart(state, isToday, projection, prefs.dayBeginsOffsetSeconds)
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                if (peakTime != null) {
                    LabeledValue(stringResource(R.string.bac_timeline_peak_title), "${model.formatBac(result.peakBac)} · ${time(peakTime)}")
                }
                if (soberAt != null) LabeledValue(stringResource(R.string.bac_timeline_sober), time(soberAt))
            }
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                LabeledValue(
                    stringResource(R.string.bac_stat_alcohol),
                    Units.Alcohol.format(result.totalAlcohol, prefs.alcoholUnit, prefs.standardDrinkSize),
                )
                val unit = prefs.volumeUnit
                LabeledValue(
                    stringResource(R.string.bac_stat_volume),
                    String.format("%.${Units.Volume.decimalsForUnit(unit)}f %s", result.totalVolumeMl / Units.Volume.toMl(unit), Units.Volume.displayLabel(unit)),
                )
                LabeledValue(stringResource(R.string.bac_stat_abv), String.format("%.1f%%", result.averagePercent))
                // Drinks without a price (-1) are left out of the cost.
                val cost = state.todaysDrinks.filter { it.cost >= 0 }.sumOf { it.cost }
                if (cost > 0) LabeledValue(stringResource(R.string.bac_stat_cost), String.format("%.2f %s", cost, prefs.currencyUnit))
            }
        }

        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.bac_effects_header_now), Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            IconButton(onClick = onOpenEffects) {
                Icon(Icons.AutoMirrored.Filled.List, stringResource(R.string.action_edit), Modifier.size(20.dp))
            }
        }
        if (state.allBacEffects.isEmpty()) {
            TextButton(onClick = onOpenEffects) {
                Icon(Icons.Filled.Add, null, Modifier.size(16.dp))
                Spacer(Modifier.width(4.dp))
                Text(stringResource(R.string.bac_add_effects))
            }
        } else if (state.bacEffects.isEmpty()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    stringResource(R.string.bac_effects_none_at_level),
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.bodySmall,
                )
                // Offers a new effect for the 0.1 band around the current BAC.
                IconButton(onClick = {
                    val from = (kotlin.math.floor(state.currentBac * 10) / 10).toFloat()
                    onAddEffect(from, from + 0.1f)
                }) {
                    Icon(Icons.Filled.Add, stringResource(R.string.stats_add_effect), Modifier.size(18.dp))
                }
            }
        } else {
            state.bacEffects.forEach { EffectRow(it, onEditEffect) }
        }
        // Effects reached at the day's peak that no longer apply now.
        val pastEffects = state.allBacEffects.filter {
            result.peakBac >= it.bacFrom && result.peakBac < it.bacTo && it !in state.bacEffects
        }
        if (pastEffects.isNotEmpty()) {
            Text(stringResource(R.string.bac_effects_header_past), style = MaterialTheme.typography.titleSmall)
            Text(
                stringResource(R.string.bac_effects_peak_value, model.formatBac(result.peakBac)),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            pastEffects.forEach { EffectRow(it, onEditEffect) }
        }

        val comment = state.dayComment
        if (comment != null) {
            Column(Modifier.fillMaxWidth().clickable(onClick = onAddNote)) {
                Text(stringResource(R.string.bac_note_label), style = MaterialTheme.typography.titleSmall)
                Text(comment, style = MaterialTheme.typography.bodyMedium)
            }
        } else {
            TextButton(onClick = onAddNote) {
                Icon(Icons.Filled.AddComment, null, Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text(stringResource(R.string.bac_add_note))
            }
        }
    }
}

@Composable
private fun LabeledValue(label: String, value: String) {
    Column {
        Text(label, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun EffectRow(effect: BacEffectEntity, onEditEffect: (Long) -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onEditEffect(effect.id) }
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(Modifier.size(12.dp).clip(CircleShape).background(Color(effect.color)))
        Spacer(Modifier.width(8.dp))
        Text(effect.description, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * The day's BAC curve, scrollable and pinch-zoomable between 2 and 24 visible hours, with the
 * legal limit, the part above it, the current time and a tick per drink start.
 */
@Composable
private fun BacChart(state: BacScreenState, isToday: Boolean, projection: BacProjection, dayBeginsOffsetSeconds: Long) {
    val curve = state.bacResult.bacCurve.toSortedMap()
    val markers = state.todaysDrinks.map { DrinkMarker(it.startTime, it.name) }
    val dayStartMs = state.selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() +
        dayBeginsOffsetSeconds * 1000L
    val chartStartMs = minOf(curve.firstKey(), markers.minOfOrNull { it.startMs } ?: curve.firstKey())
    val chartEndMs = maxOf(curve.lastKey(), chartStartMs + 2 * 3_600_000L)
    val chartDurationMs = (chartEndMs - chartStartMs).toFloat()
    val visibleWindowHours = remember { mutableStateOf(8f) }
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val colors = MaterialTheme.colorScheme
    val bacColor = colors.primary
    val limitColor = colors.error
    val nowColor = colors.tertiary
    val markerColor = colors.onSurfaceVariant
    BoxWithConstraints(
        Modifier
            .fillMaxWidth()
            .height(160.dp),
    ) {
        val viewportPx = constraints.maxWidth.toFloat()
        val chartWidthPx = viewportPx * (chartDurationMs / 3_600_000f / visibleWindowHours.value).coerceAtLeast(1f)
        LaunchedEffect(state.selectedDate, curve.size) {
            chartInitialScroll(isToday, dayStartMs, state, chartStartMs, chartDurationMs, scrollState, chartWidthPx)
        }
        val boxScope = this
        Box(
            Modifier
                .fillMaxWidth()
                .pointerInput(Unit) { chartZoomGesture(boxScope, scrollState, scope, visibleWindowHours) }
                .horizontalScroll(scrollState),
        ) {
            Canvas(Modifier.width(with(LocalDensity.current) { chartWidthPx.toDp() }).fillMaxHeight()) {
                val maxBac = maxOf(projection.predictedPermille, projection.legalLimit) * 1.2
                fun x(ms: Long) = (ms - chartStartMs) / chartDurationMs * size.width
                fun y(bac: Double) = size.height - (bac / maxBac * size.height).toFloat()
                val path = Path()
                curve.entries.forEachIndexed { i, (t, v) ->
                    if (i == 0) path.moveTo(x(t), y(v)) else path.lineTo(x(t), y(v))
                }
                val limitY = y(projection.legalLimit)
                drawPath(path, bacColor, style = Stroke(width = 2.dp.toPx()))
                // The part of the curve above the limit is drawn again in the limit colour.
                clipRect(bottom = limitY) { drawPath(path, limitColor, style = Stroke(width = 3.dp.toPx())) }
                drawLine(
                    limitColor.copy(alpha = 0.6f), Offset(0f, limitY), Offset(size.width, limitY),
                    strokeWidth = 1.dp.toPx(), pathEffect = PathEffect.dashPathEffect(floatArrayOf(8f, 8f)),
                )
                markers.forEach { m ->
                    drawLine(markerColor, Offset(x(m.startMs), size.height), Offset(x(m.startMs), size.height - 8.dp.toPx()), 2.dp.toPx())
                }
                if (isToday) {
                    val nowX = x(System.currentTimeMillis())
                    drawLine(nowColor, Offset(nowX, 0f), Offset(nowX, size.height), 1.dp.toPx())
                }
            }
        }
    }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        listOf(
            bacColor to R.string.bac_chart_legend_bac,
            limitColor.copy(alpha = 0.6f) to R.string.bac_chart_legend_limit,
            limitColor to R.string.bac_chart_legend_above_limit,
            nowColor to R.string.bac_chart_legend_now,
        ).forEach { (color, label) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(Modifier.size(8.dp).clip(CircleShape).background(color))
                Spacer(Modifier.width(4.dp))
                Text(stringResource(label), style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}
