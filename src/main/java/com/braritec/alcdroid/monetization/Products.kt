/*
 * Play billing product IDs; only the lifetime one is left out of the subscription list.
 */
package com.braritec.alcdroid.monetization

object Products {
    const val MONTHLY = "plus_monthly"
    const val YEARLY = "plus_yearly"
    const val LIFETIME = "plus_lifetime"

    val SUBSCRIPTION_SKUS = listOf(MONTHLY, YEARLY)
    val ALL_SKUS = listOf(MONTHLY, YEARLY, LIFETIME)
}
