/*
 * Renders the Glance home-screen widget from a WidgetState snapshot. It first resolves the
 * foreground and background colours and stops after an upgrade note when the Plus flag is off.
 * Otherwise it fills the left column with BacLines or SoberLines and adds a strip of day dots when
 * asked. widgetFgArgb supplies the text colour for a chosen background. The two line composables
 * read only the state and the secondary colour passed to them. LocalSize decides whether the
 * optional sober button and the dots fit, and the body, the plus sign and the sober button each
 * run their own callback action.
 */
package com.braritec.alcdroid.widget

import android.graphics.Color as AndroidColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.LocalSize
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.settings.Units
import java.text.DateFormat
import java.util.Date

/**
 * Text colour for a widget background of [bgRgb] (24 bit): near-black on light backgrounds,
 * white on dark ones.
 */
fun widgetFgArgb(bgRgb: Int): Int {
    // This is a weighted sum of the 0–255 channels whose weights add up to 1, so the result also
    // runs from 0 to 255. For example, white gives 255 and grey 128,128,128 gives 128.
    val luminance = 0.299 * AndroidColor.red(bgRgb) + 0.587 * AndroidColor.green(bgRgb) +
        0.114 * AndroidColor.blue(bgRgb)
    // Anything above 160 counts as light: white (255) gets the near-black text, while grey at 128
    // gets white text.
    return if (luminance > 160) 0xFF212121.toInt() else 0xFFFFFFFF.toInt()
}

/**
 * The same green is used for the upgrade link, the mark-as-sober text and the streak in
 * SoberLines.
 */
private val ACCENT = Color(0xFF4CAF50)

/**
 * The home-screen widget: the BAC layout while today has drinks (BAC, next peak, sober time,
 * drinks, alcohol), the sober layout otherwise (streak, mark as sober), the day dots when tall
 * enough. The light widget draws the chosen background; the dark one its fixed dark panel.
 */
@Composable
fun WidgetContent(state: WidgetState = readWidgetState(), isDark: Boolean = state.dark) {
    val context = LocalContext.current
    val size = LocalSize.current
    // The dark widget takes its text colours from resources. The light one derives them from the
    // chosen background through widgetFgArgb, and its secondary colour is the same colour at 65%
    // alpha.
    val fg = if (isDark) ColorProvider(R.color.widget_text_on_dark) else ColorProvider(Color(widgetFgArgb(state.bgRgb)))
    val fgSecondary = if (isDark) ColorProvider(R.color.widget_sub_on_dark) else ColorProvider(Color(widgetFgArgb(state.bgRgb)).copy(alpha = 0.65f))
    val background = when {
        isDark -> GlanceModifier.background(ImageProvider(R.drawable.widget_dark_bg))
        // When bgArgb is 0, the plain modifier is used and no background is added to the panel.
        state.bgArgb == 0 -> GlanceModifier
        else -> GlanceModifier.background(Color(state.bgArgb))
    }
    // The whole panel is one click target that opens the BAC screen. The plus sign and the sober
    // button carry their own clickable modifiers.
    Column(
        modifier = background.fillMaxSize().cornerRadius(16.dp).padding(12.dp)
            .clickable(actionRunCallback<OpenBacScreenAction>()),
    ) {
        if (!state.isPlusUser) {
            // Without Plus the widget shows no data, only the note and the way to upgrade.
            Text(context.getString(R.string.widget_plus_required), style = TextStyle(color = fg, fontSize = 13.sp))
            Text(
                context.getString(R.string.widget_upgrade),
                style = TextStyle(color = ColorProvider(ACCENT), fontSize = 14.sp, fontWeight = FontWeight.Bold),
            )
            // This returns from the Column lambda, so non-Plus users get no data rows and no dots.
            return@Column
        }
        Row(modifier = GlanceModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = GlanceModifier.defaultWeight()) {
                // Either drinks today or a positive BAC selects the BAC layout. For example, a
                // drink count of 0 with a bac of 0.02 still shows BacLines.
                if (state.drinkCount > 0 || state.bac > 0.0) BacLines(state, fgSecondary) else SoberLines(state, fgSecondary)
            }
            // The sober button needs all of these: no drinks, today not yet logged, and a width of
            // at least SIZE_LW's width. A narrower widget shows only the plus sign.
            if (state.drinkCount == 0 && state.todayUnlogged && size.width >= SIZE_LW.width) {
                Row(
                    modifier = GlanceModifier.padding(start = 8.dp).clickable(actionRunCallback<MarkSoberAction>()),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(ImageProvider(R.drawable.widget_btn_sober), null, GlanceModifier.size(20.dp))
                    Text(
                        context.getString(R.string.widget_mark_as_sober),
                        style = TextStyle(color = ColorProvider(ACCENT), fontSize = 12.sp, fontWeight = FontWeight.Bold),
                    )
                }
            }
            Text(
                "+",
                modifier = GlanceModifier.padding(start = 8.dp, end = 4.dp).clickable(actionRunCallback<AddDrinkAction>()),
                style = TextStyle(color = fg, fontSize = 28.sp, fontWeight = FontWeight.Bold),
            )
        }
        // The dots need the setting on, a height of at least SIZE_MH's height and a non-empty day
        // list. The weighted Spacer pushes them to the bottom of the panel.
        if (state.showDots && size.height >= SIZE_MH.height && state.recentDays.isNotEmpty()) {
            Spacer(GlanceModifier.defaultWeight())
            // A Glance row draws at most 10 children, so the dots go in rows of a week each.
            Row(modifier = GlanceModifier.fillMaxWidth()) {
                // For example, 30 days give weeks of 7, 7, 7, 7 and 2. Each week is a weighted
                // Row, so the 2-day week takes the same width as a full week and its dots grow
                // wider.
                state.recentDays.chunked(7).forEach { week ->
                    Row(modifier = GlanceModifier.defaultWeight()) {
                        week.forEach { day ->
                            val dot = when (day) {
                                // Day codes 1 to 5 map to the coloured scale. Any other value,
                                // such as 0, draws the faint grey dot.
                                1 -> Color(0xFF4CAF50)
                                2 -> Color(0xFFA5D6A7)
                                3 -> Color(0xFFFFF176)
                                4 -> Color(0xFFFF9800)
                                5 -> Color(0xFFF44336)
                                else -> Color(0x59888888)
                            }
                            // The outer box holds the weighted slot and its 1 dp side gaps, and
                            // the inner box paints the rounded dot inside them.
                            Box(GlanceModifier.defaultWeight().height(6.dp).padding(horizontal = 1.dp)) {
                                Box(GlanceModifier.fillMaxSize().background(dot).cornerRadius(3.dp)) {}
                            }
                        }
                    }
                }
            }
            // The caption counts the days actually drawn, which is recentDays.size.
            Text(
                context.getString(R.string.widget_last_n_days, state.recentDays.size),
                style = TextStyle(color = fgSecondary, fontSize = 8.sp),
            )
        }
    }
}

