/*
 * Provides a drink-list helper bound to a context, plus a row view that inflates the
 * bac_drink_item layout into itself on its first onFinishInflate. The row's constructor injects
 * preferences and drink icons. Inflation then fires the row's own notifier, and onViewChanged
 * binds each text, image and container field from the inflated layout. Rows made with build are
 * fully bound on return because build calls onFinishInflate directly.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.braritec.alcdroid.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrinkListItem_
    extends com.braritec.alcdroid.bac.DrinkListItem
{

    private Context context_;
    private Object rootFragment_;

    private DrinkListItem_(Context context) {
        context_ = context;
        init_();
    }

    public static DrinkListItem_ getInstance_(Context context) {
        return new DrinkListItem_(context);
    }

    /**
     * Only copies the context into the inherited field; rebind runs this again so that field
     * follows the new context.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public static DrinkListItem_ getInstance_(Context context, Object rootFragment) {
        return new DrinkListItem_(context, rootFragment);
    }

    private DrinkListItem_(Context context, Object rootFragment) {
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public final static class DrinkItemView_
        extends com.braritec.alcdroid.bac.DrinkListItem.DrinkItemView
        implements HasViews, OnViewChangedListener
    {

        /**
         * Keeps inflation to one time, so a second onFinishInflate cannot add the layout twice.
         */
        private boolean alreadyInflated_ = false;
        private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

        public DrinkItemView_(Context context) {
            super(context);
            init_();
        }

        public static DrinkListItem.DrinkItemView build(Context context) {
            DrinkItemView_ instance = new DrinkItemView_(context);
            instance.onFinishInflate();
            return instance;
        }

        private void init_() {
            // The swap keeps this row's registration on its own notifier rather than one an
            // enclosing component has made current.
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
            OnViewChangedNotifier.registerOnViewChangedListener(this);
            prefs = com.braritec.alcdroid.settings.DeprecatedPrefs_.getInstance_(getContext());
            drinkIcons = com.braritec.alcdroid.bac.drink.DrinkIcons_.getInstance_(getContext());
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }

        @SuppressWarnings("unchecked")
        public<T extends View> T internalFindViewById(int id) {
            return (T) findViewById(id);
        }

        @Override
        public void onFinishInflate() {
            if (!alreadyInflated_) {
                alreadyInflated_ = true;
                // Inflates with this view as parent, so the layout's views become its children and
                // the lookups in onViewChanged find them.
                inflate(getContext(), R.layout.bac_drink_item, this);
                onViewChangedNotifier_.notifyViewChanged(this);
            }
            super.onFinishInflate();
        }

        public void onViewChanged(HasViews hasViews) {
            // The view with id transitionView is stored as causedBacBg; any id missing from the
            // layout leaves its field null.
            causedBacBg = ((ViewGroup) hasViews.internalFindViewById(R.id.transitionView));
            adInfo = ((TextView) hasViews.internalFindViewById(R.id.adInfo));
            drinkIcon = ((AppCompatImageView) hasViews.internalFindViewById(R.id.drinkIcon));
            drinkInfo = ((TextView) hasViews.internalFindViewById(R.id.drinkInfo));
            drinkInfoSecondary = ((TextView) hasViews.internalFindViewById(R.id.drinkInfoSecondary));
            drinkAlcohol = ((TextView) hasViews.internalFindViewById(R.id.drinkAlcohol));
            drinkEnergy = ((TextView) hasViews.internalFindViewById(R.id.drinkEnergy));
            drinkCost = ((TextView) hasViews.internalFindViewById(R.id.drinkCost));
            startTime = ((TextView) hasViews.internalFindViewById(R.id.startTime));
            endTime = ((TextView) hasViews.internalFindViewById(R.id.endTime));
        }

    }

}
