/*
 * Activity that edits a preset, built on PresetBaseActivity, plus the intent and fragment builders
 * that pass it data. In onCreate it installs its own view-change notifier, reads the drinkId and
 * preset extras, restores iconColor, and then runs the base onCreate. Setting the content view
 * fires onViewChanged, which looks up every view, attaches the icon and save click handlers, and
 * calls initViews last. IntentBuilder_ launches this activity with those extras. The two nested
 * dialog fragments receive their values as Bundle arguments from their FragmentBuilder_ and copy
 * them into fields before their own base onCreate runs.
 */
package com.braritec.alcdroid.presets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.bac.drink.DrinkIcons_;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputLayout;
import com.vlonjatg.progressactivity.ProgressConstraintLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;
import java.util.Map;

public final class PresetActivity_
    extends PresetBaseActivity
    implements HasViews, OnViewChangedListener
{


    /**
     * Extra keys shared by IntentBuilder_ when writing and injectExtras_ when reading; both sides
     * must use the same string.
     */
    public final static String DRINK_ID_EXTRA = "drinkId";
    public final static String PRESET_EXTRA = "preset";
    /**
     * Listeners registered during init_ land here, because onCreate temporarily makes this
     * notifier the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Per-instance objects keyed by class; getBean returns null for a class that was never put.
     */
    private final Map<Class<?> , Object> beans_ = new HashMap<>();

    /**
     * Runs before super.onCreate, so drinkIcons, drinkId, preset and a restored iconColor are
     * already set when the base class's onCreate runs.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        drinkIcons = DrinkIcons_.getInstance_(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    public <T> T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    public <T> void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Only keys that are present overwrite the fields; a missing extra leaves drinkId or preset at
     * its current value, which on a fresh instance is the field default.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DRINK_ID_EXTRA)) {
                drinkId = extras_.getLong(DRINK_ID_EXTRA);
            }
            if (extras_.containsKey(PRESET_EXTRA)) {
                preset = ((Preset) extras_.getParcelable(PRESET_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * replaceNotifier swaps this activity's notifier in so init_'s listener registration targets
     * it, and the previous one is restored straight after. setContentView then triggers
     * notifyViewChanged, which calls onViewChanged.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.bac_activity_drink_);
    }

    /**
     * Every setContentView overload notifies, so views are rebound whichever one is used.
     */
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
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PresetActivity_.IntentBuilder_ intent(Context context) {
        return new PresetActivity_.IntentBuilder_(context);
    }

    public static PresetActivity_.IntentBuilder_ intent(Fragment fragment) {
        return new PresetActivity_.IntentBuilder_(fragment);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.presets_show_action_bar, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home and the remove item are consumed here by returning true; every other item falls through
     * to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            homeClicked();
            return true;
        }
        if (itemId == R.id.menuRemove) {
            menuRemoveSelected();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null bundle means a fresh start, so nothing is restored; only iconColor survives
     * recreation, while drinkId and preset come back from the intent.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (null == savedInstanceState) {
            return ;
        }
        iconColor = savedInstanceState.getInt("iconColor");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("iconColor", iconColor);
    }

    /**
     * Casts each looked-up view to its widget type; a wrong view type in the layout fails here
     * with a ClassCastException. Click listeners are attached only to views that exist, and
     * initViews runs last so it sees every field already bound.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        bannerAdDivider = hasViews.internalFindViewById(R.id.bannerAdDivider);
        progressConstraintLayout = ((ProgressConstraintLayout) hasViews.internalFindViewById(R.id.progressConstraintLayout));
        btnSave = ((FloatingActionButton) hasViews.internalFindViewById(R.id.btnSave));
        imgDrinkIcon = ((AppCompatImageView) hasViews.internalFindViewById(R.id.imgDrinkIcon));
        btnSetDrinkIcon = ((AppCompatImageView) hasViews.internalFindViewById(R.id.btnSetDrinkIcon));
        inpAmount = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpAmount));
        inpPercent = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpPercent));
        inpStartTime = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpStartTime));
        inpEndTime = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpEndTime));
        btnSetTimeSlider = ((RangeSlider) hasViews.internalFindViewById(R.id.btnSetTimeSlider));
        inpName = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpName));
        inpCost = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpCost));
        inpAbsorptionDelay = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpAbsorptionDelay));
        inpEnergy = ((TextInputLayout) hasViews.internalFindViewById(R.id.inpEnergy));
        txtAmountUnit = ((AppCompatTextView) hasViews.internalFindViewById(R.id.txtAmountUnit));
        txtCostUnit = ((AppCompatTextView) hasViews.internalFindViewById(R.id.txtCostUnit));
        txtDuration = ((AppCompatTextView) hasViews.internalFindViewById(R.id.txtDuration));
        txtEnergyUnit = ((AppCompatTextView) hasViews.internalFindViewById(R.id.txtEnergyUnit));
        {
            View view = btnSetDrinkIcon;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        btnSetDrinkIconClicked();
                    }

                }
                );
            }
        }
        {
            View view = btnSave;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        btnSaveClicked();
                    }

                }
                );
            }
        }
        initViews();
    }


    public static class IntentBuilder_
        extends ActivityIntentBuilder
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, PresetActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context but remembers the fragment, so
         * startForResult can route the result back to it.
         */
        public IntentBuilder_(Fragment fragmentSupport) {
            super(fragmentSupport.getActivity(), PresetActivity_.class);
            fragmentSupport_ = fragmentSupport;
        }

        /**
         * Both extra setters return the builder so calls can be chained before starting the
         * activity.
         */
        public IntentBuilder_ drinkId(long drinkId) {
            return ((PresetActivity_.IntentBuilder_) super.extra(DRINK_ID_EXTRA, drinkId));
        }

        public IntentBuilder_ preset(Preset preset) {
            return ((PresetActivity_.IntentBuilder_) super.extra(PRESET_EXTRA, preset));
        }

        /**
         * With a fragment, the result goes to that fragment. With an Activity context,
         * ActivityCompat starts it for a result and passes lastOptions. With any other context, a
         * plain startActivity is used and no result is delivered to the caller.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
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

    }

    /**
     * Delete-confirmation dialog that receives the preset to delete as the "preset" fragment
     * argument.
     */
    public static final class AreYouSureDeletePresetDialog_
        extends AreYouSureDeletePresetDialog
        implements HasViews
    {


        public final static String PRESET_ARG = "preset";
        /**
         * Set between onCreateView and onDestroyView; internalFindViewById returns null outside
         * that window.
         */
        private View contentView_;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?> , Object> beans_ = new HashMap<>();

        public <T> T getBean(Class<T> beanClass) {
            return ((T) beans_.get(beanClass));
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        /**
         * Notifies after the base class has set up the view, so any view bindings run against the
         * finished hierarchy.
         */
        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        /**
         * Same notifier swap as the activity; arguments are copied into fields before the base
         * onCreate runs.
         */
        @Override
        public void onCreate(Bundle savedInstanceState) {
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        private void init_(Bundle savedInstanceState) {
            injectFragmentArguments_();
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        public static AreYouSureDeletePresetDialog_ .FragmentBuilder_ builder() {
            return new AreYouSureDeletePresetDialog_ .FragmentBuilder_();
        }

        /**
         * A missing argument bundle or key leaves preset at its existing value.
         */
        private void injectFragmentArguments_() {
            Bundle args = getArguments();
            if (args!= null) {
                if (args.containsKey(PRESET_ARG)) {
                    preset = ((Preset) args.getParcelable(PRESET_ARG));
                }
            }
        }

        /**
         * Collects arguments in a Bundle; build() attaches them to a new fragment instance.
         */
        public static class FragmentBuilder_
            extends FragmentBuilder
        {


            public FragmentBuilder_ preset(Preset preset) {
                args.putParcelable(PRESET_ARG, preset);
                return this;
            }

            /**
             * Returns the subclass that reads the arguments back, typed as the base dialog.
             */
            public AreYouSureDeletePresetDialog build() {
                AreYouSureDeletePresetDialog_ fragment_ = new AreYouSureDeletePresetDialog_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

    }

    /**
     * Dialog that receives the edited preset values as six separate arguments (name, icon id,
     * amount, percent, cost, energy) rather than one Preset.
     */
    public static final class UpdatePresetDrinksDialog_
        extends UpdatePresetDrinksDialog
        implements HasViews
    {


        public final static String NEW_NAME_ARG = "newName";
        public final static String NEW_ICON_ID_ARG = "newIconId";
        public final static String NEW_AMOUNT_ARG = "newAmount";
        public final static String NEW_PERCENT_ARG = "newPercent";
        public final static String NEW_COST_ARG = "newCost";
        public final static String NEW_ENERGY_ARG = "newEnergy";
        /**
         * Same lifecycle window as in the delete dialog: null before onCreateView and after
         * onDestroyView.
         */
        private View contentView_;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
        private final Map<Class<?> , Object> beans_ = new HashMap<>();

        public <T> T getBean(Class<T> beanClass) {
            return ((T) beans_.get(beanClass));
        }

        public <T> void putBean(Class<T> beanClass, T bean) {
            beans_.put(beanClass, bean);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            contentView_ = super.onCreateView(inflater, container, savedInstanceState);
            return contentView_;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            onViewChangedNotifier_.notifyViewChanged(this);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            contentView_ = null;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            // Swaps in this fragment's notifier around init_ and the base onCreate, then restores
            // the previous one.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            init_(savedInstanceState);
            super.onCreate(savedInstanceState);
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        private void init_(Bundle savedInstanceState) {
            injectFragmentArguments_();
        }

        @Override
        public <T extends View> T internalFindViewById(int id) {
            if (contentView_ == null) {
                return null;
            }
            return contentView_.findViewById(id);
        }

        public static UpdatePresetDrinksDialog_ .FragmentBuilder_ builder() {
            return new UpdatePresetDrinksDialog_ .FragmentBuilder_();
        }

        /**
         * Each field is overwritten only when its key was supplied; an omitted value keeps the
         * field's default.
         */
        private void injectFragmentArguments_() {
            Bundle args = getArguments();
            if (args!= null) {
                if (args.containsKey(NEW_NAME_ARG)) {
                    newName = args.getString(NEW_NAME_ARG);
                }
                if (args.containsKey(NEW_ICON_ID_ARG)) {
                    newIconId = args.getInt(NEW_ICON_ID_ARG);
                }
                if (args.containsKey(NEW_AMOUNT_ARG)) {
                    newAmount = args.getDouble(NEW_AMOUNT_ARG);
                }
                if (args.containsKey(NEW_PERCENT_ARG)) {
                    newPercent = args.getDouble(NEW_PERCENT_ARG);
                }
                if (args.containsKey(NEW_COST_ARG)) {
                    newCost = args.getDouble(NEW_COST_ARG);
                }
                if (args.containsKey(NEW_ENERGY_ARG)) {
                    newEnergy = args.getDouble(NEW_ENERGY_ARG);
                }
            }
        }

        public static class FragmentBuilder_
            extends FragmentBuilder
        {


            public UpdatePresetDrinksDialog_ .FragmentBuilder_ newName(String newName) {
                args.putString(NEW_NAME_ARG, newName);
                return this;
            }

            public UpdatePresetDrinksDialog_ .FragmentBuilder_ newIconId(int newIconId) {
                args.putInt(NEW_ICON_ID_ARG, newIconId);
                return this;
            }

            /**
             * Amount, percent, cost and energy travel as doubles, unlike the string fields of
             * Preset, so callers convert before building.
             */
            public UpdatePresetDrinksDialog_ .FragmentBuilder_ newAmount(double newAmount) {
                args.putDouble(NEW_AMOUNT_ARG, newAmount);
                return this;
            }

            public UpdatePresetDrinksDialog_ .FragmentBuilder_ newPercent(double newPercent) {
                args.putDouble(NEW_PERCENT_ARG, newPercent);
                return this;
            }

            public UpdatePresetDrinksDialog_ .FragmentBuilder_ newCost(double newCost) {
                args.putDouble(NEW_COST_ARG, newCost);
                return this;
            }

            public UpdatePresetDrinksDialog_ .FragmentBuilder_ newEnergy(double newEnergy) {
                args.putDouble(NEW_ENERGY_ARG, newEnergy);
                return this;
            }

            /**
             * Instantiates the subclass so that onCreate copies these arguments into the dialog's
             * fields.
             */
            public UpdatePresetDrinksDialog build() {
                UpdatePresetDrinksDialog_ fragment_ = new UpdatePresetDrinksDialog_();
                fragment_.setArguments(args);
                return fragment_;
            }

        }

    }

}
