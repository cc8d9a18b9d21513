/*
 * Where Plus access comes from; every value except NONE grants Plus.
 */
package com.braritec.alcdroid.monetization

enum class EntitlementSource {
    NONE,
    SUBSCRIPTION,
    LIFETIME_IAP,
    LEGACY_PRO, ;

    val isPlusUser: Boolean get() = this != NONE
}
