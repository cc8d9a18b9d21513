/*
 * Sets up the achievements overview screen on top of NavigationDrawerActivity. onCreate first
 * fills the preference, achievements and mode fields and starts ads, then runs the superclass,
 * then sets the layout. Each of the three setContentView overloads calls notifyViewChanged on the
 * activity's own ThreadScope. onViewChanged resolves the layout's views through
 * internalFindViewById and then runs initNavigationDrawer and init. A class-keyed map stores beans
 * by type, and the nested IntentBuilder_ starts this activity from either a Context or a Fragment.
 */
package com.braritec.alcdroid.achievements;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.HashMap;
import java.util.Map;

import viewhooks.HasViews;
import viewhooks.OnViewChangedListener;
import viewhooks.ThreadScope;

public final class AchievementsOverviewActivity_
    extends NavigationDrawerActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Swapped in as the current scope while init_ runs, so ThreadScope.register(this) is made
     * against it. It then receives notifyViewChanged after each setContentView call.
     */
    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    /**
     * Beans are keyed by their Class, so putting a second bean of the same class replaces the
     * first. getBean returns null for a class that was never put.
     */
    private final Map<Class<?> ,Object> beans = new HashMap<>();

    public<T> void putBean(Class<T> beanClass, T bean) {
        beans.put(beanClass, bean);
    }
    public<T> T getBean(Class<T> beanClass) {
        // Unchecked cast; it only holds because putBean's signature ties each key class to the
        // type of the bean stored under it.
        return (T) beans.get(beanClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The returned scope is put back after super.onCreate, so the swap covers only init_ and
        // the superclass's onCreate.
        ThreadScope previousScope_ = ThreadScope.swapCurrent(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ThreadScope.swapCurrent(previousScope_);
        // Setting the layout last means notifyViewChanged runs only after init_ has filled prefs,
        // achievements and achievementModes.
        setContentView(R.layout.achievements_activity_overview);
    }

    private void init_(Bundle savedInstanceState) {
        ThreadScope.register(this);
        prefs = DeprecatedPrefs_.getInstance_(this);
        achievements = Achievements_.getInstance_(this);
        achievementModes = AchievementModes_.getInstance_(this, null);
        initAds();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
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

    public static AchievementsOverviewActivity_.IntentBuilder_ intent(Context context) {
        return new AchievementsOverviewActivity_.IntentBuilder_(context);
    }

    public static AchievementsOverviewActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new AchievementsOverviewActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        // The toolbar's home/up button goes to navigationClicked and is reported as handled; every
        // other item falls through to the superclass.
        case android.R.id.home:
            navigationClicked(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // All eight fields are assigned before initNavigationDrawer and init run, so both calls
        // see the views of the layout just set. A lookup whose id is absent from that layout
        // leaves its field null.
        coordinatorLayout = hasViews.internalFindViewById(R.id.coordinatorLayout);
        navigationDrawer = hasViews.internalFindViewById(R.id.navigationDrawer);
        navigationView = hasViews.internalFindViewById(R.id.navigationView);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        toolbarLayout = hasViews.internalFindViewById(R.id.toolbarLayout);
        appBarLayout = hasViews.internalFindViewById(R.id.appBarLayout);
        content = hasViews.internalFindViewById(R.id.content);
        cardsList = hasViews.internalFindViewById(R.id.cardsList);
        initNavigationDrawer();
        init();
    }

    /**
     * Builds an intent aimed at this activity. When built from a Fragment, startForResult starts
     * from that fragment, so the result is delivered to the fragment rather than to its activity.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        private Fragment fragment;

        public IntentBuilder_(Context context) {
            super(context, AchievementsOverviewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The context is the fragment's host activity at the time the builder is made.
            super(fragment.getActivity(), AchievementsOverviewActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Order of choice: the fragment if one was given, then an Activity context through
            // ActivityCompat with lastOptions, and only then plain startActivity.
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity=((Activity) context);
                    ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    // A context that is not an Activity cannot receive a result, so requestCode
                    // is not used here.
                    context .startActivity(intent, lastOptions);
                }
            }
            // The starter wraps the builder's context, which for the Fragment constructor is the
            // fragment's activity.
            return new PostActivityStarter(context);
        }

    }

}
