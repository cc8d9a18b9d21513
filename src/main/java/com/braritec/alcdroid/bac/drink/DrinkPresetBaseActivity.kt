/*
 * Runs a screen for editing a drink. initViews loads preferences, sets up ads and input filters,
 * and picks the drink to show: a stored one, one built from a preset, or a blank one. It then
 * fills the fields through updateViews. Edits to amount or percent update the energy hint, the
 * default time and the icon colour, while edits to the name refresh the options menu. The lateinit
 * views and drinkIcons are not assigned in this class, so they must be set before initViews runs.
 */
package com.braritec.alcdroid.bac.drink

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.PersistableBundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.vectordrawable.graphics.drawable.ArgbEvaluator

import com.braritec.alcdroid.R
import com.braritec.alcdroid.bac.FieldFormatters
import com.braritec.alcdroid.presets.Preset
import com.braritec.alcdroid.presets.PresetCalculator
import com.braritec.alcdroid.settings.AppPreferences
import com.braritec.alcdroid.settings.DrinkRepository
import com.dorvorix.library.ads.AdsWrapper
import com.dorvorix.library.text.DecimalDigitsInputFilter
import com.dorvorix.library.text.MinMaxInputFilter
import com.dorvorix.library.util.RoundUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.RangeSlider
import com.google.android.material.textfield.TextInputLayout
import com.fenrotra.icondialog.IconDialogSettings
import com.fenrotra.icondialog.filter.DefaultIconFilter
import com.vlonjatg.progressactivity.ProgressConstraintLayout

import t4.b_2
import u4.c_2

abstract class DrinkPresetBaseActivity : AppCompatActivity(), b_2.a_2 {
    @JvmField
    var drinkId: Long = -1
    @JvmField
    var preset: Preset? = null
    lateinit var prefs: AppPreferences
    lateinit var drinkIcons: DrinkIcons
    @JvmField
    var iconColor = 0
    lateinit var bannerAdDivider: View
    lateinit var btnSave: FloatingActionButton
    lateinit var btnSetDrinkIcon: AppCompatImageView
    lateinit var btnSetTimeSlider: RangeSlider
    lateinit var imgDrinkIcon: AppCompatImageView
    lateinit var inpAbsorptionDelay: TextInputLayout
    lateinit var inpAmount: TextInputLayout
    lateinit var inpCost: TextInputLayout
    lateinit var inpEndTime: TextInputLayout
    lateinit var inpEnergy: TextInputLayout
    lateinit var inpName: TextInputLayout
    lateinit var inpPercent: TextInputLayout
    lateinit var inpStartTime: TextInputLayout
    lateinit var progressConstraintLayout: ProgressConstraintLayout
    lateinit var txtAmountUnit: AppCompatTextView
    lateinit var txtCostUnit: AppCompatTextView
    lateinit var txtDuration: AppCompatTextView
    lateinit var txtEnergyUnit: AppCompatTextView
    fun btnSetDrinkIconClicked() {
        val builder = IconDialogSettings.Builder()
        builder.c(b_2.c_2.SHOW)
        builder.d(MyIconFilter())
        builder.i(false)
        builder.g(false)
        val settings = builder.build()
        // If a fragment tagged ICON_PICKER already exists, it is reused, so the picker is not
        // created a second time.
        val iconDialog = supportFragmentManager.findFragmentByTag("ICON_PICKER") as b_2?
            ?: b_2.L.a(settings)
        iconDialog.show(supportFragmentManager, "ICON_PICKER")
    }

    override fun finish() {
        super.finish()
        // 0 means no enter animation; the closing screen plays zoom_exit.
        overridePendingTransition(0, R.anim.zoom_exit)
    }

    override val iconDialogIconPack: v4.b_2?
        get() = drinkIcons.iconPack

    fun homeClicked() {
        finish()
    }

