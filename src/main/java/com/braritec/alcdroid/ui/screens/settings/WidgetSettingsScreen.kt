/*
 * Renders the widget settings page: a preview of the home-screen widget, an optional
 * add-to-home-screen action, background colour and opacity controls, visibility switches and a
 * sober-metric choice. Each control reads one field of SettingsViewModel's state and calls the
 * matching setter, so the preview redraws from that same state. WidgetPreviewSection turns the
 * stored RGB and alpha into a background, then draws either PreviewBacMode or PreviewSoberMode.
 * Both can add PreviewDotsSection, which is filled from SAMPLE_DAYS. The numbers and times in the
 * preview are fixed samples, and the only state held locally is which preview tab is showing.
 */
package com.braritec.alcdroid.ui.screens.settings

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AddToHomeScreen
import androidx.compose.material.icons.filled.FiberManualRecord
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Slider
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.braritec.alcdroid.R
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.braritec.alcdroid.widget.BacWidgetReceiver
import com.braritec.alcdroid.widget.widgetFgArgb

/** Sample day categories (1..5, anything else = no data) used to fill the preview dot row. */
private val SAMPLE_DAYS = listOf(1, 4, 1, 0, 1, 3, 5, 1, 1, 1, 1, 1, 1, 1)

/**
 * Only the top bar's back icon calls onBack. The viewModel parameter defaults to a Hilt-provided
 * instance, so callers normally pass onBack alone.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetSettingsScreen(
    onBack: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the whole list whenever the view model emits a new state, so the
    // preview and the controls show the same values after each setter call.
    val state by viewModel.state.collectAsState()
    val plusStatus = LocalPlusStatus.current
    // Plus and legacy users are treated alike here. The flag only hides the Plus notice under the
    // preview and does not disable any control on this page.
    val isDataSourcePlus = plusStatus.isPlusUser || plusStatus.isLegacyUser
    val context = LocalContext.current
    val manager = AppWidgetManager.getInstance(context)
    // This is read during composition. When the launcher does not accept pin requests, the
    // add-to-home-screen row below is left out entirely rather than shown disabled.
    val supportsPinning = manager.isRequestPinAppWidgetSupported
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_widget_category)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                },
            )
        },
    ) { innerPadding ->
        LazyColumn(contentPadding = innerPadding) {
            item {
                WidgetPreviewSection(
                    bgRgb = state.widgetBgRgb,
                    bgAlpha = state.widgetBgAlpha,
                    showDots = state.widgetShowDots,
                    showPeak = state.widgetShowPeak,
                    showSoberTime = state.widgetShowSoberTime,
                    showDrinkCount = state.widgetShowDrinkCount,
                    showAlcohol = state.widgetShowAlcohol,
                    soberMetricIsSoberDays = state.widgetSoberMetricIsSoberDays,
                    isPlus = isDataSourcePlus,
                )
            }
            if (supportsPinning) {
                item {
                    // requestPinAppWidget gets no extras and no success callback. The launcher
                    // handles the confirmation, and this screen gets no notice of whether the
                    // widget was actually added.
                    PreferenceRow(
                        title = stringResource(R.string.settings_widget_add_to_home),
                        subtitle = stringResource(R.string.settings_widget_add_to_home_subtitle),
                        icon = Icons.Filled.AddToHomeScreen,
                        onClick = {
                            manager.requestPinAppWidget(
                                ComponentName(context, BacWidgetReceiver::class.java),
                                null,
                                null,
                            )
                        },
                    )
                }
            }
            // The dividers and spacers split the list into groups: preview and pinning,
            // appearance, summary details, then the sober metric.
            item { HorizontalDivider() }
            item {
                // The row holds no state of its own. It shows whatever rgb and alpha the view
                // model currently has and reports changes only through the two callbacks.
                WidgetBackgroundRow(
                    rgb = state.widgetBgRgb,
                    alpha = state.widgetBgAlpha,
                    onRgbChange = { viewModel.setWidgetBgRgb(it) },
                    onAlphaChange = { viewModel.setWidgetBgAlpha(it) },
                )
            }
            item {
                // showDots is passed to both preview layouts, so this switch changes the BAC tab
                // and the sober tab alike.
                SwitchPreferenceRow(
                    stringResource(R.string.settings_widget_show_dots),
                    stringResource(R.string.settings_widget_show_dots_subtitle),
                    Icons.Filled.FiberManualRecord,
                    state.widgetShowDots,
                    { viewModel.setWidgetShowDots(it) },
                )
            }
            item { HorizontalDivider() }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            // This switch and the next three are read only by PreviewBacMode. Toggling them while
            // the sober tab is showing has no visible effect until the user switches back to the
            // BAC tab.
            item {
                SwitchPreferenceRow(
                    stringResource(R.string.settings_widget_show_peak),
                    stringResource(R.string.settings_widget_show_peak_subtitle),
                    Icons.Filled.TrendingUp,
                    state.widgetShowPeak,
                    { viewModel.setWidgetShowPeak(it) },
                )
            }
            item {
                SwitchPreferenceRow(
                    stringResource(R.string.settings_widget_show_sober_time),
                    stringResource(R.string.settings_widget_show_sober_time_subtitle),
                    Icons.Filled.Timer,
                    state.widgetShowSoberTime,
                    { viewModel.setWidgetShowSoberTime(it) },
                )
            }
            item {
                SwitchPreferenceRow(
                    stringResource(R.string.settings_widget_show_drink_count),
                    stringResource(R.string.settings_widget_show_drink_count_subtitle),
                    Icons.Filled.LocalBar,
                    state.widgetShowDrinkCount,
                    { viewModel.setWidgetShowDrinkCount(it) },
                )
            }
            item {
                SwitchPreferenceRow(
                    stringResource(R.string.settings_widget_show_alcohol),
                    stringResource(R.string.settings_widget_show_alcohol_subtitle),
                    Icons.Filled.WaterDrop,
                    state.widgetShowAlcohol,
                    { viewModel.setWidgetShowAlcohol(it) },
                )
            }
            item { HorizontalDivider() }
            item { Spacer(modifier = Modifier.height(8.dp)) }
            item {
                // The two segmented buttons edit a single boolean. The first sets it to true and
                // the second sets it to false, and their selected flags are complements, so
                // exactly one of them is always highlighted. itemShape with index and count 2
                // rounds only the outer corners of the pair.
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) {
                    SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
                        SegmentedButton(
                            selected = state.widgetSoberMetricIsSoberDays,
                            onClick = { viewModel.setWidgetSoberMetricIsSoberDays(true) },
                            shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                            label = { Text(stringResource(R.string.settings_widget_sober_metric_days)) },
                        )
                        SegmentedButton(
                            selected = !state.widgetSoberMetricIsSoberDays,
                            onClick = { viewModel.setWidgetSoberMetricIsSoberDays(false) },
                            shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                            label = { Text(stringResource(R.string.settings_widget_sober_metric_limit)) },
                        )
                    }
                    Spacer(modifier = Modifier.height(6.dp))
                    // The explanation under the buttons follows the same flag, so the text always
                    // describes the option that is selected.
                    Text(
                        text = stringResource(
                            if (state.widgetSoberMetricIsSoberDays) {
                                R.string.settings_widget_sober_metric_days_subtitle
                            } else {
                                R.string.settings_widget_sober_metric_limit_subtitle
                            }
                        ),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/** Background colour chips plus an opacity slider (alpha 0..255). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WidgetBackgroundRow(
    rgb: Int,
    alpha: Int,
    onRgbChange: (Int) -> Unit,
    onAlphaChange: (Int) -> Unit,
) {
    // label, swatch colour, stored RGB value
    val options = listOf(
        Triple(stringResource(R.string.settings_widget_bg_dark), Color(0xFF1C1C1E), 0x1C1C1E),
        Triple(stringResource(R.string.settings_widget_bg_black), Color(0xFF000000), 0x000000),
        Triple(stringResource(R.string.settings_widget_bg_white), Color(0xFFFFFFFF), 0xFFFFFF),
    )
    // The stored background is a bare 24-bit RGB with no alpha, for example 0x1C1C1E. Opacity is
    // kept and passed separately, and the two are only combined in WidgetPreviewSection.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Filled.Palette,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = stringResource(R.string.settings_widget_background),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.bodyLarge,
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected only when the stored rgb exactly equals its value. Any other
            // stored value leaves all three chips unselected. Each swatch gets a thin outline so
            // the black and white dots stay visible against a chip of similar colour.
            options.forEach { (label, swatch, value) ->
                FilterChip(
                    selected = rgb == value,
                    onClick = { onRgbChange(value) },
                    label = {
                        Text(
                            text = label,
                            style = MaterialTheme.typography.labelMedium,
                        )
                    },
                    leadingIcon = {
                        Box(
                            modifier = Modifier
                                .size(14.dp)
                                .clip(CircleShape)
                                .background(swatch)
                                .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, CircleShape),
                        )
                    },
                )
            }
        }
        Spacer(modifier = Modifier.height(4.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.settings_widget_opacity),
                modifier = Modifier.width(64.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Converts alpha 0..255 to the slider's 0..1 range. For example, alpha 128 becomes
            // about 0.502.
            val fraction = alpha / 255f
            // On drag, the fraction is scaled back to 0..255 and truncated, so 0.5 gives 127.
            // coerceIn keeps the result inside the byte range before it reaches the callback.
            Slider(
                value = fraction,
                onValueChange = { onAlphaChange((it * 255f).toInt().coerceIn(0, 255)) },
                modifier = Modifier.weight(1f),
            )
            // The percentage is truncated as well: alpha 255 shows 100%, alpha 254 shows 99% (99.6
            // truncated), and alpha 128 shows 50%.
            Text(
                text = "${(fraction * 100f).toInt()}%",
                modifier = Modifier.width(36.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/** Live mock-up of the widget, switchable between the BAC and the sober-days layout. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun WidgetPreviewSection(
    bgRgb: Int,
    bgAlpha: Int,
    showDots: Boolean,
    showPeak: Boolean,
    showSoberTime: Boolean,
    showDrinkCount: Boolean,
    showAlcohol: Boolean,
    soberMetricIsSoberDays: Boolean,
    isPlus: Boolean,
) {
    // Puts alpha in the top byte over the RGB, which is masked to 24 bits. For example, alpha 0x80
    // with 0x1C1C1E gives 0x801C1C1E. Alpha 0 is forced to 0 because (0 shl 24) or rgb would
    // otherwise stay nonzero for any non-black colour, and the outline check below would never
    // fire.
    val bgArgb = if (bgAlpha == 0) 0 else (bgAlpha shl 24) or (bgRgb and 0xFFFFFF)
    // The foreground colour is computed from the RGB alone, so changing the opacity never changes
    // the text colour in the preview.
    val widgetFg = Color(widgetFgArgb(bgRgb))
    // Secondary text uses the same foreground colour at 65% opacity.
    val widgetFgSecondary = widgetFg.copy(alpha = 0.65f)
    // The fixed green accent is used only by the sober layout, for the counter, its label and the
    // chip.
    val accentColor = Color(0xFF4CAF50)
    // A fully transparent background is shown as an outline only.
    val bgModifier = if (bgArgb == 0) {
        // The outline uses the same 16dp rounded shape as the clip below, so a transparent preview
        // keeps the widget's outline.
        Modifier.border(1.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(16.dp))
    } else {
        Modifier.background(Color(bgArgb))
    }
    // 0 shows the BAC layout and 1 shows the sober layout. The value is only remembered, not sent
    // to the view model, so it resets to 0 whenever this section leaves composition.
    var mode by remember { mutableIntStateOf(0) }
    val bacLabel = stringResource(R.string.settings_widget_preview_bac)
    val soberLabel = stringResource(R.string.settings_widget_preview_sober)

    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp)) {
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            SegmentedButton(
                selected = mode == 0,
                onClick = { mode = 0 },
                shape = SegmentedButtonDefaults.itemShape(index = 0, count = 2),
                label = { Text(bacLabel) },
            )
            SegmentedButton(
                selected = mode == 1,
                onClick = { mode = 1 },
                shape = SegmentedButtonDefaults.itemShape(index = 1, count = 2),
                label = { Text(soberLabel) },
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // The clip comes before the background modifier, so the fill is cut to the rounded
        // corners. The fixed 120dp height is what the dots' weighted spacer pushes against.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(120.dp)
                .clip(RoundedCornerShape(16.dp))
                .then(bgModifier),
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(12.dp),
            ) {
                // Only one layout is composed at a time. The BAC-only switches are simply not
                // passed to the sober layout.
                if (mode == 0) {
                    PreviewBacMode(
                        widgetFg = widgetFg,
                        widgetFgSecondary = widgetFgSecondary,
                        showDots = showDots,
                        showPeak = showPeak,
                        showSoberTime = showSoberTime,
                        showDrinkCount = showDrinkCount,
                        showAlcohol = showAlcohol,
                    )
                } else {
                    PreviewSoberMode(
                        widgetFg = widgetFg,
                        widgetFgSecondary = widgetFgSecondary,
                        accentColor = accentColor,
                        showDots = showDots,
                        isSoberDays = soberMetricIsSoberDays,
                    )
                }
            }
        }
        // The note appears only when the user is neither a Plus user nor a legacy user. The
        // preview itself is drawn either way.
        if (!isPlus) {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(R.string.widget_plus_required),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** BAC layout: current value with optional peak, summary line and optional day dots. */
