package com.braritec.alcdroid.data.ads

import android.app.Activity
import android.content.Context
import android.os.RemoteException
import android.util.Log
import com.braritec.alcdroid.data.settings.AppPreferences
import java.util.concurrent.Executor
import unnamed.a53
import unnamed.an2
import unnamed.as6
import unnamed.cn3
import unnamed.d66
import unnamed.dm5
import unnamed.eg6
import unnamed.ey3
import unnamed.fw5
import unnamed.fz5
import unnamed.g
import unnamed.h36
import unnamed.h46
import unnamed.iv5
import unnamed.ji5
import unnamed.lb5
import unnamed.ll1
import unnamed.lm1
import unnamed.n06
import unnamed.n46
import unnamed.np7
import unnamed.o12
import unnamed.oa5
import unnamed.p12
import unnamed.qz5
import unnamed.ry1
import unnamed.sk6
import unnamed.t7
import unnamed.ty5
import unnamed.u08
import unnamed.u96
import unnamed.ue7
import unnamed.uj6
import unnamed.uw6
import unnamed.v67
import unnamed.vs5
import unnamed.xb5
import unnamed.xy5
import unnamed.xz5
import unnamed.yu5
import unnamed.zi7
import unnamed.zt5
import unnamed.zz1

class AdMobAdsManager(
    private val context: Context,
    private val prefs: AppPreferences,
) : AdsManager {

    /**
     * Phases depend only on prefs.startCount, so a user moves forward through them as the start
     * count grows.
     */
    enum class Phase { HONEYMOON, WARMUP, NORMAL }

    /**
     * Boundaries are inclusive: counts up to 7 are HONEYMOON, 8 to 19 are WARMUP, and 20 or more
     * are NORMAL.
     */
    private fun phase(): Phase = when {
        prefs.startCount <= 7  -> Phase.HONEYMOON
        prefs.startCount <= 19 -> Phase.WARMUP
        else                   -> Phase.NORMAL
    }

    /**
     * This is set only by the completion listener, so calls made before init finishes still go
     * through the locked checks below.
     */
    private var sdkInitialized = false

    // Pre-loaded interstitial — only actually used in NORMAL phase.
    private var interstitialAd: o12? = null

    // Throttle: at most one interstitial per 5 minutes while the app is running.
    private var lastShownMs: Long = 0L
    /**
     * This counts only calls that pass the Plus and phase checks in showInterstitialIfAppropriate.
     */
    private var saveCallCount = 0

    // ── SDK init ──────────────────────────────────────────────────────────────

    private fun initializeIfNeeded(activity: Activity) {
        if (sdkInitialized) return
        // Register a listener so we preload the first interstitial once init completes.
        val onInitializationComplete = { _: ry1 ->
            sdkInitialized = true
            preloadInterstitial(activity)
        }
        val mobileAds = v67.e()
        // The lock makes sure only one caller starts initialization. Callers that arrive while it
        // is running queue their listener instead.
        synchronized(mobileAds.a) {
            // Initialization already running: just wait for it to complete.
            if (mobileAds.c) {
                mobileAds.b.add(onInitializationComplete)
                return
            }
            // Already initialized: report the current status right away.
            if (mobileAds.d) {
                onInitializationComplete(mobileAds.d())
                return
            }
            // The in-progress flag is set before the lock is released, so a second caller waits on
            // the listener list rather than starting init again.
            mobileAds.c = true
            mobileAds.b.add(onInitializationComplete)
        }
        if (activity == null) {
            g.i("Context cannot be null.")
            return
        }
        synchronized(mobileAds.e) {
            try {
                mobileAds.c(activity)
                mobileAds.f.i3(uw6(mobileAds, 1))
                mobileAds.f.w2(d66())
            } catch (e: RemoteException) {
                zz1.e0("MobileAdsSettingManager initialization failed", e)
            }
            ty5.a(activity)
            // Initialization runs on a background executor only when one of the flags and the Ka
            // setting are both true. Otherwise it runs on the calling thread.
            if (xz5.a.x() as Boolean && qz5.d.c.a(ty5.Ka) as Boolean) {
                zz1.Y("Initializing on bg thread")
                iv5.a.execute(sk6(mobileAds, 11, activity))
            } else if (xz5.b.x() as Boolean && qz5.d.c.a(ty5.Ka) as Boolean) {
                iv5.b.execute(eg6(mobileAds, 16, activity))
            } else {
                zz1.Y("Initializing on calling thread")
                mobileAds.b(activity)
            }
        }
    }

    // ── Banner unit IDs ───────────────────────────────────────────────────────

    override fun getBannerAdUnitId(placement: AdPlacement, isPlusUser: Boolean): String? {
        // A null unit ID means no banner is shown, which is the case for Plus users and during
        // HONEYMOON.
        if (isPlusUser) return null
        // HONEYMOON: no banners at all.
        if (phase() == Phase.HONEYMOON) return null
        return when (placement) {
            AdPlacement.BAC     -> "YOUR_BAC_BANNER_AD_UNIT_ID"
            AdPlacement.STATS   -> "YOUR_STATS_BANNER_AD_UNIT_ID"
            AdPlacement.PRESETS -> "YOUR_PRESETS_BANNER_AD_UNIT_ID"
        }
    }

    // ── Privacy options ───────────────────────────────────────────────────────

    override fun isPrivacyOptionsFormAvailable(): Boolean {
        val ci = (ji5.o(context).x as as6).a_3() as u08
        return ci.a() == 3
    }

    override fun showPrivacyOptionsForm(activity: Activity, onComplete: () -> Unit) {
        val callback = { _: ll1? -> onComplete() }
        val cm = ji5.o(activity)
        val f = (cm.v as as6).a_3() as h36
        uj6.a()

        val consentInformation = (ji5.o(activity).x as as6).a_3() as u08?
        if (consentInformation == null) {
            uj6.a.post(xy5(callback, 0))
            return
        }
        // Every early exit posts the callback instead of calling it directly, so onComplete runs
        // later and never inside this call.
        if (consentInformation.c.c.get() == null && consentInformation.a() != 2) {
            uj6.a.post(xy5(callback, 1))
            if (consentInformation.b()) {
                var retryIsInProgress: Boolean
                synchronized(consentInformation.e) { retryIsInProgress = consentInformation.g_2 }
                // If no retry is running, a consent update retry is started with the saved request
                // params. The callback has already been posted above.
                if (!retryIsInProgress) {
                    synchronized(consentInformation.e) { consentInformation.g_2 = true }
                    val b = consentInformation.b
                    val lb = lb5(
                        b,
                        activity,
                        consentInformation.h,
                        u96(consentInformation, 18),
                        vs5(consentInformation, 25),
                        4,
                        false,
                    )
                    (b.t as Executor).execute(lb)
                    return
                }
            }
            val retryUpdateCalled = consentInformation.b()
            var retryIsInProgressForError: Boolean
            synchronized(consentInformation.e) { retryIsInProgressForError = consentInformation.g_2 }
            Log.w(
                "UserMessagingPlatform",
                ("Retry request is not executed. consentInfoUpdateHasBeenCalled=" +
                    retryUpdateCalled) + ", retryRequestIsInProgress=" + retryIsInProgressForError,
            )
            return
        }
        if (consentInformation.a() == 2) {
            uj6.a.post(xy5(callback, 2))
            return
        }
        // The form is shown only after consent info exists and a form has been loaded. Otherwise
        // the callback is still posted.
        val consentForm = f.d.get() as zt5?
        if (consentForm == null) {
            uj6.a.post(xy5(callback, 3))
            return
        }
        consentForm.a(activity, callback)
        f.b.execute(fz5(f, 1))
    }

    // ── Interstitial ──────────────────────────────────────────────────────────

    override fun preloadInterstitial(activity: Activity) {
        // Interstitials are only loaded in the NORMAL phase.
        if (phase() != Phase.NORMAL) return
        val adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"
        val request = ue7(1)
        o12.a(activity, adUnitId, t7(request), object : p12() {
            // Clearing the ad on failure means showInterstitialIfAppropriate skips showing instead
            // of using an old ad.
            override fun onAdFailedToLoad(error: an2) {
                interstitialAd = null
            }

            override fun onAdLoaded(ad: o12) {
                interstitialAd = ad
                // Preload the next interstitial once this one is dismissed.
                val contentCallback = object : lm1() {
                    // The reload checks the phase again, so if the phase is no longer NORMAL,
                    // nothing new is loaded.
                    override fun onAdDismissedFullScreenContent() {
                        interstitialAd = null
                        preloadInterstitial(activity)
                    }
                }
                val loadedAd = ad as n46
                try {
                    loadedAd.c?.a3(n06(contentCallback))
                } catch (e: RemoteException) {
                    zz1.f0("#007 Could not call remote method.", e)
                }
            }
        })
    }

    override fun requestConsentAndInitialize(activity: Activity) {
        val params = oa5(15)
        val cm = ji5.o(activity)
        val consentInformation = (cm.x as as6).a_3() as u08
        // After the consent info update, show the consent form if it is required,
        // then initialize the SDK.
        val onUpdateSuccess = fun() {
            val onFormDismissed = { _: ll1? -> initializeIfNeeded(activity) }
            val info = (ji5.o(activity).x as as6).a_3() as u08
            val store = info.a
            // A misconfigured publisher, or a status of 1 or 3, skips the form and goes straight
            // to onFormDismissed(null), which initializes the SDK.
            if (!store.b.getBoolean("is_pub_misconfigured", false)) {
                // The stored status is read only after info.b() is true. Before that, it is
                // treated as 0.
                val consentStatus = if (!info.b()) 0 else store.b.getInt("consent_status", 0)
                if (consentStatus != 1 && consentStatus != 3) {
                    val consentForms = (ji5.o(activity).v as as6).a_3() as h36
                    uj6.a()
                    val showForm = np7(activity, false, onFormDismissed, 13)
                    val onLoadFailure = fw5(onFormDismissed, 1)
                    uj6.a()
                    val formSource = consentForms.c.get() as h46?
                    if (formSource == null) {
                        onLoadFailure.e(zi7("No available form can be built.", 3).a())
                        return
                    }
                    val formComponent = (consentForms.a.a_3() as ey3).r as ji5
                    val scopedFactory = as6.b(vs5(formComponent.s as a53, 5))
                    val formInstance = a53(formSource)
                    val delegateFactory = yu5(10)
                    val innerFactory = cn3(
                        formComponent.s as a53,
                        scopedFactory,
                        formComponent.w as as6,
                        formComponent.y as dm5,
                        delegateFactory,
                        formComponent.t as as6,
                        9,
                    )
                    val wrappedFactory = xb5(scopedFactory, 15, innerFactory)
                    val formProvider = as6.b(
                        cn3(
                            formComponent.s as a53,
                            formComponent.u as as6,
                            scopedFactory,
                            formComponent.t as as6,
                            formInstance,
                            wrappedFactory,
                            7,
                        ),
                    )
                    // The provider is assigned only once. The form is loaded only on that first
                    // assignment.
                    if (delegateFactory.r == null) {
                        delegateFactory.r = formProvider
                        (delegateFactory.a_3() as zt5).b(showForm, onLoadFailure)
                        return
                    }
                    g.q()
                    return
                }
            }
            onFormDismissed(null)
        }
        // The SDK is still initialized when the consent update fails, so ads do not depend on a
        // successful update.
        val onUpdateFailure = { _: ll1? -> initializeIfNeeded(activity) }
        // The flag is set under the lock before the update request is sent.
        synchronized(consentInformation.d) { consentInformation.f = true }
        consentInformation.h = params
        val b = consentInformation.b
        val lb = lb5(b, activity, params, onUpdateSuccess, onUpdateFailure, 4, false)
        (b.t as Executor).execute(lb)
    }

    override fun showInterstitialIfAppropriate(activity: Activity, isPlusUser: Boolean) {
        if (isPlusUser) return
        // Interstitials are only shown in the NORMAL phase.
        if (phase() != Phase.NORMAL) return
        // Only check on every 2nd call.
        saveCallCount++
        if (saveCallCount % 2 != 0) return
        val now = System.currentTimeMillis()
        // lastShownMs starts at 0, so the first check always passes. An ad shown at time t blocks
        // further ads until t + 300000 ms.
        if (now - lastShownMs < MIN_COOLDOWN_MS) return
        val ad = interstitialAd ?: return
        ad.b(activity)
        // The timestamp is updated only when an ad was actually shown. The ad reference is cleared
        // later, when the ad is dismissed.
        lastShownMs = now
    }

    private companion object {
        /**
         * 5 × 60 × 1000 = 300000 ms.
         */
        const val MIN_COOLDOWN_MS = 5 * 60 * 1_000L
        const val TEST_BANNER = "ca-app-pub-3940256099942544/9214589741"
        const val TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"
    }
}
