package com.braritec.alcdroid.monetization

import unnamed.Product

/**
 * Defaults describe a non-Plus user with no products loaded.
 */
data class PlusStatus(
    val isPlusUser: Boolean = false,
    val isLegacyUser: Boolean = false,
    val entitlement: EntitlementSource = EntitlementSource.NONE,
    val products: List<Product> = emptyList(),
)
