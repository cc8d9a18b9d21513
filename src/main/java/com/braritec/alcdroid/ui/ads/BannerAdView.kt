package com.braritec.alcdroid.ui.ads

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.monetization.LocalPlusStatus
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * A banner for [placement]. Nothing is composed when the ads manager has no unit id for it (Plus
 * users, the first starts), and the view takes no space until an ad has been filled.
 */
@Composable
fun BannerAdView(placement: AdPlacement, modifier: Modifier = Modifier) {
    val isPlusUser = LocalPlusStatus.current.isPlusUser
    val adUnitId = LocalAdsManager.current.getBannerAdUnitId(placement, isPlusUser) ?: return
    var filled by remember(adUnitId) { mutableStateOf(false) }
    AndroidView(
        factory = { context ->
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                this.adUnitId = adUnitId
                adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        filled = true
                    }
                }
                loadAd(AdRequest.Builder().build())
            }
        },
        modifier = if (filled) modifier else Modifier.size(0.dp),
        onRelease = { it.destroy() },
    )
}
