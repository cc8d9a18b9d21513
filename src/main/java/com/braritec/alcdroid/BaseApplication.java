/*
 * Sets up the app: attachBaseContext configures ACRA crash reporting with a dialog and a mail
 * sender. onCreate loads the preferences into the static prefs field, applies the theme, sets up
 * logging, migrates old preference values, creates notification channels and checks for an
 * optional companion package. prefs must be assigned before the theme lookup and
 * migratePreferences, because both read it. Cache warm-up runs last on a separate thread so it
 * does not hold up startup.
 */
package com.braritec.alcdroid;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.braritec.alcdroid.achievements.AchievementNotification;
import com.braritec.alcdroid.bac.drink.DrinkDatabase_;
import com.braritec.alcdroid.bac.drink.DrinkIcons_;
import com.braritec.alcdroid.cocktails.Cocktails_;
import com.braritec.alcdroid.settings.DeprecatedPrefs_;
import com.braritec.alcdroid.settings.DrinkRepository;
import com.braritec.alcdroid.settings.reminders.ReminderNotification;
import com.dorvorix.library.FlxAppsApplication;
import com.dorvorix.library.Settings;
import com.dorvorix.library.util.AppUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import java.util.concurrent.TimeUnit;

import org.acra.ACRA;
import org.acra.config.CoreConfigurationBuilder;
import org.acra.config.DialogConfigurationBuilder;
import org.acra.config.MailSenderConfigurationBuilder;
import org.acra.data.StringFormat;

public class BaseApplication extends FlxAppsApplication {

    /**
     * Package-private and false unless set elsewhere in the package; isDebugBuild only reports it.
     */
    static boolean debugBuild = false;

    public static boolean isBetaChannel() {
        return false;
    }

    public static boolean isDebugBuild() {
        return debugBuild;
    }

    private void migratePreferences() {
        // -1 marks a store with no recorded version, as on a fresh install, so the upgrade steps
        // below are skipped.
        int lastVersionNumber = prefs.fields.lastVersionNumber().getOr(-1);

        if (lastVersionNumber != -1) {
            if (lastVersionNumber <= 1907221410)
                prefs.fields.edit().appRenamedDialogShown().put(false).apply();
            if (lastVersionNumber < 2012013370) {
                // Carries the old string setting over to the boolean one: "no" gives false, and
                // any other value, or a missing one that defaults to "yes", gives true.
                boolean notificationWidget = !prefs.fields.notification().getOr("yes").equals("no");
                prefs.fields.edit().showNotificationWidget().put(notificationWidget).apply();
            }
        }

        // Reset the selected day if the app was not used for more than a day
        long millisSinceLastLaunch = System.currentTimeMillis() - prefs.fields.lastAppLaunch().get();
        // One day is 86,400,000 ms. A gap of exactly that keeps the selected day, and anything
        // longer clears it.
        if (millisSinceLastLaunch > TimeUnit.DAYS.toMillis(1))
            Settings.remove("selectedDay");

        // Storing the current version and launch time makes the upgrade branches run only once per
        // upgrade, and the next launch measures its gap from now.
        prefs.fields.edit()
                .lastVersionNumber().put(2026022800)
                .lastAppLaunch().put(System.currentTimeMillis())
                .apply();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done here rather than in onCreate so crashes during onCreate are already reported.
        // KEY_VALUE_LIST sets the report body format.
        CoreConfigurationBuilder acraBuilder = new CoreConfigurationBuilder(this);
        acraBuilder.setBuildConfigClass(BuildConfig.class)
                .N(true)
                .Q(true)
                .P(true)
                .setReportFormat(StringFormat.KEY_VALUE_LIST);
        acraBuilder.getPluginConfigurationBuilder(DialogConfigurationBuilder.class).
                e(R.string.crash_message).
                g(R.string.crash_title).
                d(R.string.crash_comment).
                f(R.string.action_submit).
                c(R.string.action_notNow).
                h(R.style.Theme_MaterialComponents_Dialog).
                setEnabled(true);
        acraBuilder.getPluginConfigurationBuilder(MailSenderConfigurationBuilder.class).
                a(getString(R.string.app_contactMail)).
                b(getString(R.string.crash_emailMessage)).
                setEnabled(true);
        ACRA.init(this, acraBuilder);
    }

    public static com.braritec.alcdroid.settings.AppPrefs prefs;

    public static boolean untappdInstalled = false;

    protected void warmUpCaches() {
        Cocktails_.getInstance_(getApplicationContext());
        DrinkDatabase_.getInstance_(getApplicationContext());
        DrinkIcons_.getInstance_(getApplicationContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = DeprecatedPrefs_.getInstance_(getApplicationContext());
        AppCompatDelegate.setDefaultNightMode(com.braritec.alcdroid.settings.AppPrefs.ThemeMode.getMode(prefs.fields.theme().get()));
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        PrettyFormatStrategy config = PrettyFormatStrategy.newBuilder()
                .tag("ALCDROID-LOGS")
                .showThreadInfo(false)
                .b(5)
                .build();

        Logger.addLogAdapter(new AndroidLogAdapter(config));
        DrinkRepository.init(this);
        migratePreferences();
        ReminderNotification.setupNotificationChannel(this);
        AchievementNotification.setupNotificationChannel(this);
        // Any failure in the lookup or in toggling the intent filter is swallowed.
        // untappdInstalled then keeps its last assigned value, which is false by default.
        try {
            final PackageManager pm = getPackageManager();
            untappdInstalled = AppUtils.isPackageInstalled(pm, "com.untappdllc.app");
            // The share intent filter is enabled only while that package is installed.
            AppUtils.setIntentFilterEnabled(
                    getApplicationContext(),
                    "com.example.alcdroid.bac.shareDrinkWithAlcoTrack",
                    untappdInstalled);
        } catch (Exception ex) {
            // ignore
        }

        // Only fetches each singleton so it is created ahead of first use; the results are
        // discarded.
        new Thread(this::warmUpCaches).start();
    }
}