@Composable
private fun PreviewBacMode(
    widgetFg: Color,
    widgetFgSecondary: Color,
    showDots: Boolean,
    showPeak: Boolean,
    showSoberTime: Boolean,
    showDrinkCount: Boolean,
    showAlcohol: Boolean,
) {
    // Everything shown here is fixed sample text. Only which parts appear depends on the flags.
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // The current value and its arrow always appear. The peak sits beside it,
                    // bottom-aligned, in a smaller size.
                    Text(
                        text = "0.35\u2030 \u2197",
                        color = Color(0xFF8BC34A),
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    if (showPeak) {
                        Text(
                            text = " 0.8\u2030",
                            color = Color(0xFF8BC34A),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
                // Builds the summary from the enabled parts and adds a separator only when
                // something is already in the builder. For example, with sober time off and the
                // other two on, the result is "3 drinks", the separator, then "24g", with no
                // leading separator.
                val summary = buildString {
                    if (showSoberTime) {
                        append("\u2193 11:45 PM")
                    }
                    if (showDrinkCount) {
                        if (isNotEmpty()) {
                            append("  \u00b7  ")
                        }
                        append("3 drinks")
                    }
                    if (showAlcohol) {
                        if (isNotEmpty()) {
                            append("  \u00b7  ")
                        }
                        append("24g")
                    }
                }
                // With all three summary switches off, the builder stays empty and the line is
                // left out rather than drawn as blank space.
                if (summary.isNotEmpty()) {
                    Text(
                        text = summary,
                        color = widgetFgSecondary,
                        fontSize = 11.sp,
                    )
                }
            }
            Text(
                text = "+",
                modifier = Modifier.padding(end = 4.dp),
                color = widgetFg,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // The weighted spacer takes the leftover height of the fixed-size box, so the dots sit at
        // the bottom of the preview. The spacer is only added together with the dots.
        if (showDots) {
            Spacer(modifier = Modifier.weight(1f))
            PreviewDotsSection(widgetFgSecondary)
        }
    }
}

/** Row of coloured day dots with a "last N days" caption. */
@Composable
private fun PreviewDotsSection(textColor: Color) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(3.dp),
        ) {
            // Categories 1 to 5 each get their own colour, and any other value, such as the 0 in
            // SAMPLE_DAYS, gets translucent grey. Each dot has weight 1, so the 14 dots share the
            // row's width equally after the 3dp gaps.
            SAMPLE_DAYS.forEach { day ->
                val dotColor = when (day) {
                    1 -> Color(0xFF4CAF50)
                    2 -> Color(0xFFA5D6A7)
                    3 -> Color(0xFFFFF176)
                    4 -> Color(0xFFFF9800)
                    5 -> Color(0xFFF44336)
                    else -> Color(0xFF888888).copy(alpha = 0.35f)
                }
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(6.dp)
                        .clip(CircleShape)
                        .background(dotColor),
                )
            }
        }
        // The day count in the caption comes from SAMPLE_DAYS.size, which is currently 14.
        // Lengthening or shortening the list changes the caption and the number of dots together.
        Text(
            text = stringResource(R.string.widget_last_n_days, SAMPLE_DAYS.size),
            modifier = Modifier.padding(top = 2.dp),
            color = textColor,
            fontSize = 8.sp,
        )
    }
}

