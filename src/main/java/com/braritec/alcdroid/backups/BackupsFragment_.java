/*
 * Connects a backups preference screen and four dialogs to the AndroidAnnotations runtime by
 * subclassing each BackupsFragment type. The outer fragment loads R.xml.backups during onCreate.
 * It then binds preferences to fields by their string keys, attaches listeners that forward to the
 * base class's handlers, and calls initBackups last. Activity results come back through
 * onActivityResult and are routed by request code to one base handler. Some base methods are
 * overridden so that their bodies run on the main thread and others on a background executor. Each
 * dialog subclass copies its builder arguments from the fragment Bundle into base-class fields
 * before the base onCreate runs.
 */
package com.braritec.alcdroid.backups;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.drink.Drink;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * builder() gives callers this subclass typed as BackupsFragment, so they keep the base type while
 * the object carries the preference binding, result routing and thread dispatch defined here.
 */
public final class BackupsFragment_ extends BackupsFragment
        implements HasViews {

    /**
     * Collects view-changed listeners while it is the current notifier during onCreate, and fires
     * them once in onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance registry keyed by class: a second putBean for the same class replaces the
     * first, and getBean returns null for a class never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap();
    /**
     * Holds the root view from onCreateView and is cleared in onDestroyView, so lookups outside
     * that window find nothing.
     */
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> beanClass) {
        // The unchecked cast holds as long as putBean is the only writer, because its signature
        // ties each key class to a value of that type.
        return (T) this.beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no view to search, so the result is
        // null.
        if (this.contentView_ == null) return null;
        return (T) this.contentView_.findViewById(id);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        this.beans_.put(beanClass, bean);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier the current one, so listeners registered during init_ and
        // the base onCreate attach here. The previous notifier is restored at the end, so an
        // enclosing component keeps its own registration.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        // prefs is set before super.onCreate and before the XML is loaded, so it is ready for the
        // base onCreate and for initBackups, which runs inside addPreferencesFromResource.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Loading the XML here goes through the override below, which binds fields, attaches
        // listeners and calls initBackups, all while this fragment's notifier is still current.
        addPreferencesFromResource(R.xml.backups);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void init_(Bundle savedInstanceState) {
        this.prefs = DeprecatedPrefs_.getInstance_(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the root view returned by the base class so internalFindViewById can search it.
        this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners collected during onCreate run only now, once a view exists for them to query.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void addPreferencesFromResource(int preferencesResId) {
        // Inflation must come first, because findPreference finds nothing until the hierarchy
        // holds these keys.
        super.addPreferencesFromResource(preferencesResId);
        this.exportPreference = findPreference(getString(R.string.backups_export));
        this.importPreference = findPreference(getString(R.string.backups_import));
        this.importAlcoDroidPreference = findPreference(getString(R.string.backups_import_alcoDroid));
        // The cast requires the XML to declare this key as a SwitchPreference. Any other
        // preference type there throws ClassCastException.
        this.automaticBackups = (SwitchPreference) findPreference(getString(R.string.keys_automaticBackups));
        this.automaticBackupsStorageLocation = findPreference(getString(R.string.keys_automaticBackups_storageLocation));
        // Each binding is null-checked, so a key missing from the XML leaves its field null and
        // skips its listener instead of failing.
        if (this.automaticBackups != null) {
            this.automaticBackups.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // For a SwitchPreference, newValue carries the new checked state as a Boolean.
                    // Returning true accepts the change so the preference keeps the new value.
                    BackupsFragment_.this.automaticBackupsClicked((Boolean) newValue);
                    return true;
                }
            });
        }
        // Clear history is looked up only to attach its click listener and is not kept in a field.
        Preference clearHistory = findPreference(getString(R.string.backups_clearHistory));
        if (clearHistory != null) {
            clearHistory.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    BackupsFragment_.this.clearHistoryClicked();
                    // Returning true tells the preference framework the click has been handled.
                    return true;
                }
            });
        }
        if (this.automaticBackupsStorageLocation != null) {
            this.automaticBackupsStorageLocation.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    BackupsFragment_.this.storageLocationClicked();
                    return true;
                }
            });
        }
        if (this.exportPreference != null) {
            this.exportPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    BackupsFragment_.this.exportClicked();
                    return true;
                }
            });
        }
        if (this.importPreference != null) {
            this.importPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    BackupsFragment_.this.importClicked();
                    return true;
                }
            });
        }
        if (this.importAlcoDroidPreference != null) {
            this.importAlcoDroidPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    BackupsFragment_.this.importAlcoDroidClicked();
                    return true;
                }
            });
        }
        // Runs last, after every field and listener is in place, so its work sees the bound
        // preferences.
        initBackups();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base implementation always runs first. The request code then selects exactly one
        // handler, and any code not listed is ignored.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1003:
                onStorageLocationPicked(resultCode, data);
                return;
            case 1002:
                onExport(resultCode, data);
                return;
            case 1001:
                onImport(resultCode, data);
                return;
            case 1004:
                onAlcoDroidImport(resultCode, data);
                return;
            default:
                return;
        }
    }

    @Override
    void _startCopyFiles() {
        // The base body runs through UiThreadExecutor on the main thread, so the background
        // methods below can call this for UI work.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BackupsFragment_.super._startCopyFiles();
            }
        }, 0);
    }

    @Override
    void _finishCopyFiles(final String dbBackupPath) {
        // dbBackupPath is captured by the Runnable, so the base method receives the value passed
        // to this call even though it runs on the main thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BackupsFragment_.super._finishCopyFiles(dbBackupPath);
            }
        }, 0);
    }

    @Override
    void refreshAutomaticBackupsSummary() {
        // The summary refresh runs on the main thread, so it can be called from a background task
        // once a backup has been written.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                BackupsFragment_.super.refreshAutomaticBackupsSummary();
            }
        }, 0);
    }

    @Override
    void createAutomaticBackup() {
        // The base backup runs on a BackgroundExecutor worker. This call returns without waiting,
        // so callers cannot assume the backup exists when it returns.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BackupsFragment_.super.createAutomaticBackup();
                } catch (Throwable exception) {
                    // Any Throwable, including unchecked exceptions and errors, goes to the
                    // default uncaught-exception handler together with the worker thread, so it is
                    // reported like a crash on that thread.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    void importDrinks(final List<Drink> drinksList) {
        // The same list object reaches the base method later, on the worker thread. Changes made
        // to it after this call returns may therefore be seen by the import.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BackupsFragment_.super.importDrinks(drinksList);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    void exportData(final Uri filePickerData) {
        // The export runs on a worker thread with the Uri captured when this method is called.
        // Completion is not signalled back through this method.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BackupsFragment_.super.exportData(filePickerData);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @Override
    void importFile(final Uri filePickerData) {
        // The import from the chosen Uri runs on a worker thread, and this call returns before it
        // finishes.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {
            @Override
            public void execute() {
                try {
                    BackupsFragment_.super.importFile(filePickerData);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    /**
     * build() creates the subclass rather than the base, so the fragment gets the wiring above.
     * Any arguments the builder collected become the fragment's arguments.
     */
    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, BackupsFragment> {
        public FragmentBuilder_() { }

        @Override
        public BackupsFragment build() {
            BackupsFragment_ _fragment = new BackupsFragment_();
            _fragment.setArguments(this.args);
            return _fragment;
        }
    }

    /**
     * Confirmation dialog whose two inputs, an int result code and a Uri, arrive only through
     * fragment arguments.
     */
    public static final class AreYouSureImportDialog_
            extends BackupsFragment.AreYouSureImportDialog
            implements HasViews {

        /**
         * These Bundle keys are shared by the builder setters and injectFragmentArguments_. A key
         * written under one string and read under another leaves the field at its default.
         */
        public static final String RESULT_CODE_ARG = "resultCode";
        public static final String FILE_PICKER_DATA_ARG = "filePickerData";
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap();
        private View contentView_;

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T) this.beans_.get(beanClass);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if (this.contentView_ == null) return null;
            return (T) this.contentView_.findViewById(id);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            this.beans_.put(beanClass, bean);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
            // Arguments are copied into fields before the base onCreate, so the base dialog code
            // can read resultCode and filePickerData from its first lifecycle step onward.
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        private void init_(Bundle savedInstanceState) {
            injectFragmentArguments_();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return this.contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.contentView_ = null;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        /**
         * Only keys that are present are copied. With no arguments, or a missing key, the field
         * keeps its prior value. Example: builder().resultCode(5).filePickerData(uri).build()
         * stores 5 and the Uri, and this method then sets resultCode to 5 and filePickerData to
         * that Uri.
         */
        private void injectFragmentArguments_() {
            Bundle args = getArguments();
            if (args != null) {
                if (args.containsKey(RESULT_CODE_ARG)) {
                    this.resultCode = args.getInt(RESULT_CODE_ARG);
                }
                if (args.containsKey("filePickerData")) {
                    // getParcelable returns the stored object, and the cast restores its Uri type.
                    this.filePickerData = (Uri) args.getParcelable(FILE_PICKER_DATA_ARG);
                }
            }
        }

        public static class FragmentBuilder_
                extends FragmentBuilder<FragmentBuilder_, BackupsFragment.AreYouSureImportDialog> {
            public FragmentBuilder_() { }

            @Override
            public BackupsFragment.AreYouSureImportDialog build() {
                AreYouSureImportDialog_ _fragment = new AreYouSureImportDialog_();
                _fragment.setArguments(this.args);
                return _fragment;
            }

            /**
             * Each setter writes one key and returns the builder, so calls can be chained before
             * build().
             */
            public FragmentBuilder_ resultCode(int resultCode) {
                this.args.putInt(AreYouSureImportDialog_.RESULT_CODE_ARG, resultCode);
                return this;
            }

            public FragmentBuilder_ filePickerData(Uri filePickerData) {
                this.args.putParcelable(AreYouSureImportDialog_.FILE_PICKER_DATA_ARG, filePickerData);
                return this;
            }
        }
    }

    /**
     * Confirmation dialog that takes no arguments. This class adds only the notifier, the bean map
     * and view tracking around the base dialog.
     */
    public static final class AreYouSureClearHistoryDialog_
            extends BackupsFragment.AreYouSureClearHistoryDialog
            implements HasViews {

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap();
        private View contentView_;

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T) this.beans_.get(beanClass);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if (this.contentView_ == null) return null;
            return (T) this.contentView_.findViewById(id);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            this.beans_.put(beanClass, bean);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // The notifier swap matches the outer fragment, so listeners registered during the
            // base onCreate attach to this dialog and the previous notifier is restored
            // afterwards.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        private void init_(Bundle savedInstanceState) {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return this.contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.contentView_ = null;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        public static class FragmentBuilder_
                extends FragmentBuilder<FragmentBuilder_, BackupsFragment.AreYouSureClearHistoryDialog> {
            public FragmentBuilder_() { }

            @Override
            public BackupsFragment.AreYouSureClearHistoryDialog build() {
                AreYouSureClearHistoryDialog_ _fragment = new AreYouSureClearHistoryDialog_();
                _fragment.setArguments(this.args);
                return _fragment;
            }
        }
    }

    /**
     * Dialog that receives its AlcoDroidDrink items as a parcelable array list under one argument
     * key.
     */
    public static final class ImportAlcoDroidDrinksDialog_
            extends BackupsFragment.ImportAlcoDroidDrinksDialog
            implements HasViews {

        public static final String ALCO_DROID_DRINKS_ARG = "alcoDroidDrinks";
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap();
        private View contentView_;

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T) this.beans_.get(beanClass);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if (this.contentView_ == null) return null;
            return (T) this.contentView_.findViewById(id);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            this.beans_.put(beanClass, bean);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
            // The drink list is injected before the base onCreate, so the base dialog sees it as
            // soon as it starts.
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        private void init_(Bundle savedInstanceState) {
            injectFragmentArguments_();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return this.contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.contentView_ = null;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        private void injectFragmentArguments_() {
            Bundle args = getArguments();
            // Both a Bundle and the key must be present. Otherwise alcoDroidDrinks keeps whatever
            // value it already had.
            if (args != null && args.containsKey(ALCO_DROID_DRINKS_ARG)) {
                this.alcoDroidDrinks = args.getParcelableArrayList(ALCO_DROID_DRINKS_ARG);
            }
        }

        public static class FragmentBuilder_
                extends FragmentBuilder<FragmentBuilder_, BackupsFragment.ImportAlcoDroidDrinksDialog> {
            public FragmentBuilder_() { }

            @Override
            public BackupsFragment.ImportAlcoDroidDrinksDialog build() {
                ImportAlcoDroidDrinksDialog_ _fragment = new ImportAlcoDroidDrinksDialog_();
                _fragment.setArguments(this.args);
                return _fragment;
            }

            /**
             * putParcelableArrayList needs Parcelable items. injectFragmentArguments_ reads the
             * list back under the same key.
             */
            public FragmentBuilder_ alcoDroidDrinks(ArrayList<AlcoDroidImport.AlcoDroidDrink> alcoDroidDrinks) {
                this.args.putParcelableArrayList(ImportAlcoDroidDrinksDialog_.ALCO_DROID_DRINKS_ARG, alcoDroidDrinks);
                return this;
            }
        }
    }

    /**
     * Dialog that receives a backup folder as a File. File is Serializable, so it travels through
     * the Bundle with putSerializable and getSerializable.
     */
    public static final class ChooseAlcoDroidBackupDialog_
            extends BackupsFragment.ChooseAlcoDroidBackupDialog
            implements HasViews {

        public static final String ALCO_DROID_BACKUP_FOLDER_ARG = "alcoDroidBackupFolder";
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap();
        private View contentView_;

        public static FragmentBuilder_ builder() {
            return new FragmentBuilder_();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> beanClass) {
            return (T) this.beans_.get(beanClass);
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if (this.contentView_ == null) return null;
            return (T) this.contentView_.findViewById(id);
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            this.beans_.put(beanClass, bean);
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
            // The folder argument is copied into its field before the base onCreate runs.
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        private void init_(Bundle savedInstanceState) {
            injectFragmentArguments_();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return this.contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            this.contentView_ = null;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            this.onViewChangedNotifier_.notifyViewChanged(this);
        }

        private void injectFragmentArguments_() {
            Bundle args = getArguments();
            if (args != null && args.containsKey(ALCO_DROID_BACKUP_FOLDER_ARG)) {
                // getSerializable returns a Serializable, so the cast is needed. A value of
                // another type stored under this key would throw ClassCastException.
                this.alcoDroidBackupFolder = (File) args.getSerializable(ALCO_DROID_BACKUP_FOLDER_ARG);
            }
        }

        public static class FragmentBuilder_
                extends FragmentBuilder<FragmentBuilder_, BackupsFragment.ChooseAlcoDroidBackupDialog> {
            public FragmentBuilder_() { }

            @Override
            public BackupsFragment.ChooseAlcoDroidBackupDialog build() {
                ChooseAlcoDroidBackupDialog_ _fragment = new ChooseAlcoDroidBackupDialog_();
                _fragment.setArguments(this.args);
                return _fragment;
            }

            /**
             * The File is written as a Serializable under ALCO_DROID_BACKUP_FOLDER_ARG, the key
             * injectFragmentArguments_ reads.
             */
            public FragmentBuilder_ alcoDroidBackupFolder(File alcoDroidBackupFolder) {
                this.args.putSerializable(ChooseAlcoDroidBackupDialog_.ALCO_DROID_BACKUP_FOLDER_ARG, alcoDroidBackupFolder);
                return this;
            }
        }
    }
}
