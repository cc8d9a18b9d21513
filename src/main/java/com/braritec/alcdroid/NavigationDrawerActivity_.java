/*
 * Binds the drawer activity's views and wires up its header view and translation dialog through
 * AndroidAnnotations. During onCreate this activity registers itself as a listener on its own
 * notifier. Each setContentView call then reaches onViewChanged, which looks up the drawer,
 * toolbar, app bar and content views before calling initNavigationDrawer. The header view inflates
 * its own layout once and binds a click on its title. The translation dialog fragment can look up
 * views only between onCreateView and onDestroyView. The toolbar's home item is routed to
 * navigationClicked.
 */
package com.braritec.alcdroid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class NavigationDrawerActivity_ extends NavigationDrawerActivity implements HasViews, OnViewChangedListener {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Same contract as in the other activities: getBean returns null for absent classes, and a later
   * putBean replaces an earlier one.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  private void init_(Bundle savedInstanceState) {
    // Registration targets the notifier that onCreate installs, so every later setContentView on
    // this activity reaches onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    initAds();
  }

  public static IntentBuilder_ intent(Context context) {
    return new IntentBuilder_(context);
  }

  public <T> T getBean(Class<T> beanCls) {
    return (T) beans_.get(beanCls);
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Without this swap, the registration in init_ would attach to whatever notifier was current
    // instead of this activity's own.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  public <T> void putBean(Class<T> beanCls, T bean) {
    beans_.put(beanCls, bean);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, NavigationDrawerActivity_.class);
    }

    public IntentBuilder_(Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), NavigationDrawerActivity_.class);
      fragmentSupport_ = fragmentSupport;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          androidx.core.app.ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          context.startActivity(intent, lastOptions);
        }
      }
      return new org.androidannotations.api.builder.PostActivityStarter(context);
    }
  }

  public static IntentBuilder_ intent(Fragment fragment) {
    return new IntentBuilder_(fragment);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the home item is handled here, and returning true stops further dispatch. All other
    // items go to the parent.
    if (item.getItemId() == android.R.id.home) {
      navigationClicked(item);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Lookups return null for ids absent from the current layout. initNavigationDrawer runs only
    // after all seven fields are assigned from the new layout.
    coordinatorLayout = hasViews.internalFindViewById(R.id.coordinatorLayout);
    navigationDrawer = hasViews.internalFindViewById(R.id.navigationDrawer);
    navigationView = hasViews.internalFindViewById(R.id.navigationView);
    toolbar = hasViews.internalFindViewById(R.id.toolbar);
    toolbarLayout = hasViews.internalFindViewById(R.id.toolbarLayout);
    appBarLayout = hasViews.internalFindViewById(R.id.appBarLayout);
    content = hasViews.internalFindViewById(R.id.content);
    initNavigationDrawer();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  /**
   * Header view built in code: build() creates it and triggers inflation by hand, because no
   * layout parser calls onFinishInflate for it.
   */
  public static final class NavigationHeaderView_ extends NavigationDrawerActivity.NavigationHeaderView implements HasViews, OnViewChangedListener {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private boolean alreadyInflated_ = false;

    public NavigationHeaderView_(Context context) {
      super(context);
      // Runs in the constructor so prefs is injected and the listener registered before build()
      // inflates the layout.
      init_();
    }

    public static NavigationDrawerActivity.NavigationHeaderView build(Context context) {
      NavigationHeaderView_ instance = new NavigationHeaderView_(context);
      // Called by hand to inflate the header layout and bind its views.
      instance.onFinishInflate();
      return instance;
    }

    private void init_() {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      prefs = DeprecatedPrefs_.getInstance_(getContext());
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
    }

    @Override
    public void onFinishInflate() {
      // Stops the header layout from being added a second time if onFinishInflate is called again.
      // The parent's onFinishInflate still runs on every call.
      if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), R.layout.navigation_drawer_header, this);
        onViewChangedNotifier_.notifyViewChanged((HasViews) this);
      }
      super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      txtNavTitle = hasViews.internalFindViewById(R.id.txtNavTitle);
      txtNavSubtitle = hasViews.internalFindViewById(R.id.txtNavSubtitle);
      txtNavMessage = hasViews.internalFindViewById(R.id.txtNavMessage);
      txtNavProgress = hasViews.internalFindViewById(R.id.txtNavProgress);
      navProgress = hasViews.internalFindViewById(R.id.navProgress);
      // The click handler is attached only when the layout contains the title view.
      if (txtNavTitle != null) {
        txtNavTitle.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
            NavigationHeaderView_.this.txtNavTitleClicked();
          }
        });
      }
    }
  }

  public static final class TranslationDialog_ extends NavigationDrawerActivity.TranslationDialog implements HasViews {
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    /**
     * Holds the fragment's root view from onCreateView until onDestroyView, and is null outside
     * that window.
     */
    private View contentView_;

    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    private void init_(Bundle savedInstanceState) {
    }

    public <T> T getBean(Class<T> beanCls) {
      return (T) beans_.get(beanCls);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends View> T internalFindViewById(int id) {
      // Returns null before the view is created or after it is destroyed, so lookups never reach a
      // stale view tree.
      return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      init_(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      contentView_ = super.onCreateView(inflater, container, savedInstanceState);
      return contentView_;
    }

    @Override
    public void onDestroyView() {
      super.onDestroyView();
      // Cleared after the parent call so the fragment does not keep the destroyed view hierarchy.
      this.contentView_ = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Listeners are notified after the parent hook, when contentView_ is already set, so their
      // lookups succeed.
      onViewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    public <T> void putBean(Class<T> beanCls, T bean) {
      beans_.put(beanCls, bean);
    }

    public static FragmentBuilder_ builder() {
      return new FragmentBuilder_();
    }

    public static class FragmentBuilder_ extends org.androidannotations.api.builder.FragmentBuilder<FragmentBuilder_, NavigationDrawerActivity.TranslationDialog> {
      @Override
      public NavigationDrawerActivity.TranslationDialog build() {
        // Builds the annotated subclass, not the plain TranslationDialog, so the view hooks above
        // run. args holds whatever was set on the builder.
        NavigationDrawerActivity.TranslationDialog fragment_ = new TranslationDialog_();
        fragment_.setArguments(args);
        return fragment_;
      }
    }
  }
}
