package com.braritec.alcdroid.ui.ads

import androidx.compose.runtime.staticCompositionLocalOf
import com.braritec.alcdroid.data.ads.AdsManager

/**
 * MainActivity provides its injected AdsManager at the root of the composition; there is no
 * default, so a screen composed without that provider fails at once instead of hiding its ads.
 */
val LocalAdsManager = staticCompositionLocalOf<AdsManager> {
    error("LocalAdsManager is not provided")
}
