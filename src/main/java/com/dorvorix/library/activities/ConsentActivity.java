/*
 * Records the user's answer to a consent prompt and then offers a way back into the app. Agreeing
 * or disagreeing stores the choice in Settings together with the current time, sets
 * AdsWrapper.consentRequired to false, replaces the prompt with a confirmation, and leaves only
 * the close button visible. Closing starts the package's launch activity again. The view fields
 * are filled by ConsentActivity_.onViewChanged, and setupRestart needs all five of them.
 */
package com.dorvorix.library.activities;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvorix.library.R;
import com.dorvorix.library.Settings;
import com.dorvorix.library.ads.AdsWrapper;
import com.dorvorix.library.util.IntentUtils;

public class ConsentActivity extends AppCompatActivity {

        Button btnAgree, btnDisagree, btnClose;
        TextView disagreeHint, consentText;

        void agreeClicked() {
                Settings.putBoolean("gdprConsent", true);
                setupRestart(R.string.consent_agreed);
        }

        void closeClicked() {
                Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(mStartActivity);
        }

        void disagreeClicked() {
                Settings.putBoolean("gdprConsent", false);
                setupRestart(R.string.consent_disagreed);
        }

        /**
         * Back sends the user to the home screen instead of returning to the previous activity.
         */
        @Override
        public void onBackPressed() { IntentUtils.callHomeIntent(this); }

        void setupRestart(int consentStringId) {
                Settings.putLong("gdprConsentTime", System.currentTimeMillis());
                AdsWrapper.consentRequired = false;
                consentText.setText(consentStringId);
                btnAgree.setVisibility(View.GONE);
                btnDisagree.setVisibility(View.GONE);
                disagreeHint.setVisibility(View.GONE);
                btnClose.setVisibility(View.VISIBLE);
        }

}
