/*
 * Wires up the cocktail detail screen on top of CocktailBaseActivity. onCreate installs the
 * activity's own OnViewChangedNotifier, injects the preferences, drink icons, the recipe extra and
 * the saved unit, restores the previous notifier and then sets the layout. Each setContentView
 * call fires that notifier, and onViewChanged then looks up the views, attaches the click handlers
 * and calls init(). IntentBuilder_ starts this screen with a recipe placed under RECIPE_EXTRA.
 * IngredientItem_ holds a context, and its IngredientItemView_ builds one ingredient row that
 * inflates once and binds its text views.
 */
package com.braritec.alcdroid.cocktails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.drink.DrinkIcons_;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import view.HasViews;
import view.OnViewChangedListener;
import view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class CocktailActivity_ extends CocktailBaseActivity implements HasViews, OnViewChangedListener {
  public static final String RECIPE_EXTRA = "recipe";

  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  /**
   * Holds one bean per class key; a later putBean with the same class replaces the earlier bean.
   */
  private final Map<Class<?>, Object> beans_ = new HashMap<>();

  /**
   * Returns null when nothing was stored for the class; the cast is unchecked, so a wrong type
   * only fails when the caller assigns the result.
   */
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
    // init_ runs before super.onCreate, so prefs, drinkIcons, recipe and unit are already set when
    // the base onCreate runs.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousScope);
    // The layout is set last, after the previous notifier is restored; it notifies
    // onViewChangedNotifier_, where init_ registered this activity, so views are bound and init()
    // runs only at this point.
    setContentView(R.layout.cocktails_activity_show);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Every setContentView variant notifies, so replacing the content rebinds all view fields and
    // click listeners.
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

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras so that recipe follows the new intent; if the new intent lacks the
    // recipe key, recipe keeps its previous value.
    injectExtras_();
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    prefs = DeprecatedPrefs_.getInstance_(this);
    drinkIcons = DrinkIcons_.getInstance_(this);
    injectExtras_();
    restoreSavedInstanceState_(savedInstanceState);
    // initAds runs after the extras and the saved state have been read.
    initAds();
  }

  private void injectExtras_() {
    Bundle extras_ = getIntent().getExtras();
    // Null extras or a missing key leave recipe untouched, for example on a launch made without
    // the builder's recipe() call.
    if (extras_ != null) {
      if (extras_.containsKey(RECIPE_EXTRA)) {
        recipe = ((Cocktails.Recipe) extras_.getParcelable(RECIPE_EXTRA));
      }
    }
  }

  private void restoreSavedInstanceState_(Bundle savedInstanceState) {
    // On first creation the bundle is null and unit keeps its field default; on recreation unit is
    // read back from the "unit" key written by onSaveInstanceState, and it is null if null was
    // saved.
    if (savedInstanceState == null) {
      return;
    }
    unit = ((String) savedInstanceState.getString("unit"));
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Uses the same "unit" key that restoreSavedInstanceState_ reads when the activity is
    // recreated.
    outState.putString("unit", unit);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // A lookup returns null when the current layout lacks that id, and the field is assigned
    // either way.
    title = (TextView) hasViews.internalFindViewById(R.id.title);
    preparation = (TextView) hasViews.internalFindViewById(R.id.preparation);
    imageSource = (TextView) hasViews.internalFindViewById(R.id.imageSource);
    garnishTitle = (TextView) hasViews.internalFindViewById(R.id.garnishTitle);
    garnish = (TextView) hasViews.internalFindViewById(R.id.garnish);
    toolbar = (androidx.appcompat.widget.Toolbar) hasViews.internalFindViewById(R.id.toolbar);
    badges = (com.google.android.material.chip.ChipGroup) hasViews.internalFindViewById(R.id.badges);
    image = (androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.image);
    imagePlaceholder = (androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.imagePlaceholder);
    btnAddPreset = (androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.btnAddPreset);
    ingredientsList = (androidx.recyclerview.widget.RecyclerView) hasViews.internalFindViewById(R.id.ingredientsList);
    btnSetUnitGroup = (com.google.android.material.button.MaterialButtonToggleGroup) hasViews.internalFindViewById(R.id.btnSetUnitGroup);
    View view_btnSetUnitCl = hasViews.internalFindViewById(R.id.btnSetUnitCl);
    View view_btnSetUnitMl = hasViews.internalFindViewById(R.id.btnSetUnitMl);
    View view_btnSetUnitOz = hasViews.internalFindViewById(R.id.btnSetUnitOz);
    View view_btnAddDrink = hasViews.internalFindViewById(R.id.btnAddDrink);
    // All three unit buttons go to onSetUnitClicked with the clicked view, so the handler can tell
    // cl, ml and oz apart; a button missing from the layout simply gets no listener.
    if (view_btnSetUnitCl != null) {
      view_btnSetUnitCl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CocktailActivity_.this.onSetUnitClicked(view);
        }
      });
    }
    if (view_btnSetUnitMl != null) {
      view_btnSetUnitMl.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CocktailActivity_.this.onSetUnitClicked(view);
        }
      });
    }
    if (view_btnSetUnitOz != null) {
      view_btnSetUnitOz.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CocktailActivity_.this.onSetUnitClicked(view);
        }
      });
    }
    if (view_btnAddDrink != null) {
      view_btnAddDrink.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CocktailActivity_.this.btnAddDrinkClicked();
        }
      });
    }
    // btnAddPreset is already held in a field, so it is tested directly instead of being looked up
    // a second time.
    if (btnAddPreset!= null) {
      btnAddPreset.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          CocktailActivity_.this.btnAddPresetClicked();
        }
      });
    }
    // init() runs only after every view field and listener above has been set.
    init();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home/up item is handled here and consumed by returning true; any other item goes to the
    // superclass.
    if (item.getItemId() == android.R.id.home) {
      homeClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  public static CocktailActivity_.IntentBuilder_ intent(Context context) {
    return new CocktailActivity_.IntentBuilder_(context);
  }

  public static CocktailActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment supportFragment) {
    return new CocktailActivity_.IntentBuilder_(supportFragment);
  }

  public static class IntentBuilder_ extends ActivityIntentBuilder {

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, CocktailActivity_.class);
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      // The fragment's host activity becomes the builder's context, and the fragment is kept so
      // that startForResult can deliver the result to it.
      super(fragment.getActivity(), CocktailActivity_.class);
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

    /**
     * Stores the recipe under RECIPE_EXTRA, the key that injectExtras_ reads, and returns the
     * builder so calls can be chained.
     */
    public CocktailActivity_.IntentBuilder_ recipe(Cocktails.Recipe recipe) {
      return (CocktailActivity_.IntentBuilder_) super.extra(RECIPE_EXTRA, recipe);
    }
  }

  /**
   * Each getInstance_ call creates a new instance; init_ copies context_ into the inherited
   * context field, and rebind does the same again to point the item at another context.
   */
  public static final class IngredientItem_ extends IngredientItemBase {
    private Context context_;

    private Object rootFragment_;

    private IngredientItem_(Context context) {
      context_ = context;
      init_();
    }

    public static CocktailActivity_.IngredientItem_ getInstance_(Context context) {
      return new CocktailActivity_.IngredientItem_(context);
    }

    public static CocktailActivity_.IngredientItem_ getInstance_(Context context, Object rootFragment) {
      return new CocktailActivity_.IngredientItem_(context, rootFragment);
    }

    private IngredientItem_(Context context, Object rootFragment) {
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

    public static final class IngredientItemView_ extends IngredientItemViewBase implements HasViews, OnViewChangedListener {
      private boolean alreadyInflated_ = false;

      private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

      public IngredientItemView_(Context context) {
        super(context);
        init_();
      }

      /**
       * A view created in code is not inflated from XML, so build calls onFinishInflate itself to
       * get a row with its layout and bound fields.
       */
      public static IngredientItemViewBase build(Context context) {
        CocktailActivity_.IngredientItem_.IngredientItemView_ instance = new CocktailActivity_.IngredientItem_.IngredientItemView_(context);
        instance.onFinishInflate();
        return instance;
      }

      @Override
      public void onFinishInflate() {
        // Inflate the layout only once, then bind the child views
        if (!alreadyInflated_) {
          // The flag is set before inflating, so a second onFinishInflate call, whether from build
          // or from an inflater, does not add the row layout again.
          alreadyInflated_ = true;
          inflate(getContext(), R.layout.cocktails_ingredient_list_item, this);
          onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
      }

      private void init_() {
        // The view registers itself and receives prefs while its own notifier is installed;
        // restoring the previous notifier afterwards leaves the surrounding scope as it was.
        OnViewChangedNotifier previousScope = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        prefs = DeprecatedPrefs_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousScope);
      }

      @Override
      public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
      }

      @Override
      public void onViewChanged(HasViews hasViews) {
        // The name, hint and amount fields come from the row layout and are null if that layout
        // lacks the id.
        name = (TextView) hasViews.internalFindViewById(R.id.name);
        hint = (TextView) hasViews.internalFindViewById(R.id.hint);
        amount = (TextView) hasViews.internalFindViewById(R.id.amount);
      }
    }

  }
}
