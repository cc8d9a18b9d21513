/*
 * Wires up a screen for entering a drink's amount, percent, start and end time, name, cost,
 * absorption delay and energy. It reads a drink id, a preset and a back-stack flag from the
 * launching intent, restores two saved values, binds the input views, and routes clicks and menu
 * items to the parent's handlers. onCreate runs init_ and the parent's onCreate with this
 * activity's notifier installed, then sets the layout; each setContentView override fires the
 * notifier so onViewChanged can bind views and finally call initViews. IntentBuilder_ writes the
 * same extras that injectExtras_ reads, and SelectPresetsDialog_ passes a picked cocktail from an
 * activity result to onCocktailPicked.
 */
package com.braritec.alcdroid.bac.drink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.cocktails.Cocktails;
import com.braritec.alcdroid.presets.Preset;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputLayout;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import uithread.DelayedRunner;
import views.HasViews;
import views.OnViewChangedListener;
import views.ThreadScope;

public final class DrinkActivity_
	extends DrinkActivity
	implements HasViews, OnViewChangedListener
{

	private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
	private final Map<Class<?>, Object> beans_ = new HashMap<>();
	public static final String CLEAR_BACK_STACK_ON_FINISH_EXTRA = "clearBackStackOnFinish";
	public static final String DRINK_ID_EXTRA = "drinkId";
	public static final String PRESET_EXTRA = "preset";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		// Extras and saved state are already in the fields when the parent's onCreate runs.
		super.onCreate(savedInstanceState);
		ThreadScope.replaceNotifier(previousNotifier_);
		// The layout is set after the previous notifier is restored; the setContentView override
		// then fires this activity's own notifier to bind the views.
		setContentView(R.layout.bac_activity_drink_);
	}

	private void init_(Bundle savedInstanceState)
	{
		// init_ is called from onCreate, where this activity's notifier is the installed one, so
		// the registration is made while it is active.
		ThreadScope.registerOnViewChangedListener(this);
		drinkIcons = DrinkIcons_.getInstance_(this);
		// Extras go in before saved state is restored; the two touch different fields, so the
		// order does not change the result.
		injectExtras_();
		restoreSavedInstanceState_(savedInstanceState);
	}

	public void eventuallyLoadUntappdDrink()
	{
		// Runs the parent implementation on the UI thread
		DelayedRunner.runTask("", new Runnable() {


			@Override
			public void run() {
				// DrinkActivity_.super reaches the parent's method; calling
				// eventuallyLoadUntappdDrink() here would re-enter this override and hand the task
				// to the runner again.
				DrinkActivity_.super.eventuallyLoadUntappdDrink();
			}

		}
		, 0);
	}

	public <T> T getBean(Class<T> type)
	{
		// Null when no bean of that type was put; the cast is unchecked.
		T result = ((T) beans_.get(type));
		return result;
	}

	@Override
	public void initViews()
	{
		// The parent's initViews is handed to DelayedRunner.runTask inside a Runnable rather than
		// called directly, so it may not have finished when this method returns and onViewChanged
		// cannot assume the views are initialized yet.
		DelayedRunner.runTask("", new Runnable() {


			@Override
			public void run() {
				DrinkActivity_.super.initViews();
			}

		}
		, 0);
	}

	public <T extends View> T internalFindViewById(int id)
	{
		T view;
		view = ((T) findViewById(id));
		return view;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The menu is inflated before super so the parent's version sees the filled menu.
		getMenuInflater().inflate(R.menu.bac_drink_action_bar, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// The three handled ids each consume the event by returning true; any other item falls
		// through to the parent.
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			homeClicked();
			return true;
		}
		if (itemId == R.id.menuEditAddPreset) {
			menuEditAddPresetClicked();
			return true;
		}
		if (itemId == R.id.menuSelectPreset) {
			menuSelectPresetClicked();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// These keys must match the ones read in restoreSavedInstanceState_.
		outState.putInt("iconColor", iconColor);
		outState.putBoolean("customTimeSet", customTimeSet);
	}

	@Override
	public void onViewChanged(HasViews hasViews)
	{
		// Each lookup yields null when the current layout lacks that id, and the field is then
		// null.
		btnSave = (FloatingActionButton) hasViews.internalFindViewById(R.id.btnSave);
		imgDrinkIcon = (AppCompatImageView) hasViews.internalFindViewById(R.id.imgDrinkIcon);
		btnSetDrinkIcon = (AppCompatImageView) hasViews.internalFindViewById(R.id.btnSetDrinkIcon);
		inpAmount = (TextInputLayout) hasViews.internalFindViewById(R.id.inpAmount);
		inpPercent = (TextInputLayout) hasViews.internalFindViewById(R.id.inpPercent);
		inpStartTime = (TextInputLayout) hasViews.internalFindViewById(R.id.inpStartTime);
		inpEndTime = (TextInputLayout) hasViews.internalFindViewById(R.id.inpEndTime);
		btnSetTimeSlider = (RangeSlider) hasViews.internalFindViewById(R.id.btnSetTimeSlider);
		inpName = (TextInputLayout) hasViews.internalFindViewById(R.id.inpName);
		inpCost = (TextInputLayout) hasViews.internalFindViewById(R.id.inpCost);
		inpAbsorptionDelay = (TextInputLayout) hasViews.internalFindViewById(R.id.inpAbsorptionDelay);
		inpEnergy = (TextInputLayout) hasViews.internalFindViewById(R.id.inpEnergy);
		txtAmountUnit = (AppCompatTextView) hasViews.internalFindViewById(R.id.txtAmountUnit);
		txtCostUnit = (AppCompatTextView) hasViews.internalFindViewById(R.id.txtCostUnit);
		txtDuration = (AppCompatTextView) hasViews.internalFindViewById(R.id.txtDuration);
		txtEnergyUnit = (AppCompatTextView) hasViews.internalFindViewById(R.id.txtEnergyUnit);
		bannerAdDivider = hasViews.internalFindViewById(R.id.bannerAdDivider);
		progressConstraintLayout = (ProgressConstraintLayout) hasViews.internalFindViewById(R.id.progressConstraintLayout);
		// btnSetDrinkIcon is looked up again as a plain View only to attach its click listener.
		View view_btnSetDrinkIcon = hasViews.internalFindViewById(R.id.btnSetDrinkIcon);
		View view_btnSetStartTime = hasViews.internalFindViewById(R.id.btnSetStartTime);
		View view_btnSetEndTime = hasViews.internalFindViewById(R.id.btnSetEndTime);
		if (view_btnSetDrinkIcon!= null) {
			view_btnSetDrinkIcon.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					btnSetDrinkIconClicked();
				}
			});
		}
		if (view_btnSetStartTime!= null) {
			view_btnSetStartTime.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					// The start and end buttons share one handler, which receives the clicked view
					// to tell them apart.
					btnSetTimeClicked(view);
				}
			});
		}
		if (view_btnSetEndTime!= null) {
			view_btnSetEndTime.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					btnSetTimeClicked(view);
				}
			});
		}
		if (btnSave!= null) {
			btnSave.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					btnSaveClicked();
				}
			});
		}
		// initViews runs last, once every field is bound and all listeners are attached.
		initViews();
	}

	public <T> void putBean(Class<T> type, T instance)
	{
		beans_.put(type, instance);
	}

	@Override
	public void setContentView(int layoutResID)
	{
		super.setContentView(layoutResID);
		// Every setContentView variant fires the notifier, so replacing the layout rebinds every
		// field through onViewChanged.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setContentView(View view)
	{
		super.setContentView(view);
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	@Override
	public void setIntent(Intent newIntent)
	{
		super.setIntent(newIntent);
		// Re-reads extras from the new intent; keys absent from it leave the values taken from the
		// earlier intent.
		injectExtras_();
	}

	private void injectExtras_()
	{
		Intent intent = getIntent();
		// getExtras returns null when the intent carries no extras, and then all three fields keep
		// their current values.
		Bundle extras_ = intent.getExtras();
		if (extras_ != null) {
			if (extras_.containsKey("drinkId")) {
				drinkId = extras_.getLong("drinkId");
			}
			if (extras_.containsKey("preset")) {
				// The cast relies on the extra having been written as a Preset, as the preset
				// setter below does.
				preset = ((Preset) extras_.getParcelable("preset"));
			}
			if (extras_.containsKey("clearBackStackOnFinish")) {
				clearBackStackOnFinish = extras_.getBoolean("clearBackStackOnFinish");
			}
		}
	}

	private void restoreSavedInstanceState_(Bundle savedInstanceState)
	{
		// On a fresh start there is no saved state, and iconColor and customTimeSet keep their
		// initial values.
		if (savedInstanceState == null) {
			return;
		}
		iconColor = savedInstanceState.getInt("iconColor");
		customTimeSet = savedInstanceState.getBoolean("customTimeSet");
	}

	public static IntentBuilder_ intent(Context context)
	{
		return new IntentBuilder_(context);
	}

	public static IntentBuilder_ intent(Fragment supportFragment)
	{
		return new IntentBuilder_(supportFragment);
	}

	public static class IntentBuilder_
		extends ActivityIntentBuilder
	{

		private Fragment fragmentSupport_;

		public IntentBuilder_(Context context) {
			super(context, DrinkActivity_.class);
		}

		public IntentBuilder_(Fragment fragment) {
			// The fragment's hosting activity becomes the context, and the fragment is kept so
			// startForResult can start through it.
			super(fragment.getActivity(), DrinkActivity_.class);
			fragmentSupport_ = fragment;
		}

		@Override
		public PostActivityStarter startForResult(int requestCode) {
			// Starting through the fragment sends the result to the fragment's onActivityResult;
			// an Activity context uses ActivityCompat with any options; any other context cannot
			// receive a result, so it falls back to a plain start and requestCode goes unused.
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

		public IntentBuilder_ clearBackStackOnFinish(boolean clearBackStackOnFinish) {
			// super.extra returns the base builder type, so the cast restores IntentBuilder_ for
			// chaining, e.g. intent(ctx).drinkId(5).preset(p).
			return ((IntentBuilder_) super.extra("clearBackStackOnFinish", clearBackStackOnFinish));
		}

		public IntentBuilder_ drinkId(long drinkId) {
			return ((IntentBuilder_) super.extra("drinkId", drinkId));
		}

		public IntentBuilder_ preset(Preset preset) {
			return ((IntentBuilder_) super.extra("preset", preset));
		}

	}

	public static final class SelectPresetsDialog_
		extends DrinkActivity.SelectPresetsDialog
		implements HasViews
	{

		private View contentView_;

		private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
		public final static String EXTRAPICKCOCKTAIL_EXTRA = "EXTRA_PICK_COCKTAIL";

		public static DrinkActivity_.SelectPresetsDialog_.FragmentBuilder_ builder()
		{
			return new DrinkActivity_.SelectPresetsDialog_.FragmentBuilder_();
		}

		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
			init_(savedInstanceState);
			super.onCreate(savedInstanceState);
			ThreadScope.replaceNotifier(previousNotifier_);
		}

		@Override
		public View onCreateView(
			LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
		{
			contentView_ = super.onCreateView(inflater, container, savedInstanceState);
			return contentView_;
		}

		@Override
		public void onDestroyView()
		{
			super.onDestroyView();
			contentView_ = null;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState)
		{
			super.onViewCreated(view, savedInstanceState);
			onViewChangedNotifier_.notifyViewChanged(this);
		}

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			super.onActivityResult(requestCode, resultCode, data);
			// Only request code 100 is handled here; any other code gets just the parent's
			// handling.
			switch (requestCode) {
				case 100:
					Cocktails.Recipe extraPickCocktail;
					if ((data == null)||(data.getExtras() == null)) {
						// Reading from a new empty Bundle yields null, so onCocktailPicked still
						// runs, with a null recipe, when the result carries no data.
						extraPickCocktail = new Bundle().getParcelable("EXTRA_PICK_COCKTAIL");
					} else {
						extraPickCocktail = data.getExtras().getParcelable("EXTRA_PICK_COCKTAIL");
					}
					onCocktailPicked(resultCode, extraPickCocktail);
					break;
			}
		}

		public <T extends View> T internalFindViewById(int id)
		{
			if (contentView_ == null) {
				return null;
			}
			return (T) contentView_.findViewById(id);
		}

		/**
		 * Empty: this dialog takes no arguments or beans before super.onCreate.
		 */
		private void init_(Bundle savedInstanceState)
		{
		}

		public <T> T getBean(Class<T> type) {
			T bean = ((T) beans_.get(type));
			return bean;
		}

		public <T> void putBean(Class<T> type, T instance) {
			beans_.put(type, instance);
		}

		public static class FragmentBuilder_
			extends FragmentBuilder
		{


			public DrinkActivity.SelectPresetsDialog build_2() {
				SelectPresetsDialog_ fragment_ = new SelectPresetsDialog_();
				// The builder's bundle is attached as arguments, though this builder adds no
				// setters.
				fragment_.setArguments(args);
				return fragment_;
			}

			@Override
			public Object build() {
				return build_2();
			}

		}

		/**
		 * Declared last but set up at construction like any field initializer, so getBean and
		 * putBean can use it at any time.
		 */
		private final Map<Class<?>, Object> beans_ = new HashMap<>();
	}

}
