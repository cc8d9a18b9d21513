/*
 * Adds the AndroidAnnotations wiring to the drink preset screen. onCreate installs this activity's
 * own view-change notifier and injects the DrinkIcons bean. It then reads the drinkId and preset
 * extras and restores the saved icon colour, all before the parent's onCreate runs, and finally
 * sets the layout. Each setContentView variant fires the notifier, whose onViewChanged binds the
 * form's views, attaches the icon button listener and calls initViews. iconColor goes into the
 * saved state and comes back on recreation, and the nested IntentBuilder_ builds an intent
 * carrying the two extras.
 */
package com.braritec.alcdroid.bac.drink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.presets.Preset;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrinkPresetBaseActivity_ extends DrinkPresetBaseActivity implements HasViews, OnViewChangedListener {


    /**
     * Extra keys shared by injectExtras_ and IntentBuilder_; changing only one side would make the
     * activity ignore the value sent to it.
     */
    public final static String DRINK_ID_EXTRA = "drinkId";
    public final static String PRESET_EXTRA = "preset";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Beans stored with putBean, keyed by their class; getBean returns null for a class that was
     * never put.
     */
    private final Map<Class<?>, Object> beans_ = new HashMap<Class<?>, Object>();

    /**
     * Runs inside onCreate while this activity's notifier is installed, so the registration lands
     * on onViewChangedNotifier_ and fires once a content view is set.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        drinkIcons = DrinkIcons_.getInstance_(this);
        injectExtras_();
        restoreSavedInstanceState_(savedInstanceState);
    }

    /**
     * Only keys present in the extras overwrite the fields; with no extras bundle or a missing
     * key, drinkId and preset keep the values they already hold.
     */
    private void injectExtras_() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(DRINK_ID_EXTRA)) {
                this.drinkId = ((long) extras_.getLong(DRINK_ID_EXTRA));
            }
            if (extras_.containsKey(PRESET_EXTRA)) {
                this.preset = ((Preset) extras_.getParcelable(PRESET_EXTRA));
            }
        }
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    /**
     * Null on a fresh start, so iconColor keeps its initial value; on recreation it reads the
     * value put by onSaveInstanceState under the same key.
     */
    private void restoreSavedInstanceState_(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return ;
        }
        this.iconColor = savedInstanceState.getInt("iconColor");
    }

    public<T >T getBean(Class<T> beanClass) {
        return ((T) beans_.get(beanClass));
    }

    @SuppressWarnings("unchecked")
    @Override
    public<T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this activity's notifier so that registrations made during init_ and the
        // parent's onCreate go to it, then puts the previous notifier back before the layout is
        // set.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout triggers onViewChanged through the overridden setContentView, so
        // views are bound only after extras and saved state are in place.
        setContentView(R.layout.bac_activity_drink_);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds the views of the layout just set; the two View-based overloads below do the same.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button goes to homeClicked and is reported as handled; every other item
        // falls through to the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                homeClicked();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written after the parent saves its state; the key must match the one read in
        // restoreSavedInstanceState_.
        savedInstanceState.putInt("iconColor", iconColor);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Re-reads the extras so that a new intent handed to a running instance updates drinkId
        // and preset.
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        bannerAdDivider = (View) hasViews.internalFindViewById(R.id.bannerAdDivider);
        progressConstraintLayout = ((com.vlonjatg.progressactivity.ProgressConstraintLayout) hasViews.internalFindViewById(R.id.progressConstraintLayout));
        btnSave = ((com.google.android.material.floatingactionbutton.FloatingActionButton) hasViews.internalFindViewById(R.id.btnSave));
        imgDrinkIcon = ((androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.imgDrinkIcon));
        btnSetDrinkIcon = ((androidx.appcompat.widget.AppCompatImageView) hasViews.internalFindViewById(R.id.btnSetDrinkIcon));
        inpAmount = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpAmount));
        inpPercent = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpPercent));
        inpStartTime = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpStartTime));
        inpEndTime = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpEndTime));
        btnSetTimeSlider = ((com.google.android.material.slider.RangeSlider) hasViews.internalFindViewById(R.id.btnSetTimeSlider));
        inpName = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpName));
        inpCost = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpCost));
        inpAbsorptionDelay = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpAbsorptionDelay));
        inpEnergy = ((com.google.android.material.textfield.TextInputLayout) hasViews.internalFindViewById(R.id.inpEnergy));
        txtAmountUnit = ((androidx.appcompat.widget.AppCompatTextView) hasViews.internalFindViewById(R.id.txtAmountUnit));
        txtCostUnit = ((androidx.appcompat.widget.AppCompatTextView) hasViews.internalFindViewById(R.id.txtCostUnit));
        txtDuration = ((androidx.appcompat.widget.AppCompatTextView) hasViews.internalFindViewById(R.id.txtDuration));
        txtEnergyUnit = ((androidx.appcompat.widget.AppCompatTextView) hasViews.internalFindViewById(R.id.txtEnergyUnit));
        {
            View view = btnSetDrinkIcon;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(android.view.View view) {
                        btnSetDrinkIconClicked();
                    }

                });
            }
        }
        initViews();
    }

    public<T >void putBean(Class<T> beanClass, T bean) {
        beans_.put(beanClass, bean);
    }

    @Override
    public void setContentView(View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static IntentBuilder_ intent(Fragment SupportV4Fragment) {
        return new IntentBuilder_(SupportV4Fragment);
    }

    /**
     * Used as DrinkPresetBaseActivity_.intent(context).drinkId(id).preset(p) followed by a start
     * call; injectExtras_ in the started activity then reads both extras.
     */
    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder
    {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, DrinkPresetBaseActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), DrinkPresetBaseActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    Activity activity = ((Activity) context);
                    androidx.core.app.ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent, lastOptions);
                }
            }
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ drinkId(long drinkId) {
            return ((IntentBuilder_) super.extra(DRINK_ID_EXTRA, drinkId));
        }

        public IntentBuilder_ preset(Preset preset) {
            return ((IntentBuilder_) super.extra(PRESET_EXTRA, preset));
        }

    }

}
