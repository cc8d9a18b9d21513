/*
 * Hosts the preset list screen and binds its views through a ViewChangedNotifier. onCreate makes
 * this activity's own notifier current while init_ registers the activity with it and the base
 * onCreate runs. Each setContentView overload then fires the notifier, whose onViewChanged
 * callback looks up the views, wires the add button and runs the base setup methods. The nested
 * PresetItem2_ keeps a Context, and its PresetItemView_ inflates and binds one preset row once.
 * IntentBuilder_ starts this activity from either a Context or a support Fragment.
 */
package com.braritec.alcdroid.presets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.WarningBarView;
import com.braritec.alcdroid.bac.drink.DrinkIcons_;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import views.ViewChangedListener;
import views.ViewChangedNotifier;
import views.ViewHost;

import java.util.HashMap;
import java.util.Map;

public final class PresetListActivity2_ extends PresetListActivityBase implements ViewHost, ViewChangedListener {
    private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();
    /**
     * Beans are keyed by class. getBean returns null for a class never stored, and putBean with
     * the same class replaces the earlier bean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<>();

    /**
     * Must run while onViewChangedNotifier_ is the swapped-in notifier, so that inject registers
     * this activity with its own notifier. initAds therefore runs before super.onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        ViewChangedNotifier.inject(this);
        initAds();
    }

    public static IntentBuilder_ intent(android.content.Context context) {
        return new IntentBuilder_(context);
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return (T) beans_.get(clazz);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned notifier is kept and swapped back afterwards, so whatever notifier was
        // current before this call is reinstated.
        ViewChangedNotifier previousNotifier = ViewChangedNotifier.swap(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ViewChangedNotifier.swap(previousNotifier);
        // Runs after super.onCreate. The overridden setContentView fires the notifier, so every
        // view field is assigned during this call.
        setContentView(R.layout.activity_preset_list);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_presetlist, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // android.R.id.home is the toolbar's navigation button. R.id.home is the app's own menu
        // id, which is handled separately.
        if (itemId == android.R.id.home) {
            navigationClicked(item);
            return true;
        }
        if (itemId == R.id.home) {
            homeClicked();
            return true;
        }
        // All three sort entries share sortPresets, which receives the item to tell them apart.
        // Any other id falls through to the base class.
        if (itemId == R.id.miSortIntakeTime
                || itemId == R.id.miSortAlcAmount
                || itemId == R.id.miSortPurchaseCount) {
            sortPresets(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewChanged(ViewHost hasViews) {
        // A missing id gives null, and casting null succeeds, so a layout without one of these
        // views leaves that field null rather than failing here.
        coordinatorLayout = (CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinatorLayout);
        navigationDrawer = (DrawerLayout) hasViews.internalFindViewById(R.id.navigationDrawer);
        navigationView = (NavigationView) hasViews.internalFindViewById(R.id.navigationView);
        toolbar = (Toolbar) hasViews.internalFindViewById(R.id.toolbar);
        toolbarLayout = (CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.toolbarLayout);
        appBarLayout = (AppBarLayout) hasViews.internalFindViewById(R.id.appBarLayout);
        content = (NestedScrollView) hasViews.internalFindViewById(R.id.content);
        warningBar = (WarningBarView) hasViews.internalFindViewById(R.id.warningBar);
        presetsList = (RecyclerView) hasViews.internalFindViewById(R.id.presetsList);
        transitionView = hasViews.internalFindViewById(R.id.transitionView);
        btnAddPreset = (FloatingActionButton) hasViews.internalFindViewById(R.id.btnAddPreset);
        // Guards against layouts that lack the add button.
        if (btnAddPreset != null) {
            btnAddPreset.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    btnAddPresetClicked();
                }
            });
        }
        // These setup calls come after every field above is assigned, since they may use any of
        // them.
        initNavigationDrawer();
        setActionButton();
        init();
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Stores the given Context in context_, and init_ copies it into the inherited context field.
     * rebind swaps in a new Context the same way.
     */
    public static final class PresetItem2_ extends PresetListActivityBase.PresetItem {
        private Context context_;
        /**
         * Only stored here; nothing in this class reads it.
         */
        private Object rootFragment_;

