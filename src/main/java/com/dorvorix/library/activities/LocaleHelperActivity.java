/*
 * Base activity that serves resources in the locale chosen through LocaleHelper. attachBaseContext
 * keeps the context returned by LocaleHelper.onAttach, and getBaseContext and getResources read
 * through it, falling back to the platform's base context until it is set. Each onResume compares
 * the primary locale from ResourceUtils with LocaleHelper.defaultLocale.
 */
package com.dorvorix.library.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvorix.library.util.LocaleHelper;
import com.dorvorix.library.util.ResourceUtils;

import java.util.Locale;

public class LocaleHelperActivity extends AppCompatActivity {

        Context localizedContext;

        @Override
        protected void attachBaseContext(Context base) { super.attachBaseContext(localizedContext = LocaleHelper.onAttach(base)); }

        @Override
        public Context getBaseContext() {
                return localizedContext != null ? localizedContext : super.getBaseContext();
        }

        @Override
        public Resources getResources() {
                return getBaseContext().getResources();
        }

        @Override
        public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
                super.onCreate(savedInstanceState, persistentState);
        }

        @Override
        protected void onResume() {
                super.onResume();
                Locale locale = ResourceUtils.getPrimaryLocale(this);
                if (!LocaleHelper.defaultLocale.equals(locale)) {
                        // recreate() returns before the new instance exists, so defaultLocale is
                        // updated first. The next onResume then sees matching locales and does not
                        // recreate again.
                        recreate(); // apply the changed locale
                        LocaleHelper.defaultLocale = locale;
                }
        }

}
