/*
 * Extends StatsOverviewActivity with the setup the base class depends on. onCreate makes this
 * activity's notifier current, loads preferences, restores the exporting and excludeUnloggedDays
 * flags and starts ads before the base onCreate runs, then sets the overview layout. Each
 * setContentView overload passes the activity to that notifier, and onViewChanged looks up the
 * views, hooks the warning bar's close button and calls initNavigationDrawer and then init. Menu
 * picks and export results go to base-class handlers, and three base methods are routed through s7
 * calls. IntentBuilder_ starts the activity, and the nested SelectTimeFrameDialog_ uses the same
 * notifier pattern for a dialog fragment.
 */
package com.braritec.alcdroid.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.HashMap;
import java.util.Map;

public final class StatsOverviewActivity_ extends StatsOverviewActivity
    implements t7.a_2, t7.b_2
{

    /**
     * This notifier is made current only while init_ and the base onCreate run, and it is handed
     * the activity after every setContentView call.
     */
    private final t7.c_2 onViewChangedNotifier_ = new t7.c_2();
    /**
     * Lookup store keyed by class: getBean returns null for a class that was never put, and
     * putBean replaces any earlier entry for the same class.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs before super.onCreate, so prefs and both restored flags are already set when the base
     * onCreate reads them. initAds comes last, after the state is back.
     */
    private void init_(Bundle savedInstanceState) {
        t7.c_2.b(this);
        prefs = DeprecatedPrefs_.getInstance_(this);
        restoreSavedInstanceState_(savedInstanceState);
        initAds();
    }

    public static StatsOverviewActivity_.IntentBuilder_ intent(Context context) {
        return new StatsOverviewActivity_.IntentBuilder_(context);
    }

    public static StatsOverviewActivity_.IntentBuilder_ intent(Fragment supportFragment) {
        return new StatsOverviewActivity_.IntentBuilder_(supportFragment);
    }

    /**
     * A null bundle means a fresh start, and the fields keep their defaults. The keys must match
     * the ones written in onSaveInstanceState.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        // getBoolean returns false when a key is absent, so a bundle saved without these keys
        // clears both flags.
        exporting = savedInstanceState.getBoolean("exporting");
        excludeUnloggedDays = savedInstanceState.getBoolean("excludeUnloggedDays");
    }

    /**
     * The base implementation is not called directly. It is wrapped in a Runnable and given to
     * s7.b_2.d with an empty string and 0, so it runs only when that Runnable is run. The argument
     * is captured as final for the Runnable.
     */
    @Override
    void _finishCopyFiles(final String s) {
        s7.b_2.d("", new Runnable() {
            @Override
            public void run() {
                StatsOverviewActivity_.super._finishCopyFiles(s);
            }
        }
        , 0);
    }

    /**
     * Same wrapping as _finishCopyFiles: the base _startCopyFiles runs only through the Runnable
     * handed to s7.b_2.d.
     */
    @Override
    void _startCopyFiles() {
        s7.b_2.d("", new Runnable() {
            @Override
            public void run() {
                StatsOverviewActivity_.super._startCopyFiles();
            }
        }
        , 0);
    }

    /**
     * The base export is placed inside the g method of an s7.a_2.b_2 subclass given to s7.a_2.e.
     * Any Throwable it raises is caught and passed to the default uncaught exception handler
     * together with the thread that ran g.
     */
    @Override
    void exportData(final Uri uri, final int format) {
        s7.a_2.e(new s7.a_2.b_2("", 0L, "") {
            @Override
            public void g() {
                try {
                    StatsOverviewActivity_.super.exportData(uri, format);
                } catch (Throwable exception) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), exception);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> T getBean(Class<T> clazz) {
        return ((T) beans_.get(clazz));
    }

    /**
     * The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
     * where the result is assigned. A missing id yields null.
     */
    @Override
    @SuppressWarnings({
        "unchecked",
        "TypeParameterHidesVisibleType"
        })
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * The base handler runs first. Request 1002 is passed to onExportStats and 1001 to
     * onExportDrinks, together with the result code and the returned intent. Any other request
     * code gets only the base call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1002:
                onExportStats(resultCode, ((Intent) data));
                break;
            case 1001:
                onExportDrinks(resultCode, ((Intent) data));
                break;
            default:
                break;
        }
    }

    /**
     * The order matters. The notifier swap and init_ come before super.onCreate, and the layout is
     * set only after the previous notifier is put back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // t7.c_2.c returns the notifier it replaces. That value is passed back in after
        // super.onCreate.
        t7.c_2 previousNotifier = t7.c_2.c(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        t7.c_2.c(previousNotifier);
        setContentView(R.layout.stats_activity_overview);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action bar menu is inflated before the base call, so the base implementation sees
        // the items already in the menu.
        getMenuInflater().inflate(R.menu.stats_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes to navigationClicked. Both export items share menuExportClicked, which receives
     * the item and so can tell them apart. The filter item goes to its own handler. Each handled
     * item returns true, and anything else is left to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result_;
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            navigationClicked(item);
            result_ = true;
        } else if (itemId == R.id.menuExport_stats || itemId == R.id.menuExport_drinks) {
            menuExportClicked(item);
            result_ = true;
        } else if (itemId == R.id.menuFilterExcludeUnloggedDays) {
            menuFilterExcludeUnloggedDaysClicked(item);
            result_ = true;
        } else {
            result_ = super.onOptionsItemSelected(item);
        }
        return result_;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The two flags are stored under the same keys that restoreSavedInstanceState_ reads, so
        // they survive the activity being recreated.
        super.onSaveInstanceState(outState);
        outState.putBoolean("exporting", exporting);
        outState.putBoolean("excludeUnloggedDays", excludeUnloggedDays);
    }

    /**
     * Each field is filled by id from the given view source. A view missing from the layout leaves
     * its field null.
     */
    @Override
    public void onViewChanged(t7.a_2 hasViews) {
        coordinatorLayout = hasViews.internalFindViewById(R.id.coordinatorLayout);
        navigationDrawer = hasViews.internalFindViewById(R.id.navigationDrawer);
        navigationView = hasViews.internalFindViewById(R.id.navigationView);
        toolbar = hasViews.internalFindViewById(R.id.toolbar);
        toolbarLayout = hasViews.internalFindViewById(R.id.toolbarLayout);
        appBarLayout = hasViews.internalFindViewById(R.id.appBarLayout);
        content = hasViews.internalFindViewById(R.id.content);
        cardsList = hasViews.internalFindViewById(R.id.cardsList);
        warningBar = hasViews.internalFindViewById(R.id.warningBar);
        {
            // btnClose is optional. If it is absent, no listener is set and the warning bar can
            // still be hidden through hideWarningBar elsewhere.
            View view = hasViews.internalFindViewById(R.id.btnClose);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        StatsOverviewActivity_.this.hideWarningBar();
                    }

                }
                );
            }
        }
        // initNavigationDrawer and init run only after every view field above has been assigned,
        // with the drawer set up first.
        initNavigationDrawer();
        init();
    }

    public <T> void putBean(Class<T> beanClazz, T bean) {
        beans_.put(beanClazz, bean);
    }

    /**
     * The base method runs first, so the views exist before the notifier is handed the activity.
     * The other two overloads follow the same order.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.a(((t7.a_2) this));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(((t7.a_2) this));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(((t7.a_2) this));
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        /**
         * Null when the builder was made from a Context. startForResult then uses the context
         * instead.
         */
        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, StatsOverviewActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), StatsOverviewActivity_.class);
            fragmentSupport_ = fragment;
        }

        /**
         * With a fragment, the result is delivered to the fragment's onActivityResult. With an
         * Activity context, ActivityCompat starts it for a result with lastOptions. Any other
         * context can't receive results, so the activity is started plainly and requestCode is
         * ignored.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_ != null) {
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

    public final static class SelectTimeFrameDialog_
        extends SelectTimeFrameDialog
        implements t7.a_2
    {

        /**
         * Set in onCreateView and cleared in onDestroyView. Outside that span,
         * internalFindViewById returns null.
         */
        private View contentView_;
        private final t7.c_2 onViewChangedNotifier_ = new t7.c_2();
        private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

        private void init_(Bundle savedInstanceState) {
        }

        public static SelectTimeFrameDialog_.FragmentBuilder_ builder() {
            return new SelectTimeFrameDialog_.FragmentBuilder_();
        }

        @SuppressWarnings("unchecked")
        public <T> T getBean(Class<T> clazz) {
            return ((T) beans_.get(clazz));
        }

        @Override
        @SuppressWarnings({
            "unchecked",
            "TypeParameterHidesVisibleType"
            })
        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return ((T) contentView_.findViewById(id));
        }

        /**
         * The notifier is swapped in around init_ and the base onCreate in the same way as in the
         * activity's onCreate.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            t7.c_2 previousNotifier = t7.c_2.c(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            t7.c_2.c(previousNotifier);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Keeps the view built by the base class so internalFindViewById can search it. The
            // view is returned unchanged.
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        /**
         * The notifier is handed the fragment only after the base onViewCreated, once contentView_
         * already holds the view.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.a(((t7.a_2) this));
        }

        public <T> void putBean(Class<T> beanClazz, T bean) {
            beans_.put(beanClazz, bean);
        }

        public static class FragmentBuilder_
            extends FragmentBuilder
        {


            /**
             * Builds the subclass rather than SelectTimeFrameDialog and attaches the builder's
             * args bundle as the fragment arguments.
             */
            @Override
            public SelectTimeFrameDialog build() {
                SelectTimeFrameDialog_ fragment_ = new SelectTimeFrameDialog_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

    }

}