        private PresetItem2_(Context context) {
            context_ = context;
            init_();
        }

        public static PresetItem2_ getInstance_(Context context) {
            return new PresetItem2_(context);
        }

        private void init_() {
            context = context_;
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        public static PresetItem2_ getInstance_(Context context, Object rootFragment) {
            return new PresetItem2_(context, rootFragment);
        }

        private PresetItem2_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

        /**
         * alreadyInflated_ makes inflation happen once. build calls onFinishInflate itself, and a
         * later call to onFinishInflate then skips inflating and only runs the base method.
         */
        public static final class PresetItemView_ extends PresetListActivityBase.PresetItem.PresetItemView
                implements ViewHost, ViewChangedListener {
            private boolean alreadyInflated_ = false;
            private final ViewChangedNotifier onViewChangedNotifier_ = new ViewChangedNotifier();

            public PresetItemView_(Context context) {
                super(context);
                init_();
            }

            /**
             * Views created through build get their layout at once, without waiting for
             * onFinishInflate.
             */
            public static PresetListActivityBase.PresetItem.PresetItemView build(Context context) {
                PresetItemView_ instance = new PresetItemView_(context);
                instance.onFinishInflate();
                return instance;
            }

            /**
             * Runs from the constructor, before any layout exists. It registers this view with its
             * own notifier and then fills prefs and drinkIcons from their getInstance_ factories,
             * restoring the previous notifier at the end.
             */
            private void init_() {
                ViewChangedNotifier previousNotifier = ViewChangedNotifier.swap(onViewChangedNotifier_);
                ViewChangedNotifier.inject(this);
                prefs = DeprecatedPrefs_.getInstance_(getContext());
                drinkIcons = DrinkIcons_.getInstance_(getContext());
                ViewChangedNotifier.swap(previousNotifier);
            }

            @Override
            public <T extends View> T internalFindViewById(int id) {
                return findViewById(id);
            }

            @Override
            public void onFinishInflate() {
                if (!alreadyInflated_) {
                    alreadyInflated_ = true;
                    // Inflates preset_item with this view as the root. The notify call then
                    // triggers onViewChanged, which binds the child fields.
                    inflate(getContext(), R.layout.preset_item, this);
                    onViewChangedNotifier_.notifyViewChanged(this);
                }
                super.onFinishInflate();
            }

            @Override
            public void onViewChanged(ViewHost hasViews) {
                // Looks up transitionView inside the inflated row layout.
                causedBacBg = (ViewGroup) hasViews.internalFindViewById(R.id.transitionView);
                adInfo = (TextView) hasViews.internalFindViewById(R.id.adInfo);
                drinkIcon = (AppCompatImageView) hasViews.internalFindViewById(R.id.drinkIcon);
                drinkInfo = (TextView) hasViews.internalFindViewById(R.id.drinkInfo);
                drinkInfoSecondary = (TextView) hasViews.internalFindViewById(R.id.drinkInfoSecondary);
                drinkAlcohol = (TextView) hasViews.internalFindViewById(R.id.drinkAlcohol);
                drinkEnergy = (TextView) hasViews.internalFindViewById(R.id.drinkEnergy);
                drinkCost = (TextView) hasViews.internalFindViewById(R.id.drinkCost);
                startTime = (TextView) hasViews.internalFindViewById(R.id.startTime);
                endTime = (TextView) hasViews.internalFindViewById(R.id.endTime);
            }
        }
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder {
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PresetListActivity2_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A stored fragment takes priority, so the result goes back to that fragment.
            if (fragmentSupport_ != null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                // An Activity context starts with ActivityCompat, passing lastOptions. Any other
                // context uses plain startActivity, which ignores requestCode and returns no
                // result.
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's activity serves as the context. The fragment itself is kept so that
            // startForResult can route the launch through it.
            super(fragment.getActivity(), PresetListActivity2_.class);
            fragmentSupport_ = fragment;
        }
    }
}