    open fun initViews() {
        // prefs must be assigned first, because the cost hint and the unit labels below read it.
        prefs = AppPreferences.Companion[applicationContext]
        supportActionBar?.s(true)
        supportActionBar?.w(R.drawable.ic_close)
        val updateCounter = prefs.adCounter(100)
        AdsWrapper.onResume(this)
        bannerAdDivider.setVisibility(
            if (AdsWrapper.showBanner(
                    R.id.drinkBannerAdView,
                    if (updateCounter < 15) 4 else if (updateCounter < 30) 3 else 2
                )
            ) View.VISIBLE else View.GONE
        )
        inpAmount.editText!!.setFilters(arrayOf<InputFilter?>(DecimalDigitsInputFilter(4, 2)))
        inpPercent.editText!!.setFilters(
            arrayOf<InputFilter?>(
                MinMaxInputFilter(0, 100),
                DecimalDigitsInputFilter(3,2)
            )
        )
        inpCost.editText!!.setFilters(arrayOf<InputFilter?>(DecimalDigitsInputFilter(6, 2)))
        inpEnergy.editText!!.setFilters(arrayOf<InputFilter?>(DecimalDigitsInputFilter(6, 2)))
        // The branches are checked in order, so a stored drinkId wins over a preset.
        val drink: Drink? = if (drinkId != -1L) {
            // modify existing drink
            DrinkRepository.getById(drinkId)
        } else if (preset != null) {
            // new drink start from preset
            Drink_.getInstance_(this).withPreset(preset!!)
        } else {
            // new drink
            val tmp = Drink_.getInstance_(this)
            // Negative volume and percent mark them as unset. updateViews then leaves those fields
            // empty instead of showing -1.00.
            tmp.volume = -1.0
            tmp.percent = -1.0
            tmp.iconId = DrinkIcons.idByName("glass_martini")
            tmp
        }
        // The !! throws if no drink is stored under drinkId.
        updateViews(drink!!)
        inpCost.editText!!.setHint(
            (if (prefs.defaultPrice.isEmpty()) "0." + "00" else prefs.defaultPrice) +
                    " (" + getString(R.string.settings_defaultPrice) + ")"
        )
        txtAmountUnit.text = prefs.amountUnit
        txtCostUnit.text = prefs.costUnit
        txtEnergyUnit.text = prefs.energyUnit
        FieldFormatters.formatAmount(inpAmount.editText)
        FieldFormatters.formatPercent(inpPercent.editText)
        FieldFormatters.formatCost(inpCost.editText)
        FieldFormatters.formatEnergy(inpEnergy.editText)
        // Name edits only refresh the options menu, so the menu can follow the current name.
        inpName.getEditText()!!.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                invalidateOptionsMenu()
            }
        })

        // Amount and percent share one watcher, because both feed the energy, time and colour
        // calculations.
        for (et in listOf(inpAmount.editText!!, inpPercent.editText!!)) {
            et.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    // user input changed
                    updateDefaultEnergy()
                    updateDefaultTime()
                    updateIconColor()
                    invalidateOptionsMenu()
                }
            })
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        // The theme is set before super.onCreate, so it is in place before any views are built.
        setTheme(R.style.AppTheme_TransparentActionBar)
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme_TransparentActionBar)
        super.onCreate(savedInstanceState)
    }


    override fun onIconDialogIconsSelected(dialog: b_2, icons: List<c_2>) {
        // Only the first selected icon is used. Its d() value goes into the tag, the same slot
        // where updateViews stores the drink's iconId.
        imgDrinkIcon.setImageDrawable(icons[0].b())
        imgDrinkIcon.tag = icons[0].d()
    }

    override fun onResume() {
        super.onResume()
        AdsWrapper.onResume(this)
    }

    open fun updateDefaultEnergy() {
        val defaultEnergy: Double = PresetCalculator.calcEnergy(
            inpAmount.editText!!.text.toString(),
            inpPercent.editText!!.text.toString(), this
        )
        // A negative result from calcEnergy disables saving and clears the hint. A value of 12.6
        // would show a hint of 13, since Math.round rounds to the nearest whole number.
        btnSave.isEnabled = defaultEnergy >= 0
        inpEnergy.editText!!.hint = if (defaultEnergy >= 0) Math.round(defaultEnergy).toString() else ""
    }

    /**
     * Does nothing here; subclasses can override it to fill in a default time.
     */
    open fun updateDefaultTime() {}
    open fun updateIconColor() {
        // The colour comes from amount, percent and the duration stored in txtDuration's tag, so
        // that tag must be set before this runs.
        val newColor: Int = Drink.DrinkIconColorCalc.calc(
            this, inpAmount.editText!!
                .text.toString(), inpPercent.editText!!
                .text.toString(), txtDuration.tag.toString()
        ).color
        // If the colour has not changed, the method returns early and no animation starts.
        if (iconColor == newColor) {
            return
        }
        val colorAnim = ValueAnimator()
        // The animation runs from the previous target colour to the new one, blending in ARGB
        // space over 500 ms.
        colorAnim.setIntValues(iconColor, newColor)
        colorAnim.setEvaluator(ArgbEvaluator())
        colorAnim.addUpdateListener {
            btnSetDrinkIcon.setColorFilter(
                it.animatedValue as Int
            )
        }
        colorAnim.duration = 500
        colorAnim.start()
        // iconColor is updated as soon as the animation starts, so the next call animates from
        // this target even if the current animation is still running.
        iconColor = newColor
    }

    /**
     * Negative values leave a field empty, and non-negative ones are shown with two decimals. The
     * three update hooks run at the end, because setText on amount and percent may already have
     * fired the watchers with partial input.
     */
    open fun updateViews(drink: Drink) {
        imgDrinkIcon.setImageDrawable(drinkIcons.iconById(drink.iconId))
        imgDrinkIcon.tag = drink.iconId
        inpName.editText!!.setText(drink.name)
        inpAmount.editText!!.setText(if (drink.volume >= 0) RoundUtils.twoDecimals(drink.volume) else null)
        inpPercent.editText!!.setText(if (drink.percent >= 0) RoundUtils.twoDecimals(drink.percent) else null)
        inpCost.editText!!.setText(if (drink.cost >= 0) RoundUtils.twoDecimals(drink.cost) else null)
        inpEnergy.editText!!.setText(if (drink.kcal >= 0) RoundUtils.twoDecimals(drink.kcal) else null)
        updateDefaultEnergy()
        updateDefaultTime()
        updateIconColor()
    }

    class MyIconFilter : DefaultIconFilter() {
        override fun compare(icon1: c_2, icon2: c_2): Int {
            return 1
        }
    }
}
