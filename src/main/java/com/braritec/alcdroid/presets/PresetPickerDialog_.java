/*
 * Binds the preset picker dialog fragment and its nested picker view onto PresetPickerDialogBase.
 * The fragment keeps its root view between onCreateView and onDestroyView and looks views up only
 * inside it. PresetPickerDialogView_ inflates the picker layout once, assigns its fields, wires
 * the cocktail button and then calls init. Drink database loading is pushed to a background thread
 * and its completion back to the UI thread; FragmentBuilder_ creates new instances with arguments.
 */
package com.braritec.alcdroid.presets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class PresetPickerDialog_ extends PresetPickerDialogBase
    implements HasViews {

  /**
   * Valid only between onCreateView and onDestroyView; it is null outside that window.
   */
  private View contentView_;

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The same notifier swap used by the activity, bracketing the base onCreate.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  private void init_(Bundle savedInstanceState) {
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Returns null when no view exists yet or it has been destroyed, rather than throwing.
    if (contentView_ == null) {
      return null;
    }
    return (T) contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    contentView_ = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Listeners on this fragment's notifier are told only after the base onViewCreated has
    // finished.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @SuppressWarnings("unchecked")
  public <T> T getBean(Class<T> clazz_) {
    return (T) beans_.get(clazz_);
  }

  public <T> void putBean(Class<T> clazz_, T bean) {
    beans_.put(clazz_, bean);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, PresetPickerDialogBase> {

    @Override
    public PresetPickerDialogBase build() {
      PresetPickerDialog_ fragment_ = new PresetPickerDialog_();
      fragment_.setArguments(args);
      return fragment_;
    }

  }

  public final static class PresetPickerDialogView_
      extends PresetPickerDialogBase.PresetPickerDialogViewBase
      implements HasViews, OnViewChangedListener {

    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public PresetPickerDialogView_(Context context) {
      super(context);
      init_();
    }

    public static PresetPickerDialogBase.PresetPickerDialogViewBase build(Context context) {
      PresetPickerDialogView_ instance = new PresetPickerDialogView_(context);
      instance.onFinishInflate();
      return instance;
    }

    private void init_() {
      // Makes this view's notifier current just while it registers itself, and sets prefs before
      // any inflation.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      prefs = DeprecatedPrefs_.getInstance_(getContext());
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    void finishLoadDrinksDb() {
      // Posts the base implementation to the UI thread with no delay, so this call returns at once
      // and the base body runs later on the UI thread.
      UiThreadExecutor.runTask("", new Runnable() {

	@Override
	public void run() {
	  PresetPickerDialogView_.super.finishLoadDrinksDb();
	}
      }, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
      return (T) findViewById(id);
    }

    @Override
    void loadDrinkDb() {
      // The base loading runs on the background executor, and this method returns before it
      // finishes. Any Throwable is handed to the default uncaught exception handler instead of
      // being lost on the worker thread.
      BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {

	@Override
	public void execute() {
	  try {
	    PresetPickerDialogView_.super.loadDrinkDb();
	  } catch (Throwable e) {
	  Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
	  }
	}
      });
    }

    @Override
    public void onFinishInflate() {
      // Inflates only on the first call, since build calls this method and the framework may call
      // it again.
      if (!alreadyInflated_) {
        alreadyInflated_ = true;
        inflate(getContext(), R.layout.bac_dialog_preset_picker, this);
        onViewChangedNotifier_.notifyViewChanged(this);
      }
      super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
      inpSearch = (androidx.appcompat.widget.AppCompatEditText) hasViews.internalFindViewById(R.id.inpSearch);
      presetsList = (androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.presetsList);
      btnAddDrinkFromScratch = (android.widget.Button) hasViews.internalFindViewById(R.id.btnAddDrinkFromScratch);
      // The cocktail button is not kept in a field; it only receives a click listener, and only if
      // it exists in the layout.
      View view_btnSelectCocktail = hasViews.internalFindViewById(R.id.btnSelectCocktail);
      if (view_btnSelectCocktail != null) {
        view_btnSelectCocktail.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            PresetPickerDialogView_.this.btnSelectCocktailClicked();
          }
        });
      }
	  // Runs after every field above is assigned.
	  init();
    }

  }

  /**
   * Holds the context passed to its constructors or to rebind, which replaces the stored one.
   */
  public final static class DbSuggestionItem_
      extends PresetPickerDialogBase.DbSuggestionItemBase {

    private Object rootFragment_;
    private Context context_;

    private DbSuggestionItem_(Context context) {
      context_ = context;
      init_();
    }

    private DbSuggestionItem_(Context context, Object rootFragment) {
      context_ = context;
      rootFragment_ = rootFragment;
      init_();
    }

    public static DbSuggestionItem_ getInstance_(Context context) {
      return new DbSuggestionItem_(context);
    }

    public static DbSuggestionItem_ getInstance_(Context context, Object rootFragment) {
      return new DbSuggestionItem_(context, rootFragment);
    }

    public void rebind(Context context) {
      context_ = context;
      init_();
    }

    private void init_() {
    }

  }

}
