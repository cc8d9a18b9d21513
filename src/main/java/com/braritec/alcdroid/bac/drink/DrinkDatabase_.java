/*
 * Keeps one shared instance, created on the first getInstance_ call, that receives the
 * DeprecatedPrefs_ and Cocktails_ instances and the application context and then calls loadDrinks.
 * Later calls return that same object whatever context they pass, and the application context
 * keeps the long-lived instance from holding the caller's activity.
 */
package com.braritec.alcdroid.bac.drink;

import android.content.Context;

import com.braritec.alcdroid.cocktails.Cocktails_;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;

import views.ThreadScope;

public final class DrinkDatabase_
	extends DefaultDurationCalculator
{

	private Context appContext;
	private Object rootFragment;
	private static DrinkDatabase_ instance_;

	private DrinkDatabase_(Context context) {
		this.appContext = context;
	}

	private DrinkDatabase_(Context context, Object rootFragment) {
		this.appContext = context;
		this.rootFragment = rootFragment;
	}

	public static DrinkDatabase_ getInstance_(Context context) {
		// Lazily creates the single instance bound to the application context
		if (instance_ == null) {
			// No notifier is installed while the instance is built and initialized, and the
			// previous one is restored afterward.
			ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(null);
			instance_ = new DrinkDatabase_(context.getApplicationContext());
			instance_.init_();
			ThreadScope.replaceNotifier(previousNotifier_);
		}
		return instance_;
	}

	private void init_() {
		prefs = DeprecatedPrefs_.getInstance_(appContext);
		cocktails = Cocktails_.getInstance_(appContext);
		context = appContext;
		// loadDrinks runs only after prefs, cocktails and context are assigned.
		loadDrinks();
	}

}
