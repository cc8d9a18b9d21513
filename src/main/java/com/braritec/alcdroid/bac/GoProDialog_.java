/*
 * Creates a dialog fragment whose two settings, a feature message string resource and a flag to
 * hide that message, travel as fragment arguments. FragmentBuilder_ writes them into the argument
 * bundle, and onCreate copies them back into the inherited fields before the parent's onCreate
 * runs. The view returned by the parent's onCreateView is kept so internalFindViewById can search
 * it until onDestroyView clears it, and onViewCreated then fires this dialog's notifier.
 */
package com.braritec.alcdroid.bac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.api.builder.FragmentBuilder;

import views.HasViews;
import views.ThreadScope;

public final class GoProDialog_ extends GoProDialog implements HasViews
{

	private View contentView_;

	private final ThreadScope onViewChangedNotifier_ = new ThreadScope();
	private final Map<Class<?>, Object> beans_ = new HashMap<>();
	public final static String FEATURE_MESSAGE_STRING_RES_ARG = "featureMessageStringRes";
	public final static String HIDE_FEATURE_MESSAGE_ARG = "hideFeatureMessage";

	public static GoProDialog_.FragmentBuilder_ builder()
	{
		return new GoProDialog_.FragmentBuilder_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Route view notifications to this dialog while it is being created
		ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(onViewChangedNotifier_);
		// Arguments are injected before super.onCreate so the parent's setup already sees
		// featureMessageStringRes and hideFeatureMessage; the previous notifier is put back
		// afterward so the swap does not outlast this call.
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
	public <T extends View> T internalFindViewById(int id)
	{
		if (contentView_ == null)
		{
			// Before onCreateView or after onDestroyView there is no view to search, so lookups
			// return null instead of failing.
			return null;
		}
		return (T) contentView_.findViewById(id);
	}

	public <T> T getBean(Class<T> type)
	{
		// Returns null for a type that was never put; the cast is unchecked, and a second putBean
		// for the same type replaces the first.
		return (T) beans_.get(type);
	}

	public <T> void putBean(Class<T> type, T instance)
	{
		beans_.put(type, instance);
	}

	public static class FragmentBuilder_
		extends FragmentBuilder
	{

		public GoProDialog build_2()
		{
			GoProDialog_ fragment_ = new GoProDialog_();
			// args is the bundle filled by the setters below; storing it as the fragment's
			// arguments is what lets injectFragmentArguments_ read it back in onCreate.
			fragment_.setArguments(args);
			return fragment_;
		}

		@Override
		public Object build() {
			return build_2();
		}


		public GoProDialog_.FragmentBuilder_ featureMessageStringRes(int featureMessageStringRes) {
            // The key must match the one read in injectFragmentArguments_; returning this lets
            // calls chain, e.g.
            // builder().featureMessageStringRes(res).hideFeatureMessage(true).build().
            args.putInt("featureMessageStringRes", featureMessageStringRes);
            return this;
        }

        public GoProDialog_.FragmentBuilder_ hideFeatureMessage(boolean hideFeatureMessage) {
            args.putBoolean("hideFeatureMessage", hideFeatureMessage);
            return this;
        }

	}

	private void init_(Bundle savedInstanceState)
	{
		injectFragmentArguments_();
	}

	private void injectFragmentArguments_() {
        Bundle args = this.getArguments();
        // With no arguments at all, or with a key absent, the matching field keeps its current
        // value.
        if (args != null) {
            if (args.containsKey("featureMessageStringRes")) {
                featureMessageStringRes = args.getInt("featureMessageStringRes");
            }
            if (args.containsKey("hideFeatureMessage")) {
                hideFeatureMessage = args.getBoolean("hideFeatureMessage");
            }
        }
    }
}
