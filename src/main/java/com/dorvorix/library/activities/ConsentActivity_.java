/*
 * Adds to ConsentActivity the view binding for the fragment_consent layout, a per-instance map of
 * objects keyed by class, and builders for intents that start this class. Before inflating,
 * onCreate runs init_ and the superclass setup between two calls to t7.c_2.c. Each setContentView
 * overload passes this activity to onViewChangedNotifier_ after the content is set. onViewChanged
 * fills the five view fields from the given a_2 and connects each button to its handler in
 * ConsentActivity.
 */
package com.dorvorix.library.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.dorvorix.library.R;

import java.util.HashMap;
import java.util.Map;

public final class ConsentActivity_
    extends com.dorvorix.library.activities.ConsentActivity
    implements t7.a_2, t7.b_2
{

    private final t7.c_2 onViewChangedNotifier_ = new t7.c_2();
    private final Map<Class<?> , Object> beans_ = new HashMap<Class<?> , Object> ();

    private void init_(Bundle savedInstanceState) {
        t7.c_2.b(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public<T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong T only fails with ClassCastException where the caller
        // assigns the result, and an id absent from the layout yields null.
        return ((T) findViewById(id));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The value returned here is kept and handed back to c_2.c once super.onCreate has
        // finished.
        t7.c_2 previousScope = t7.c_2.c(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        t7.c_2.c(previousScope);
        // Goes through the setContentView override below, so onViewChangedNotifier_ receives this
        // activity right after the layout is set.
        setContentView(R.layout.fragment_consent);
    }

    @Override
    public void onViewChanged(t7.a_2 hasViews) {
        btnAgree = hasViews.internalFindViewById(R.id.btnAgree);
        btnDisagree = hasViews.internalFindViewById(R.id.btnDisagree);
        disagreeHint = hasViews.internalFindViewById(R.id.disagreeHint);
        btnClose = hasViews.internalFindViewById(R.id.btnClose);
        consentText = hasViews.internalFindViewById(R.id.consentText);
        {
            View view = btnAgree;
            // A view missing from the layout just gets no listener, but setupRestart uses every
            // field, so all five ids must exist in fragment_consent.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        agreeClicked();
                    }

                }
                );
            }
        }
        {
            View view = btnDisagree;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        disagreeClicked();
                    }

                }
                );
            }
        }
        {
            View view = btnClose;
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeClicked();
                    }

                }
                );
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload passes this on only after super.setContentView returns, that is, once the
        // new content is attached.
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.a(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.a(this);
    }

    @SuppressWarnings({
        "unchecked"
    })
    public<T> T getBean(Class<T> beanClass) {
        // Returns null for a class never stored. The unchecked cast holds because putBean's
        // signature ties each value to its key class.
        return ((T) beans_.get(beanClass));
    }

    public<T> void putBean(Class<T> beanClass, T bean) {
        // The map keeps one entry per class, so a second put for the same class replaces the
        // first.
        beans_.put(beanClass, bean);
    }

    public static ConsentActivity_ .IntentBuilder_ intent(Context context) {
        return new ConsentActivity_ .IntentBuilder_(context);
    }

    public static ConsentActivity_ .IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
        return new ConsentActivity_ .IntentBuilder_(fragment);
    }

    public static class IntentBuilder_
        extends org.androidannotations.api.builder.ActivityIntentBuilder {

        private Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, com.dorvorix.library.activities.ConsentActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The fragment's host activity serves as the builder's context, and the fragment is
            // kept so that results can be routed back to it.
            super(fragment.getActivity(), com.dorvorix.library.activities.ConsentActivity_.class);
            fragmentSupport_ = fragment;
        }

        @SuppressWarnings("deprecation")
        @Override
        public org.androidannotations.api.builder.PostActivityStarter startForResult(int requestCode) {
            // Three paths. With a fragment, it starts the activity so the fragment's
            // onActivityResult receives the result. With an Activity context, ActivityCompat
            // starts it with lastOptions. Any other context gets a plain startActivity, where
            // requestCode is dropped and no result comes back.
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
            return new org.androidannotations.api.builder.PostActivityStarter(context);
        }

    }

}
