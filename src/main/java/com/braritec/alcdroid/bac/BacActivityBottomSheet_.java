/*
 * Inflates the BAC bottom sheet layout into itself once and binds its views. Every constructor
 * runs init_, which registers the view while its own ThreadScope is current and fills prefs and
 * bacChart. onFinishInflate inflates the layout and calls notifyViewChanged only on its first
 * call. onViewChanged looks up the bar texts and the four cards, wires the bar's click to
 * barClicked, then runs init. The build factories call onFinishInflate themselves for views
 * created in code.
 */
package com.braritec.alcdroid.bac;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.braritec.alcdroid.R;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.braritec.alcdroid.stats.StatsCard;

import viewhooks.HasViews;
import viewhooks.OnViewChangedListener;
import viewhooks.ThreadScope;

public final class BacActivityBottomSheet_
    extends BottomSheetView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate, so later calls skip inflation and notification and only
     * reach the superclass.
     */
    private boolean alreadyInflated_ = false;

    private final ThreadScope onViewChangedNotifier_ = new ThreadScope();

    public BacActivityBottomSheet_(Context context) {
        super(context);
        init_();
    }

    public BacActivityBottomSheet_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public BacActivityBottomSheet_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static BottomSheetView build(Context context) {
        BacActivityBottomSheet_ instance = new BacActivityBottomSheet_(context);
        // A view constructed in code never gets onFinishInflate from a layout inflater, so this
        // call is what inflates its content.
        instance.onFinishInflate();
        return instance;
    }

    public static BottomSheetView build(Context context, AttributeSet attrs) {
        BacActivityBottomSheet_ instance = new BacActivityBottomSheet_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static BottomSheetView build(Context context, AttributeSet attrs, int defStyle) {
        BacActivityBottomSheet_ instance = new BacActivityBottomSheet_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    private void init_() {
        // The previous scope is restored at the end, so registration and field setup happen
        // against this view's own notifier only.
        ThreadScope previousScope_ = ThreadScope.swapCurrent(onViewChangedNotifier_);
        ThreadScope.register(this);
        prefs = DeprecatedPrefs_.getInstance_(getContext());
        bacChart = BacChart_.getInstance_(getContext(), null);
        ThreadScope.swapCurrent(previousScope_);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Passing this as the root attaches the layout's children to this view, which is why
            // findViewById on the view then finds them.
            inflate(getContext(), R.layout.bac_activity_main_bottom_sheet, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        // super.onFinishInflate runs on every call, including those after the first.
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        barArrow = hasViews.internalFindViewById(R.id.barArrow);
        barText = hasViews.internalFindViewById(R.id.barText);
        barSubtext = hasViews.internalFindViewById(R.id.barSubtext);
        alcoholConsumptionCard = hasViews.internalFindViewById(R.id.alcoholConsumptionCard);
        bacEffectsCard = hasViews.internalFindViewById(R.id.bacEffectsCard);
        expensesCard = hasViews.internalFindViewById(R.id.expensesCard);
        caloriesCard = hasViews.internalFindViewById(R.id.caloriesCard);
        {
            View view = hasViews.internalFindViewById(R.id.bar);
            // The listener is attached only when the layout contains a view with id bar; without
            // that view, barClicked is never reached from here.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        barClicked();
                    }

                }
                );
            }
        }
        // init runs after every field above has been assigned; any card whose id is missing from
        // the layout is null at that point.
        init();
    }

}
