/*
 * Shows the stored presets as a list that the user can sort, open, multi-select for deletion and
 * add to, with adding gated by a preset count check. onCreate finds the views, then init wires the
 * adapter, the selection helper and the listeners. onResume and each sort choice rebuild the rows
 * through loadPresetsList, which wraps each preset in a PresetItem. Each PresetItem creates a
 * PresetItemView that fills its fields from the preset on bind and clears them on unbind, so
 * recycled rows start clean. The chosen sort order is saved in Prefs and read back to check the
 * matching menu entry.
 */
package com.braritec.alcdroid.presets

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.braritec.alcdroid.BaseApplication
import com.braritec.alcdroid.BaseActivity
import com.braritec.alcdroid.R
import com.braritec.alcdroid.ViewUtils
import com.braritec.alcdroid.bac.GoProDialog_
import com.braritec.alcdroid.bac.drink.DrinkIconProvider
import com.braritec.alcdroid.gui.ItemViewHolder
import com.braritec.alcdroid.settings.DeprecatedPrefs
import com.braritec.alcdroid.settings.DeprecatedPrefs_
import com.braritec.alcdroid.settings.Prefs
import com.dorvorix.library.util.LocaleHelper
import com.dorvorix.library.util.RoundUtils
import com.dorvorix.library.util.ThemeUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import selection.MultiSelectHelper

class PresetListActivity : BaseActivity() {
    private lateinit var presetsList: RecyclerView
    private lateinit var btnAddPreset: FloatingActionButton
    private lateinit var prefs: Prefs

    /**
     * Opens the preset editor only when canAddPreset allows it; when it refuses, that check has
     * already shown the pro dialog and nothing else happens here.
     */
    private fun btnAddPresetClicked() {
        if (canAddPreset(this)) {
            startActionButtonActivity(PresetActivity_.intent(this).get())
        }
    }

    override fun actionButton(): FloatingActionButton {
        return btnAddPreset
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_preset_list)

