/*
 * A snapshot of the user's Plus state and the billing products on offer, defaulting to no
 * entitlement.
 */
package com.braritec.alcdroid.monetization

import com.android.billingclient.api.ProductDetails

data class PlusStatus(
    val isPlusUser: Boolean = false,
    val isLegacyUser: Boolean = false,
    val entitlement: EntitlementSource = EntitlementSource.NONE,
    val products: List<ProductDetails> = emptyList(),
)
