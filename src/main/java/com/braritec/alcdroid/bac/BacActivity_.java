/*
 * Extends the BAC screen activity with the wiring its base class expects. In onCreate it injects
 * shared helpers (preferences, BAC calculator, add-drink button info, day pager). Once
 * setContentView installs the layout, a view-changed notification runs onViewChanged, which looks
 * up the view fields, attaches the log-day click handler and sets up the navigation drawer.
 * Options-menu selections are routed to base-class handlers by item id. Nested dialog subclasses
 * keep their root view so lookups work between onCreateView and onDestroyView, and static builders
 * create the activity intent and the dialog instances with their arguments.
 */
package com.braritec.alcdroid.bac;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.cocktails.Cocktails;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class BacActivity_ extends BacActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Holds listeners registered during init_ (this activity itself) and fires them from each
     * setContentView overload, so the view fields are rebound after every content change.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Class-to-object map behind getBean and putBean; no method in this class fills it, so getBean
     * returns null for any class not first passed to putBean.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();

    /**
     * The registration lands on whichever notifier is current, which onCreate has just swapped to
     * onViewChangedNotifier_. The dependencies are assigned before initAds and startup, so those
     * two can use prefs, bacCalc, btnAddDrinkInfo and dayPager. No layout is set yet at this
     * point, so every view field is still unassigned.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);

        prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(this);
        bacCalc = BacCalc_.getInstance_(this, null);
        btnAddDrinkInfo = BacActivityAddDrinkButtonInfo_.getInstance_(this, null);
        dayPager = BacActivityDayPager_.getInstance_(this, null);
        initAds();
        startup();
    }

    public<T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // Lets notified listeners look up views in the activity's current content; the cast is
        // unchecked, so a wrong expected type fails at the caller's assignment rather than here.
        return (T) findViewById(id);
    }

    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this activity's notifier makes the registration in init_ go to
        // onViewChangedNotifier_. The previous notifier is restored right after super.onCreate, so
        // later registrations go elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after super.onCreate, so the base-class onCreate runs without
        // view fields; this call reaches onViewChanged through the overridden setContentView.
        setContentView(R.layout.bac_activity_main_);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.bac_main_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns true for the three handled ids; any other id gets the superclass result.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.menuShowWarning) {
            menuShowWarningSelected(item);
            return true;
        }
        if (itemId == R.id.menuCommentDay) {
            menuCommentDaySelected();
            return true;
        }
        // android.R.id.home is the toolbar's navigation button, handled here like a menu item.
        if (itemId == android.R.id.home) {
            navigationClicked(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after each setContentView; a view absent from the layout leaves its field null, and
     * only btnLogDay is null-checked before use. initNavigationDrawer is called last, after every
     * field here is assigned.
     */
    public void onViewChanged(HasViews hasViews) {
        coordinatorLayout = ((CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinatorLayout));
        navigationDrawer = ((androidx.drawerlayout.widget.DrawerLayout) hasViews.internalFindViewById(R.id.navigationDrawer));
        navigationView = ((NavigationView) hasViews.internalFindViewById(R.id.navigationView));
        toolbar = ((androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(R.id.toolbar));
        toolbarLayout = ((CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.toolbarLayout));
        appBarLayout = ((AppBarLayout) hasViews.internalFindViewById(R.id.appBarLayout));
        content = ((NestedScrollView) hasViews.internalFindViewById(R.id.content));
        drinksList = ((com.braritec.alcdroid.bac.DrinkListView) hasViews.internalFindViewById(R.id.drinksList));
        btnLogDayTitle = ((AppCompatTextView) hasViews.internalFindViewById(R.id.btnLogDayTitle));
        btnLogDayGroup = ((MaterialButtonToggleGroup) hasViews.internalFindViewById(R.id.btnLogDayGroup));
        btnLogDay = ((MaterialButton) hasViews.internalFindViewById(R.id.btnLogDay));
        warningBar = ((WarningBarView) hasViews.internalFindViewById(R.id.warningBar));
        bannerAdView = ((LinearLayout) hasViews.internalFindViewById(R.id.bannerAdView));
        if (btnLogDay!= null) {
            btnLogDay.setOnClickListener(new View.OnClickListener() {


                public void onClick(View view) {
                    btnLogDayClicked();
                }

            }
            );
        }
        initNavigationDrawer();
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    /**
     * Each of the three setContentView overloads notifies only after the superclass call, so
     * listeners see the new view hierarchy.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points for starting this activity; the Fragment form records the fragment so results
     * go back to it.
     */
    public static BacActivity_.IntentBuilder_ intent(Context context) {
        return new BacActivity_.IntentBuilder_(context);
    }

    public static BacActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new BacActivity_.IntentBuilder_(fragment);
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

    public static class IntentBuilder_
        extends ActivityIntentBuilder<BacActivity_.IntentBuilder_>
    {

        /**
         * Set only by the Fragment constructor; when non-null, startForResult starts from the
         * fragment instead of the context.
         */
        private androidx.fragment.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, BacActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), BacActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    /**
     * Presets dialog with view lookup confined to its own root view, plus routing of the cocktail
     * picker's result.
     */
    public final static class SelectPresetsDialog_
        extends SelectPresetsDialog
        implements HasViews
    {

        /**
         * The same key that onActivityResult reads the picked recipe from.
         */
        public final static String EXTRAPICKCOCKTAIL_EXTRA = "EXTRA_PICK_COCKTAIL";
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
        /**
         * Root view from onCreateView; it is null before that call and after onDestroyView, and
         * during those times internalFindViewById returns null instead of searching.
         */
        private View contentView_;

        public static BacActivity_.SelectPresetsDialog_.FragmentBuilder_ builder() {
            return new BacActivity_.SelectPresetsDialog_.FragmentBuilder_();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public<T> T getBean(Class<T> beanClass) {
            return (T) beans_.get(beanClass);
        }

        public<T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        @SuppressWarnings("unchecked")
        public<T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return (T) contentView_.findViewById(id);
        }

        private void init_(Bundle savedInstanceState) {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Keeps the superclass's view so lookups search inside the dialog rather than the
            // activity.
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Dropping the reference releases the old hierarchy and makes later lookups return
            // null.
            contentView_ = null;
        }

        public static class FragmentBuilder_
            extends FragmentBuilder<BacActivity_.SelectPresetsDialog_.FragmentBuilder_, BacActivity.SelectPresetsDialog>
        {


            @Override
            public BacActivity.SelectPresetsDialog build() {
                // Builder arguments become the fragment's arguments, which the framework keeps
                // when it recreates the fragment.
                BacActivity_.SelectPresetsDialog_ fragment_ = new BacActivity_.SelectPresetsDialog_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only request code 100 is routed; every result still reaches the superclass first.
            switch (requestCode) {
                case  ((int) 100):
                    // A missing intent or extras is replaced by an empty Bundle, so getParcelable
                    // yields null instead of throwing. For example, a result with no data intent
                    // reaches onCocktailPicked as its resultCode and a null recipe.
                    onCocktailPicked(resultCode, (Cocktails.Recipe)(((data!= null)&&(data.getExtras()!= null))?data.getExtras(): new Bundle()).getParcelable("EXTRA_PICK_COCKTAIL"));
                    break;
            }
        }

    }

    /**
     * Same lifecycle wiring as the presets dialog, without result routing or injected fields.
     */
    public final static class DidYouKnowUntappdDialog_
        extends DidYouKnowUntappdDialog
        implements HasViews
    {

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
        private View contentView_;

        public static BacActivity_.DidYouKnowUntappdDialog_.FragmentBuilder_ builder() {
            return new BacActivity_.DidYouKnowUntappdDialog_.FragmentBuilder_();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public<T> T getBean(Class<T> beanClass) {
            return (T) beans_.get(beanClass);
        }

        public<T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        @SuppressWarnings("unchecked")
        public<T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return (T) contentView_.findViewById(id);
        }

        private void init_(Bundle savedInstanceState) {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        public static class FragmentBuilder_
            extends FragmentBuilder<BacActivity_.DidYouKnowUntappdDialog_.FragmentBuilder_, DidYouKnowUntappdDialog>
        {


            @Override
            public DidYouKnowUntappdDialog build() {
                BacActivity_.DidYouKnowUntappdDialog_ fragment_ = new BacActivity_.DidYouKnowUntappdDialog_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

    }

    /**
     * Same lifecycle wiring as the other dialogs, plus preferences injected before the superclass
     * onCreate.
     */
    public final static class CommentDayDialogFragment_
        extends CommentDayDialogFragment
        implements HasViews
    {

        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?>, Object> beans_ = new HashMap<Class<?> , Object>();
        private View contentView_;

        public static BacActivity_.CommentDayDialogFragment_.FragmentBuilder_ builder() {
            return new BacActivity_.CommentDayDialogFragment_.FragmentBuilder_();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        public<T> T getBean(Class<T> beanClass) {
            return (T) beans_.get(beanClass);
        }

        public<T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        @SuppressWarnings("unchecked")
        public<T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return (T) contentView_.findViewById(id);
        }

        private void init_(Bundle savedInstanceState) {
            // getActivity() is usable here because a fragment's onCreate runs after it is
            // attached.
            prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(getActivity());
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        public static class FragmentBuilder_
            extends FragmentBuilder<BacActivity_.CommentDayDialogFragment_.FragmentBuilder_, CommentDayDialogFragment>
        {


            @Override
            public CommentDayDialogFragment build() {
                BacActivity_.CommentDayDialogFragment_ fragment_ = new BacActivity_.CommentDayDialogFragment_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

    }

}
