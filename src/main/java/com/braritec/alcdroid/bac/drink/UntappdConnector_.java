/*
 * Wraps UntappdConnector so that each getInstance_ call builds a fresh instance with its context
 * set, and resolveBeerInfo is moved off the calling thread.
 */
package com.braritec.alcdroid.bac.drink;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;

public final class UntappdConnector_
    extends UntappdConnector
{

    private Context context_;
    private Object rootFragment_;

    private UntappdConnector_(Context context) {
        super();
        context_ = context;
        init_();
    }

    public static UntappdConnector_ getInstance_(Context context) {
        return new UntappdConnector_(context);
    }

    private UntappdConnector_(Context context, Object rootFragment) {
        super();
        context_ = context;
        rootFragment_ = rootFragment;
        init_();
    }

    public static UntappdConnector_ getInstance_(Context context, Object rootFragment) {
        return new UntappdConnector_(context, rootFragment);
    }

    /**
     * Copies the held context into the parent's field; rebind repeats this with a new context.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    // Runs the lookup on a background thread
    @Override
    public void resolveBeerInfo(final String query, final BeerInfoCallback callback) {
        // The call returns at once, and the parent lookup, along with any callback it makes
        // directly, runs on a BackgroundExecutor worker rather than the caller's thread. Any
        // throwable goes to the default uncaught-exception handler instead of being silently lost.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            @Override
            public void execute() {
                try {
                    UntappdConnector_.super.resolveBeerInfo(query, callback);
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }
        });
    }

}
