/*
 * Binds the preset list screen's views, menu items and click handlers onto the fields and hook
 * methods of PresetListActivity. onCreate makes this activity's own notifier current while the
 * base onCreate runs and registers the activity as a listener on it. Every setContentView variant
 * then notifies that listener, which drives onViewChanged to look views up by id, attach the
 * add-button click and finally call initNavigationDrawer, setActionButton and init in that order.
 * IntentBuilder_ starts the screen from a context or a fragment, and PresetItem_ with its nested
 * PresetItemView_ does the same field binding for each row.
 */
package com.braritec.alcdroid.presets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.drink.DrinkIcons_;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class PresetListActivity_ extends PresetListActivity
    implements HasViews, OnViewChangedListener {

  /**
   * Owned by this activity: listeners registered while it is the current notifier are called with
   * this activity each time a content view is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Class-keyed store: getBean returns null for a class never put, and putting the same class
   * again replaces the earlier value.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the notifier that was current so it can be restored after
    // super.onCreate, so listener registrations during init_ land on this activity's notifier
    // only.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    // Runs before super.onCreate, so listener registration and initAds happen before any base
    // onCreate code.
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // The setContentView override notifies after this call, so the view fields are assigned only
    // here, after super.onCreate has already returned.
    setContentView(R.layout.settings_activity_list_presets);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initAds();
  }

  @Override
  public void setContentView(final int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public boolean onCreateOptionsMenu(android.view.Menu menu) {
    // The presets menu is inflated before the base class adds its own items.
    getMenuInflater().inflate(R.menu.settings_presets_action_bar, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Ids are checked in a fixed order: android.R.id.home, the toolbar's navigation button, then
    // the app's own R.id.home, then the sort entries. Returning true marks the item handled;
    // anything else falls through to the base class.
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      navigationClicked(item);
      return true;
    }
    if (itemId == R.id.home) {
      homeClicked();
      return true;
    }
    if (itemId == R.id.action_sort_byName || itemId == R.id.action_sort_byAmount
        || itemId == R.id.action_sort_byPercent) {
      // All three sort entries share one handler, which receives the item so it can tell which
      // order was picked.
      sortPresets(item);
      return true;
    }
    return super.onOptionsItemSelected(item);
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
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    // Unchecked cast: a wrong type shows up as a ClassCastException at the caller's assignment,
    // and an id absent from the layout yields null.
    return (T) findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinatorLayout);
    navigationDrawer = (androidx.drawerlayout.widget.DrawerLayout) hasViews.internalFindViewById(R.id.navigationDrawer);
    navigationView = (com.google.android.material.navigation.NavigationView) hasViews.internalFindViewById(R.id.navigationView);
    toolbar = (androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    toolbarLayout = (com.google.android.material.appbar.CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.toolbarLayout);
    appBarLayout = (com.google.android.material.appbar.AppBarLayout) hasViews.internalFindViewById(R.id.appBarLayout);
    content = (androidx.core.widget.NestedScrollView) hasViews.internalFindViewById(R.id.content);
    warningBar = (com.braritec.alcdroid.bac.WarningBarView) hasViews.internalFindViewById(R.id.warningBar);
    presetsList = (androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.presetsList);
    transitionView = (android.view.View) hasViews.internalFindViewById(R.id.transitionView);
    btnAddPreset = (com.google.android.material.floatingactionbutton.FloatingActionButton) hasViews.internalFindViewById(R.id.btnAddPreset);
    // Guarded so a layout without this button skips the listener instead of failing.
    if (btnAddPreset != null) {
      btnAddPreset.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          PresetListActivity_.this.btnAddPresetClicked();
        }
      });
    }
    // Called only after every field above is assigned, so these hooks can use them.
    initNavigationDrawer();
    setActionButton();
	init();
  }

  public static class IntentBuilder_
      extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, PresetListActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // The fragment's activity serves as the context, and the fragment is kept so a result is
      // delivered back to it.
      super(fragment.getActivity(), PresetListActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // There are three routes: through the fragment, through an Activity so a result can return,
      // or a plain startActivity for any other context, where requestCode is dropped.
      if (fragmentSupport_!= null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          Activity activity = ((Activity) context);
          ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }

      return new PostActivityStarter(context);
    }

  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz_) {
    return (T) beans_.get(clazz_);
  }

  public <T> void putBean(Class<T> clazz_, T bean) {
    beans_.put(clazz_, bean);
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  /**
   * Holds a context for a row: each constructor and rebind store it and then copy it into the base
   * class's context field through init_.
   */
  public final static class PresetItem_
      extends PresetListActivity.PresetItemBase {

    private Object rootFragment_;
    private Context context_;

    private PresetItem_(Context context) {
      context_ = context;
      init_();
    }

    private PresetItem_(Context context, Object rootFragment) {
      context_ = context;
      rootFragment_ = rootFragment;
      init_();
    }

    public static PresetItem_ getInstance_(Context context) {
      return new PresetItem_(context);
    }

    public static PresetItem_ getInstance_(Context context, Object rootFragment) {
      return new PresetItem_(context, rootFragment);
    }

    public void rebind(Context context) {
      context_ = context;
      init_();
    }

    private void init_() {
      context = context_;
    }

    public final static class PresetItemView_
        extends PresetListActivity.PresetItemBase.PresetItemViewBase
        implements HasViews, OnViewChangedListener {

      /**
       * Guards against inflating twice, since both build and the framework may call
       * onFinishInflate.
       */
      private boolean alreadyInflated_ = false;
      private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

      public PresetItemView_(Context context) {
        super(context);
        init_();
      }

      /**
       * A view built in code never gets onFinishInflate from the framework, so build calls it
       * itself to inflate the row and bind the fields.
       */
      public static PresetListActivity.PresetItemBase.PresetItemViewBase build(Context context) {
        PresetItemView_ instance = new PresetItemView_(context);
        instance.onFinishInflate();
        return instance;
      }

      private void init_() {
        // This view's notifier is made current just while it registers itself, then the previous
        // one is restored; prefs and drinkIcons are set here, before any inflation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = DeprecatedPrefs_.getInstance_(getContext());
        drinkIcons = DrinkIcons_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
      }

      @Override
      public void onFinishInflate() {
        if (!alreadyInflated_) {
          alreadyInflated_ = true;
          // Inflates the row layout directly into this view, then notifies so onViewChanged fills
          // the fields.
          inflate(getContext(), R.layout.bac_drink_item, this);
          onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
      }

      @Override
      @SuppressWarnings("unchecked")
      public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
      }

      @Override
      public void onViewChanged(HasViews hasViews) {
        // The field causedBacBg is bound to the view whose id is transitionView.
        causedBacBg = (android.view.ViewGroup) hasViews.internalFindViewById(R.id.transitionView);
        adInfo = (android.widget.TextView) hasViews.internalFindViewById(R.id.adInfo);
        drinkIcon = (androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.drinkIcon);
        drinkInfo = (android.widget.TextView) hasViews.internalFindViewById(R.id.drinkInfo);
        drinkInfoSecondary = (android.widget.TextView) hasViews.internalFindViewById(R.id.drinkInfoSecondary);
        drinkAlcohol = (android.widget.TextView) hasViews.internalFindViewById(R.id.drinkAlcohol);
        drinkEnergy = (android.widget.TextView) hasViews.internalFindViewById(R.id.drinkEnergy);
        drinkCost = (android.widget.TextView) hasViews.internalFindViewById(R.id.drinkCost);
        startTime = (android.widget.TextView) hasViews.internalFindViewById(R.id.startTime);
        endTime = (android.widget.TextView) hasViews.internalFindViewById(R.id.endTime);
      }

    }

  }

}