        // initViews must run before init, because init reads the lateinit list and button fields
        // that initViews assigns.
        initViews()
        init()
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding the rows on every resume picks up store changes made while another activity
        // was in front.
        loadPresetsList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.preset_list_menu, menu)

        val sortOrder = prefs.getPresetsSortOrder()
        // Percent and Amount map to their own menu entries; any other stored order, name included,
        // checks the name entry.
        val menuItemId = when(sortOrder) {
            is Prefs.SortOrder.Percent -> { R.id.presetsByPercent }
            is Prefs.SortOrder.Amount -> { R.id.presetsByAmount }
            else -> { R.id.presetsByName }
        }
        // Assumes the inflated menu holds all three sort ids; findItem returns null for a missing
        // id and this assignment would then throw.
        menu.findItem(menuItemId).isChecked = true

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // All three sort entries share one handler, and falling through to the return below
            // marks the item as consumed.
            R.id.presetsByName, R.id.presetsByAmount, R.id.presetsByPercent -> { sortPresets(item) }
            android.R.id.home -> {
                finish()
            }
            else -> { return super.onOptionsItemSelected(item) }
        }

        return true
    }

    /**
     * Initialize this activity
     */
    private fun init() {
        // prefs must be set here, before onCreateOptionsMenu reads the sort order from it.
        this.prefs = Prefs.getInstance(applicationContext)

        // Setup actionbar
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.menu_presets)

        // Initialize views
        ViewUtils.setupList(presetsList)

        ViewUtils.bindActionButton(presetsList, btnAddPreset)

        // Initialize list with adapter; selected presets get deleted from the store
        val adapter = FastItemAdapter<PresetItem>()
        // The callback receives the selected items and deletes each one's preset from the store,
        // then returns true.
        val selectionHelper = ViewUtils.setupMultiSelect(this, adapter) { selectedItems ->
            for (selectedItem in selectedItems) {
                presetStore.delete(selectedItem.preset)
            }
            true
        }
        presetsList.adapter = adapter
        // Clicks go through onPresetItemClick, so a row opens the editor only when no selection is
        // in progress.
        adapter.withOnClickListener { v, _, item, _ -> onPresetItemClick(selectionHelper, v, item) }

        // Setup button listener
        btnAddPreset.setOnClickListener({ btnAddPresetClicked() })
    }

    private fun initViews() {
        presetsList = findViewById(R.id.presets_list)
        // transitionView is not declared in this class; it is inherited from BaseActivity.
        transitionView = findViewById<LinearLayout>(R.id.layout_top)
        btnAddPreset = findViewById(R.id.btn_add_preset)
    }

    private fun loadPresetsList() {
        // Demo mode lists the fixed demo presets in place of the store's contents.
        val presets = if (BaseApplication.isDemoMode()) Preset.getDemoPresets(this) else presetStore.getAll()

        val presetItems = ArrayList<PresetItem>()
        for (preset in presets) {
            val item = PresetItem(this)
            presetItems.add(item.withPreset(preset))
        }

        // The cast relies on init having set a FastItemAdapter<PresetItem>, which onCreate does
        // before the first onResume.
        val adapter = presetsList.adapter as FastItemAdapter<PresetItem>
        adapter.setNewList(presetItems)
    }

    /**
     * Looked up on each access rather than held in a field.
     */
    private val presetStore: PresetStore
        get() = PresetStore.getInstance(applicationContext)

    private fun sortPresets(item: MenuItem) {
        // Maps the menu id to the string key saved in Prefs; the empty fallback is not reached
        // because only these three ids lead here.
        val sortOrder = when (item.itemId) {
            R.id.presetsByName -> { "PresetsByName" }
            R.id.presetsByAmount -> { "PresetsByAmount" }
            R.id.presetsByPercent -> { "PresetsByPercent" }
            else -> ""
        }

        // The order is saved first, then the rows are rebuilt and the chosen entry is checked.
        prefs.setPresetsSortOrder(sortOrder)

        loadPresetsList()

        item.isChecked = true
    }

    open class PresetItem(private val context: Context) : AbstractItem<PresetItem, ItemViewHolder<PresetItem>>() {

        /**
         * Assigned by withPreset; reading it before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var preset: Preset

        var highlightText: String? = null
            private set

        /**
         * Returns viewType, which stays 0, so every row shares one view type.
         */
        override fun getType(): Int {
            return viewType
        }

        private var viewType: Int = 0

        /**
         * The cast holds because createView always returns a PresetItemView.
         */
        override fun getViewHolder(v: View): ItemViewHolder<PresetItem> {
            return ItemViewHolder(v as PresetItemView)
        }

        override fun getLayoutRes(): Int {
            return R.layout.list_preset_item
        }

        override fun createView(ctx: Context, parent: ViewGroup?): View {
            return PresetItemView(ctx)
        }

        fun withPreset(preset: Preset): PresetItem {
            this.preset = preset
            // A saved preset with a positive id uses that id as its identifier; an id of 0 or less
            // falls back to the preset's hashCode as a Long.
            withIdentifier(if (preset.getId() > 0) preset.getId() else preset.hashCode().toLong())
            return this
        }

        companion object

        class PresetItemView(context: Context) : FrameLayout(context), ItemViewHolder.View<PresetItem> {

            private lateinit var container: ViewGroup
            private lateinit var titleView: TextView
            private lateinit var drinkIcon: AppCompatImageView
            private lateinit var drinkInfo: TextView
            private lateinit var drinkPercent: TextView
            private lateinit var drinkAlcohol: TextView
            private lateinit var drinkEnergy: TextView
            private lateinit var drinkCost: TextView
            private lateinit var startTime: TextView
            private lateinit var endTime: TextView
            /**
             * Casts the view's context to AppCompatActivity, so the view must be built with an
             * activity context or construction throws ClassCastException.
             */
            private val prefs: DeprecatedPrefs = DeprecatedPrefs_.getInstance_(context as AppCompatActivity)
            private val iconProvider = DrinkIconProvider()

            init {
                // Inflates the layout into this FrameLayout itself, so findViews can look up the
                // children straight after.
                View.inflate(context, R.layout.view_preset_item, this)
                findViews()
            }

            private fun findViews() {
                container = findViewById(R.id.layout_top)
                titleView = findViewById(R.id.alertTitle)
                drinkIcon = findViewById(R.id.iv_drink_icon)
                drinkInfo = findViewById(R.id.txt_preset_name)
                drinkPercent = findViewById(R.id.txt_preset_percent)
                drinkAlcohol = findViewById(R.id.txt_preset_alcohol)
                drinkEnergy = findViewById(R.id.txt_preset_calories)
                drinkCost = findViewById(R.id.txt_preset_cost)
                startTime = findViewById(R.id.txt_preset_start_time)
                endTime = findViewById(R.id.txt_preset_end_time)
            }

            override fun bindView(item: PresetItem, payloads: MutableList<Any>) {
                // Set on each bind so the row fills the list width and wraps its content height.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val preset = item.preset

                drinkInfo.text = preset.getName()
                drinkIcon.setImageDrawable(iconProvider.iconById(preset.getIconId(context)))

                // US ounces for English in demo mode
                val isUs = BaseApplication.isDemoMode() && LocaleHelper.getLanguage(context) == "en"

                // Volume with unit
                drinkAlcohol.text = if (preset.volume.isNotEmpty()) preset.volume + if (isUs)
                    // Example: volume "330" gives "330" followed by US_OZ when isUs holds, else by
                    // the saved volume unit; an empty volume gives empty text with no unit.
                    DeprecatedPrefs.Units.VolumeUnit.US_OZ else prefs.fields.volumeUnit().get()
                else
                    ""

                // Percent
                drinkEnergy.text = if (preset.percent.isNotEmpty()) preset.percent + "%" else ""

                // Start time
                startTime.text = resources.getString(R.string.button_start_time, preset.getStartHour())
                // An empty start time dims the label to a third of full opacity while it still
                // shows the formatted start hour.
                if (TextUtils.isEmpty(preset.getStartTime())) {
                    startTime.alpha = 0.33f
                } else {
                    startTime.alpha = 1f
                }

                // Cost
                drinkCost.text = prefs.displayCost(preset.cost)
                // Same rule as the start time: an empty cost shows whatever displayCost returns,
                // dimmed.
                if (TextUtils.isEmpty(preset.cost)) {
                    drinkCost.alpha = 0.33f
                } else {
                    drinkCost.alpha = 1f
                }

                // Energy, calculated from volume and percent if not set
                val endTimeText = if (TextUtils.isEmpty(preset.getEndTime())) RoundUtils.integer(EnergyCalculator.calculate(preset.getVolume(), preset.getPercent(), context)) else preset.getEndTime()
                endTime.text = "$endTimeText ${prefs.fields.energyUnit().get()}"
                if (TextUtils.isEmpty(preset.getEndTime())) {
                    endTime.alpha = 0.33f
                } else {
                    endTime.alpha = 1f
                }

                // Highlights the name only when there is highlight text; unbindView clears it
                // again.
                if (!TextUtils.isEmpty(item.highlightText)) {
                    ThemeUtils.highlightText(drinkInfo, item.highlightText)
                }
            }

            /**
             * Resets every text, the icon, the dimmed alphas and the highlight, so a recycled view
             * keeps nothing from its previous preset.
             */
            override fun unbindView(item: PresetItem) {
                isEnabled = true
                drinkInfo.text = null
                drinkIcon.setImageDrawable(null)
                drinkAlcohol.text = null
                drinkEnergy.text = null
                drinkCost.text = null
                drinkCost.alpha = 1f
                startTime.text = null
                startTime.alpha = 1f
                endTime.text = null
                endTime.alpha = 1f
                ThemeUtils.highlightText(drinkInfo, "")
            }
        }
    }

    private fun onPresetItemClick(selectionHelper: MultiSelectHelper, v: View?, item: PresetItem): Boolean {
        // While multi-select is active, returning false leaves the click to the selection handling
        // instead of opening the editor.
        if (selectionHelper.isActive()) {
            return false
        }
        // Throws if the click arrives without a view.
        val view = v!!
        // The scale-up animation starts from the clicked row's position and size.
        val options = ActivityOptionsCompat.makeScaleUpAnimation(view, view.x.toInt(), view.y.toInt(), view.width, view.height)
        ContextCompat.startActivity(view.context, PresetActivity_.intent(this).preset(item.preset).get(), options.toBundle())
        return true }

    companion object {
        /**
         * Shows the pro dialog and returns false if no further preset may be added.
         */
        fun canAddPreset(activity: AppCompatActivity): Boolean {
            val presets = PresetStore.getInstance(activity.applicationContext).getAll()
            val prefs = DeprecatedPrefs_.getInstance_(activity)
            // Two count limits: 10 or more presets, or 7 or more under the later version rule.
            val presetsNoMore9 = presets.size >= 10
            val presetsNoMore6 = presets.size >= 7
            // The stored firstVersionNumber is parsed to Int and compared against two fixed
            // thresholds.
            val versionFeatures1 = prefs.fields.firstVersionNumber().get().toInt() > 1812202328
            val versionFeatures2 = prefs.fields.firstVersionNumber().get().toInt() > 1912051820
            // Example: with 8 presets and firstVersionNumber above both thresholds, check uses the
            // 7 limit and is true; above only the first threshold, it uses the 10 limit, so check
            // is false.
            val check = if (versionFeatures2) presetsNoMore6 else presetsNoMore9
            // The dialog appears only when the first threshold is passed; below it, adding is
            // always allowed whatever the count.
            if (check && versionFeatures1) {
                GoProDialog_.builder()
                        .featureMessageStringRes(R.string.presets)
                        .build().show(activity.supportFragmentManager)
                return false
            } else {
                return true
            }
        }
    }
}