/** Sober layout: day counter, "mark as sober" chip and optional day dots. */
@Composable
private fun PreviewSoberMode(
    widgetFg: Color,
    widgetFgSecondary: Color,
    accentColor: Color,
    showDots: Boolean,
    isSoberDays: Boolean,
) {
    // The label follows the metric chosen in the segmented buttons on the main screen, not the
    // preview tab.
    val label = if (isSoberDays) {
        stringResource(R.string.widget_days_sober_label)
    } else {
        stringResource(R.string.widget_days_within_limit_label)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.Bottom) {
                    // The fixed counter and its label share the accent colour and sit on one
                    // bottom-aligned baseline row.
                    Text(
                        text = "7",
                        color = accentColor,
                        fontSize = 32.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    Text(
                        text = " " + label,
                        color = accentColor,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The hint line uses the secondary foreground colour, so it follows the contrast
                // rule computed from the background.
                Text(
                    text = stringResource(R.string.widget_tap_to_log),
                    color = widgetFgSecondary,
                    fontSize = 11.sp,
                )
            }
            // Modifier order matters here. The start padding stays outside the border, and the
            // inner padding sits between the border and the text.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .border(1.5.dp, accentColor, RoundedCornerShape(6.dp))
                    .padding(horizontal = 6.dp, vertical = 3.dp),
            ) {
                Text(
                    text = "\u2713 " + stringResource(R.string.widget_mark_as_sober),
                    color = accentColor,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Unlike the BAC layout, this plus sign has start padding to keep it apart from the
            // chip next to it.
            Text(
                text = "+",
                modifier = Modifier.padding(start = 8.dp, end = 4.dp),
                color = widgetFg,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
        }
        // This works as in the BAC layout: the dots are pushed to the bottom only when showDots is
        // set.
        if (showDots) {
            Spacer(modifier = Modifier.weight(1f))
            PreviewDotsSection(widgetFgSecondary)
        }
    }
}
