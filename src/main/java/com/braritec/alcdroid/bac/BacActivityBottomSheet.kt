/*
 * Builds the collapsible bottom sheet on the BAC screen and fills it from a BAC calculation.
 * create() makes the floating action button and registers it with the activity. It then builds the
 * generated sheet and adds the sheet and the button to the activity's root layout. setup() runs
 * after the views are bound: it attaches the BottomSheetBehavior, places the chart in the
 * consumption card and builds a timeframe menu for each stats card. setBacResult() is called with
 * each new result. It redraws the chart and the summary bar, then refreshes the three stats cards
 * and the effect chips, and it keeps the shown BAC in displayedBac for the effect list.
 */
package com.braritec.alcdroid.bac

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.braritec.alcdroid.R
import com.braritec.alcdroid.bac.effects.BacEffectsListActivity_
import com.braritec.alcdroid.settings.Preferences
import com.braritec.alcdroid.stats.StatsCardView
import com.braritec.alcdroid.stats.TimeFrame
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import effects.BacEffectsRepository
import helpers.BacDates
import helpers.TextSpans
import org.androidannotations.annotations.AfterViews
import org.androidannotations.annotations.Bean
import org.androidannotations.annotations.EViewGroup
import org.androidannotations.annotations.ViewById
import preference.PreferenceField
import util.NumberFormatter
import util.UiUtils
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The layout is inflated and the annotated fields are injected by the generated
 * BacActivityBottomSheet_ subclass, which is why the class is open.
 */
@EViewGroup(R.layout.layout_bac_bottom_sheet)
open class BacActivityBottomSheet : ConstraintLayout {

    /**
     * Its view is put inside alcoholConsumptionCard, and setBacResult feeds it the curve points.
     */
    @Bean
    lateinit var bacChart: BacChartView

    @ViewById
    lateinit var barArrow: AppCompatImageView

    @ViewById
    lateinit var barText: TextView

    @ViewById
    lateinit var barSubtext: TextView

    @ViewById
    lateinit var alcoholConsumptionCard: StatsCardView

    @ViewById
    lateinit var expensesCard: StatsCardView

    @ViewById
    lateinit var caloriesCard: StatsCardView

    @ViewById
    lateinit var bacEffectsCard: StatsCardView

    @Bean
    lateinit var prefs: Preferences

    /**
     * Stays 0.0 until setBacResult runs. refreshEffects and the long-press effect dialog both read
     * it.
     */
    var displayedBac: Double = 0.0
    /**
     * Assigned only in setup, so setBacResult or refreshEffects before setup would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var bacEffectsGroup: ChipGroup
    lateinit var cardsToPrefField: HashMap<StatsCardView, PreferenceField>

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Casts context to BacActivity, so the sheet must be built with that activity as its context.
     * bac.fab() must already return a button, which create() ensures by calling setFab before
     * building the sheet.
     */
    @AfterViews
    fun setup() {
        val margin8dp = UiUtils.dp(context, 8f).toInt()
        val margin16dp = UiUtils.dp(context, 16f).toInt()
        setBackgroundColor(UiUtils.color(context, R.attr.background_color))

        val bac = context as BacActivity
        val fab = bac.fab()
        val elevation = UiUtils.dp(context, 8f)
        // The button and the sheet get the same 8dp elevation, so drawing order decides which one
        // shows on top.
        fab.compatElevation = elevation
        ViewCompat.setElevation(this@BacActivityBottomSheet, elevation)

        val coordinatorLayoutParams = CoordinatorLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT
        )

