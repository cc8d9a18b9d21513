/*
 * Wraps BaseActivity with the AndroidAnnotations view hooks, a per-instance bean map and a static
 * intent builder. onCreate makes this instance's OnViewChangedNotifier the current one while init_
 * and the parent onCreate run. Each setContentView overload then notifies it once the views exist.
 * The nested IntentBuilder_ targets this class, so callers start it through intent(...) rather
 * than through the parent class.
 */
package com.braritec.alcdroid;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseActivity_ extends BaseActivity implements HasViews {
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  /**
   * Keyed by class. getBean returns null for a class never passed to putBean, and a second putBean
   * for the same class replaces the first entry.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

  private void init_(Bundle savedInstanceState) {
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
    // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException at
    // the caller, not here.
    return (T) findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The swap must wrap both init_ and super.onCreate so that listeners registered during them
    // attach to this activity's notifier rather than to whichever one was current before.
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
    // Notifying after the parent call means listeners can already find the views of the new
    // layout.
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  public static class IntentBuilder_ extends org.androidannotations.api.builder.ActivityIntentBuilder<IntentBuilder_> {
    private Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, BaseActivity_.class);
    }

    public IntentBuilder_(Fragment fragmentSupport) {
      super(fragmentSupport.getActivity(), BaseActivity_.class);
      fragmentSupport_ = fragmentSupport;
    }

    @Override
    public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
      // The request code reaches a fragment or an activity; with a plain context it is dropped,
      // since startActivity takes none.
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
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged((HasViews) this);
  }
}
