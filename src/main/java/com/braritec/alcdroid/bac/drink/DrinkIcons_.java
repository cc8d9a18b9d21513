/*
 * Supplies one shared DrinkIcons instance, created on the first getInstance_ call with the
 * application context and set up through init; later calls ignore their context and return it.
 */
package com.braritec.alcdroid.bac.drink;

import android.content.Context;

import views.ThreadScope;

public final class DrinkIcons_
	extends DrinkIcons
{

	private Context appContext;
	private Object rootFragment;
	private static DrinkIcons_ instance_;

	private DrinkIcons_(Context context) {
		this.appContext = context;
	}

	private DrinkIcons_(Context context, Object rootFragment) {
		this.appContext = context;
		this.rootFragment = rootFragment;
	}

	public static DrinkIcons_ getInstance_(Context context) {
		// Lazily creates the single instance bound to the application context
		if (instance_ == null) {
			// Construction happens with no notifier installed; the earlier one is restored after
			// init_.
			ThreadScope previousNotifier_ = ThreadScope.replaceNotifier(null);
			instance_ = new DrinkIcons_(context.getApplicationContext());
			instance_.init_();
			ThreadScope.replaceNotifier(previousNotifier_);
		}
		return instance_;
	}

	private void init_() {
		context = appContext;
		// context is assigned first so init can use it.
		init();
	}

}
