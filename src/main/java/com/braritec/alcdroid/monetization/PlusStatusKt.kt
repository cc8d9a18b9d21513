/*
 * Connects PurchaseRepository to Compose: rememberPlusStatus gathers its four state flows into one
 * PlusStatus that LocalPlusStatus can pass down the tree, and launchPurchase starts a billing
 * flow.
 */
@file:JvmName("PlusStatusKt")

package com.braritec.alcdroid.monetization

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.staticCompositionLocalOf
import com.android.billingclient.api.ProductDetails

/**
 * Without a provider, readers get a non-Plus status with no products.
 */
val LocalPlusStatus = staticCompositionLocalOf { PlusStatus() }

fun PurchaseRepository.launchPurchase(activity: Activity, product: ProductDetails) {
    // Takes the first subscription offer's token, or null when the product has no subscription
    // offers.
    val offerToken = product.subscriptionOfferDetails?.firstOrNull()?.offerToken
    launchPurchaseFlow(activity, product, offerToken)
}

@Composable
fun rememberPlusStatus(repository: PurchaseRepository): PlusStatus {
    val isPlus by repository.isPlusUser.collectAsState()
    val isLegacy by repository.isLegacyUser.collectAsState()
    val entitlement by repository.entitlement.collectAsState()
    val products by repository.products.collectAsState()
    return PlusStatus(
        isPlusUser = isPlus,
        isLegacyUser = isLegacy,
        entitlement = entitlement,
        products = products,
    )
}
