/*
 * Wires up the cocktail list screen on top of CocktailListBaseActivity, following the same
 * notifier pattern as the detail screen. onCreate injects the Cocktails instance and starts the
 * ads while its own notifier is installed, restores the previous notifier and then sets the list
 * layout. That setContentView call notifies, and onViewChanged binds the coordinator, drawer,
 * toolbar, scroll content and list views, then sets up the navigation drawer and calls init().
 * IntentBuilder_ starts this screen without extras. CocktailItem_ holds a context, and
 * CocktailItemView_ builds one list row with its drink icons and bound child views.
 */
package com.braritec.alcdroid.cocktails;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.widget.NestedScrollView;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.drink.DrinkIcons_;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import view.HasViews;
import view.OnViewChangedListener;
import view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class CocktailListActivity_ extends CocktailListBaseActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Holds one bean per class key; putBean with an existing class replaces the earlier bean, and
   * getBean returns null for a class that was never stored.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  public <T> T getBean(Class<T> value) {
    return (T) beans_.get(value);
  }

  public <T> void putBean(Class<T> classType, T bean) {
    beans_.put(classType, bean);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs with this activity's notifier installed, then the previous one is restored
    OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    // init_ runs first, so cocktails is already injected when the base onCreate runs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousScope);
    // The layout is set after the previous notifier is restored; it notifies
    // onViewChangedNotifier_, where init_ registered this activity, so view binding, the drawer
    // setup and init() all happen here.
    setContentView(R.layout.cocktails_activity_list);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each setContentView variant notifies, so any content replacement reruns onViewChanged,
    // including initNavigationDrawer and init().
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

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // Cocktails_.getInstance_ supplies the Cocktails instance used by the base class; initAds
    // follows it.
    cocktails = Cocktails_.getInstance_(this);
    initAds();
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the layout lacks that id, and the field is assigned either way.
    coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) hasViews.internalFindViewById(R.id.coordinatorLayout);
    navigationDrawer = (androidx.drawerlayout.widget.DrawerLayout) hasViews.internalFindViewById(R.id.navigationDrawer);
    navigationView = (com.google.android.material.navigation.NavigationView) hasViews.internalFindViewById(R.id.navigationView);
    toolbar = (androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    toolbarLayout = (CollapsingToolbarLayout) hasViews.internalFindViewById(R.id.toolbarLayout);
    appBarLayout = (com.google.android.material.appbar.AppBarLayout) hasViews.internalFindViewById(R.id.appBarLayout);
    content = (NestedScrollView) hasViews.internalFindViewById(R.id.content);
    cocktailsList = (androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.cocktailsList);
    // The drawer is set up before init(), and both run only after every view field above has been
    // assigned.
    initNavigationDrawer();
    init();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
      // The home item is passed to navigationClicked together with the MenuItem and consumed by
      // returning true; any other item goes to the superclass.
      navigationClicked(item);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static CocktailListActivity_.IntentBuilder_ intent(Context context) {
    return new CocktailListActivity_.IntentBuilder_(context);
  }

  public static CocktailListActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new CocktailListActivity_.IntentBuilder_(supportFragment);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder {

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CocktailListActivity_.class);
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      // The fragment's host activity is used as the builder's context, and the fragment is kept so
      // startForResult can deliver the result to it.
      super(fragment.getActivity(), CocktailListActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // With no fragment and a context that is not an Activity, the request code is dropped
      // and no result comes back.
      if (fragmentSupport_ != null) {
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

  /**
   * Each getInstance_ call creates a new instance; init_ copies context_ into the inherited
   * context field, and rebind repeats this to move the item to another context.
   */
  public static final class CocktailItem_ extends CocktailItemBase {
    private Context context_;

    private Object rootFragment_;

    private CocktailItem_(Context context) {
      context_ = context;
      init_();
    }

    public static CocktailItem_ getInstance_(Context context) {
      return new CocktailItem_(context);
    }

    public static CocktailItem_ getInstance_(Context context, Object rootFragment) {
      return new CocktailItem_(context, rootFragment);
    }

    private CocktailItem_(Context context, Object rootFragment) {
      context_ = context;
      rootFragment_ = rootFragment;
      init_();
    }

    private void init_() {
      context = context_;
    }

    public void rebind(Context context) {
      context_ = context;
      init_();
    }

    public static final class CocktailItemView_ extends CocktailItemViewBase implements HasViews, OnViewChangedListener {
      private boolean alreadyInflated_ = false;

      private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

      public CocktailItemView_(Context context) {
        super(context);
        init_();
      }

      /**
       * A view created in code gets no XML inflation callback, so build calls onFinishInflate
       * directly to inflate the row and bind its fields.
       */
      public static CocktailItemViewBase build(Context context) {
        CocktailItem_.CocktailItemView_ instance = new CocktailItem_.CocktailItemView_(context);
        instance.onFinishInflate();
        return instance;
      }

      @Override
      public void onFinishInflate() {
        // Inflate the layout only once, then bind the child views
        if (!alreadyInflated_) {
          // The flag is set before inflating, so calling onFinishInflate again does not add the
          // cocktails_list_item layout a second time.
          alreadyInflated_ = true;
          inflate(getContext(), R.layout.cocktails_list_item, this);
          onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
      }

      private void init_() {
        // The row registers itself and receives drinkIcons while its own notifier is installed,
        // then the previous notifier is restored for the surrounding scope.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        drinkIcons = DrinkIcons_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousScope);
      }

      @Override
      public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
      }

      @Override
      public void onViewChanged(HasViews hasViews) {
        // These fields come from the cocktails_list_item row and are null if that layout lacks the
        // id.
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        ingredients = (TextView) hasViews.internalFindViewById(R.id.ingredients);
        glass = (androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.glass);
        proOnlyIcon = (androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.proOnlyIcon);
        badges = (com.google.android.material.chip.ChipGroup) hasViews.internalFindViewById(R.id.badges);
      }
    }

  }
}
