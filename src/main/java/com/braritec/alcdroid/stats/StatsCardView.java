/*
 * Builds statistic cards for a TimeFrame: total amount with a trend chart, drinking-day count,
 * volume, cost, drink-type distribution, a per-period table and a weekday chart. Each static
 * factory gets a card from StatsCardView_.build and fills the header through setHeaderTexts. When
 * the time frame has previous stats, it adds a comparison line through setDelta. It then puts a
 * chart or table into contentContainer through setContentView. When the context is a
 * FullScreenActivity, charts get a fixed height and an action button that opens
 * StatsChartsActivity_ on a tab, and cards with no data are hidden; in a CompactActivity the title
 * row is hidden and the chart fills the card.
 */
package com.braritec.alcdroid.stats;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.w_2;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.braritec.alcdroid.gui.VerticalTextView;
import com.braritec.alcdroid.settings.DrinkStore;
import com.braritec.alcdroid.settings.Preferences;
import com.braritec.alcdroid.settings.SettingsManager;
import com.github.appintro.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import n3.k_2;
import n3.m_2;
import t8.o_2;

public class StatsCardView extends FrameLayout {
    public StatsCardView(Context context) {
        super(context);
    }

    /**
     * Same as createWithContent with includeContent set to true, so the trend chart is always
     * attached.
     */
    public static StatsCardView create(Context context, TimeFrame timeFrame) {
        return createWithContent(context, timeFrame, true);
    }

