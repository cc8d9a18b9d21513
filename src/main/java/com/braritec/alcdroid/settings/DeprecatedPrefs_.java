/*
 * Exposes the app's settings as typed preference accessors, and loads localized unit, gender and
 * theme strings into static fields of the settings classes. getInstance_ builds one shared object
 * whose init_ creates the Fields_ accessor, which reads the default SharedPreferences, and the
 * Gender_, Theme_ and Units_ helpers. Every helper constructor calls init_, which copies string
 * resources into static fields of its superclass, so creating or rebinding any helper rewrites
 * values shared by all code using those classes. Writes go through Fields_.edit(), whose
 * FieldsEditor_ must use exactly the same keys as the matching Fields_ readers.
 */
package com.braritec.alcdroid.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.braritec.alcdroid.R;

import java.util.HashSet;

import notifier.Notifier;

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

/**
 * Kept as one process-wide instance, reachable only through getInstance_, because both
 * constructors are private.
 */
@Deprecated
public final class DeprecatedPrefs_
    extends AppPrefs
{

    /**
     * Holds the application context from getInstance_, so the singleton never keeps an Activity
     * alive.
     */
    private Context context_;
    /**
     * Stays null on the getInstance_ path, because only the one-argument constructor sets context_
     * there; it is passed down to the helpers as null.
     */
    private Object rootFragment_;
    /**
     * Built lazily on the first getInstance_ call and reused afterwards, so the Context given in
     * later calls is ignored.
     */
    private static DeprecatedPrefs_ instance_;

    /**
     * Only stores the context; all wiring is left to init_, which getInstance_ calls right after
     * construction.
     */
    private DeprecatedPrefs_(Context context) {
        context_ = context;
    }

    /**
     * Returns the cached instance; on the first call it also wires every helper and runs init()
     * once.
     */
    public static DeprecatedPrefs_ getInstance_(Context context) {
        if (instance_ == null) {
            // Detach the current notifier while the singleton is built, then restore it
            Notifier previousNotifier = Notifier.replace(null);
            // Converts to the application context, so a short-lived Activity passed by the caller
            // is not held for the life of the process.
            instance_ = new DeprecatedPrefs_(context.getApplicationContext());
            // instance_ is assigned before init_ runs, so any code reached from init() that calls
            // getInstance_ gets this same object instead of starting a second build.
            instance_.init_();
            // Runs after init_ returns, so every helper built inside init_, and init() itself,
            // runs while the notifier is replaced by null.
            Notifier.replace(previousNotifier);
        }
        return instance_;
    }

    /**
     * Fills the inherited fields first and calls init() last, so init() sees fields, gender,
     * theme, units and context already assigned.
     */
    private void init_() {
        // The preference accessor reads the default SharedPreferences of the application context.
        fields = new Fields_(context_);
        // Building Gender_, Theme_ and Units_ immediately loads their resource strings into the
        // shared static fields.
        gender = Gender_.getInstance_(context_, rootFragment_);
        theme = Theme_.getInstance_(context_, rootFragment_);
        units = Units_.getInstance_(context_, rootFragment_);
        // Copies the private context into the inherited context field before init() runs.
        context = context_;
        init();
    }

    /**
     * Alternative constructor that also records a root fragment; getInstance_ does not use it.
     */
    private DeprecatedPrefs_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
    }

    /**
     * Loads the gender option values from resources into the static Gender.MALE and Gender.FEMALE
     * fields.
     */
    public final static class Gender_
        extends Gender
    {

        private Context context_;
        private Object rootFragment_;

        private Gender_(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Always returns a new object, and each new object overwrites the static gender strings
         * again.
         */
        public static Gender_ getInstance_(Context context) {
            return new Gender_(context);
        }

        /**
         * Writes statics rather than instance fields, so the last Gender_ created or rebound
         * decides the values every caller of Gender sees.
         */
        private void init_() {
            Resources resources_ = context_.getResources();
            // The male value here is the same resource Fields_.gender() uses as its default, so a
            // freshly installed app reads a stored gender equal to Gender.MALE.
            Gender.MALE = resources_.getString(R.string.values_gender_male);
            Gender.FEMALE = resources_.getString(R.string.values_gender_female);
        }

        /**
         * Swaps the context and reloads the strings, so the statics follow the resources of the
         * newly given context.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        /**
         * Same as the one-argument factory, but keeps the root fragment; the strings are loaded
         * the same way.
         */
        public static Gender_ getInstance_(Context context, Object rootFragment) {
            return new Gender_(context, rootFragment);
        }

        private Gender_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

    /**
     * Loads the three theme option values from resources into the static Theme.LIGHT, Theme.DARK
     * and Theme.AUTO fields.
     */
    public final static class Theme_
        extends Theme
    {

        private Context context_;
        private Object rootFragment_;

        private Theme_(Context context) {
            context_ = context;
            init_();
        }

        public static Theme_ getInstance_(Context context) {
            return new Theme_(context);
        }

        /**
         * Each constructor and rebind run this, overwriting the theme statics shared across the
         * app.
         */
        private void init_() {
            Resources resources_ = context_.getResources();
            Theme.LIGHT = resources_.getString(R.string.values_theme_light);
            Theme.DARK = resources_.getString(R.string.values_theme_dark);
            Theme.AUTO = resources_.getString(R.string.values_theme_auto);
        }

        /**
         * Reloads the theme strings from the new context's resources.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        public static Theme_ getInstance_(Context context, Object rootFragment) {
            return new Theme_(context, rootFragment);
        }

        private Theme_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

    }

    /**
     * Groups the six unit helpers; building it or rebinding it recreates each child, and every
     * child then reloads its unit strings into statics.
     */
    public final static class Units_
        extends Units
    {

        private Context context_;
        private Object rootFragment_;

        private Units_(Context context) {
            context_ = context;
            init_();
        }

        public static Units_ getInstance_(Context context) {
            return new Units_(context);
        }

        /**
         * Replaces the inherited height, weight, volume, bac, alcohol and energy fields with new
         * child objects, passing on this object's context and root fragment.
         */
        private void init_() {
            // Order matters only for which child writes first; each child writes a disjoint set of
            // static fields, so none overwrites another.
            height = Height_.getInstance_(context_, rootFragment_);
            weight = Weight_.getInstance_(context_, rootFragment_);
            volume = Volume_.getInstance_(context_, rootFragment_);
            bac = Bac_.getInstance_(context_, rootFragment_);
            alcohol = Alcohol_.getInstance_(context_, rootFragment_);
            energy = Energy_.getInstance_(context_, rootFragment_);
        }

        /**
         * Rebinding recreates all six children with the new context instead of rebinding the old
         * ones, so the old child objects are dropped.
         */
        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        public static Units_ getInstance_(Context context, Object rootFragment) {
            return new Units_(context, rootFragment);
        }

        private Units_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

        /**
         * Loads the alcohol unit values (grams, millilitres, standard drinks) into the static
         * fields of UnitConverter.
         */
        public final static class Alcohol_
            extends UnitConverter
        {

            private Context context_;
            private Object rootFragment_;

            private Alcohol_(Context context) {
                context_ = context;
                init_();
            }

            public static Alcohol_ getInstance_(Context context) {
                return new Alcohol_(context);
            }

            /**
             * G is loaded from the same resource that Fields_.alcoholUnit() uses as its default,
             * so an unset alcohol unit equals UnitConverter.G.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                UnitConverter.G = resources_.getString(R.string.values_units_alcohol_g);
                UnitConverter.ML = resources_.getString(R.string.values_units_alcohol_ml);
                UnitConverter.SD = resources_.getString(R.string.values_units_alcohol_SD);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static Alcohol_ getInstance_(Context context, Object rootFragment) {
                return new Alcohol_(context, rootFragment);
            }

            private Alcohol_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Loads the per-mil and percent BAC unit values into the static fields of Bac.
         */
        public final static class Bac_
            extends Bac
        {

            private Context context_;
            private Object rootFragment_;

            private Bac_(Context context) {
                context_ = context;
                init_();
            }

            public static Bac_ getInstance_(Context context) {
                return new Bac_(context);
            }

            /**
             * PER_MIL comes from the resource that is also the default of Fields_.bacUnit(), so an
             * unset BAC unit compares equal to Bac.PER_MIL.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                Bac.PER_MIL = resources_.getString(R.string.values_units_bac_per_mil);
                Bac.PERCENT = resources_.getString(R.string.values_units_bac_percent);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static Bac_ getInstance_(Context context, Object rootFragment) {
                return new Bac_(context, rootFragment);
            }

            private Bac_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Loads the kcal and kJ energy unit values into the static fields of Energy.
         */
        public final static class Energy_
            extends Energy
        {

            private Context context_;
            private Object rootFragment_;

            private Energy_(Context context) {
                context_ = context;
                init_();
            }

            public static Energy_ getInstance_(Context context) {
                return new Energy_(context);
            }

            /**
             * KCAL uses the same resource as the default of Fields_.energyUnit().
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                Energy.KCAL = resources_.getString(R.string.values_units_energy_kcal);
                Energy.KJ = resources_.getString(R.string.values_units_energy_kj);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static Energy_ getInstance_(Context context, Object rootFragment) {
                return new Energy_(context, rootFragment);
            }

            private Energy_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Loads the centimetre and inch height unit values into the static fields of Height.
         */
        public final static class Height_
            extends Height
        {

            private Context context_;
            private Object rootFragment_;

            private Height_(Context context) {
                context_ = context;
                init_();
            }

            public static Height_ getInstance_(Context context) {
                return new Height_(context);
            }

            /**
             * CM matches the default of Fields_.heightUnit(), and Fields_.height() defaults to a
             * centimetre resource, so a fresh install has a height and a unit that agree.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                Height.CM = resources_.getString(R.string.values_units_height_cm);
                Height.IN = resources_.getString(R.string.values_units_height_in);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static Height_ getInstance_(Context context, Object rootFragment) {
                return new Height_(context, rootFragment);
            }

            private Height_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Loads six volume unit values into the static fields of VolumeUnit, a different class
         * from the UnitConverter that Alcohol_ fills.
         */
        public final static class Volume_
            extends VolumeUnit
        {

            private Context context_;
            private Object rootFragment_;

            private Volume_(Context context) {
                context_ = context;
                init_();
            }

            public static Volume_ getInstance_(Context context) {
                return new Volume_(context);
            }

            /**
             * VolumeUnit.ML and UnitConverter.ML are separate statics read from separate
             * resources, so changing one resource does not affect the other.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                VolumeUnit.ML = resources_.getString(R.string.values_units_volume_ml);
                VolumeUnit.CL = resources_.getString(R.string.values_units_volume_cl);
                VolumeUnit.DL = resources_.getString(R.string.values_units_volume_dl);
                VolumeUnit.OZ = resources_.getString(R.string.values_units_volume_oz);
                VolumeUnit.UK_OZ = resources_.getString(R.string.values_units_volume_ukOz);
                VolumeUnit.US_OZ = resources_.getString(R.string.values_units_volume_usOz);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static Volume_ getInstance_(Context context, Object rootFragment) {
                return new Volume_(context, rootFragment);
            }

            private Volume_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

        /**
         * Loads the kilogram and pound weight unit values into the static fields of Weight.
         */
        public final static class Weight_
            extends Weight
        {

            private Context context_;
            private Object rootFragment_;

            private Weight_(Context context) {
                context_ = context;
                init_();
            }

            public static Weight_ getInstance_(Context context) {
                return new Weight_(context);
            }

            /**
             * KG matches the default of Fields_.weightUnit(), and Fields_.weight() defaults to a
             * kilogram resource, so unit and value agree on a fresh install.
             */
            private void init_() {
                Resources resources_ = context_.getResources();
                Weight.KG = resources_.getString(R.string.values_units_weight_kg);
                Weight.LB = resources_.getString(R.string.values_units_weight_lb);
            }

            public void rebind(Context context) {
                context_ = context;
                init_();
            }

            public static Weight_ getInstance_(Context context, Object rootFragment) {
                return new Weight_(context, rootFragment);
            }

            private Weight_(Context context, Object rootFragment) {
                context_ = context;
                rootFragment_ = rootFragment;
                init_();
            }

        }

    }

    /**
     * Read-side accessor over the default SharedPreferences: each method pairs one key with the
     * default returned when that key is absent.
     */
    public final static class Fields_
        extends SharedPreferencesHelper
    {

        private Context context_;

        /**
         * Public, so code other than getInstance_ can also create an accessor over the same
         * default preferences file.
         */
        public Fields_(Context context) {
            // Uses the default preferences file of the given context, the same file that Android
            // preference screens write to, so keys taken from resources can match those screens.
            super(PreferenceManager.getDefaultSharedPreferences(context));
            context_ = context;
        }

        /**
         * Some keys are fixed literals and others come from string resources; a literal key must
         * be spelled the same way here and in FieldsEditor_, or reads and writes use different
         * entries.
         */
        public BooleanPrefField achievementsEnabled() {
            return booleanField("achievementsEnabled", true);
        }

        public StringPrefField achievementsMode() {
            // The key and the default are both looked up from resources on every call, so
            // resources changed at runtime take effect without rebuilding this object.
            return stringField(context_.getString(R.string.keys_achievementsMode), context_.getResources().getString(R.string.values_achievementsMode_normal));
        }

        public IntPrefField age() {
            // Integer defaults come from integer resources, so they are stored and read as int,
            // not as text.
            return intField(context_.getString(R.string.keys_age), context_.getResources().getInteger(R.integer.options_age_default));
        }

        public StringPrefField alcoholUnit() {
            return stringField(context_.getString(R.string.keys_units_alcohol), context_.getResources().getString(R.string.values_units_alcohol_g));
        }

        /**
         * Defaults to true, unlike the other dialog-shown flags in this class, which default to
         * false.
         */
        public BooleanPrefField appRenamedDialogShown() {
            return booleanField("appRenamedDialogShown", true);
        }

        public BooleanPrefField automaticBackups() {
            return booleanField(context_.getString(R.string.keys_automaticBackups), context_.getResources().getBoolean(R.bool.options_automaticBackups_default));
        }

        public StringPrefField automaticBackupsStorageLocation() {
            // With no stored value this returns an empty string, not null.
            return stringField(context_.getString(R.string.keys_automaticBackups_storageLocation), "");
        }

        public StringPrefField bacUnit() {
            return stringField(context_.getString(R.string.keys_units_bac), context_.getResources().getString(R.string.values_units_bac_per_mil));
        }

        public IntPrefField consumptionGoal() {
            return intField(context_.getString(R.string.keys_consumptionGoal), context_.getResources().getInteger(R.integer.options_consumptionGoal_default));
        }

        public StringPrefField currencyUnit() {
            return stringField(context_.getString(R.string.keys_units_currency), "");
        }

        public StringPrefField dayBegins() {
            return stringField(context_.getString(R.string.keys_dayBegins), context_.getResources().getString(R.string.options_dayBegins_default));
        }

        public StringPrefField defaultPrice() {
            return stringField(context_.getString(R.string.keys_defaultPrice), context_.getResources().getString(R.string.options_defaultPrice_default));
        }

        public BooleanPrefField disclaimerShown() {
            // Defaults to false, so a stored true is needed before the value reads as shown.
            return booleanField("disclaimerShown", false);
        }

        /**
         * Returns a new editor over the same SharedPreferences and context; its field methods only
         * stage values, and with the AndroidAnnotations EditorHelper they are written when apply()
         * is called on it.
         */
        public FieldsEditor_ edit() {
            return new FieldsEditor_(getSharedPreferences(), context_);
        }

        public StringPrefField energyUnit() {
            return stringField(context_.getString(R.string.keys_units_energy), context_.getResources().getString(R.string.values_units_energy_kcal));
        }

        public IntPrefField firstVersionNumber() {
            // Returns -1 while the key has never been written.
            return intField("firstVersionNumber", -1);
        }

        public StringPrefField gender() {
            return stringField(context_.getString(R.string.keys_gender), context_.getResources().getString(R.string.values_gender_male));
        }

        public IntPrefField height() {
            // The default is the centimetre resource, which fits heightUnit() also defaulting to
            // centimetres.
            return intField(context_.getString(R.string.keys_height), context_.getResources().getInteger(R.integer.options_height_cm_default));
        }

        public StringPrefField heightUnit() {
            // Stores the unit as its resource string, so comparisons against Height.CM and
            // Height.IN work only after Height_ has loaded those statics.
            return stringField(context_.getString(R.string.keys_units_height), context_.getResources().getString(R.string.values_units_height_cm));
        }

        public LongPrefField hideWarningUntil() {
            // Stored as a long; 0 is returned when nothing has been stored.
            return longField("hideWarningUntil", 0L);
        }

        public BooleanPrefField importAlcoDroidShown() {
            return booleanField("importAlcoDroidShown", false);
        }

        public LongPrefField lastAppLaunch() {
            // This and the other long fields that follow return -1 when the key is absent.
            return longField("lastAppLaunch", -1L);
        }

        public LongPrefField lastAutomaticBackup() {
            return longField("lastAutomaticBackup", -1L);
        }

        public LongPrefField lastSoberTime() {
            return longField("lastSoberTime", -1L);
        }

        public IntPrefField lastVersionNumber() {
            return intField("lastVersionNumber", 0);
        }

        public StringPrefField legalLimit() {
            return stringField(context_.getString(R.string.keys_legalLimit), context_.getResources().getString(R.string.options_legalLimit_default));
        }

        public StringPrefField metabolismRate() {
            return stringField(context_.getString(R.string.keys_metabolismRate), context_.getResources().getString(R.string.options_metabolismRate_default));
        }

        public StringPrefField notification() {
            return stringField(context_.getString(R.string.keys_notification), context_.getResources().getString(R.string.values_notification_yesNoIcon));
        }

        public StringPrefField presetSortStrategy() {
            // Unlike most string defaults here, this one is a literal, not a resource, so it does
            // not change with the app's resources.
            return stringField(context_.getString(R.string.keys_presets_sortStrategy), "PresetsByPercent");
        }

        public BooleanPrefField rateAppDialogShown() {
            return booleanField("rateAppDialogShown", false);
        }

        public IntPrefField selectedBacDetailsAlcoholConsumptionReferenceTimeFrame() {
            // Returns 1000 when unset; the calories and expenses fields below return 1003 instead.
            return intField("selectedBacDetailsAlcoholConsumptionReferenceTimeFrame", 1000);
        }

        public IntPrefField selectedBacDetailsCaloriesReferenceTimeFrame() {
            return intField("selectedBacDetailsCaloriesReferenceTimeFrame", 1003);
        }

        public IntPrefField selectedBacDetailsExpensesReferenceTimeFrame() {
            return intField("selectedBacDetailsExpensesReferenceTimeFrame", 1003);
        }

        public LongPrefField selectedDay() {
            return longField("selectedDay", -1L);
        }

        public IntPrefField selectedSidebarStats() {
            // Returns -7 when unset, the same default as selectedStatsActivityTimeFrame().
            return intField("selectedSidebarStats", -7);
        }

        public IntPrefField selectedStatsActivityTimeFrame() {
            return intField("selectedStatsActivityTimeFrame", -7);
        }

        public BooleanPrefField showDrinkDetails() {
            return booleanField("showDrinkDetails", false);
        }

        public BooleanPrefField showFacts() {
            return booleanField(context_.getString(R.string.keys_showFacts), context_.getResources().getBoolean(R.bool.options_showFacts_default));
        }

        public BooleanPrefField showNotificationWidget() {
            // The key comes from a resource but the default is the literal true, not a boolean
            // resource like showFacts().
            return booleanField(context_.getString(R.string.keys_showNotificationWidget), true);
        }

        public IntPrefField standardDrinkSize() {
            return intField(context_.getString(R.string.keys_sdSize), context_.getResources().getInteger(R.integer.options_sdSize_default));
        }

        public IntPrefField startCount() {
            return intField("startCount", -1);
        }

        public StringPrefField startPage() {
            return stringField(context_.getString(R.string.keys_startPage), "");
        }

        public StringPrefField theme() {
            return stringField(context_.getString(R.string.keys_theme), context_.getResources().getString(R.string.values_theme_light));
        }

        public BooleanPrefField tutorialShown() {
            return booleanField("tutorialShown", false);
        }

        public StringSetPrefField visiblePages() {
            // A new empty set is created as the default on each call, so the default object is not
            // shared between callers.
            return stringSetField(context_.getString(R.string.keys_visiblePages), new HashSet<String>(0));
        }

        public StringPrefField volumeUnit() {
            return stringField(context_.getString(R.string.keys_units_volume), context_.getResources().getString(R.string.values_units_volume_ml));
        }

        public IntPrefField warning() {
            return intField(context_.getString(R.string.keys_warning), context_.getResources().getInteger(R.integer.options_warning_default));
        }

        public IntPrefField weight() {
            // The default is the kilogram resource, which fits weightUnit() also defaulting to
            // kilograms.
            return intField(context_.getString(R.string.keys_weight), context_.getResources().getInteger(R.integer.options_weight_kg_default));
        }

        public StringPrefField weightUnit() {
            return stringField(context_.getString(R.string.keys_units_weight), context_.getResources().getString(R.string.values_units_weight_kg));
        }

        /**
         * Write-side counterpart of Fields_: each method returns a staged field for the same key
         * as the Fields_ method of the same name, with no default needed.
         */
        public final static class FieldsEditor_
            extends EditorHelper
        {

            private Context context_;

            /**
             * Package-private, so it is obtained through Fields_.edit(), which passes in the
             * preferences and context.
             */
            FieldsEditor_(SharedPreferences sharedPreferences, Context context) {
                super(sharedPreferences);
                context_ = context;
            }

            /**
             * Must keep the literal key used by Fields_.achievementsEnabled(), or a value written
             * here is never read back.
             */
            public BooleanPrefEditorField achievementsEnabled() {
                return booleanField("achievementsEnabled");
            }

            public StringPrefEditorField achievementsMode() {
                // Resource-backed keys are resolved from the context on each call, in the same way
                // Fields_ resolves them.
                return stringField(context_.getString(R.string.keys_achievementsMode));
            }

            public IntPrefEditorField age() {
                return intField(context_.getString(R.string.keys_age));
            }

            public StringPrefEditorField alcoholUnit() {
                return stringField(context_.getString(R.string.keys_units_alcohol));
            }

            public BooleanPrefEditorField appRenamedDialogShown() {
                return booleanField("appRenamedDialogShown");
            }

            public BooleanPrefEditorField automaticBackups() {
                return booleanField(context_.getString(R.string.keys_automaticBackups));
            }

            public StringPrefEditorField automaticBackupsStorageLocation() {
                return stringField(context_.getString(R.string.keys_automaticBackups_storageLocation));
            }

            public StringPrefEditorField bacUnit() {
                return stringField(context_.getString(R.string.keys_units_bac));
            }

            public IntPrefEditorField consumptionGoal() {
                return intField(context_.getString(R.string.keys_consumptionGoal));
            }

            public StringPrefEditorField currencyUnit() {
                return stringField(context_.getString(R.string.keys_units_currency));
            }

            public StringPrefEditorField dayBegins() {
                return stringField(context_.getString(R.string.keys_dayBegins));
            }

            public StringPrefEditorField defaultPrice() {
                return stringField(context_.getString(R.string.keys_defaultPrice));
            }

            public BooleanPrefEditorField disclaimerShown() {
                return booleanField("disclaimerShown");
            }

            public StringPrefEditorField energyUnit() {
                return stringField(context_.getString(R.string.keys_units_energy));
            }

            /**
             * Matches the literal key of Fields_.firstVersionNumber(); writing any value replaces
             * the -1 that reads return while the key is absent.
             */
            public IntPrefEditorField firstVersionNumber() {
                return intField("firstVersionNumber");
            }

            public StringPrefEditorField gender() {
                return stringField(context_.getString(R.string.keys_gender));
            }

            public IntPrefEditorField height() {
                return intField(context_.getString(R.string.keys_height));
            }

            public StringPrefEditorField heightUnit() {
                return stringField(context_.getString(R.string.keys_units_height));
            }

            public LongPrefEditorField hideWarningUntil() {
                return longField("hideWarningUntil");
            }

            public BooleanPrefEditorField importAlcoDroidShown() {
                return booleanField("importAlcoDroidShown");
            }

            public LongPrefEditorField lastAppLaunch() {
                return longField("lastAppLaunch");
            }

            public LongPrefEditorField lastAutomaticBackup() {
                return longField("lastAutomaticBackup");
            }

            public LongPrefEditorField lastSoberTime() {
                return longField("lastSoberTime");
            }

            public IntPrefEditorField lastVersionNumber() {
                return intField("lastVersionNumber");
            }

            public StringPrefEditorField legalLimit() {
                return stringField(context_.getString(R.string.keys_legalLimit));
            }

            public StringPrefEditorField metabolismRate() {
                return stringField(context_.getString(R.string.keys_metabolismRate));
            }

            public StringPrefEditorField notification() {
                return stringField(context_.getString(R.string.keys_notification));
            }

            public StringPrefEditorField presetSortStrategy() {
                // Only the key is resource-backed here; the literal default lives in
                // Fields_.presetSortStrategy().
                return stringField(context_.getString(R.string.keys_presets_sortStrategy));
            }

            public BooleanPrefEditorField rateAppDialogShown() {
                return booleanField("rateAppDialogShown");
            }

            public IntPrefEditorField selectedBacDetailsAlcoholConsumptionReferenceTimeFrame() {
                return intField("selectedBacDetailsAlcoholConsumptionReferenceTimeFrame");
            }

            public IntPrefEditorField selectedBacDetailsCaloriesReferenceTimeFrame() {
                return intField("selectedBacDetailsCaloriesReferenceTimeFrame");
            }

            public IntPrefEditorField selectedBacDetailsExpensesReferenceTimeFrame() {
                return intField("selectedBacDetailsExpensesReferenceTimeFrame");
            }

            public LongPrefEditorField selectedDay() {
                return longField("selectedDay");
            }

            public IntPrefEditorField selectedSidebarStats() {
                return intField("selectedSidebarStats");
            }

            public IntPrefEditorField selectedStatsActivityTimeFrame() {
                return intField("selectedStatsActivityTimeFrame");
            }

            public BooleanPrefEditorField showDrinkDetails() {
                return booleanField("showDrinkDetails");
            }

            public BooleanPrefEditorField showFacts() {
                return booleanField(context_.getString(R.string.keys_showFacts));
            }

            public BooleanPrefEditorField showNotificationWidget() {
                return booleanField(context_.getString(R.string.keys_showNotificationWidget));
            }

            public IntPrefEditorField standardDrinkSize() {
                return intField(context_.getString(R.string.keys_sdSize));
            }

            public IntPrefEditorField startCount() {
                return intField("startCount");
            }

            public StringPrefEditorField startPage() {
                return stringField(context_.getString(R.string.keys_startPage));
            }

            public StringPrefEditorField theme() {
                return stringField(context_.getString(R.string.keys_theme));
            }

            public BooleanPrefEditorField tutorialShown() {
                return booleanField("tutorialShown");
            }

            public StringSetPrefEditorField visiblePages() {
                // Stages a whole set under the key read by Fields_.visiblePages(), replacing any
                // set stored before.
                return stringSetField(context_.getString(R.string.keys_visiblePages));
            }

            public StringPrefEditorField volumeUnit() {
                return stringField(context_.getString(R.string.keys_units_volume));
            }

            public IntPrefEditorField warning() {
                return intField(context_.getString(R.string.keys_warning));
            }

            public IntPrefEditorField weight() {
                return intField(context_.getString(R.string.keys_weight));
            }

            /**
             * Last editor field; the stored string is compared later against Weight.KG and
             * Weight.LB, so it should be one of those loaded values.
             */
            public StringPrefEditorField weightUnit() {
                return stringField(context_.getString(R.string.keys_units_weight));
            }

        }

    }

}