/** Current BAC with rising arrow and optional next peak, then the summary line. */
@Composable
private fun BacLines(state: WidgetState, fgSecondary: ColorProvider) {
    val context = LocalContext.current
    // This is the locale's short time style, shared by the peak time and the sober time.
    val timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    // The value turns red only when the BAC is strictly above the legal limit; a BAC exactly at
    // the limit stays green.
    val bacColor = ColorProvider(if (state.bac > state.legalLimit) Color(0xFFF44336) else Color(0xFF8BC34A))
    Row(verticalAlignment = Alignment.Bottom) {
        // The arrow is appended only while isRising is true.
        Text(
            Units.Bac.format(state.bac, state.bacUnit) + if (state.isRising) " \u2197" else "",
            style = TextStyle(color = bacColor, fontSize = 26.sp, fontWeight = FontWeight.Bold),
        )
        // The peak needs its setting and a nextPeak above 0.0, so a zero peak hides the whole peak
        // text.
        if (state.showPeak && state.nextPeak > 0.0) {
            Text(
                " " + context.getString(
                    R.string.widget_peak_at,
                    Units.Bac.format(state.nextPeak, state.bacUnit),
                    timeFormat.format(Date(state.nextPeakTimeMs)),
                ),
                style = TextStyle(color = bacColor, fontSize = 14.sp, fontWeight = FontWeight.Bold),
            )
        }
    }
    // listOfNotNull drops every part that is switched off or has no value; the sober part also
    // needs soberAtMs above 0. With two parts on, they are joined by a single middle-dot
    // separator.
    val summary = listOfNotNull(
        if (state.showSoberTime && state.soberAtMs > 0) {
            context.getString(R.string.widget_sober_at, timeFormat.format(Date(state.soberAtMs)))
        } else null,
        if (state.showDrinkCount) context.getString(R.string.widget_drink_count, state.drinkCount) else null,
        if (state.showAlcohol) Units.Alcohol.format(state.totalAlcoholG, state.alcoholUnit, state.sdSize) else null,
    ).joinToString("  \u00b7  ")
    // With all three parts absent the summary is empty, and no summary line is drawn.
    if (summary.isNotEmpty()) Text(summary, style = TextStyle(color = fgSecondary, fontSize = 11.sp))
}

/** Sober or within-limit streak, as the widget setting chooses, and the hint to log a drink. */
@Composable
private fun SoberLines(state: WidgetState, fgSecondary: ColorProvider) {
    val context = LocalContext.current
    val accent = ColorProvider(ACCENT)
    Row(verticalAlignment = Alignment.Bottom) {
        // The same soberMetricIsSoberDays flag picks both the counter here and the label below, so
        // the number and its label always match.
        Text(
            (if (state.soberMetricIsSoberDays) state.soberDays else state.daysWithinLimit).toString(),
            style = TextStyle(color = accent, fontSize = 32.sp, fontWeight = FontWeight.Bold),
        )
        Spacer(GlanceModifier.width(4.dp))
        Text(
            context.getString(
                if (state.soberMetricIsSoberDays) R.string.widget_days_sober_label else R.string.widget_days_within_limit_label,
            ),
            style = TextStyle(color = accent, fontSize = 14.sp, fontWeight = FontWeight.Bold),
        )
    }
    Text(context.getString(R.string.widget_tap_to_log), style = TextStyle(color = fgSecondary, fontSize = 11.sp))
}
