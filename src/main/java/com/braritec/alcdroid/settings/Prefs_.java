/*
 * Holds the app's settings in one place: the default SharedPreferences with a typed accessor per
 * stored value, plus groups of display labels read from string resources. Prefs_.getInstance_
 * builds a single process-wide instance on first call and hands the application context to Fields_
 * and to the Gender_, Theme_ and Units_ holders. Each holder writes its labels into static fields
 * of SharedPrefsBase option classes, so every reader of those statics sees the labels last
 * resolved by any holder. Reads go through Fields_ accessors, and writes go through the
 * FieldsEditor_ returned by Fields_.edit().
 */
package com.braritec.alcdroid.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.HashSet;

import com.braritec.alcdroid.R;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.LongPrefEditorField;
import org.androidannotations.api.sharedpreferences.LongPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;
import org.androidannotations.api.sharedpreferences.StringSetPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringSetPrefField;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Fills in the state declared by SharedPrefsBase (fields, gender, theme, units, context) and then
 * hands over to the base's init(); callers obtain it only through getInstance_, because both
 * constructors are private.
 */
public final class Prefs_
    extends SharedPrefsBase
{

    /**
     * Always the application context when built through getInstance_, so the singleton does not
     * hold on to whichever activity or service asked for it first.
     */
    private Context context_;
    /**
     * Stays null on the getInstance_ path, because the one-argument constructor never sets it; the
     * nested holders therefore receive null as their fragment.
     */
    private Object rootFragment_;

    /**
     * Only records the context; no resources are read until init_ runs, so an instance is unusable
     * between these two steps.
     */
    private Prefs_(Context context) {
        context_ = context;
    }

    /**
     * Order matters: the Fields_ wrapper and the three label holders are built before the base's
     * init() is called, so anything init() reads from these fields is already assigned.
     */
    private void init_() {
        // One Fields_ wraps the default SharedPreferences of the application context, so every
        // accessor on it reads the same backing store that edit() later writes to.
        fields = new Fields_(context_);
        // Building the holder writes GenderOptions.MALE and FEMALE as a side effect; the returned
        // object is kept mainly so it can be rebound later.
        gender = com.braritec.alcdroid.settings.Prefs_.Gender_.getInstance_(context_, rootFragment_);
        theme = com.braritec.alcdroid.settings.Prefs_.Theme_.getInstance_(context_, rootFragment_);
        // Units_ in turn builds six unit holders, so this single call fills every static unit
        // label before init() runs.
        units = com.braritec.alcdroid.settings.Prefs_.Units_.getInstance_(context_, rootFragment_);
        // The base keeps its own reference to the same application context that the nested objects
        // were built with.
        context = context_;
        // Runs last so the base sees a fully populated instance; moving it above the assignments
        // would expose null fields to it.
        init();
    }

    /**
     * Lazy singleton: the first call builds and initialises the instance, and every later call
     * returns that same object whatever context it passes, so a later configuration is not picked
     * up here.
     */
    public static com.braritec.alcdroid.settings.Prefs_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detach the current view notifier while the singleton is built, then restore it
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
            // getApplicationContext() is taken from whatever context the caller supplies, so an
            // activity can be passed safely without the singleton keeping that activity alive.
            instance_ = new Prefs_(context.getApplicationContext());
            // Initialisation happens while the notifier is detached and before the restore below,
            // so nothing built during init_ is reported to the caller's notifier.
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    /**
     * Null until the first getInstance_ call; nothing in this class clears it, so it lives for the
     * rest of the process.
     */
    private static com.braritec.alcdroid.settings.Prefs_ instance_;

    private Prefs_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Gives GenderOptions its labels: each instance resolves the male and female strings through
     * its context and stores them in static fields shared by all code.
     */
    public final static class Gender_
        extends SharedPrefsBase.GenderOptions
    {

        /**
         * Replaced by rebind, which then re-reads the labels through the new context.
         */
        private Context context_;
        private Object rootFragment_;

        /**
         * Reads resources at once, so GenderOptions is filled as soon as any Gender_ exists.
         */
        private Gender_(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Every call creates a new holder and overwrites the shared statics again; there is no
         * caching here.
         */
        public static com.braritec.alcdroid.settings.Prefs_.Gender_ getInstance_(Context context) {
            return new com.braritec.alcdroid.settings.Prefs_.Gender_(context);
        }

        /**
         * The targets are static, so the most recent Gender_ to run this wins for the whole
         * process; a holder built from a context with another locale changes the labels every
         * other caller sees.
         */
        private void init_() {
            Resources resources_ = context_.getResources();
            // This is the same resource that Fields_.gender() uses as its default, so an unset
            // gender reads back equal to MALE as long as both were resolved under the same
            // configuration.
            com.braritec.alcdroid.settings.SharedPrefsBase.GenderOptions.MALE = resources_.getString(R.string.prefs_gender_options_male);
            com.braritec.alcdroid.settings.SharedPrefsBase.GenderOptions.FEMALE = resources_.getString(R.string.prefs_gender_options_female);
        }

        /**
         * Use after a configuration change so the shared labels follow the new resources; the old
         * context is dropped.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        /**
         * The two-argument form used by Prefs_.init_; the fragment is only stored and does not
         * change which resources are read.
         */
        public static com.braritec.alcdroid.settings.Prefs_.Gender_ getInstance_(Context context, Object fragment) {
            return new com.braritec.alcdroid.settings.Prefs_.Gender_(context, fragment);
        }

        private Gender_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

    /**
     * Supplies the three theme labels from string resources and writes them into the static
     * ThemeOptions fields, with the same last-writer-wins behaviour as the other holders.
     */
    public final static class Theme_
        extends SharedPrefsBase.ThemeOptions
    {

        private Context context_;
        private Object rootFragment_;

        private Theme_(Context context) {
            context_ = context;
            init_();
        }

        public static com.braritec.alcdroid.settings.Prefs_.Theme_ getInstance_(Context context) {
            return new com.braritec.alcdroid.settings.Prefs_.Theme_(context);
        }

        /**
         * LIGHT comes from the same resource as Fields_.theme()'s default, so a theme that was
         * never chosen reads as LIGHT under one configuration.
         */
        private void init_() {
            Resources resources_ = context_.getResources();
            com.braritec.alcdroid.settings.SharedPrefsBase.ThemeOptions.LIGHT = resources_.getString(R.string.prefs_theme_options_light);
            com.braritec.alcdroid.settings.SharedPrefsBase.ThemeOptions.DARK = resources_.getString(R.string.prefs_theme_options_dark);
            com.braritec.alcdroid.settings.SharedPrefsBase.ThemeOptions.AUTO = resources_.getString(R.string.prefs_theme_options_auto);
        }

        /**
         * Swaps the context and rewrites all three labels, so a later locale change reaches
         * ThemeOptions only after this or a new instance.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        public static com.braritec.alcdroid.settings.Prefs_.Theme_ getInstance_(Context context, Object fragment) {
            return new com.braritec.alcdroid.settings.Prefs_.Theme_(context, fragment);
        }

        private Theme_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

    /**
     * Groups the six unit-label holders; unlike the leaf holders it reads no resources itself, and
     * its init_ only creates the children.
     */
    public final static class Units_
        extends SharedPrefsBase.UnitsBase
    {

        private Context context_;
        private Object rootFragment_;

        private Units_(Context context) {
            context_ = context;
            init_();
        }

        public static com.braritec.alcdroid.settings.Prefs_.Units_ getInstance_(Context context) {
            return new com.braritec.alcdroid.settings.Prefs_.Units_(context);
        }

        /**
         * Each child constructor writes its own static labels, so after this method every
         * UnitsBase option class holds strings from context_. The children receive this object's
         * context and fragment, so a Units_ built with a null fragment passes null down.
         */
        private void init_() {
            height = com.braritec.alcdroid.settings.Prefs_.Units_.Height_.getInstance_(context_, rootFragment_);
            weight = com.braritec.alcdroid.settings.Prefs_.Units_.Weight_.getInstance_(context_, rootFragment_);
            volume = com.braritec.alcdroid.settings.Prefs_.Units_.Volume_.getInstance_(context_, rootFragment_);
            bac = com.braritec.alcdroid.settings.Prefs_.Units_.Bac_.getInstance_(context_, rootFragment_);
            alcohol = com.braritec.alcdroid.settings.Prefs_.Units_.Alcohol_.getInstance_(context_, rootFragment_);
            energy = com.braritec.alcdroid.settings.Prefs_.Units_.Energy_.getInstance_(context_, rootFragment_);
        }

        /**
         * Rebinding builds six new child holders rather than rebinding the existing ones, so
         * references taken earlier to height, weight and the others keep their old context while
         * the statics are refreshed.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Used by Prefs_.init_; like every getInstance_ in this file it returns a new object each
         * time.
         */
        public static com.braritec.alcdroid.settings.Prefs_.Units_ getInstance_(Context context, Object fragment) {
            return new com.braritec.alcdroid.settings.Prefs_.Units_(context, fragment);
        }

        private Units_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

        /**
         * Writes the two height unit labels; CM shares its resource with the default of
         * Fields_.heightUnit().
         */
        public final static class Height_
            extends SharedPrefsBase.UnitsBase.HeightUnits
        {

            private Context context_;
            private Object rootFragment_;

            private Height_(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Height_ getInstance_(Context context) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Height_(context);
            }

            /**
             * Both labels are read through context_ at call time, so they reflect the
             * configuration of whatever context was passed last.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.HeightUnits.CM = resources_.getString(R.string.units_height_cm);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.HeightUnits.IN = resources_.getString(R.string.units_height_in);
            }

            /**
             * Replaces the context and rewrites both HeightUnits statics.
             */
            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Height_ getInstance_(Context context, Object fragment) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Height_(context, fragment);
            }

            private Height_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Writes the two weight unit labels; KG comes from the resource that is also the default
         * of Fields_.weightUnit().
         */
        public final static class Weight_
            extends SharedPrefsBase.UnitsBase.WeightUnits
        {

            private Context context_;
            private Object rootFragment_;

            private Weight_(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Weight_ getInstance_(Context context) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Weight_(context);
            }

            /**
             * The targets are static, so the labels here are replaced for every reader of
             * WeightUnits, not only for this holder.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.WeightUnits.KG = resources_.getString(R.string.units_weight_kg);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.WeightUnits.LB = resources_.getString(R.string.units_weight_lb);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Weight_ getInstance_(Context context, Object fragment) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Weight_(context, fragment);
            }

            private Weight_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Supplies the six volume unit labels; ML matches the default of Fields_.volumeUnit() when
         * resolved under the same configuration.
         */
        public final static class Volume_
            extends SharedPrefsBase.UnitsBase.VolumeUnits
        {

            private Context context_;
            private Object rootFragment_;

            private Volume_(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Volume_ getInstance_(Context context) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Volume_(context);
            }

            /**
             * All six are rewritten on every construction or rebind, so each Volume_ costs six
             * resource lookups.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.VolumeUnits.ML = resources_.getString(R.string.units_volume_ml);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.VolumeUnits.CL = resources_.getString(R.string.units_volume_cl);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.VolumeUnits.DL = resources_.getString(R.string.units_volume_dl);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.VolumeUnits.OZ = resources_.getString(R.string.units_volume_oz);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.VolumeUnits.UK_OZ = resources_.getString(R.string.units_volume_uk_oz);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.VolumeUnits.US_OZ = resources_.getString(R.string.units_volume_us_oz);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Volume_ getInstance_(Context context, Object fragment) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Volume_(context, fragment);
            }

            private Volume_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Writes the two BAC unit labels; PER_MIL shares its resource with the default of
         * Fields_.bacUnit().
         */
        public final static class Bac_
            extends SharedPrefsBase.UnitsBase.BacUnits
        {

            private Context context_;
            private Object rootFragment_;

            private Bac_(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Bac_ getInstance_(Context context) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Bac_(context);
            }

            /**
             * As with the other holders, the last context to run this sets the labels for the
             * whole process.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.BacUnits.PER_MIL = resources_.getString(R.string.units_bac_per_mil);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.BacUnits.PERCENT = resources_.getString(R.string.units_bac_percent);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Bac_ getInstance_(Context context, Object fragment) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Bac_(context, fragment);
            }

            private Bac_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Writes the three alcohol unit labels into AlcoholUnits; G is the resource used as the
         * default of Fields_.alcoholUnit().
         */
        public final static class Alcohol_
            extends SharedPrefsBase.UnitsBase.AlcoholUnits
        {

            private Context context_;
            private Object rootFragment_;

            private Alcohol_(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Alcohol_ getInstance_(Context context) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Alcohol_(context);
            }

            /**
             * These labels are a separate set from VolumeUnits even though both classes have a
             * field named ML; each is filled from its own resource.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.AlcoholUnits.G = resources_.getString(R.string.units_alcohol_g);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.AlcoholUnits.ML = resources_.getString(R.string.units_alcohol_ml);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.AlcoholUnits.SD = resources_.getString(R.string.units_alcohol_sd);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Alcohol_ getInstance_(Context context, Object fragment) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Alcohol_(context, fragment);
            }

            private Alcohol_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Writes the two energy unit labels; KCAL comes from the resource that is also the default
         * of Fields_.energyUnit().
         */
        public final static class Energy_
            extends SharedPrefsBase.UnitsBase.EnergyUnits
        {

            private Context context_;
            private Object rootFragment_;

            private Energy_(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Energy_ getInstance_(Context context) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Energy_(context);
            }

            /**
             * Rewrites both EnergyUnits statics through context_, so a rebind with a new context
             * changes them for every reader.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.EnergyUnits.KCAL = resources_.getString(R.string.units_energy_kcal);
                com.braritec.alcdroid.settings.SharedPrefsBase.UnitsBase.EnergyUnits.KJ = resources_.getString(R.string.units_energy_kj);
            }

            /**
             * Same behaviour as the sibling holders: replace the context, then read again.
             */
            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static com.braritec.alcdroid.settings.Prefs_.Units_.Energy_ getInstance_(Context context, Object fragment) {
                return new com.braritec.alcdroid.settings.Prefs_.Units_.Energy_(context, fragment);
            }

            private Energy_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

    }

    /**
     * Read side of the settings: each accessor returns a typed field object bound to a key and a
     * default value, and the stored value is read from SharedPreferences when that field is
     * queried. Keys come either from string resources or from literals written inline.
     */
    public final static class Fields_
        extends SharedPreferencesHelper
    {

        /**
         * Used on every accessor call to resolve keys and defaults, so resource keys and defaults
         * follow this context's configuration.
         */
        private Context context_;

        /**
         * The store is the context's default SharedPreferences, the same file the platform
         * preference screens use by default, so values saved there show up here under the same
         * keys.
         */
        public Fields_(Context context) {
            super(PreferenceManager.getDefaultSharedPreferences(context));
            context_ = context;
        }

        public StringPrefField notification() {
            // Both the key and the default are looked up again on every call, so calling this in a
            // loop repeats two resource lookups each time.
            return stringField(context_.getString(R.string.prefs_key_notification), context_.getResources().getString(R.string.prefs_notification_default));
        }

        public StringPrefField achievementsMode() {
            return stringField(context_.getString(R.string.prefs_key_achievements_mode), context_.getResources().getString(R.string.prefs_achievements_mode_default));
        }

        public StringPrefField energyUnit() {
            // The default is the same resource as EnergyUnits.KCAL, so an energy unit that was
            // never set reads back as that label.
            return stringField(context_.getString(R.string.prefs_key_energy_unit), context_.getResources().getString(R.string.units_energy_kcal));
        }

        public BooleanPrefField showFacts() {
            // Boolean defaults can come from resources as well, here from a bool resource rather
            // than a literal.
            return booleanField(context_.getString(R.string.prefs_key_show_facts), context_.getResources().getBoolean(R.bool.prefs_show_facts_default));
        }

        public IntPrefField startCount() {
            // Literal keys like this one must match the literal in FieldsEditor_.startCount()
            // exactly; a different spelling would write one entry and read another. Until a value
            // is stored this reads -1.
            return intField("startCount", -1);
        }

        public IntPrefField lastVersionNumber() {
            // Reads 0 until something writes it, a different default from firstVersionNumber(),
            // which uses -1.
            return intField("lastVersionNumber", 0);
        }

        public LongPrefField lastSoberTime() {
            // Long fields use -1 as their default here, so an unwritten lastSoberTime reads as -1L
            // rather than 0.
            return longField("lastSoberTime", -1L);
        }

        public IntPrefField weight() {
            // The key comes from a units resource rather than a prefs_key resource; the editor's
            // weight() uses the same resource, which keeps reads and writes on one entry.
            return intField(context_.getString(R.string.units_weight_key), context_.getResources().getInteger(R.integer.units_weight_default));
        }

        public StringPrefField currencyUnit() {
            return stringField(context_.getString(R.string.prefs_key_currency_unit), "");
        }

        public StringPrefField heightUnit() {
            // Default equals HeightUnits.CM when both are resolved under the same configuration,
            // since both read the units_height_cm resource.
            return stringField(context_.getString(R.string.prefs_key_height_unit), context_.getResources().getString(R.string.units_height_cm));
        }

        public BooleanPrefField rateAppDialogShown() {
            return booleanField("rateAppDialogShown", false);
        }

        public BooleanPrefField showNotificationWidget() {
            // Defaults to true, so the widget counts as shown for a user who never changed the
            // setting.
            return booleanField(context_.getString(R.string.prefs_key_show_notification_widget), true);
        }

        public LongPrefField lastAutomaticBackup() {
            return longField("lastAutomaticBackup", -1L);
        }

        public LongPrefField hideWarningUntil() {
            // Defaults to 0L, unlike the other time-like longs here that default to -1L.
            return longField("hideWarningUntil", 0L);
        }

        public IntPrefField consumptionGoal() {
            return intField(context_.getString(R.string.prefs_key_consumption_goal), context_.getResources().getInteger(R.integer.prefs_consumption_goal_default));
        }

        public StringPrefField gender() {
            // Defaults to the male label resource, the same string GenderOptions.MALE is filled
            // from.
            return stringField(context_.getString(R.string.prefs_key_gender), context_.getResources().getString(R.string.prefs_gender_options_male));
        }

        public LongPrefField selectedDay() {
            return longField("selectedDay", -1L);
        }

        public IntPrefField age() {
            return intField(context_.getString(R.string.prefs_key_age), context_.getResources().getInteger(R.integer.prefs_age_default));
        }

        public StringPrefField defaultPrice() {
            return stringField(context_.getString(R.string.prefs_key_default_price), context_.getResources().getString(R.string.prefs_default_price_default));
        }

        public StringPrefField bacUnit() {
            return stringField(context_.getString(R.string.prefs_key_bac_unit), context_.getResources().getString(R.string.units_bac_per_mil));
        }

        public StringPrefField metabolismRate() {
            return stringField(context_.getString(R.string.prefs_key_metabolism_rate), context_.getResources().getString(R.string.prefs_metabolism_rate_default));
        }

        public BooleanPrefField achievementsEnabled() {
            return booleanField("achievementsEnabled", true);
        }

        public BooleanPrefField importAlcoDroidShown() {
            return booleanField("importAlcoDroidShown", false);
        }

        public IntPrefField height() {
            return intField(context_.getString(R.string.units_height_key), context_.getResources().getInteger(R.integer.units_height_default));
        }

        public StringPrefField volumeUnit() {
            return stringField(context_.getString(R.string.prefs_key_volume_unit), context_.getResources().getString(R.string.units_volume_ml));
        }

        public StringSetPrefField visiblePages() {
            // A new empty set is built on each call and given as the default, so no shared mutable
            // default is handed to callers.
            return stringSetField(context_.getString(R.string.prefs_key_visible_pages), new HashSet<String>(0));
        }

        public BooleanPrefField tutorialShown() {
            return booleanField("tutorialShown", false);
        }

        public BooleanPrefField appRenamedDialogShown() {
            // Defaults to true, while the other dialog-shown flags in this class default to false.
            return booleanField("appRenamedDialogShown", true);
        }

        public IntPrefField selectedSidebarStats() {
            // Reads -7 until a value is stored; selectedStatsActivityTimeFrame() uses the same
            // default.
            return intField("selectedSidebarStats", -7);
        }

        public LongPrefField lastAppLaunch() {
            return longField("lastAppLaunch", -1L);
        }

        public IntPrefField selectedStatsActivityTimeFrame() {
            return intField("selectedStatsActivityTimeFrame", -7);
        }

        public IntPrefField selectedBacDetailsCaloriesReferenceTimeFrame() {
            // Reads 1003 until written, the same default as the expenses time frame; the alcohol
            // consumption time frame defaults to 1000.
            return intField("selectedBacDetailsCaloriesReferenceTimeFrame", 1003);
        }

        public IntPrefField warning() {
            return intField(context_.getString(R.string.prefs_key_warning), context_.getResources().getInteger(R.integer.prefs_warning_default));
        }

        public IntPrefField selectedBacDetailsExpensesReferenceTimeFrame() {
            return intField("selectedBacDetailsExpensesReferenceTimeFrame", 1003);
        }

        public StringPrefField legalLimit() {
            return stringField(context_.getString(R.string.prefs_key_legal_limit), context_.getResources().getString(R.string.prefs_legal_limit_default));
        }

        public IntPrefField standardDrinkSize() {
            return intField(context_.getString(R.string.prefs_key_standard_drink_size), context_.getResources().getInteger(R.integer.prefs_standard_drink_size_default));
        }

        public StringPrefField startPage() {
            return stringField(context_.getString(R.string.prefs_key_start_page), "");
        }

        public StringPrefField theme() {
            // The unset value is the LIGHT label, matching ThemeOptions.LIGHT under the same
            // configuration.
            return stringField(context_.getString(R.string.prefs_key_theme), context_.getResources().getString(R.string.prefs_theme_options_light));
        }

        public BooleanPrefField disclaimerShown() {
            return booleanField("disclaimerShown", false);
        }

        public StringPrefField automaticBackupsStorageLocation() {
            return stringField(context_.getString(R.string.prefs_key_automatic_backups_storage_location), "");
        }

        public StringPrefField dayBegins() {
            return stringField(context_.getString(R.string.prefs_key_day_begins), context_.getResources().getString(R.string.prefs_day_begins_default));
        }

        public StringPrefField presetSortStrategy() {
            // The default is the literal "PresetsByPercent" even though the key comes from a
            // resource.
            return stringField(context_.getString(R.string.prefs_key_preset_sort_strategy), "PresetsByPercent");
        }

        /**
         * Each call returns a fresh editor over this helper's SharedPreferences; its changes reach
         * storage only once its apply() is called.
         */
        public FieldsEditor_ edit() {
            return new FieldsEditor_(getSharedPreferences(), context_);
        }

        public BooleanPrefField showDrinkDetails() {
            return booleanField("showDrinkDetails", false);
        }

        public IntPrefField firstVersionNumber() {
            // Reads -1 until written, while lastVersionNumber() reads 0.
            return intField("firstVersionNumber", -1);
        }

        public StringPrefField weightUnit() {
            // Uses units_weight_unit_key, a different resource from units_weight_key used by
            // weight(), so the unit and the numeric weight are stored under separate entries.
            return stringField(context_.getString(R.string.units_weight_unit_key), context_.getResources().getString(R.string.units_weight_kg));
        }

        public StringPrefField alcoholUnit() {
            return stringField(context_.getString(R.string.prefs_key_alcohol_unit), context_.getResources().getString(R.string.units_alcohol_g));
        }

        public BooleanPrefField automaticBackups() {
            return booleanField(context_.getString(R.string.prefs_key_automatic_backups), context_.getResources().getBoolean(R.bool.prefs_automatic_backups_default));
        }

        public IntPrefField selectedBacDetailsAlcoholConsumptionReferenceTimeFrame() {
            // Reads 1000 until written, unlike the calories and expenses time frames, which
            // default to 1003.
            return intField("selectedBacDetailsAlcoholConsumptionReferenceTimeFrame", 1000);
        }

        /**
         * Write side that mirrors Fields_: each method returns an editor field for the same key as
         * the Fields_ accessor of the same name. Its put calls return this editor for chaining,
         * and nothing is saved until apply().
         */
        public static final class FieldsEditor_
            extends EditorHelper<FieldsEditor_>
        {

            private Context context_;

            /**
             * Package-private, so code outside the package gets an editor only through
             * Fields_.edit().
             */
            FieldsEditor_(SharedPreferences sharedPreferences, Context context) {
                super(sharedPreferences);
                context_ = context;
            }

            /**
             * Resolves the key through the same resource as Fields_.notification(); keeping both
             * sides on one resource is what makes a write visible to the next read.
             */
            public StringPrefEditorField<FieldsEditor_> notification() {
                return stringField(context_.getString(R.string.prefs_key_notification));
            }

            public StringPrefEditorField<FieldsEditor_> achievementsMode() {
                return stringField(context_.getString(R.string.prefs_key_achievements_mode));
            }

            public StringPrefEditorField<FieldsEditor_> energyUnit() {
                return stringField(context_.getString(R.string.prefs_key_energy_unit));
            }

            public BooleanPrefEditorField<FieldsEditor_> showFacts() {
                return booleanField(context_.getString(R.string.prefs_key_show_facts));
            }

            public IntPrefEditorField<FieldsEditor_> startCount() {
                // Literal key, so it must be kept identical to the literal in
                // Fields_.startCount().
                return intField("startCount");
            }

            public IntPrefEditorField<FieldsEditor_> lastVersionNumber() {
                return intField("lastVersionNumber");
            }

            public LongPrefEditorField<FieldsEditor_> lastSoberTime() {
                return longField("lastSoberTime");
            }

            public IntPrefEditorField<FieldsEditor_> weight() {
                return intField(context_.getString(R.string.units_weight_key));
            }

            public StringPrefEditorField<FieldsEditor_> currencyUnit() {
                return stringField(context_.getString(R.string.prefs_key_currency_unit));
            }

            public StringPrefEditorField<FieldsEditor_> heightUnit() {
                return stringField(context_.getString(R.string.prefs_key_height_unit));
            }

            public BooleanPrefEditorField<FieldsEditor_> rateAppDialogShown() {
                return booleanField("rateAppDialogShown");
            }

            public BooleanPrefEditorField<FieldsEditor_> showNotificationWidget() {
                return booleanField(context_.getString(R.string.prefs_key_show_notification_widget));
            }

            public LongPrefEditorField<FieldsEditor_> lastAutomaticBackup() {
                return longField("lastAutomaticBackup");
            }

            public LongPrefEditorField<FieldsEditor_> hideWarningUntil() {
                return longField("hideWarningUntil");
            }

            public IntPrefEditorField<FieldsEditor_> consumptionGoal() {
                return intField(context_.getString(R.string.prefs_key_consumption_goal));
            }

            public StringPrefEditorField<FieldsEditor_> gender() {
                return stringField(context_.getString(R.string.prefs_key_gender));
            }

            public LongPrefEditorField<FieldsEditor_> selectedDay() {
                return longField("selectedDay");
            }

            public IntPrefEditorField<FieldsEditor_> age() {
                return intField(context_.getString(R.string.prefs_key_age));
            }

            public StringPrefEditorField<FieldsEditor_> defaultPrice() {
                return stringField(context_.getString(R.string.prefs_key_default_price));
            }

            public StringPrefEditorField<FieldsEditor_> bacUnit() {
                return stringField(context_.getString(R.string.prefs_key_bac_unit));
            }

            public StringPrefEditorField<FieldsEditor_> metabolismRate() {
                return stringField(context_.getString(R.string.prefs_key_metabolism_rate));
            }

            public BooleanPrefEditorField<FieldsEditor_> achievementsEnabled() {
                return booleanField("achievementsEnabled");
            }

            public BooleanPrefEditorField<FieldsEditor_> importAlcoDroidShown() {
                return booleanField("importAlcoDroidShown");
            }

            public IntPrefEditorField<FieldsEditor_> height() {
                return intField(context_.getString(R.string.units_height_key));
            }

            public StringPrefEditorField<FieldsEditor_> volumeUnit() {
                return stringField(context_.getString(R.string.prefs_key_volume_unit));
            }

            public StringSetPrefEditorField<FieldsEditor_> visiblePages() {
                // Writes a set under the visible-pages key; reading through Fields_.visiblePages()
                // falls back to an empty set only when nothing has been stored.
                return stringSetField(context_.getString(R.string.prefs_key_visible_pages));
            }

            public BooleanPrefEditorField<FieldsEditor_> tutorialShown() {
                return booleanField("tutorialShown");
            }

            public BooleanPrefEditorField<FieldsEditor_> appRenamedDialogShown() {
                return booleanField("appRenamedDialogShown");
            }

            public IntPrefEditorField<FieldsEditor_> selectedSidebarStats() {
                return intField("selectedSidebarStats");
            }

            public LongPrefEditorField<FieldsEditor_> lastAppLaunch() {
                return longField("lastAppLaunch");
            }

            public IntPrefEditorField<FieldsEditor_> selectedStatsActivityTimeFrame() {
                return intField("selectedStatsActivityTimeFrame");
            }

            public IntPrefEditorField<FieldsEditor_> selectedBacDetailsCaloriesReferenceTimeFrame() {
                return intField("selectedBacDetailsCaloriesReferenceTimeFrame");
            }

            public IntPrefEditorField<FieldsEditor_> warning() {
                return intField(context_.getString(R.string.prefs_key_warning));
            }

            public IntPrefEditorField<FieldsEditor_> selectedBacDetailsExpensesReferenceTimeFrame() {
                return intField("selectedBacDetailsExpensesReferenceTimeFrame");
            }

            public StringPrefEditorField<FieldsEditor_> legalLimit() {
                return stringField(context_.getString(R.string.prefs_key_legal_limit));
            }

            public IntPrefEditorField<FieldsEditor_> standardDrinkSize() {
                return intField(context_.getString(R.string.prefs_key_standard_drink_size));
            }

            public StringPrefEditorField<FieldsEditor_> startPage() {
                return stringField(context_.getString(R.string.prefs_key_start_page));
            }

            public StringPrefEditorField<FieldsEditor_> theme() {
                return stringField(context_.getString(R.string.prefs_key_theme));
            }

            public BooleanPrefEditorField<FieldsEditor_> disclaimerShown() {
                return booleanField("disclaimerShown");
            }

            public StringPrefEditorField<FieldsEditor_> automaticBackupsStorageLocation() {
                return stringField(context_.getString(R.string.prefs_key_automatic_backups_storage_location));
            }

            public StringPrefEditorField<FieldsEditor_> dayBegins() {
                return stringField(context_.getString(R.string.prefs_key_day_begins));
            }

            public StringPrefEditorField<FieldsEditor_> presetSortStrategy() {
                // Same resource key as Fields_.presetSortStrategy(), whose default
                // "PresetsByPercent" applies only until this writes a value.
                return stringField(context_.getString(R.string.prefs_key_preset_sort_strategy));
            }

            public BooleanPrefEditorField<FieldsEditor_> showDrinkDetails() {
                return booleanField("showDrinkDetails");
            }

            public IntPrefEditorField<FieldsEditor_> firstVersionNumber() {
                return intField("firstVersionNumber");
            }

            public StringPrefEditorField<FieldsEditor_> weightUnit() {
                return stringField(context_.getString(R.string.units_weight_unit_key));
            }

            public StringPrefEditorField<FieldsEditor_> alcoholUnit() {
                return stringField(context_.getString(R.string.prefs_key_alcohol_unit));
            }

            public BooleanPrefEditorField<FieldsEditor_> automaticBackups() {
                return booleanField(context_.getString(R.string.prefs_key_automatic_backups));
            }

            public IntPrefEditorField<FieldsEditor_> selectedBacDetailsAlcoholConsumptionReferenceTimeFrame() {
                // Literal key matching
                // Fields_.selectedBacDetailsAlcoholConsumptionReferenceTimeFrame(); renaming
                // either side separates the written entry from the one that is read.
                return intField("selectedBacDetailsAlcoholConsumptionReferenceTimeFrame");
            }

        }

    }

}
