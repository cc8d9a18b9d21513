/*
 * Builds the blocked-action view in code: build() constructs it and forces onFinishInflate, which
 * inflates the layout into the view and fires its notifier. The constructor's init_ registers the
 * view as listener and injects the window manager and rules before any inflation happens.
 * onViewChanged then wires the exit and continue buttons and calls init().
 */
package com.braritec.alcdroid.drunkprotect;

import android.content.Context;
import android.view.View;

import com.braritec.alcdroid.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrunkProtectActionBlockedView_
  extends DrunkProtectBlockedViewBase
  implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called both by build() and
     * by the framework.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DrunkProtectActionBlockedView_(Context context) {
        super(context);
        init_();
    }

    public static DrunkProtectBlockedViewBase build(Context context) {
        DrunkProtectActionBlockedView_ instance = new DrunkProtectActionBlockedView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.drunkprotect_action_blocked_view, this);
            onViewChangedNotifier_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // "window" is the system service name for the WindowManager.
        windowManager = ((android.view.WindowManager) getContext().getSystemService("window"));
        rules = DrunkProtectRules_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View btnExit = hasViews.internalFindViewById(R.id.btnExit);
        View btnContinue = hasViews.internalFindViewById(R.id.btnContinue);
        // Each button is optional: a layout without the id simply gets no click listener.
        if (btnExit!= null) {
            btnExit.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View viewParam) {
                    exit(viewParam);
                }

            });
        }
        if (btnContinue!= null) {
            btnContinue.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View viewParam) {
                    exit(viewParam);
                }

            });
        }
        init();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

}