        // The behavior is made in code and set through the layout params because create() adds the
        // sheet programmatically rather than from XML.
        val sheetBehavior = BottomSheetBehavior<View>()
        // The collapsed sheet shows a strip one action bar tall, which holds the arrow and the BAC
        // texts.
        sheetBehavior.peekHeight = UiUtils.attr(context, com.github.appintro.R.attr.actionBarSize)
        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    bac.sheetController().onCollapse()
                }
            }

            // slideOffset runs from 0 when collapsed to 1 when expanded. At 0.5 the arrow is
            // turned 90 degrees, and past 0.5 the button hides.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                barArrow.rotation = 180 * slideOffset
                if (slideOffset > 0) {
                    // This runs on every slide callback with a positive offset, so onExpand can be
                    // called many times during one drag.
                    bac.sheetController().onExpand()
                }
                if (slideOffset > 0.5) {
                    fab.hide()
                } else {
                    fab.show()
                }
            }
        })
        coordinatorLayoutParams.behavior = sheetBehavior

        // Replacing the layout params means the sheet must sit directly in a CoordinatorLayout.
        // toggleSheet reads the behavior back from these params.
        layoutParams = coordinatorLayoutParams

        // Shows the activity's current calculation before the first setBacResult call.
        bacChart.result = (context as BacActivity).calculation()
        val chartParams = bacChart.view.layoutParams as ViewGroup.MarginLayoutParams
        chartParams.setMargins(margin8dp, margin16dp, 0, margin8dp)
        bacChart.view.layoutParams = chartParams
        bacChart.view.minimumHeight = UiUtils.dp(context, 300f).toInt()
        alcoholConsumptionCard.setContentView(bacChart.view)
        alcoholConsumptionCard.card.useCompatPadding = false

        bacEffectsCard.setHeaderTexts(context.getString(R.string.bac_effects), null, null)
        bacEffectsCard.card.useCompatPadding = false
        bacEffectsCard.setSecondaryTexts(null, null)

        bacEffectsGroup = ChipGroup(context)
        bacEffectsGroup.setChipSpacingVertical(margin8dp)
        bacEffectsGroup.setPadding(margin16dp, 0, margin16dp, margin16dp)
        bacEffectsCard.setContentView(bacEffectsGroup)
        bacEffectsCard.iconView.visibility = View.VISIBLE
        bacEffectsCard.iconView.setImageDrawable(
                AppCompatResources.getDrawable(context, R.drawable.ic_heart_box_outline))

        // A tap opens the full effects list. A long press opens the effects dialog for
        // displayedBac.
        bacEffectsCard.setActionButton(context.getString(R.string.open_list)) {
            BacEffectsListActivity_.intent(context).start()
        }
        val fullEffectsList = bacEffectsCard.actionButton
        fullEffectsList.isClickable = true
        fullEffectsList.isFocusable = true
        fullEffectsList.setOnLongClickListener {
            val fragment = BacEffectsRepository.dialogBuilder().forBac(displayedBac).build()
            val activity = fullEffectsList.context as BacActivity
            fragment.show(activity.supportFragmentManager, null)
            true
        }

        // Each entry maps a card to the preference that stores its chosen timeframe id. HashMap
        // gives no fixed order for the loops below.
        cardsToPrefField = hashMapOf(
                alcoholConsumptionCard to prefs.fields.alcoholCardField(),
                expensesCard to prefs.fields.expensesCardField(),
                caloriesCard to prefs.fields.caloriesCardField()
        )
        // 1000: consumption goal reference, 1001: average day reference
        val tf0 = TimeFrame.getSingleDayTimeFrame(context, prefs.snapshot(), 1000)
        val tf1 = TimeFrame.getSingleDayTimeFrame(context, prefs.snapshot(), 1001)
        // The last three timeframes replace their period label with a fixed date-format string.
        val tf2 = TimeFrame.getSingleDayTimeFrame(context, prefs.snapshot(), 1002)
        tf2.periodLabel = context.getString(R.string.date_format_single_day_2)
        val tf3 = TimeFrame.getSingleDayTimeFrame(context, prefs.snapshot(), 1003)
        tf3.periodLabel = context.getString(R.string.date_format_single_day_3)
        val tf4 = TimeFrame.getSingleDayTimeFrame(context, prefs.snapshot(), 1004)
        tf4.periodLabel = context.getString(R.string.date_format_single_day_4)
        val timeframes: Iterable<TimeFrame> = listOf(tf0, tf1, tf2, tf3, tf4)

        // Builds one popup menu for each card, anchored on the card's icon.
        for ((card, field) in cardsToPrefField) {
            val popupMenu = PopupMenu(context, card.iconView)

            for (tf in timeframes) {
                // the consumption goal only applies to the alcohol card
                if (tf.id == 1000 && card != alcoholConsumptionCard) {
                    continue
                }
                // The menu item id is the timeframe id, so the click handler can store item.itemId
                // directly.
                popupMenu.menu.add(0, tf.id, 0, tf.periodLabel)
            }

            popupMenu.setOnMenuItemClickListener { item ->
                field.set(item.itemId)
                updateCard(card, field)
                true
            }
            card.setDropdown(popupMenu)
        }
    }

    /**
     * Picks the metric by card identity and compares today's value with the timeframe's statistics
     * value. For example, the expenses card with today's expenses 12 and a reference of 8 passes
     * setDelta(8.0, 12.0, …). The value comes from the activity's calculation, not from a
     * WarningResult argument.
     */
    private fun updateCard(snapshot: StatsCardView, prefField: PreferenceField) {
        val calculation = (context as BacActivity).calculation()

        val prefSnapshot = prefs.snapshot()
        val timeFrame = TimeFrame.getSingleDayTimeFrame(
                context, prefSnapshot, prefField.get()
        )
        val value: Double
        val unit: String
        val headerTitle: String
        var subheader: String? = null
        val referenceValue: Double
        val showPlusForIncrease: Boolean

        if (snapshot == alcoholConsumptionCard) {
            headerTitle = context.getString(R.string.stats_cards_alcoholConsumption)
            value = calculation.totalGrams()
            val volume = calculation.volumeAlcohol()
            val volumeUnit = prefs.fields.drinkSizeField().get()
            subheader = "${NumberFormatter.format(volume)}${volumeUnit}" +
                    " · Ø-vol.%: ${NumberFormatter.format(calculation.abv())}%"
            // When the timeframe has no statistics, the reference falls back to 0.0.
            referenceValue = timeFrame.statisticsValue(context)?.alcohol() ?: 0.0
            unit = prefs.fields.alcoholUnit().get()
            showPlusForIncrease = false
        } else if (snapshot == expensesCard) {
            headerTitle = context.getString(R.string.stats_cards_expenses)
            value = calculation.expenses()
            unit = prefs.currencyUnit()
            referenceValue = timeFrame.statisticsValue(context)?.expenses() ?: 0.0
            showPlusForIncrease = true
        } else if (snapshot == caloriesCard) {
            headerTitle = context.getString(R.string.settings_units_energy)
            value = calculation.calories()
            unit = prefs.fields.energyUnit().get()
            referenceValue = timeFrame.statisticsValue(context)?.calories() ?: 0.0
            showPlusForIncrease = false
        } else {
            headerTitle = ""
            value = 0.0
            unit = ""
            referenceValue = 0.0
            showPlusForIncrease = false
        }

        // The per-day unit is left off for the expenses card and for timeframe ids 1000 and 1002.
        // For example, the calories card with 1001 uses R.string.__perDay formatted with the
        // energy unit, while with 1000 it gets the bare unit.
        val perDayUnit = if (snapshot != expensesCard && timeFrame.id != 1000 && timeFrame.id != 1002) {
            context.getString(R.string.__perDay, unit)
        } else {
            unit
        }
        // Only the alcohol card sets a subheader, so the other cards show the timeframe's default
        // label.
        snapshot.setHeaderTexts(headerTitle, NumberFormatter.format(value) + unit, subheader
                ?: timeFrame.defaultLabel)
        // The last flag is true only when the unit is exactly "$" or "USD".
        snapshot.setDelta(referenceValue, value, timeFrame.periodLabel,
                perDayUnit, showPlusForIncrease, unit == "$" || unit == "USD")
    }

    /**
     * Any state other than expanded, including dragging or settling, is switched to expanded.
     */
    fun toggleSheet() {
        val layoutParams = layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as BottomSheetBehavior<*>
        behavior.state = if (behavior.state == BottomSheetBehavior.STATE_EXPANDED)
            BottomSheetBehavior.STATE_COLLAPSED else BottomSheetBehavior.STATE_EXPANDED
    }

    fun setBacResult(bacCalc: WarningResult) {
        // The chart range runs from the day start set by the preferences snapshot up to now.
        bacChart.setRange(BacDates.startOf(prefs.snapshot()), Date())
        bacChart.clear()

        // curve() must be non-null here or the !! throws.
        for ((k, v) in bacCalc.curve()!!) {
            bacChart.addPoint(k, v)
        }
        bacChart.finish()
        bacChart.setNow(Date())
        val endTime = bacChart.endTime
        // The window end is two hours before the chart's end time when one exists, so an end at
        // 23:00 gives 21:00. Without it, the end is 30 minutes before the first drink's timestamp,
        // and the chart default is used only if there are no drinks.
        val endWindow =
                if (endTime != null) {
                    Date(endTime.time - TimeUnit.HOURS.toMillis(2))
                } else if (bacCalc.drinks().isNotEmpty()) {
                    Date(bacCalc.drinks()[0].timestamp().timeInMillis - TimeUnit.MINUTES.toMillis(30))
                } else {
                    BacChartView.defaultEnd(bacChart.data.drinks())
                }
        bacChart.setWindowEnd(endWindow)

        val now = Date()
        // Resets the subtext to the gram total. The live branch below may append the end time to
        // it.
        barSubtext.setText("Σ"
                + NumberFormatter.format(bacCalc.totalGrams())
                + prefs.fields.alcoholUnit().get().toString())

        // The live view, with the current BAC and its trend, shows only when the active snapshot
        // equals the reference snapshot. Otherwise the bar shows the peak.
        if (prefs.snapshot() == prefs.referenceSnapshot()) {
            displayedBac = bacCalc.bacAt(now)
            val bacPeak = bacCalc.peak
            // Date(0) stands in for a missing peak, so a missing peak counts as already past.
            val bacPeakAfterNow = bacPeak?.key ?: Date(0L)
            // When the peak is still ahead, its value is used. Otherwise the first curve point, in
            // the map's iteration order, that lies after now and is above the current BAC is used.
            // With a current BAC of 0.4 and later points 0.3 and 0.5, that gives 0.5.
            val nextPeak = if (bacPeakAfterNow.after(now)) {
                bacCalc.peak!!.value
            } else {
                (bacCalc.curve() ?: emptyMap())
                        .filter { (timestamp, bac) -> timestamp.after(now) && bac > displayedBac }
                        .values.firstOrNull()
            }

            barText.setText(
                    TextSpans.deferred {
                        val bacText = TextSpans.value(prefs.displayBac(displayedBac))
                        val afterNow =
                                if (nextPeak != null) {
                                    TextSpans.tintedBold(
                                            TextSpans.emphasized(
                                                    TextSpans.concatValue(
                                                            TextSpans.symbol(" ↗"),
                                                            prefs.displayBac(nextPeak)
                                                    )
                                            )
                                    )
                                } else if (bacCalc.endTime()?.after(now) == true) {
                                    TextSpans.symbol(" ↘")
                                } else {
                                    TextSpans.value("")
                                }
                        return@deferred TextSpans.concat(bacText, afterNow)
                    }, TextView.BufferType.SPANNABLE
            )
            // Reads back the plain subtext so the end time, in the device's time format, can be
            // added after it.
            val remainingText = barSubtext.text.toString()
            barSubtext.text = remainingText + if (bacCalc.endTime() != null)
                "  ·  " + TextSpans.symbol("⇲").toString() +
                        android.text.format.DateFormat.getTimeFormat(context).format(bacCalc.endTime()!!)
            else
                ""
        } else {
            // Outside live mode the peak counts as the shown BAC, so the effect chips reflect the
            // peak.
            displayedBac = bacCalc.peak?.value ?: 0.0
            barText.setText(
                    if (bacCalc.peak != null)
                        TextSpans.deferred {
                            TextSpans.concatValue(
                                    TextSpans.symbol("↑ "),
                                    prefs.displayBac(bacCalc.peak!!.value)
                            )
                        }
                    else
                        "—"
            )
        }

        // Must run after displayedBac is set so the cards and the chips stay in step.
        for ((card, field) in cardsToPrefField) {
            updateCard(card, field)
        }

        refreshEffects()
    }

    /**
     * Rebuilds every chip from scratch, so calling it again does not add duplicates.
     */
    fun refreshEffects() {
        val effects = prefs.bacEffects().effectsFor(displayedBac)
        bacEffectsGroup.removeAllViews()
        for (effect in effects) {
            val chip = Chip(context)
            chip.text = effect.name
            chip.isEnsureMinTouchTargetSize = false
            // White text is drawn on each effect's own background color.
            chip.setTextColor(0xffffffff.toInt())
            chip.chipBackgroundColor = ColorStateList.valueOf(effect.color)
            chip.setOnClickListener {
                // The effect's id must be non-null here or the !! throws when the chip is tapped.
                val fragment = BacEffectsRepository.dialogBuilder().forEffect(effect.id!!).build()
                val activity = chip.context as BacActivity
                fragment.show(activity.supportFragmentManager, null)
            }
            bacEffectsGroup.addView(chip)
        }
    }

    companion object {

        /**
         * Creates the button and registers it through setFab before building the sheet, because
         * the sheet's setup reads activity.fab().
         */
        fun create(activity: BacActivity): BacActivityBottomSheet {
            val fab = com.google.android.material.floatingactionbutton.FloatingActionButton(activity)
            fab.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_add_white_24dp))
            fab.setColorFilter(0xffffffff.toInt())
            val layoutParams = CoordinatorLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT)
            // The button is anchored to the app bar and placed at its end with 16dp margins.
            layoutParams.anchorId = R.id.bac_app_bar_layout
            layoutParams.gravity = Gravity.END
            val m = UiUtils.dp(activity, 16f).toInt()
            layoutParams.setMargins(m, m, m, m)
            fab.layoutParams = layoutParams
            activity.setFab(fab)
            activity.fab().setOnClickListener { activity.fabClicked() }
            activity.fab().setOnLongClickListener { activity.fabLongClicked(); true }

            val sheet = BacActivityBottomSheet_.build(activity)
            activity.rootLayout.addView(sheet)
            // Adding the button after the sheet draws it above the sheet, since both have 8dp
            // elevation.
            activity.rootLayout.addView(activity.fab())

            return sheet
        }
    }
}
