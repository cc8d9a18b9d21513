/*
 * Builds and wires the app's objects: SingletonCImpl makes the app-wide ones (preferences,
 * database and DAOs, repositories, BAC use case, backup, ads, purchases, worker factories), and a
 * chain of child components hangs beneath it. The chain runs singleton, activity-retained,
 * activity, then fragment or view, plus separate view-model and service components. Each child
 * keeps references to its parents and reaches app-wide objects only through fields on the shared
 * SingletonCImpl. Objects are made by SwitchingProvider classes whose integer id picks a case in
 * get(), and the providers look each other up through those fields only when get() runs. The entry
 * path is builder(), then applicationContextModule(jr), then build(), which creates the
 * SingletonCImpl from which every other component is reached.
 */
package com.braritec.alcdroid;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.work.WorkerParameters;

import com.braritec.alcdroid.data.DrinkDatabaseService;
import com.braritec.alcdroid.data.ads.AdsManager;
import com.braritec.alcdroid.data.backup.BackupManager;
import com.braritec.alcdroid.data.db.AlcDroidDatabase;
import com.braritec.alcdroid.data.db.dao.BacEffectDao;
import com.braritec.alcdroid.data.db.dao.ContextTagDao;
import com.braritec.alcdroid.data.db.dao.DrinkDao;
import com.braritec.alcdroid.data.db.dao.LoggedDayDao;
import com.braritec.alcdroid.data.db.dao.PresetDao;
import com.braritec.alcdroid.data.db.dao.ReminderDao;
import com.braritec.alcdroid.data.migration.MigrationManager;
import com.braritec.alcdroid.data.repository.BacEffectRepository;
import com.braritec.alcdroid.data.repository.ContextTagRepository;
import com.braritec.alcdroid.data.repository.DrinkRepository;
import com.braritec.alcdroid.data.repository.LoggedDayRepository;
import com.braritec.alcdroid.data.repository.PresetRepository;
import com.braritec.alcdroid.data.repository.ReminderRepository;
import com.braritec.alcdroid.data.settings.AppPreferences;
import com.braritec.alcdroid.di.AdsModule_ProvideAdsManagerFactory;
import com.braritec.alcdroid.di.BacModule_ProvideBacCalculatorFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvideBacEffectDaoFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvideContextTagDaoFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvideDatabaseFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvideDrinkDaoFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvideLoggedDayDaoFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvidePresetDaoFactory;
import com.braritec.alcdroid.di.DatabaseModule_ProvideReminderDaoFactory;
import com.braritec.alcdroid.domain.achievements.AchievementCheckService;
import com.braritec.alcdroid.domain.bac.BacCalculator;
import com.braritec.alcdroid.domain.bac.BacUseCase;
import com.braritec.alcdroid.monetization.PurchaseRepository;
import com.braritec.alcdroid.monetization.PurchaseViewModel;
import com.braritec.alcdroid.monetization.PurchaseViewModel_HiltModules;
import com.braritec.alcdroid.monetization.PurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.monetization.PurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.icons.DrinkIconProvider;
import com.braritec.alcdroid.ui.navigation.StartDestinationViewModel;
import com.braritec.alcdroid.ui.navigation.StartDestinationViewModel_HiltModules;
import com.braritec.alcdroid.ui.navigation.StartDestinationViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.navigation.StartDestinationViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.achievements.AchievementsViewModel;
import com.braritec.alcdroid.ui.screens.achievements.AchievementsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.achievements.AchievementsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.achievements.AchievementsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.bac.BacEffectsViewModel;
import com.braritec.alcdroid.ui.screens.bac.BacEffectsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.bac.BacEffectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.bac.BacEffectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.bac.BacViewModel;
import com.braritec.alcdroid.ui.screens.bac.BacViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.bac.BacViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.bac.BacViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.bac.EditBacEffectViewModel;
import com.braritec.alcdroid.ui.screens.bac.EditBacEffectViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.bac.EditBacEffectViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.bac.EditBacEffectViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.backups.BackupsViewModel;
import com.braritec.alcdroid.ui.screens.backups.BackupsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.backups.BackupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.backups.BackupsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsViewModel;
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.cocktails.CocktailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.drink.AddDrinkViewModel;
import com.braritec.alcdroid.ui.screens.drink.AddDrinkViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.drink.AddDrinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.drink.AddDrinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.drink.ContextTagsViewModel;
import com.braritec.alcdroid.ui.screens.drink.ContextTagsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.drink.ContextTagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.drink.ContextTagsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.drink.EditContextTagViewModel;
import com.braritec.alcdroid.ui.screens.drink.EditContextTagViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.drink.EditContextTagViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.drink.EditContextTagViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel;
import com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.goals.ChallengesViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.onboarding.OnboardingViewModel;
import com.braritec.alcdroid.ui.screens.onboarding.OnboardingViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.onboarding.OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.onboarding.OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel;
import com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.presets.EditPresetViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.presets.PresetsViewModel;
import com.braritec.alcdroid.ui.screens.presets.PresetsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.presets.PresetsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.presets.PresetsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.settings.ReminderSettingsViewModel;
import com.braritec.alcdroid.ui.screens.settings.ReminderSettingsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.settings.ReminderSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.settings.ReminderSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.settings.SettingsViewModel;
import com.braritec.alcdroid.ui.screens.settings.SettingsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.settings.SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.settings.SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.screens.stats.StatsViewModel;
import com.braritec.alcdroid.ui.screens.stats.StatsViewModel_HiltModules;
import com.braritec.alcdroid.ui.screens.stats.StatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.screens.stats.StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.ui.theme.ThemeViewModel;
import com.braritec.alcdroid.ui.theme.ThemeViewModel_HiltModules;
import com.braritec.alcdroid.ui.theme.ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.braritec.alcdroid.ui.theme.ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.braritec.alcdroid.work.AchievementRecalcWorker;
import com.braritec.alcdroid.work.AchievementRecalcWorker_AssistedFactory;
import com.braritec.alcdroid.work.BacNotificationWorker;
import com.braritec.alcdroid.work.BacNotificationWorker_AssistedFactory;
import com.braritec.alcdroid.work.BackupWorker;
import com.braritec.alcdroid.work.BackupWorker_AssistedFactory;
import com.braritec.alcdroid.work.PeakBacRecalcWorker;
import com.braritec.alcdroid.work.PeakBacRecalcWorker_AssistedFactory;
import com.braritec.alcdroid.work.ReminderWorker;
import com.braritec.alcdroid.work.ReminderWorker_AssistedFactory;
import com.braritec.alcdroid.work.WidgetRefreshWorker;
import com.braritec.alcdroid.work.WidgetRefreshWorker_AssistedFactory;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import unnamed.e7;
import unnamed.g75;
import unnamed.hf2;
import unnamed.i65;
import unnamed.jr;
import unnamed.k64;
import unnamed.k65;
import unnamed.lw3;
import unnamed.mx1;
import unnamed.n21;
import unnamed.o04;
import unnamed.o55;
import unnamed.ow0;
import unnamed.q04;
import unnamed.rt3;
import unnamed.st3;
import unnamed.tl1;
import unnamed.tn3;
import unnamed.ua4;
import unnamed.un3;
import unnamed.ux1;
import unnamed.vl1;
import unnamed.w12;
import unnamed.w76;
import unnamed.xs1;
import unnamed.y5;
import unnamed.y6;

/**
 * Never instantiated: the constructor is private and the only static method, builder(), returns a
 * Builder. All state lives in the nested SingletonCImpl and its child components.
 */