    /**
     * Builds the total-amount card: header with the summed amount and unit, an optional delta
     * against the previous period and, unless includeContent is false, a trend chart bound to the
     * time frame.
     */
    public static StatsCardView createWithContent(Context context, TimeFrame timeFrame, boolean includeContent) {

        Preferences preferences = SettingsManager.getPreferences(context);
        // The amount unit symbol is passed through a formatted string resource, and the result is
        // appended directly after the formatted amount in the header value.
        String amountUnit = context.getString(
                2131820558, preferences.units.getAmountUnit().getSymbol());

        StatsCardView card = StatsCardView_.build(context);
        card.setHeaderTexts(
                context.getString(2131821492),
                k_2.c(timeFrame.getStats(context).getAmount()) +
                        amountUnit,
                timeFrame.label);
        // Without previous stats no delta is set, so changeView and detailView keep whatever the
        // built card started with.
        if (timeFrame.getPreviousStats(context) != null) {
            card.setDelta(
                    timeFrame.getPreviousStats(context).getAmount(),
                    timeFrame.getStats(context).getAmount(),
                    timeFrame.comparisonLabel,
                    preferences.units.getAmountUnit().getSymbol(),
                    false, false);
        }
        // A header-only card stops here, with no transition name, action button or chart.
        if (!includeContent) return card;

        // valueView gets a fixed transition name so the activity opened from this card can match
        // it.
        ViewCompat.setTransitionName(card.valueView, "valueTransition");

        // setup trend chart
        TrendChartView chartTrendView = TrendChartFactory.build(context);
        // Only these two context types are handled; for any other context the chart keeps its
        // default layout params and the card keeps its title row.
        if (context instanceof FullScreenActivity)  {
            // add a button that opens the charts activity
            card.setActionButton(
                    context.getString(2131821530),
                    view -> openFirstTab(card, context, timeFrame, view));
            chartTrendView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) m_2.b(
                            context, 270)));
        } else if (context instanceof CompactActivity) {
            ((ViewGroup) card.titleView.getParent()).setVisibility(GONE);
            ViewCompat.A0(
                    card.card,
                    m_2.b(context, 4));
            chartTrendView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The chart is attached before bind, and the granularity is derived from the span of the
        // current stats rather than from the range length used by createTable.
        card.setContentView(chartTrendView);
        chartTrendView.bind(timeFrame,
                TableChartBuilder.Granularity.of(timeFrame.getStats(context).getSpan()));
        return card;
    }

    /**
     * Builds the drinking-day card: the value shows the drinking days and their share of all days,
     * the subtitle shows the average amount, and the secondary line shows the day count and a
     * weekly or other label chosen by timeFrame.weekly.
     */
    public static StatsCardView createCountCard(Context context, TimeFrame timeFrame) {
        StatsCardView card = StatsCardView_.build(context);
        // The share is computed in double, so 3 drinking days out of 10 gives 3 / 10.0 * 100 = 30.
        // With 0 days the division yields NaN or infinity instead of throwing.
        card.setHeaderTexts(
                context.getString(2131821494),
                context.getString(2131821495,
                        timeFrame.getStats(context).getDrinkingDays(),
                        k_2.a(
                                timeFrame.getStats(context).getDrinkingDays() /
                                        (double) timeFrame.getStats(context).getDays() * 100)),
                "\u00d8 " + k_2.c(timeFrame.getStats(context).getAverageAmount())
                        + context.getString(2131820558,
                        SettingsManager.getPreferences(context).units.getAmountUnit().getSymbol()));
        // Sets the secondary line up front; a following setDelta replaces the change text with the
        // comparison and the detail text with the comparison label.
        card.setSecondaryTexts(
                context.getString(2131820561, timeFrame.getStats(context).getDays()),
                context.getString(timeFrame.weekly ? 2131821497 : 2131821496));
        if (timeFrame.getPreviousStats(context) != null) {
            // Passing null as unit forces setDelta into relative mode, so the change is always
            // shown as a percentage, even when the previous count is 0.
            card.setDelta(
                    timeFrame.getPreviousStats(context).getDrinkingDays(),
                    timeFrame.getStats(context).getDrinkingDays(),
                    timeFrame.comparisonLabel,
                    null, false, false);
        }
        return card;
    }

    /**
     * Builds the volume card with the total volume, the average volume per unit, an optional delta
     * and a bar chart that opens the third charts tab.
     */
    public static StatsCardView createVolumeCard(Context context, TimeFrame timeFrame) {
        Preferences preferences = SettingsManager.getPreferences(context);
        String volumeUnit = context.getString(
                2131820558, preferences.units.getVolumeUnit().getSymbol());

        StatsCardView card = StatsCardView_.build(context);
        // In the full-screen layout the card is hidden and returned empty when neither this period
        // nor the previous one has any volume; compact layouts always show it.
        if (context instanceof FullScreenActivity
                && timeFrame.getStats(context).getVolume() <= 0
                && (timeFrame.getPreviousStats(context) == null
                        || timeFrame.getPreviousStats(context).getVolume() <= 0)) {
            // hide expanded card if there is no data
            card.setVisibility(GONE);
            return card;
        }
        card.setHeaderTexts(
                context.getString(2131821418),
                k_2.a(timeFrame.getStats(context).getVolume())
                        + " " + preferences.units.getVolumeUnit().getSymbol(),
                "\u00d8 " + k_2.c(timeFrame.getStats(context).getAverageVolume()) + " " + volumeUnit);
        if (timeFrame.getPreviousStats(context) != null) {
            // Both volumes are rounded before the delta, so 10.2 and 12.6 compare as 10 and 13.
            // Since previous > 0 and cost is false, the change is a percentage unless the rounded
            // previous is 0.
            card.setDelta(
                    Math.round(timeFrame.getPreviousStats(context).getVolume()),
                    Math.round(timeFrame.getStats(context).getVolume()),
                    timeFrame.comparisonLabel,
                    " " + preferences.units.getVolumeUnit().getSymbol(),
                    false, false);
        }

        // setup volume chart
        BarChartView chartVolumeView = BarChartFactory.build(context);
        // Same layout rules as the trend chart, but with a lower fixed height for the full-screen
        // card.
        if (context instanceof FullScreenActivity)  {
            // add a button that opens the charts activity
            card.setActionButton(
                    context.getString(2131821530),
                    view -> openThirdTab(card, context, timeFrame, view));
            chartVolumeView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) m_2.b(
                            context, 180)));
        } else if (context instanceof CompactActivity) {
            // hide the title row and set the card elevation
            ((ViewGroup) card.titleView.getParent()).setVisibility(GONE);
            ViewCompat.A0(
                    card.card,
                    m_2.b(context, 4));
            chartVolumeView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        card.setContentView(chartVolumeView);
        chartVolumeView.bind(timeFrame,
                TableChartBuilder.Granularity.of(timeFrame.getStats(context).getSpan()));
        return card;
    }

    /**
     * Builds the cost card with the total cost, the average cost, an optional delta and a cost
     * chart that opens the second charts tab.
     */
    public static StatsCardView createCostCard(Context context, TimeFrame timeFrame) {
        Preferences preferences = SettingsManager.getPreferences(context);
        String nameUnit = context.getString(2131820558, "");
        String currency = preferences.getCurrency();
        // Only "EUR" and the euro sign count as non-foreign. A foreign currency is written before
        // the number, any other after it: for "$" the subtitle reads "Ø $" plus the average, for
        // "€" the average plus "€".
        boolean isForeign = !(currency.equals("EUR") || currency.equals("\u20ac"));

        StatsCardView card = StatsCardView_.build(context);
        if (context instanceof FullScreenActivity
                && timeFrame.getStats(context).getCost() <= 0
                && (timeFrame.getPreviousStats(context) == null
                        || timeFrame.getPreviousStats(context).getCost() <= 0)) {
            // hide expanded card if there is no data
            card.setVisibility(GONE);
            return card;
        }
        // The total goes through preferences.formatCost, while the average is assembled here by
        // hand from the currency, the formatted number and nameUnit.
        card.setHeaderTexts(
                context.getString(2131821498),
                preferences.formatCost(
                        k_2.c(timeFrame.getStats(context).getCost())),
                "\u00d8 "
                        + (isForeign ? currency : "")
                        + k_2.c(timeFrame.getStats(context).getAverageCost())
                        + (isForeign ? "" : currency)
                        + nameUnit
                );
        if (timeFrame.getPreviousStats(context) != null) {
            // cost is true and the currency is non-null (it was already used with equals above),
            // so the relative branch in setDelta is never taken and the change is shown as an
            // absolute amount in the currency.
            card.setDelta(
                    timeFrame.getPreviousStats(context).getCost(),
                    timeFrame.getStats(context).getCost(),
                    timeFrame.comparisonLabel,
                    preferences.getCurrency(),
                    true, isForeign);
        }

        // setup cost chart
        CostChartView chartCostView = CostChartFactory.build(context);
        if (context instanceof FullScreenActivity)  {
            // add a button that opens the charts activity
            card.setActionButton(
                    context.getString(2131821530),
                    view -> openSecondTab(card, context, timeFrame, view));
            chartCostView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) m_2.b(
                            context, 180)));
        } else if (context instanceof CompactActivity) {
            // hide the title row and set the card elevation
            ((ViewGroup) card.titleView.getParent()).setVisibility(GONE);
            ViewCompat.A0(
                    card.card,
                    m_2.b(context, 4));
            chartCostView.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        card.setContentView(chartCostView);
        chartCostView.bind(timeFrame,
                TableChartBuilder.Granularity.of(timeFrame.getStats(context).getSpan()));
        return card;
    }

    /**
     * Builds a horizontal bar chart with one bar per drink type in the time frame. Each bar is
     * labelled with its share of all counted drinks, and the header keeps only the title and the
     * time-frame label.
     */
    public static StatsCardView createDrinkTypeChart(Context context, TimeFrame timeFrame) {
        StatsCardView card = StatsCardView_.build(context);
        card.titleView.setText(2131821499);
        card.valueView.setVisibility(GONE);
        card.changeView.setVisibility(GONE);
        card.detailView.setVisibility(GONE);
        card.subtitleView.setText(timeFrame.label);

        LinkedHashMap<String, Integer> distribution =
                DrinkStore.getInstance().getDrinkTypeCounts(timeFrame.from, timeFrame.to);
        int total = 0;
        int cols = 0;
        // An empty distribution hides the full-screen card; in other contexts the chart is still
        // built, with no entries.
        if (context instanceof FullScreenActivity && distribution.isEmpty()) {
            card.setVisibility(GONE);
            return card;
        }
        HorizontalBarChart chart = new HorizontalBarChart(context);
        List<BarEntry> barEntries = new ArrayList<>();
        // Bars get x positions 0, 1, 2… in the map's iteration order, and total sums all counts
        // for the percentage labels.
        for(Integer count : distribution.values()) {
            barEntries.add(new BarEntry(cols, (float)count));
            total += count;
            cols++;
        }
        BarDataSet dataSet = new BarDataSet(barEntries, "");

        // text and bar colors
        int textColor = m_2.c(
                context,
                android.R.attr.textColorPrimary);
        // Five theme colors are read here and given to the data set as its bar colors.
        int[] colors = new int[] {
                m_2.c(context, 2130968799),
                m_2.c(context, 2130968811),
                m_2.c(context, 2130968653),
                m_2.c(context, 2130968813),
                m_2.c(context, 2130968816),
        };

        // format axis
        chart.getAxisLeft().h(textColor);
        chart.getAxisLeft().K(1);
        chart.getAxisLeft().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return Integer.toString((int) value);
            }
        });
        chart.getAxisLeft().G(0);
        chart.getAxisLeft().f0(false);
        chart.getAxisLeft().I(false);
        chart.getAxisRight().g(false);

        // format labels
        IndexAxisValueFormatter labelFormatter = new IndexAxisValueFormatter(distribution.keySet());
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.K(1);
        xAxis.setValueFormatter(labelFormatter);
        xAxis.h(textColor);
        dataSet.Z0(textColor);

        dataSet.setColors(colors);
        r3.i_2<v3.a_2> data = new BarData(dataSet);
        // The total is copied into a final local so the anonymous formatter can read it.
        final int t = total;
        // show each bar as a percentage of all drinks
        data.v(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return (int)(value / (float) t * 100) + "%";
            }
        });

        // entry count dependent height
        int pxHeight = (int) m_2.b(
                context,
                barEntries.size() * 20 + 50);

        chart.setData(data);
        // The height grows with the number of bars: 4 drink types pass 4 * 20 + 50 = 130 to m_2.b.
        chart.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, pxHeight));
        chart.setDescription(null);
        chart.getLegend().g(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        chart.j();

        chart.setDrawBorders(true);
        chart.setBorderColor(m_2.c(context, android.R.attr.textColorTertiary));
        chart.setBorderWidth(m_2.f(context, 1));

        card.setContentView(chart);
        return card;
    }

    /**
     * Creates one centered table cell; the padding of 10 is in raw pixels, as setPadding takes
     * pixel values.
     */
    private static TextView createCell(Context context, CharSequence text) {
        TextView v = new TextView(context);
        TableRow.LayoutParams lp = new TableRow.LayoutParams();
        lp.gravity = Gravity.CENTER;
        v.setLayoutParams(lp);
        v.setPadding(10, 10, 10, 10);
        v.setGravity(Gravity.CENTER);
        v.setText(text);
        return v;
    }

    /**
     * Builds a scrollable table with one row per period, showing date, drink count, amount, cost
     * and volume, fed by a TableChartBuilder whose addRow adds rows instead of drawing a chart.
     */
    public static StatsCardView createTable(Context context, TimeFrame timeFrame) {

        // get the units
        Preferences preferences = SettingsManager.getPreferences(context);
        String amountUnit = preferences.units.getAmountUnit().getSymbol();
        String currencyUnit = preferences.getCurrency();
        String volumeUnit = preferences.units.getVolumeUnit().getSymbol();

        StatsCardView card = StatsCardView_.build(context);
        // Null texts make setHeaderTexts and setSecondaryTexts hide the value, subtitle, change
        // and detail views, so only the title remains.
        card.setHeaderTexts(context.getString(2131821532), null, null);
        card.setSecondaryTexts(null, null);

        ScrollView sv = new ScrollView(context);
        TableLayout tl = new TableLayout(context);
        int padding = context.getResources().getDimensionPixelSize(2131165412);
        tl.setPadding(padding, 0, padding, padding);
        tl.setStretchAllColumns(true);
        tl.setShrinkAllColumns(false);

        TableRow row = new TableRow(context);
        String[] siTitles = new String[] {
                context.getString(2131821501),
                context.getString(2131821503),
                context.getString(2131821492),
                context.getString(2131821498),

                context.getString(2131821418)
        };

        // Each header title is wrapped in bold tags with its spaces replaced by line-break tags
        // before it goes to a0.b_2.a. A two-word title such as "Drink count" becomes two lines.
        for (String siTitle : siTitles) {
            row.addView(createCell(context,
                    a0.b_2.a("<b>" + siTitle.replace(" ", "<br />") + "</b>", 0)));
        }
        tl.addView(row);

        // Rows reach the table only through this addRow override, which appends one TableRow per
        // day summary in the order it is called.
        TableChartBuilder chart = new TableChartBuilder(context) {
            @Override
            void addRow(float count, DaySummary daySummary) {
                // Summaries that start before the time frame's range start or end after its range
                // end are skipped, so no partial period appears in the table.
                if (DateUtil.compare(daySummary.getStart(), timeFrame.range.start) < 0
                        || DateUtil.compare(daySummary.getEnd(), timeFrame.range.end) > 0) {
                    return;
                }
                TableRow cr = new TableRow(context);
                // Any "**" in the formatted date is removed and the result trimmed before it goes
                // into the first cell.
                cr.addView(createCell(context,
                        DateUtil.formatDate(context, daySummary.date.getTime())
                        .replace("**", "").trim())
                );
                cr.addView(createCell(context, "" + daySummary.getDrinkCount()));
                cr.addView(createCell(context, k_2.a(daySummary.getAmount()) + amountUnit));
                // Cost is appended with plain string concatenation, not through k_2.a like amount
                // and volume, and the currency always follows the number here.
                cr.addView(createCell(context, daySummary.getCost() + currencyUnit));
                cr.addView(createCell(context, k_2.a(daySummary.getVolume()) + volumeUnit));
                tl.addView(cr);
            }
        };
        // The builder's chart, label view and renderer data are filled in before bind is called.
        chart.chart = new CombinedChart(context);
        chart.yLabel = new VerticalTextView(context, null);
        chart.renderer.E(new BarData());
        // The granularity below depends on range length: 90 days use MONTHS, 30 days use WEEKS (at
        // least 21), and 14 days use DAYS.
        chart.renderer.F(new r3.k_2());

        // group data by week or month if time period is long
        chart.bind(timeFrame,
                timeFrame.range.days >= 84 ? TableChartBuilder.Granularity.MONTHS :
                        timeFrame.range.days >= 21 ? TableChartBuilder.Granularity.WEEKS :
                                TableChartBuilder.Granularity.DAYS);

        // The table sits in a ScrollView, so a long list of rows scrolls inside the card.
        sv.addView(tl);
        card.setContentView(sv);
        return card;
    }

    /**
     * Builds a horizontal bar chart of the average amount per record for each weekday in the time
     * frame's records; only the title is kept in the header.
     */
    public static StatsCardView createWeekdayChart(Context context, TimeFrame timeFrame) {
        StatsCardView card = StatsCardView_.build(context);
        // The full-screen card is hidden when the record total is 0 or less; other layouts draw
        // seven empty bars.
        if (context instanceof FullScreenActivity
                && timeFrame.getStats(context).getRecordTotal() <= 0) {
            // hide expanded card if there is no data
            card.setVisibility(GONE);
            return card;
        }
        card.titleView.setText(2131821493);
        card.valueView.setVisibility(GONE);
        card.changeView.setVisibility(GONE);
        card.detailView.setVisibility(GONE);
        card.subtitleView.setVisibility(GONE);

        int[] dayCount = new int[7];
        // Every counter starts at 0 and the divisor is at least 1, so an empty weekday gets 0.
        // The divisor is the record count. Example: two records of 3 on one day give 6 / 2 =
        // 3.
        Arrays.fill(dayCount, 0);
        // Despite its name, each slot first collects the sum of record amounts for that weekday;
        // it becomes an average only when divided below.
        float[] avgVolume = new float[7];
        for (DrinkRecord record : timeFrame.getStats(context).getRecords()) {
            // The value from j minus 1 indexes both arrays, so it must lie in 1..7, or the array
            // access throws.
            int day = record.getTime().j(o_2.l.b()) - 1;
            dayCount[day]++;
            avgVolume[day] += record.getAmount();
        }
        String[] weekdays = new String[] {
                context.getString(2131821387),
                context.getString(2131821385),
                context.getString(2131821389),
                context.getString(2131821390),
                context.getString(2131821388),
                context.getString(2131821384),
                context.getString(2131821386)
        };

        // fill in reverse weekday order, starting with the first entry
        Map<String, Float> distribution = new LinkedHashMap<>();
        // With i running 7 down to 1, i % 7 visits the indices 0, 6, 5, 4, 3, 2, 1, so the entry
        // at index 0 comes first and the rest follow in reverse.
        for (int i = 7; i>0; i--) {
            int day = i % 7;
            distribution.put(weekdays[day],
                    avgVolume[day]/Math.max(1, dayCount[day]));
        }
        o6.f_2.b(distribution);
        int cols = 0;
        HorizontalBarChart chart = new HorizontalBarChart(context);
        List<BarEntry> barEntries = new ArrayList<>();
        // Bar positions follow the map's iteration order after the call above, matching the label
        // formatter built from the same keys.
        for(float avg : distribution.values()) {
            barEntries.add(new BarEntry(cols, avg));
            cols++;
        }
        BarDataSet dataSet = new BarDataSet(barEntries, "");

        // set text color
        int textColor = m_2.c(
                context,
                android.R.attr.textColorPrimary);

        // format axis
        chart.getAxisLeft().K(1);
        chart.getAxisLeft().J(true);
        chart.getAxisLeft().G(0);
        chart.getAxisLeft().f0(false);
        chart.getAxisLeft().I(false);
        chart.getAxisRight().g(false);

        // format labels
        IndexAxisValueFormatter labelFormatter = new IndexAxisValueFormatter(distribution.keySet());
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.K(1);
        xAxis.setValueFormatter(labelFormatter);
        xAxis.h(textColor);
        xAxis.I(false);
        // The unit string is captured by the value formatter so each bar label carries the amount
        // unit.
        String unit = context.getString(2131820558,
                SettingsManager.getPreferences(context).units.getAmountUnit().getSymbol());

        dataSet.Z0(textColor);
        dataSet.U0(m_2.c(context, R.attr.colorPrimary));
        r3.i_2<v3.a_2> data = new BarData(dataSet);
        // Weekdays with no records average to 0 and get an empty label instead of a zero value.
        data.v(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return value > 0 ? k_2.c(value) + unit : "";
            }
        });

        chart.setData(data);
        chart.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (int) m_2.b(
                        context, 190)));
        chart.setDescription(null);
        chart.getLegend().g(false);
        chart.setHighlightFullBarEnabled(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(false);
        chart.setScaleEnabled(false);
        chart.j();

        chart.setDrawBorders(true);
        chart.setBorderColor(m_2.c(context, android.R.attr.textColorTertiary));
        chart.setBorderWidth(m_2.f(context, 1));

        card.setContentView(chart);
        return card;
    }

    /**
     * The clicked view is ignored; only the popup menu passed in is used.
     */
    private static void runDropdownAction(w_2 popupMenu, View view) {
        popupMenu.c();
    }

    /**
     * Opens the charts activity on tab 0 for the amount card; the cost card uses tab 1 and the
     * volume card tab 2.
     */
    private static void openFirstTab(StatsCardView card, Context context,
                                     TimeFrame timeFrame, View view) {
        card.startIntentAnimated(StatsChartsActivity_.intent(context)
                .timeFrame(timeFrame).tab(0).get());
    }

    private static void openThirdTab(StatsCardView card, Context context,
                                     TimeFrame timeFrame, View view) {
        card.startIntentAnimated(StatsChartsActivity_.intent(context)
                .timeFrame(timeFrame).tab(2).get());
    }

    private static void openSecondTab(StatsCardView card, Context context,
                                      TimeFrame timeFrame, View view) {
        card.startIntentAnimated(StatsChartsActivity_.intent(context)
                .timeFrame(timeFrame).tab(1).get());
    }

    /**
     * These view references are never assigned in this class, so they must be set before any
     * setter or factory method runs.
     */
    public MaterialCardView card;
    public TextView titleView;
    public TextView valueView;
    public TextView subtitleView;
    public TextView changeView;
    public TextView detailView;
    public AppCompatImageView iconView;
    public LinearLayout contentContainer;
    public MaterialButton actionButton;
    public View dropdownOverlay;

    /**
     * Clears earlier content so the container holds one view at a time. A view already attached
     * elsewhere is detached first, as Android does not allow adding a view that still has a
     * parent.
     */
    public void setContentView(View view) {
        contentContainer.removeAllViews();
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentContainer.addView(view);
    }

    /**
     * Makes the whole card clickable, routes taps to runDropdownAction with the given menu and
     * shows iconView.
     */
    public void setDropdown(w_2 popupMenu) {
        card.setClickable(true);
        card.setFocusable(true);
        card.setOnClickListener(v -> runDropdownAction(popupMenu, v));
        iconView.setVisibility(VISIBLE);
    }

    /**
     * Launches the intent with options built from this card's own bounds; it serves the three
     * open…Tab helpers.
     */
    public void startIntentAnimated(Intent intent) {
        // The card's origin, relative to itself, and its size are passed to the launch options.
        ActivityOptionsCompat options =
                ActivityOptionsCompat.a(this,
                        0, 0,
                        this.getWidth(), this.getHeight());
        ContextCompat.startActivity(getContext(), intent, options.toBundle());
    }

    /**
     * Clicks are handled by the card itself. The button is shown only as a label and made
     * non-clickable and non-focusable, so a tap on it falls through to the card's listener.
     */
    public void setActionButton(String text, View.OnClickListener onClickListener) {
        card.setOnClickListener(onClickListener);
        card.setClickable(true);
        card.setFocusable(true);

        dropdownOverlay.setVisibility(VISIBLE);
        actionButton.setVisibility(VISIBLE);
        actionButton.setText(text);
        actionButton.setClickable(false);
        actionButton.setFocusable(false);

    }

    /**
     * Shows the change from previous to current as either a percentage or an absolute value with a
     * unit. It writes the result and timeUnit through setSecondaryTexts and colors changeView by
     * sign and size.
     */
    public void setDelta(double previous, double current, String timeUnit,
                         String unit, boolean cost, boolean isForeign) {
        double diff = current - previous;
        boolean relative = false;
        // The && binds first, so relative mode applies when previous > 0 and cost is false, or
        // whenever unit is null. Example: previous 4, current 5 gives (1 / 4) * 100 = 25 percent,
        // while equal values give 0.
        if (previous > 0 && !cost || unit == null) {
            relative = true;
            diff = diff == 0 ? 0 : (diff / previous) * 100;
        }
        // A positive change from a previous value of 0 in relative mode divides by zero and gives
        // positive infinity, shown as an em dash. Otherwise non-negative values get a leading "+",
        // and isForeign puts the unit before the number instead of after it.
        String difference = diff == Double.POSITIVE_INFINITY ? "\u2014" :
                (diff >= 0 ? "+" : "") + (relative ? k_2.a(diff) + "%" :
                ((isForeign ? unit : "") + k_2.c(diff) + (isForeign ? "" : unit)));
        setSecondaryTexts(difference, timeUnit);
        // Any decrease takes the first theme color. Any absolute increase, or a relative one above
        // 10 percent, takes the second; 25 percent does, while 8 percent or no change keeps the
        // primary text color.
        if (diff < 0) {
            changeView.setTextColor(m_2.c(getContext(), 2130968813));

        } else if (!relative && diff > 0 || diff > 10) {
            changeView.setTextColor(m_2.c(getContext(), 2130968799));

        } else {
            // relative increases up to 10 percent keep the default text color
            changeView.setTextColor(m_2.c(getContext(), android.R.attr.textColorPrimary));

        }
    }

    /**
     * Sets both texts and hides each view whose text is null or empty; a view hidden here is not
     * made visible again by a later call.
     */
    public void setSecondaryTexts(String change, String detail) {
        changeView.setText(change);
        detailView.setText(detail);
        if (TextUtils.isEmpty(change)) {
            changeView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(detail)) {
            detailView.setVisibility(GONE);
        }
    }

    /**
     * Same rule as setSecondaryTexts for the three header views: null or empty text hides the
     * view, and nothing here makes it visible again.
     */
    public void setHeaderTexts(String title, String value, String subtitle) {
        titleView.setText(title);
        valueView.setText(value);
        subtitleView.setText(subtitle);
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(value)) {
            valueView.setVisibility(GONE);
        }
        if (TextUtils.isEmpty(subtitle)) {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Constructor with attributes, as used when the view is inflated from layout XML.
     */
    public StatsCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor with attributes and a default style attribute, passed straight to FrameLayout.
     */
    public StatsCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
