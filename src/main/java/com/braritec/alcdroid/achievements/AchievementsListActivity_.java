/*
 * Shows the achievements list screen. init_ fetches Achievements_ and registers for view changes
 * before the base onCreate, and then the list layout is set. onViewChanged binds the RecyclerView
 * before calling init(). AchievementItem_ holds a context for an item. Its AchievementItemView_
 * inflates the item layout itself and binds five child views when notified. An intent builder
 * starts the screen from a context or a support fragment.
 */
package com.braritec.alcdroid.achievements;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import views.HasViews;
import views.OnViewChangedListener;
import views.ThreadScope;

public final class AchievementsListActivity_ extends AchievementsListBase implements HasViews, OnViewChangedListener {

    private final Map<Class<?>, Object> beans_ = new HashMap<>();
    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    private void init_(Bundle savedInstanceState) {
        ThreadScope.registerOnViewChangedListener(this);
        // Assigned before super.onCreate, so achievements is already set when the base onCreate
        // and init() run.
        achievements = Achievements_.getInstance_(this);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    public <T> T getBean(Class<T> beanClass) {
        return (T) beans_.get(beanClass);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap keeps the listener registration in init_ on this activity's notifier. The
        // previous notifier is restored before the layout is set.
        ThreadScope previousNotifier = ThreadScope.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        ThreadScope.replaceNotifier(previousNotifier);
        setContentView(R.layout.achievements_activity_list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.homeClicked();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The cast throws ClassCastException if the id names another view type, and a missing id
        // yields null. init() runs only after the field is assigned.
        achievementsList = ((RecyclerView) hasViews.internalFindViewById(R.id.achievementsList));
        init();
    }

    public static IntentBuilder_ intent(Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static class IntentBuilder_ extends ActivityIntentBuilder<AchievementsListActivity_.IntentBuilder_> {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, AchievementsListActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), AchievementsListActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Results go to the fragment when built from one. Otherwise an Activity context gets
            // ActivityCompat with requestCode and lastOptions.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // A plain context has nothing to return a result to, so requestCode is not
                    // used on this path.
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

    }

    public static final class AchievementItem_ extends AchievementItemBase {

        private Context context_;
        private Object rootFragment_;

        private AchievementItem_(Context context) {
            context_ = context;
            init_();
        }

        public static AchievementItem_ getInstance_(Context context) {
            return new AchievementItem_(context);
        }

        public void rebind(Context context) {
            context_ = context;
            init_();
        }

        private void init_() {
            // Only copies the context. Nothing else is fetched and no init() hook is called.
            context = context_;
        }

        public static AchievementItem_ getInstance_(Context context, Object rootFragment) {
            return new AchievementItem_(context, rootFragment);
        }

        private AchievementItem_(Context context, Object rootFragment) {
            context_ = context;
            rootFragment_ = rootFragment;
            init_();
        }

        public static final class AchievementItemView_ extends AchievementItemViewBase implements HasViews, OnViewChangedListener {

            private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
            /**
             * Guards against inflating the item layout twice when onFinishInflate runs more than
             * once, for example a manual call from build() followed by another.
             */
            private boolean alreadyInflated_ = false;

            public AchievementItemView_(Context context) {
                super(context);
                init_();
            }

            public static AchievementItemViewBase build(Context context) {
                AchievementItemView_ instance = new com.braritec.alcdroid.achievements.AchievementsListActivity_.AchievementItem_.AchievementItemView_(context);
                // A view created in code gets no onFinishInflate from a layout inflater, so it is
                // called here to inflate the item layout and bind its children.
                instance.onFinishInflate();
                return instance;
            }

            private void init_() {
                // The swap makes this view's notifier current while the view registers itself and
                // loads prefs, and then restores the previous one.
                ThreadScope previousNotifier = ThreadScope.replaceNotifier(onViewChangedNotifier_);
                ThreadScope.registerOnViewChangedListener(this);
                prefs = DeprecatedPrefs_.getInstance_(getContext());
                ThreadScope.replaceNotifier(previousNotifier);
            }

            @Override
            public <T extends View> T internalFindViewById(int id) {
                return (T) findViewById(id);
            }

            @Override
            public void onViewChanged(HasViews hasViews) {
                achievementName = (TextView) hasViews.internalFindViewById(R.id.achievementName);
                achievementInfo = (TextView) hasViews.internalFindViewById(R.id.achievementInfo);
                achievementGoal = (TextView) hasViews.internalFindViewById(R.id.achievementGoal);
                achievementProgress = (ProgressBar) hasViews.internalFindViewById(R.id.achievementProgress);
                achievementIcon = (AppCompatImageView) hasViews.internalFindViewById(R.id.achievementIcon);
            }

            @Override
            public void onFinishInflate() {
                if (!alreadyInflated_) {
                    alreadyInflated_ = true;
                    // Inflates into this view as its root, then notifies so that onViewChanged
                    // binds the five children.
                    inflate(getContext(), R.layout.achievements_achievement_item, this);
                    onViewChangedNotifier_.notifyViewChanged(this);
                }
                // Called on every pass, even when inflation is skipped.
                super.onFinishInflate();
            }

        }

    }

}