public final class
DaggerAlcDroidApp_HiltComponents_SingletonC {
  private DaggerAlcDroidApp_HiltComponents_SingletonC(
      ) {}

    /** Returns a new {@link Builder} which is used to create instances of
     * {@link AlcDroidApp_HiltComponents.SingletonC}. */
    public static Builder builder(
      ) {
        // Each call returns a fresh Builder with no module set, so applicationContextModule must
        // be called on it before build.
        return new Builder();
    }

    /** See {@link AlcDroidApp_HiltComponents.SingletonC}. */
    public static final class Builder {
        /**
         * Stays null until applicationContextModule is called; build hands this field to w12.m
         * together with jr.class before constructing anything.
         */
        private jr applicationContextModule;

      private Builder(
          ) {}

        /** See {@link jr}. */
        public Builder applicationContextModule(
                jr applicationContextModule) {
            // Objects.requireNonNull throws NullPointerException on null, so a null module fails
            // here rather than inside build. Calling this twice keeps the last value.
            this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
            return this;
        }

        /**
         * Each call creates a new SingletonCImpl with its own fresh set of provider fields. Two
         * calls on one Builder therefore give two separate graphs that share only the jr module.
         */
        public AlcDroidApp_HiltComponents.SingletonC build() {
            w12.m(applicationContextModule, jr.class);
            return new SingletonCImpl(applicationContextModule);
        }
    }

    /**
     * Collects the Activity for one ActivityCImpl. It is created only by
     * ActivityRetainedCImpl.activityComponentBuilder, which supplies both parent components.
     */
    public static final class ActivityCBuilder implements AlcDroidApp_HiltComponents.ActivityC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Set by activity(); build passes it to w12.m with Activity.class before constructing the
         * component.
         */
        private Activity activity;

        private ActivityCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ActivityCBuilder activity(Activity activity) {
          // A null activity throws NullPointerException here; a second call replaces the first
          // value.
          this.activity = Objects.requireNonNull(activity);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.ActivityC build() {
          w12.m(activity, Activity.class);
          // Each build makes a new ActivityCImpl that shares the given singleton and retained
          // parents with every other activity component from the same retained component.
          return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
        }
      }

      /**
       * Per-activity component: injects MainActivity from singleton providers and hands out
       * fragment and view builders. It also supplies the view-model key map and the factory object
       * that creates view models through a new ViewModelCBuilder.
       */
      public static final class ActivityCImpl extends AlcDroidApp_HiltComponents.ActivityC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Self reference passed to FragmentCBuilder and ViewCBuilder, so the components they build
         * can reach this activity component.
         */
        private final ActivityCImpl activityCImpl = this;

        public ActivityCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;


        }

        @Override
        public void injectMainActivity(MainActivity activity) {
          // Delegates to the private injectMainActivity2, which sets the activity's three injected
          // members.
          injectMainActivity2(activity);
        }

        @Override
        public vl1 fragmentComponentBuilder() {
          // Each call gives a new builder bound to this activity and its parents; the fragment, of
          // type tl1, is supplied later through fragment().
          return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public o55 viewComponentBuilder() {
          // Returns a new ViewCBuilder for a plain View attached to this activity; the View is
          // given later through view().
          return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public Map<Class<?>, Boolean> getViewModelKeys() {
          // Rebuilt on every call: the helper below fills a new builder with 19 entries, and the
          // result is wrapped in a new hf2, which is what this method returns as the Map.
          mx1 keys = keySetMapOfClassOfAndBooleanBuilder();
          return new hf2(keys);
        }

        public mx1 keySetMapOfClassOfAndBooleanBuilder() {
          // The 19 passed to mx1.a equals the number of l calls below, one per view model. The
          // names are the same 19, in the same order, as in ViewModelCImpl's provider map. Adding
          // a view model touches both lists, plus a new id in ViewModelCImpl.initialize and a new
          // case in its SwitchingProvider.
          w76 builder = mx1.a(19);
          builder.l(AchievementsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AchievementsViewModel_HiltModules.KeyModule.provide());
          builder.l(AddDrinkViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, AddDrinkViewModel_HiltModules.KeyModule.provide());
          builder.l(BacEffectsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BacEffectsViewModel_HiltModules.KeyModule.provide());
          builder.l(BacViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BacViewModel_HiltModules.KeyModule.provide());
          builder.l(BackupsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BackupsViewModel_HiltModules.KeyModule.provide());
          builder.l(ChallengesViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChallengesViewModel_HiltModules.KeyModule.provide());
          builder.l(CocktailsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CocktailsViewModel_HiltModules.KeyModule.provide());
          builder.l(ContextTagsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ContextTagsViewModel_HiltModules.KeyModule.provide());
          builder.l(EditBacEffectViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditBacEffectViewModel_HiltModules.KeyModule.provide());
          builder.l(EditContextTagViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditContextTagViewModel_HiltModules.KeyModule.provide());
          builder.l(EditPresetViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, EditPresetViewModel_HiltModules.KeyModule.provide());
          builder.l(OnboardingViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OnboardingViewModel_HiltModules.KeyModule.provide());
          builder.l(PresetsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PresetsViewModel_HiltModules.KeyModule.provide());
          builder.l(PurchaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, PurchaseViewModel_HiltModules.KeyModule.provide());
          builder.l(ReminderSettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ReminderSettingsViewModel_HiltModules.KeyModule.provide());
          builder.l(SettingsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, SettingsViewModel_HiltModules.KeyModule.provide());
          builder.l(StartDestinationViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StartDestinationViewModel_HiltModules.KeyModule.provide());
          builder.l(StatsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, StatsViewModel_HiltModules.KeyModule.provide());
          builder.l(ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ThemeViewModel_HiltModules.KeyModule.provide());
          // g() turns the filled w76 builder into the mx1 that getViewModelKeys wraps.
          return builder.g();
        }

        @Override
        public i65 getViewModelComponentBuilder() {
          // The view-model builder is tied to the singleton and retained parents only, not to this
          // activity, so view models built from it cannot reach activity-level objects.
          return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public ow0 getHiltInternalFactoryFactory() {
          // Takes a freshly built key map and pairs it with a new ViewModelCBuilder in a new ow0.
          // Nothing is cached between calls, so each call allocates the map, the builder and the
          // ow0.
          Map<Class<?>, Boolean> keys = getViewModelKeys();
          return new ow0(keys, new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
        }

        /**
         * Each value comes from a singleton provider field through get(). The PurchaseRepository
         * request reaches singleton case 20, which itself asks appPreferencesProvider for
         * AppPreferences. The AdsManager request reaches case 7, which does the same.
         */
        private MainActivity injectMainActivity2(MainActivity instance) {
          MainActivity_MembersInjector.injectPrefs(instance, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
          MainActivity_MembersInjector.injectPurchaseRepository(instance, (PurchaseRepository) singletonCImpl.purchaseRepositoryProvider.get());
          MainActivity_MembersInjector.injectAdsManager(instance, (AdsManager) singletonCImpl.provideAdsManagerProvider.get());
          return instance;
        }
      }

      /**
       * Collects the tl1 fragment for one FragmentCImpl. It is created only by
       * ActivityCImpl.fragmentComponentBuilder, which passes all three ancestor components.
       */
      public static final class FragmentCBuilder implements AlcDroidApp_HiltComponents.FragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Set by fragment(); build passes it to w12.m with tl1.class before constructing the
         * component.
         */
        private tl1 fragment;

        private FragmentCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public FragmentCBuilder fragment(tl1 fragment) {
          // A null fragment throws NullPointerException here.
          this.fragment = Objects.requireNonNull(fragment);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.FragmentC build() {
          w12.m(fragment, tl1.class);
          // Each build makes a new FragmentCImpl under the same activity component.
          return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
        }
      }

      /**
       * Per-fragment component with no bindings of its own: it forwards view-model factory
       * requests to its activity component and creates builders for views inside the fragment.
       */
      public static final class FragmentCImpl extends AlcDroidApp_HiltComponents.FragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Self reference handed to ViewWithFragmentCBuilder so views inside this fragment can
         * reach it.
         */
        private final FragmentCImpl fragmentCImpl = this;

        public FragmentCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            tl1 fragmentParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;


        }

        @Override
        public ow0 getHiltInternalFactoryFactory() {
          // Reuses the activity's method, so a fragment gets the same 19 view-model keys and a
          // ViewModelCBuilder tied to the same singleton and retained parents. A new ow0 is built
          // on each call.
          return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public g75 viewWithFragmentComponentBuilder() {
          // Each call gives a new builder carrying all four ancestor components; the View is set
          // later through view().
          return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }
      }

      /**
       * Collects the View for a ViewCImpl directly under an activity. It is created only by
       * ActivityCImpl.viewComponentBuilder.
       */
      public static final class ViewCBuilder implements AlcDroidApp_HiltComponents.ViewC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Set by view(); build passes it to w12.m with View.class.
         */
        private View view;

        private ViewCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
        }

        @Override
        public ViewCBuilder view(View view) {
          // A null view throws NullPointerException here.
          this.view = Objects.requireNonNull(view);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.ViewC build() {
          w12.m(view, View.class);
          return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
        }
      }

      /**
       * View component under an activity: it stores only references to its three parents and
       * declares no injection methods or providers.
       */
      public static final class ViewCImpl extends AlcDroidApp_HiltComponents.ViewC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        /**
         * Self reference kept in the same way as the other components; nothing in this class reads
         * it.
         */
        private final ViewCImpl viewCImpl = this;

        public ViewCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            View viewParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;


        }

      }

      /**
       * Collects the View for a view that lives inside a fragment. It is created only by
       * FragmentCImpl.viewWithFragmentComponentBuilder, so it carries the fragment component as
       * well as the activity.
       */
      public static final class ViewWithFragmentCBuilder implements AlcDroidApp_HiltComponents.ViewWithFragmentC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        /**
         * Set by view(); build passes it to w12.m with View.class before constructing.
         */
        private View view;

        private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            FragmentCImpl fragmentCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
          this.fragmentCImpl = fragmentCImpl;
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
          // A null view throws NullPointerException here.
          this.view = Objects.requireNonNull(view);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.ViewWithFragmentC build() {
          w12.m(view, View.class);
          return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }
      }

      /**
       * View component under a fragment: like ViewCImpl it holds only parent references, with the
       * fragment component added, and declares no bindings.
       */
      public static final class ViewWithFragmentCImpl extends AlcDroidApp_HiltComponents.ViewWithFragmentC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ActivityCImpl activityCImpl;

        private final FragmentCImpl fragmentCImpl;

        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

        public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
            FragmentCImpl fragmentCImpl, View viewParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.activityCImpl = activityCImpl;
          this.fragmentCImpl = fragmentCImpl;


        }

      }

      /**
       * Both savedStateHandle and viewModelLifecycle must be set before build. Each setter rejects
       * null with NullPointerException, and build passes each field to w12.m with its class.
       * Instances come from ActivityCImpl.getViewModelComponentBuilder and
       * getHiltInternalFactoryFactory.
       */
      public static final class ViewModelCBuilder implements AlcDroidApp_HiltComponents.ViewModelC.Builder {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * The handle given here is the one passed to every view model from the resulting component
         * that takes one: AddDrinkViewModel, EditContextTagViewModel and EditPresetViewModel.
         */
        private o04 savedStateHandle;

        private k65 viewModelLifecycle;

        private ViewModelCBuilder(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
        }

        @Override
        public ViewModelCBuilder savedStateHandle(o04 handle) {
          // Replaces any earlier handle; null throws NullPointerException.
          this.savedStateHandle = Objects.requireNonNull(handle);
          return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(k65 viewModelLifecycle) {
          // Replaces any earlier lifecycle; null throws NullPointerException.
          this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.ViewModelC build() {
          w12.m(savedStateHandle, o04.class);
          w12.m(viewModelLifecycle, k65.class);
          // Each build gives a new ViewModelCImpl with its own set of 19 view-model providers.
          return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }
      }

      /**
       * One instance per ViewModelCBuilder build. It owns the saved-state handle and one
       * SwitchingProvider per view model, and exposes them as a class-keyed map of providers.
       */
      public static final class ViewModelCImpl extends AlcDroidApp_HiltComponents.ViewModelC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl;

        private final ViewModelCImpl viewModelCImpl = this;

        /**
         * Read directly by SwitchingProvider.get in cases 1, 9 and 10. This is the only
         * per-view-model input; all other view-model arguments are app-wide.
         */
        private final o04 savedStateHandle;

        /**
         * Each of the 19 provider fields holds a bare SwitchingProvider, not wrapped by n21.a, so
         * every get() on one runs its constructor case again and returns a new view model.
         */
        un3 achievementsViewModelProvider;

        un3 addDrinkViewModelProvider;

        un3 bacEffectsViewModelProvider;

        un3 bacViewModelProvider;

        un3 backupsViewModelProvider;

        un3 challengesViewModelProvider;

        un3 cocktailsViewModelProvider;

        un3 contextTagsViewModelProvider;

        un3 editBacEffectViewModelProvider;

        un3 editContextTagViewModelProvider;

        un3 editPresetViewModelProvider;

        un3 onboardingViewModelProvider;

        un3 presetsViewModelProvider;

        un3 purchaseViewModelProvider;

        un3 reminderSettingsViewModelProvider;

        un3 settingsViewModelProvider;

        un3 startDestinationViewModelProvider;

        un3 statsViewModelProvider;

        un3 themeViewModelProvider;

        public ViewModelCImpl(SingletonCImpl singletonCImpl,
            ActivityRetainedCImpl activityRetainedCImpl, o04 savedStateHandleParam,
            k65 viewModelLifecycleParam) {
          this.singletonCImpl = singletonCImpl;
          this.activityRetainedCImpl = activityRetainedCImpl;
          this.savedStateHandle = savedStateHandleParam;
          // savedStateHandle is assigned before initialize creates the providers, and the
          // providers read it only inside get(), so the handle is in place before any view model
          // can be built.
          initialize(savedStateHandleParam, viewModelLifecycleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final o04 savedStateHandleParam,
            final k65 viewModelLifecycleParam) {
          // The last argument selects the case in SwitchingProvider.get: 0 is
          // AchievementsViewModel and 18 is ThemeViewModel. Ids follow the same order as the map
          // entries. Passing viewModelCImpl is what lets cases 1, 9 and 10 read savedStateHandle.
          this.achievementsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
          this.addDrinkViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
          this.bacEffectsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
          this.bacViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
          this.backupsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
          this.challengesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
          this.cocktailsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
          this.contextTagsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
          this.editBacEffectViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
          this.editContextTagViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
          this.editPresetViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
          this.onboardingViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
          this.presetsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
          this.purchaseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
          this.reminderSettingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
          this.settingsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
          this.startDestinationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
          this.statsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
          this.themeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
        }

        @Override
        public Map<Class<?>, tn3> getHiltViewModelMap() {
          // Rebuilt on every call from the current provider fields and wrapped in a new hf2.
          // Callers get providers, not view models, so no view model exists until a provider's
          // get() runs.
          mx1 providers = hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder();
          return new hf2(providers);
        }

        public mx1 hiltViewModelMapMapOfClassOfAndProviderOfViewModelBuilder() {
          // Keys come from the BindsModule LazyMapKey classes, while the activity's key map uses
          // the KeyModule ones. The 19 entries name the same view models in the same order, and 19
          // equals the number of l calls.
          w76 builder = mx1.a(19);
          builder.l(AchievementsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, achievementsViewModelProvider);
          builder.l(AddDrinkViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, addDrinkViewModelProvider);
          builder.l(BacEffectsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bacEffectsViewModelProvider);
          builder.l(BacViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bacViewModelProvider);
          builder.l(BackupsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, backupsViewModelProvider);
          builder.l(ChallengesViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, challengesViewModelProvider);
          builder.l(CocktailsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cocktailsViewModelProvider);
          builder.l(ContextTagsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, contextTagsViewModelProvider);
          builder.l(EditBacEffectViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editBacEffectViewModelProvider);
          builder.l(EditContextTagViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editContextTagViewModelProvider);
          builder.l(EditPresetViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, editPresetViewModelProvider);
          builder.l(OnboardingViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, onboardingViewModelProvider);
          builder.l(PresetsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, presetsViewModelProvider);
          builder.l(PurchaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, purchaseViewModelProvider);
          builder.l(ReminderSettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, reminderSettingsViewModelProvider);
          builder.l(SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, settingsViewModelProvider);
          builder.l(StartDestinationViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, startDestinationViewModelProvider);
          builder.l(StatsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, statsViewModelProvider);
          builder.l(ThemeViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, themeViewModelProvider);
          return builder.g();
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
          // Returns the static rt3.x without building anything per call.
          return rt3.x;
        }

        /**
         * Builds one view model chosen by id. Every dependency except the saved-state handle and
         * the Context comes from a singleton provider field on singletonCImpl.
         */
        public static final class SwitchingProvider<T> implements un3 {
          private final SingletonCImpl singletonCImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final ViewModelCImpl viewModelCImpl;

          /**
           * Valid values are 0 to 18, set in ViewModelCImpl.initialize. Any other id reaches the
           * default branch and throws an AssertionError carrying the id.
           */
          private final int id;

          public SwitchingProvider(SingletonCImpl singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.viewModelCImpl = viewModelCImpl;
            this.id = id;
          }

          @Override
          @SuppressWarnings("unchecked")
          public T get() {
            // Every case uses new, so each get() returns a distinct view model. The app-wide
            // arguments are whatever the singleton providers return at that moment.
            switch (id) {
              case 0: // AchievementsViewModel
              // Asking for AchievementCheckService may first build DrinkRepository,
              // LoggedDayRepository, PresetRepository and AppPreferences, since singleton case 9
              // requests all four before constructing it.
              return (T) new AchievementsViewModel((AchievementCheckService) singletonCImpl.achievementCheckServiceProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get());

              case 1: // AddDrinkViewModel
              // The only view model here that takes the saved-state handle together with the BAC
              // use case. It reads savedStateHandle straight from viewModelCImpl, so two
              // AddDrinkViewModels from the same component see the same handle.
              return (T) new AddDrinkViewModel(viewModelCImpl.savedStateHandle, (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (PresetRepository) singletonCImpl.presetRepositoryProvider.get(), (ContextTagRepository) singletonCImpl.contextTagRepositoryProvider.get(), (BacUseCase) singletonCImpl.bacUseCaseProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), (DrinkIconProvider) singletonCImpl.drinkIconProvider.get(), (DrinkDatabaseService) singletonCImpl.drinkDatabaseServiceProvider.get());

              case 2: // BacEffectsViewModel
              return (T) new BacEffectsViewModel((BacEffectRepository) singletonCImpl.bacEffectRepositoryProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());

              // Widest dependency set of any view model: eight singletons fetched into locals,
              // then the Context, then AppPreferences and DrinkIconProvider inline. The order of
              // the get() calls is the order in which singletons not yet requested are built.
              case 3: { // BacViewModel
              DrinkRepository drinkRepository = (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get();
              LoggedDayRepository loggedDayRepository = (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get();
              BacEffectRepository bacEffectRepository = (BacEffectRepository) singletonCImpl.bacEffectRepositoryProvider.get();
              BacUseCase bacUseCase = (BacUseCase) singletonCImpl.bacUseCaseProvider.get();
              PresetRepository presetRepository = (PresetRepository) singletonCImpl.presetRepositoryProvider.get();
              ContextTagRepository contextTagRepository = (ContextTagRepository) singletonCImpl.contextTagRepositoryProvider.get();
              DrinkDatabaseService drinkDatabaseService = (DrinkDatabaseService) singletonCImpl.drinkDatabaseServiceProvider.get();
              AchievementCheckService achievementCheckService = (AchievementCheckService) singletonCImpl.achievementCheckServiceProvider.get();
              // The Context is read from field a of the jr module stored on SingletonCImpl, not
              // from an Activity. It is handed to w12.n before being passed on, as in every case
              // here that uses it.
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new BacViewModel(drinkRepository, loggedDayRepository, bacEffectRepository, bacUseCase, presetRepository, contextTagRepository, drinkDatabaseService, achievementCheckService, context, (AppPreferences) singletonCImpl.appPreferencesProvider.get(), (DrinkIconProvider) singletonCImpl.drinkIconProvider.get());
              }

              // BackupManager (singleton case 16) needs DrinkRepository, LoggedDayRepository,
              // BacUseCase and the database. The first request for it can therefore construct most
              // of the data layer.
              case 4: { // BackupsViewModel
              BackupManager backupManager = (BackupManager) singletonCImpl.backupManagerProvider.get();
              AppPreferences preferences = (AppPreferences) singletonCImpl.appPreferencesProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new BackupsViewModel(backupManager, preferences, context);
              }

              // Gets repositories and preferences from the singleton component and the Context
              // from the jr module; the Context is checked with w12.n first.
              case 5: { // ChallengesViewModel
              DrinkRepository drinkRepository = (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get();
              LoggedDayRepository loggedDayRepository = (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get();
              AppPreferences preferences = (AppPreferences) singletonCImpl.appPreferencesProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new ChallengesViewModel(drinkRepository, loggedDayRepository, preferences, context);
              }

              // Needs only the Context and AppPreferences, and no repository or database object.
              case 6: { // CocktailsViewModel
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new CocktailsViewModel(context, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 7: // ContextTagsViewModel
              // Single dependency: singleton case 6 builds ContextTagRepository from both the
              // context-tag and the drink DAO.
              return (T) new ContextTagsViewModel((ContextTagRepository) singletonCImpl.contextTagRepositoryProvider.get());

              case 8: // EditBacEffectViewModel
              // Uses the same repository and preferences as BacEffectsViewModel in case 2, but as
              // a separate instance on each get().
              return (T) new EditBacEffectViewModel((BacEffectRepository) singletonCImpl.bacEffectRepositoryProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());

              case 9: // EditContextTagViewModel
              // Takes the saved-state handle as its second argument, unlike AddDrinkViewModel,
              // which takes it first.
              return (T) new EditContextTagViewModel((ContextTagRepository) singletonCImpl.contextTagRepositoryProvider.get(), viewModelCImpl.savedStateHandle);

              case 10: // EditPresetViewModel
              // Takes the saved-state handle fourth, between AppPreferences and DrinkIconProvider;
              // both repositories come from the singleton component.
              return (T) new EditPresetViewModel((PresetRepository) singletonCImpl.presetRepositoryProvider.get(), (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), viewModelCImpl.savedStateHandle, (DrinkIconProvider) singletonCImpl.drinkIconProvider.get(), (DrinkDatabaseService) singletonCImpl.drinkDatabaseServiceProvider.get());

              // Shares BackupManager with BackupsViewModel; both receive the same object from
              // backupManagerProvider's wrapper.
              case 11: { // OnboardingViewModel
              AppPreferences preferences = (AppPreferences) singletonCImpl.appPreferencesProvider.get();
              BackupManager backupManager = (BackupManager) singletonCImpl.backupManagerProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new OnboardingViewModel(preferences, backupManager, context);
              }

              case 12: // PresetsViewModel
              // Same four singletons as EditPresetViewModel minus the saved-state handle and
              // DrinkDatabaseService.
              return (T) new PresetsViewModel((PresetRepository) singletonCImpl.presetRepositoryProvider.get(), (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get(), (DrinkIconProvider) singletonCImpl.drinkIconProvider.get());

              case 13: // PurchaseViewModel
              // PurchaseRepository is the same provider that ActivityCImpl injects into
              // MainActivity.
              return (T) new PurchaseViewModel((PurchaseRepository) singletonCImpl.purchaseRepositoryProvider.get());

              // ReminderRepository is built in singleton case 5 from reminderDao() alone.
              case 14: { // ReminderSettingsViewModel
              ReminderRepository reminderRepository = (ReminderRepository) singletonCImpl.reminderRepositoryProvider.get();
              AppPreferences preferences = (AppPreferences) singletonCImpl.appPreferencesProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new ReminderSettingsViewModel(reminderRepository, preferences, context);
              }

              // The only view model given AdsManager and PurchaseRepository together. Both come
              // from the same providers that AlcDroidApp and MainActivity receive them from.
              case 15: { // SettingsViewModel
              AppPreferences preferences = (AppPreferences) singletonCImpl.appPreferencesProvider.get();
              DrinkRepository drinkRepository = (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get();
              LoggedDayRepository loggedDayRepository = (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get();
              AdsManager adsManager = (AdsManager) singletonCImpl.provideAdsManagerProvider.get();
              PurchaseRepository purchaseRepository = (PurchaseRepository) singletonCImpl.purchaseRepositoryProvider.get();
              PresetRepository presetRepository = (PresetRepository) singletonCImpl.presetRepositoryProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new SettingsViewModel(preferences, drinkRepository, loggedDayRepository, adsManager, purchaseRepository, presetRepository, context);
              }

              case 16: // StartDestinationViewModel
              // Needs only AppPreferences, the leaf singleton that depends on nothing but the
              // Context.
              return (T) new StartDestinationViewModel((AppPreferences) singletonCImpl.appPreferencesProvider.get());

              case 17: { // StatsViewModel
              Object companion = StatsViewModel.Companion;
              // Context comes first in StatsViewModel's argument list, ahead of the repositories
              // and preferences.
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new StatsViewModel(context, (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get(), (ContextTagRepository) singletonCImpl.contextTagRepositoryProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 18: // ThemeViewModel
              // Same single dependency as StartDestinationViewModel in case 16.
              return (T) new ThemeViewModel((AppPreferences) singletonCImpl.appPreferencesProvider.get());

              // Reached only by an id outside 0 to 18. The AssertionError carries that id, so a
              // mismatch between initialize and this switch shows the bad number.
              default: throw new AssertionError(id);
            }
          }
        }
      }

      /**
       * Collects the Service for one ServiceCImpl. It is created only by
       * SingletonCImpl.serviceComponentBuilder, so it has no activity-level parent.
       */
      public static final class ServiceCBuilder implements AlcDroidApp_HiltComponents.ServiceC.Builder {
        private final SingletonCImpl singletonCImpl;

        /**
         * Set by service(); build passes it to w12.m with Service.class.
         */
        private Service service;

        private ServiceCBuilder(SingletonCImpl singletonCImpl) {
          this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ServiceCBuilder service(Service service) {
          // A null service throws NullPointerException here.
          this.service = Objects.requireNonNull(service);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.ServiceC build() {
          w12.m(service, Service.class);
          return new ServiceCImpl(singletonCImpl, service);
        }
      }

      /**
       * Service component: it stores only the singleton component and declares no providers or
       * injection methods of its own.
       */
      public static final class ServiceCImpl extends AlcDroidApp_HiltComponents.ServiceC {
        private final SingletonCImpl singletonCImpl;

        private final ServiceCImpl serviceCImpl = this;

        public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
          this.singletonCImpl = singletonCImpl;


        }

      }

      /**
       * Collects the q04 holder for one ActivityRetainedCImpl. It is created by
       * SingletonCImpl.retainedComponentBuilder, and a new builder is made per call.
       */
      public static final class ActivityRetainedCBuilder implements AlcDroidApp_HiltComponents.ActivityRetainedC.Builder {
        private final SingletonCImpl singletonCImpl;

        /**
         * Set by savedStateHandleHolder(); build passes it to w12.m with q04.class before
         * constructing.
         */
        private q04 savedStateHandleHolder;

        private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
          this.singletonCImpl = singletonCImpl;
        }

        @Override
        public ActivityRetainedCBuilder savedStateHandleHolder(
            q04 savedStateHandleHolder) {
          // A null holder throws NullPointerException here.
          this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
          return this;
        }

        @Override
        public AlcDroidApp_HiltComponents.ActivityRetainedC build() {
          w12.m(savedStateHandleHolder, q04.class);
          return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
        }
      }

      /**
       * Sits between the singleton and activity components: one instance per build of its builder.
       * It creates ActivityCBuilders and owns the e7 object returned by
       * getActivityRetainedLifecycle.
       */
      public static final class ActivityRetainedCImpl extends AlcDroidApp_HiltComponents.ActivityRetainedC {
        private final SingletonCImpl singletonCImpl;

        private final ActivityRetainedCImpl activityRetainedCImpl = this;

        /**
         * Wrapped in n21.a, the same wrapper the singleton-scoped providers use, rather than used
         * bare as the view-model providers are.
         */
        un3 provideActivityRetainedLifecycleProvider;

        public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
            q04 savedStateHandleHolderParam) {
          this.singletonCImpl = singletonCImpl;

          initialize(savedStateHandleHolderParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final q04 savedStateHandleHolderParam) {
          // Uses id 0, the only case in the nested SwitchingProvider, which constructs an lw3 that
          // is cast to e7.
          this.provideActivityRetainedLifecycleProvider = n21.a(new SwitchingProvider<e7>(singletonCImpl, activityRetainedCImpl, 0));
        }

        @Override
        public y5 activityComponentBuilder() {
          // Every activity component built from here shares this retained component and through it
          // the same singleton component.
          return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
        }

        @Override
        public e7 getActivityRetainedLifecycle() {
          // Goes through the n21.a wrapper, not straight to SwitchingProvider.get, which would
          // construct a new lw3 on each call.
          return (e7) provideActivityRetainedLifecycleProvider.get();
        }

        /**
         * Provider for the retained component's single binding. Only id 0 is valid; any other id
         * throws an AssertionError carrying the id.
         */
        public static final class SwitchingProvider<T> implements un3 {
          private final SingletonCImpl singletonCImpl;

          private final ActivityRetainedCImpl activityRetainedCImpl;

          private final int id;

          public SwitchingProvider(SingletonCImpl singletonCImpl,
              ActivityRetainedCImpl activityRetainedCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.id = id;
          }

          @Override
          @SuppressWarnings("unchecked")
          public T get() {
            switch (id) {
              case 0:
              // New lw3 on every direct call; repeat requests go through the n21.a wrapper
              // assigned in initialize.
              return (T) new lw3();

              default: throw new AssertionError(id);
            }
          }
        }
      }

      /**
       * App-wide component with 23 provider fields, one per singleton or worker factory, all
       * assigned in initialize. A SwitchingProvider builds nothing when constructed; its get()
       * makes the object and asks other fields on this instance for dependencies, so objects come
       * into being in the order they are first requested.
       */
      public static final class SingletonCImpl extends AlcDroidApp_HiltComponents.SingletonC {
        /**
         * Source of the Context: field a is read as a Context by every SwitchingProvider case that
         * needs one, both here and in ViewModelCImpl.
         */
        private final jr applicationContextModule;

        private final SingletonCImpl singletonCImpl = this;

        /**
         * The provider fields below are read by ActivityCImpl.injectMainActivity2, by the
         * view-model SwitchingProvider and by the nested SwitchingProvider and worker factories
         * here.
         */
        un3 appPreferencesProvider;

        un3 provideDatabaseProvider;

        un3 presetRepositoryProvider;

        un3 bacEffectRepositoryProvider;

        un3 reminderRepositoryProvider;

        un3 contextTagRepositoryProvider;

        un3 migrationManagerProvider;

        un3 provideAdsManagerProvider;

        un3 drinkRepositoryProvider;

        un3 loggedDayRepositoryProvider;

        un3 achievementCheckServiceProvider;

        un3 achievementRecalcWorker_AssistedFactoryProvider;

        un3 provideBacCalculatorProvider;

        un3 bacUseCaseProvider;

        un3 bacNotificationWorker_AssistedFactoryProvider;

        un3 backupManagerProvider;

        un3 backupWorker_AssistedFactoryProvider;

        un3 peakBacRecalcWorker_AssistedFactoryProvider;

        un3 reminderWorker_AssistedFactoryProvider;

        un3 widgetRefreshWorker_AssistedFactoryProvider;

        un3 purchaseRepositoryProvider;

        un3 drinkIconProvider;

        un3 drinkDatabaseServiceProvider;

        public SingletonCImpl(jr applicationContextModuleParam) {
          this.applicationContextModule = applicationContextModuleParam;
          // All providers are assigned before the constructor returns, so any later get() finds
          // its dependency fields already set.
          initialize(applicationContextModuleParam);

        }

        @SuppressWarnings("unchecked")
        private void initialize(final jr applicationContextModuleParam) {
          // Assignment order differs from id order (AppPreferences is id 1, the database id 3,
          // MigrationManager id 0). This works because no provider's get() runs during initialize,
          // and each get() reads other fields only later. Worker factory providers use ua4.a;
          // every other entry uses n21.a.
          this.appPreferencesProvider = n21.a(new SwitchingProvider<AppPreferences>(singletonCImpl, 1));
          this.provideDatabaseProvider = n21.a(new SwitchingProvider<AlcDroidDatabase>(singletonCImpl, 3));
          // Example: presetRepositoryProvider.get() runs case 2, which calls presetDao(). That
          // reads provideDatabaseProvider (id 3, case 3) for the database and passes it to
          // DatabaseModule. Case 2 then reads the Context and constructs
          // PresetRepository(presetDao, context).
          this.presetRepositoryProvider = n21.a(new SwitchingProvider<PresetRepository>(singletonCImpl, 2));
          this.bacEffectRepositoryProvider = n21.a(new SwitchingProvider<BacEffectRepository>(singletonCImpl, 4));
          this.reminderRepositoryProvider = n21.a(new SwitchingProvider<ReminderRepository>(singletonCImpl, 5));
          this.contextTagRepositoryProvider = n21.a(new SwitchingProvider<ContextTagRepository>(singletonCImpl, 6));
          this.migrationManagerProvider = n21.a(new SwitchingProvider<MigrationManager>(singletonCImpl, 0));
          this.provideAdsManagerProvider = n21.a(new SwitchingProvider<AdsManager>(singletonCImpl, 7));
          // Case 10 asks for drinkDao() and also reads provideDatabaseProvider itself, so
          // DrinkRepository receives both the DAO and the database object it came from.
          this.drinkRepositoryProvider = n21.a(new SwitchingProvider<DrinkRepository>(singletonCImpl, 10));
          this.loggedDayRepositoryProvider = n21.a(new SwitchingProvider<LoggedDayRepository>(singletonCImpl, 11));
          // Case 9 pulls the drink, logged-day and preset repositories plus AppPreferences, so the
          // first achievement-related request can build much of the data layer.
          this.achievementCheckServiceProvider = n21.a(new SwitchingProvider<AchievementCheckService>(singletonCImpl, 9));
          // The factory made for id 8 defers fetching AchievementCheckService until create runs.
          this.achievementRecalcWorker_AssistedFactoryProvider = ua4.a(new SwitchingProvider<>(singletonCImpl, 8));
          this.provideBacCalculatorProvider = n21.a(new SwitchingProvider<BacCalculator>(singletonCImpl, 14));
          // Chain for id 13: DrinkRepository (case 10, reaching the database), BacCalculator (case
          // 14, no arguments) and AppPreferences (case 1).
          this.bacUseCaseProvider = n21.a(new SwitchingProvider<BacUseCase>(singletonCImpl, 13));
          this.bacNotificationWorker_AssistedFactoryProvider = ua4.a(new SwitchingProvider<>(singletonCImpl, 12));
          // Id 16 depends on BacUseCase and DrinkRepository and also takes the database directly.
          this.backupManagerProvider = n21.a(new SwitchingProvider<BackupManager>(singletonCImpl, 16));
          this.backupWorker_AssistedFactoryProvider = ua4.a(new SwitchingProvider<>(singletonCImpl, 15));
          this.peakBacRecalcWorker_AssistedFactoryProvider = ua4.a(new SwitchingProvider<>(singletonCImpl, 17));
          this.reminderWorker_AssistedFactoryProvider = ua4.a(new SwitchingProvider<>(singletonCImpl, 18));
          this.widgetRefreshWorker_AssistedFactoryProvider = ua4.a(new SwitchingProvider<>(singletonCImpl, 19));
          this.purchaseRepositoryProvider = n21.a(new SwitchingProvider<PurchaseRepository>(singletonCImpl, 20));
          this.drinkIconProvider = n21.a(new SwitchingProvider<DrinkIconProvider>(singletonCImpl, 21));
          this.drinkDatabaseServiceProvider = n21.a(new SwitchingProvider<DrinkDatabaseService>(singletonCImpl, 22));
        }

        @Override
        public void injectAlcDroidApp(AlcDroidApp alcDroidApp) {
          // Delegates to injectAlcDroidApp2, which sets four members on the application object.
          injectAlcDroidApp2(alcDroidApp);
        }

        @Override
        public Set<Boolean> getDisableFragmentGetContextFix() {
          int ignored = ux1.r;
          // Returns the static st3.w.
          return st3.w;
        }

        @Override
        public y6 retainedComponentBuilder() {
          // New builder on each call; every ActivityRetainedCImpl it produces shares this
          // singleton component.
          return new ActivityRetainedCBuilder(singletonCImpl);
        }

        @Override
        public k64 serviceComponentBuilder() {
          // New builder on each call; services reach singletons only through this component.
          return new ServiceCBuilder(singletonCImpl);
        }

        /**
         * MigrationManager is fetched first. Building it (case 0) pulls AppPreferences and the
         * preset, BAC effect, reminder and context-tag repositories, which in turn reach the
         * database. The worker factory passed third is a new xs1 from hiltWorkerFactory.
         */
        private AlcDroidApp injectAlcDroidApp2(AlcDroidApp instance) {
          AlcDroidApp_MembersInjector.injectMigrationManager(instance, (MigrationManager) migrationManagerProvider.get());
          AlcDroidApp_MembersInjector.injectAdsManager(instance, (AdsManager) provideAdsManagerProvider.get());
          AlcDroidApp_MembersInjector.injectWorkerFactory(instance, hiltWorkerFactory());
          AlcDroidApp_MembersInjector.injectReminderRepository(instance, (ReminderRepository) reminderRepositoryProvider.get());
          return instance;
        }

        /**
         * Returns the builder method's mx1 under the declared Map<String, tn3> type, so a new map
         * is built per call.
         */
        public Map<String, tn3> mapOfStringAndProviderOfWorkerAssistedFactoryOf(
            ) {
          return mapOfStringAndProviderOfWorkerAssistedFactoryOfBuilder();
        }

        public mx1 mapOfStringAndProviderOfWorkerAssistedFactoryOfBuilder(
            ) {
          // The 6 given to mx1.a equals the number of worker entries added below.
          w76 builder = mx1.a(6);
          // Keys are fully qualified class names, for example
          // "com.braritec.alcdroid.work.BackupWorker". Moving or renaming a worker class
          // changes its key.
          builder.l(AchievementRecalcWorker.class.getName(), achievementRecalcWorker_AssistedFactoryProvider);
          // The value is the provider field, not a factory, so the factory itself is made only
          // when that provider's get() runs.
          builder.l(BacNotificationWorker.class.getName(), bacNotificationWorker_AssistedFactoryProvider);
          builder.l(BackupWorker.class.getName(), backupWorker_AssistedFactoryProvider);
          builder.l(PeakBacRecalcWorker.class.getName(), peakBacRecalcWorker_AssistedFactoryProvider);
          builder.l(ReminderWorker.class.getName(), reminderWorker_AssistedFactoryProvider);
          builder.l(WidgetRefreshWorker.class.getName(), widgetRefreshWorker_AssistedFactoryProvider);
          return builder.g();
        }

        public xs1 hiltWorkerFactory() {
          // A new xs1 and a new map are built on each call. The map's values are the ua4.a-wrapped
          // providers assigned in initialize.
          return new xs1(mapOfStringAndProviderOfWorkerAssistedFactoryOf());
        }

        @Override
        public AppPreferences prefs() {
          // Accessor for callers outside injection; it returns what the same
          // appPreferencesProvider gives view models and workers.
          return (AppPreferences) appPreferencesProvider.get();
        }

        @Override
        public DrinkRepository drinkRepository() {
          // Same provider that view models, workers and BackupManager use; the first call may
          // build the DrinkDao and the database through case 10.
          return (DrinkRepository) drinkRepositoryProvider.get();
        }

        @Override
        public LoggedDayRepository loggedDayRepository() {
          // Same provider used by the achievement, challenges, stats and settings objects; case 11
          // needs only loggedDayDao() and the Context.
          return (LoggedDayRepository) loggedDayRepositoryProvider.get();
        }

        @Override
        public BacUseCase bacUseCase() {
          // First call may build DrinkRepository and BacCalculator, since case 13 requests both
          // along with AppPreferences.
          return (BacUseCase) bacUseCaseProvider.get();
        }

        @Override
        public PurchaseRepository purchaseRepository() {
          // Same provider injected into MainActivity and passed to PurchaseViewModel and
          // SettingsViewModel.
          return (PurchaseRepository) purchaseRepositoryProvider.get();
        }

        public DrinkDao drinkDao() {
          // No DAO is stored in this class: each call asks DatabaseModule for one from the object
          // provideDatabaseProvider returns. drinkDao is called from cases 6 and 10.
          return DatabaseModule_ProvideDrinkDaoFactory.provideDrinkDao((AlcDroidDatabase) provideDatabaseProvider.get());
        }

        public ReminderDao reminderDao() {
          // Called only from case 5 when ReminderRepository is built.
          return DatabaseModule_ProvideReminderDaoFactory.provideReminderDao((AlcDroidDatabase) provideDatabaseProvider.get());
        }

        public LoggedDayDao loggedDayDao() {
          // Called only from case 11 when LoggedDayRepository is built.
          return DatabaseModule_ProvideLoggedDayDaoFactory.provideLoggedDayDao((AlcDroidDatabase) provideDatabaseProvider.get());
        }

        public PresetDao presetDao() {
          // Called only from case 2 when PresetRepository is built.
          return DatabaseModule_ProvidePresetDaoFactory.providePresetDao((AlcDroidDatabase) provideDatabaseProvider.get());
        }

        public BacEffectDao bacEffectDao() {
          // Called only from case 4 when BacEffectRepository is built.
          return DatabaseModule_ProvideBacEffectDaoFactory.provideBacEffectDao((AlcDroidDatabase) provideDatabaseProvider.get());
        }

        public ContextTagDao contextTagDao() {
          // Called only from case 6, which also asks for drinkDao.
          return DatabaseModule_ProvideContextTagDaoFactory.provideContextTagDao((AlcDroidDatabase) provideDatabaseProvider.get());
        }

        /**
         * Makes one app-wide object or worker factory chosen by id, from 0 to 22 as set in
         * initialize. Dependencies come from sibling provider fields on singletonCImpl or from the
         * DAO methods.
         */
        public static final class SwitchingProvider<T> implements un3 {
          private final SingletonCImpl singletonCImpl;

          private final int id;

          public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
          }

          @Override
          @SuppressWarnings("unchecked")
          public T get() {
            // Each case constructs anew; repeat requests through a field go via the n21.a or ua4.a
            // wrapper assigned in initialize.
            switch (id) {
              // The widest singleton: the Context plus AppPreferences and four repositories. Those
              // reach the preset, BAC effect, reminder, context-tag and drink DAOs and so the
              // database.
              case 0: { // MigrationManager
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new MigrationManager(context, (AppPreferences) singletonCImpl.appPreferencesProvider.get(), (PresetRepository) singletonCImpl.presetRepositoryProvider.get(), (BacEffectRepository) singletonCImpl.bacEffectRepositoryProvider.get(), (ReminderRepository) singletonCImpl.reminderRepositoryProvider.get(), (ContextTagRepository) singletonCImpl.contextTagRepositoryProvider.get());
              }

              // Leaf of the graph: it needs only the Context, and almost every other case and view
              // model asks for it.
              case 1: { // AppPreferences
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new AppPreferences(context);
              }

              // Fetches the DAO before the Context, so the database (case 3) is requested first.
              case 2: { // PresetRepository
              PresetDao presetDao = singletonCImpl.presetDao();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new PresetRepository(presetDao, context);
              }

              // The database needs only the Context; every DAO method and cases 10 and 16 depend
              // on it.
              case 3: { // AlcDroidDatabase
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) DatabaseModule_ProvideDatabaseFactory.provideDatabase(context);
              }

              case 4: { // BacEffectRepository
              // The DAO comes from the database provider; the repository also takes
              // AppPreferences.
              BacEffectDao bacEffectDao = singletonCImpl.bacEffectDao();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new BacEffectRepository(bacEffectDao, context, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 5: // ReminderRepository
              // The only repository built without a Context or AppPreferences.
              return (T) new ReminderRepository(singletonCImpl.reminderDao());

              case 6: { // ContextTagRepository
              // Needs two DAOs from the same database: context-tag first, then drink.
              ContextTagDao contextTagDao = singletonCImpl.contextTagDao();
              DrinkDao drinkDao = singletonCImpl.drinkDao();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new ContextTagRepository(contextTagDao, drinkDao, context, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 7: { // AdsManager
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              // Built by AdsModule rather than a constructor; it takes the Context and
              // AppPreferences.
              return (T) AdsModule_ProvideAdsManagerFactory.provideAdsManager(context, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 8: // AchievementRecalcWorker_AssistedFactory
              // AchievementCheckService is fetched inside create, each time a worker is made, not
              // when the factory is built. Context and WorkerParameters come from the caller of
              // create.
              return (T) new AchievementRecalcWorker_AssistedFactory() {
                @Override
                public AchievementRecalcWorker create(Context context,
                    WorkerParameters workerParams) {
                  return new AchievementRecalcWorker(context, workerParams, (AchievementCheckService) singletonCImpl.achievementCheckServiceProvider.get());
                }
              };

              case 9: { // AchievementCheckService
              Object companion = AchievementCheckService.Companion;
              // Repositories are fetched in this order before the Context is read, so a first
              // request here can build the drink, logged-day and preset repositories in turn.
              DrinkRepository drinkRepository = (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get();
              LoggedDayRepository loggedDayRepository = (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get();
              PresetRepository presetRepository = (PresetRepository) singletonCImpl.presetRepositoryProvider.get();
              AppPreferences preferences = (AppPreferences) singletonCImpl.appPreferencesProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new AchievementCheckService(drinkRepository, loggedDayRepository, presetRepository, preferences, context);
              }

              case 10: { // DrinkRepository
              // Example: the first request runs drinkDao(), which asks provideDatabaseProvider and
              // so case 3 for the database. The same provider is then read again for the database
              // argument.
              DrinkDao drinkDao = singletonCImpl.drinkDao();
              AlcDroidDatabase database = (AlcDroidDatabase) singletonCImpl.provideDatabaseProvider.get();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              return (T) new DrinkRepository(drinkDao, database, context, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 11: { // LoggedDayRepository
              LoggedDayDao loggedDayDao = singletonCImpl.loggedDayDao();
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              // Needs only its DAO and the Context, with no preferences.
              return (T) new LoggedDayRepository(loggedDayDao, context);
              }

              case 12: // BacNotificationWorker_AssistedFactory
              // Fetches DrinkRepository, BacUseCase and AppPreferences at create time, so each
              // worker gets whatever those providers return then.
              return (T) new BacNotificationWorker_AssistedFactory() {
                @Override
                public BacNotificationWorker create(Context context,
                    WorkerParameters workerParams) {
                  return new BacNotificationWorker(context, workerParams, (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (BacUseCase) singletonCImpl.bacUseCaseProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());
                }
              };

              case 13: // BacUseCase
              // Example chain: DrinkRepository (case 10, which reaches the database), then
              // BacCalculator (case 14), then AppPreferences (case 1), passed in that order.
              return (T) new BacUseCase((DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (BacCalculator) singletonCImpl.provideBacCalculatorProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());

              case 14: // BacCalculator
              // Only case with no dependency at all; BacModule builds the calculator.
              return (T) BacModule_ProvideBacCalculatorFactory.provideBacCalculator();

              case 15: // BackupWorker_AssistedFactory
              // BackupManager and AppPreferences are fetched when create runs, not when the
              // factory is built.
              return (T) new BackupWorker_AssistedFactory() {
                @Override
                public BackupWorker create(Context context, WorkerParameters workerParams) {
                  return new BackupWorker(context, workerParams, (BackupManager) singletonCImpl.backupManagerProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());
                }
              };

              case 16: { // BackupManager
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              // Takes BacUseCase and the database alongside the repositories. A first request can
              // therefore trigger cases 1, 10, 11, 13, 14 and 3.
              return (T) new BackupManager(context, (AppPreferences) singletonCImpl.appPreferencesProvider.get(), (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get(), (BacUseCase) singletonCImpl.bacUseCaseProvider.get(), (AlcDroidDatabase) singletonCImpl.provideDatabaseProvider.get());
              }

              case 17: // PeakBacRecalcWorker_AssistedFactory
              // Pulls four singletons at create time, including both the drink and logged-day
              // repositories.
              return (T) new PeakBacRecalcWorker_AssistedFactory() {
                @Override
                public PeakBacRecalcWorker create(Context context,
                    WorkerParameters workerParams) {
                  return new PeakBacRecalcWorker(context, workerParams, (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (LoggedDayRepository) singletonCImpl.loggedDayRepositoryProvider.get(), (BacUseCase) singletonCImpl.bacUseCaseProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());
                }
              };

              case 18: // ReminderWorker_AssistedFactory
              // The only worker given ReminderRepository; it also takes the BAC use case and
              // preferences.
              return (T) new ReminderWorker_AssistedFactory() {
                @Override
                public ReminderWorker create(Context context, WorkerParameters workerParams) {
                  return new ReminderWorker(context, workerParams, (ReminderRepository) singletonCImpl.reminderRepositoryProvider.get(), (DrinkRepository) singletonCImpl.drinkRepositoryProvider.get(), (BacUseCase) singletonCImpl.bacUseCaseProvider.get(), (AppPreferences) singletonCImpl.appPreferencesProvider.get());
                }
              };

              case 19: // WidgetRefreshWorker_AssistedFactory
              return (T) new WidgetRefreshWorker_AssistedFactory() {
                @Override
                public WidgetRefreshWorker create(Context context, WorkerParameters workerParams) {
                  // The only worker whose create takes no app-wide object, just the Context and
                  // parameters it is given.
                  return new WidgetRefreshWorker(context, workerParams);
                }
              };

              case 20: { // PurchaseRepository
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              // Needs the Context and AppPreferences; MainActivity, PurchaseViewModel and
              // SettingsViewModel receive this object.
              return (T) new PurchaseRepository(context, (AppPreferences) singletonCImpl.appPreferencesProvider.get());
              }

              case 21: { // DrinkIconProvider
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              // Needs only the Context; several drink and preset view models receive it.
              return (T) new DrinkIconProvider(context);
              }

              case 22: { // DrinkDatabaseService
              Object companion = DrinkDatabaseService.Companion;
              Context context = singletonCImpl.applicationContextModule.a;
              w12.n(context);
              // Constructed from the Context alone.
              return (T) new DrinkDatabaseService(context);
              }

              // Reached only by an id outside 0 to 22. The AssertionError carries the id, so a
              // mismatch between initialize and this switch shows the bad number.
              default: throw new AssertionError(id);
            }
          }
        }
      }
}
