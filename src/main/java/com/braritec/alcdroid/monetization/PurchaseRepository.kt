/*
 * Tracks whether the user holds a paid tier by merging three sources into one entitlement flow: a
 * signature-checked companion package whose grant is recorded in encrypted preferences, active
 * Play Billing subscriptions, and a one-time plus_lifetime product. connect() runs checkLegacyPro
 * and then opens the billing connection; a successful setup queries owned purchases and then loads
 * product details for purchase screens. New purchases arrive through onPurchasesUpdated, are
 * acknowledged, and trigger a fresh purchase query. Every source passes through elevateIfHigher,
 * so the entitlement only rises within a process, and the plus flag it sets is also cached in
 * plain preferences that hasCachedPlusEntitlement reads without touching billing.
 */
package com.braritec.alcdroid.monetization

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.braritec.alcdroid.data.settings.AppPreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

/**
 * Singleton, so one BillingClient and one set of flows serve the whole app; the instance is also
 * the client's PurchasesUpdatedListener.
 */
@Singleton
class PurchaseRepository @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: AppPreferences
) : PurchasesUpdatedListener {

    /**
     * SupervisorJob keeps one failing launch, such as a billing query that throws, from cancelling
     * the flow collectors and other work on this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Suppress("unused")
    private val debugPrefs: SharedPreferences? = null

    private val _debugForcePlus = MutableStateFlow(false)
    val debugForcePlus: StateFlow<Boolean> = _debugForcePlus.asStateFlow()

    private val _debugForceLegacy = MutableStateFlow(false)
    val debugForceLegacy: StateFlow<Boolean> = _debugForceLegacy.asStateFlow()

    private val _debugForceFree = MutableStateFlow(false)
    val debugForceFree: StateFlow<Boolean> = _debugForceFree.asStateFlow()

    /**
     * Starts at NONE, and only elevateIfHigher writes it.
     */
    private val _entitlement = MutableStateFlow(EntitlementSource.NONE)
    val entitlement: StateFlow<EntitlementSource> = _entitlement.asStateFlow()

    /**
     * Computed once at construction: a first version from 1 up to MIN_REWRITE_VERSION_CODE - 1
     * counts as legacy, while 0 or below and anything at or above the threshold do not.
     */
    val realIsLegacyUser: Boolean = run {
        val first = prefs.firstVersionNumber
        first >= 1 && first < MIN_REWRITE_VERSION_CODE
    }

    /**
     * Plain, unencrypted file holding only the last plus flag written by elevateIfHigher;
     * hasCachedPlusEntitlement reads it.
     */
    private val entitlementCache: SharedPreferences =
        context.getSharedPreferences("widget_entitlement_cache", Context.MODE_PRIVATE)

    /**
     * Seeded with realIsLegacyUser so readers see a value before the collector starts; the legacy
     * flag's value is ignored, and only the force-free flag can turn the result off.
     */
    val isLegacyUser: StateFlow<Boolean> = run {
        val initialCacheValue = realIsLegacyUser
        MutableStateFlow(initialCacheValue).also { stateFlow ->
        scope.launch {
            _debugForceLegacy.combine(_debugForceFree) { _, forceFree ->
                !forceFree && realIsLegacyUser
            }.collect { result -> stateFlow.value = result }
        }
    }.asStateFlow()
    }

    /**
     * Reads false until the collector runs, then follows the entitlement's isPlusUser unless
     * force-free is set; the force-plus flag only triggers a recomputation and its value is
     * discarded.
     */
    val isPlusUser: StateFlow<Boolean> = MutableStateFlow(false).also { stateFlow ->
        scope.launch {
            combine(_entitlement, _debugForcePlus, _debugForceFree) { source, _, forcedFree ->
                !forcedFree && source.isPlusUser
            }.collect { result -> stateFlow.value = result }
        }
    }.asStateFlow()


    private val _products = MutableStateFlow<List<ProductDetails>>(emptyList())
    val products: StateFlow<List<ProductDetails>> = _products.asStateFlow()

    /**
     * Built on first use, with this repository as the listener and pending one-time purchases
     * enabled before any connection is started.
     */
    private val billingClient: BillingClient by lazy {
        BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
            )
            .build()
    }

    /**
     * Null only when building fails twice. On the first failure the encrypted file is deleted from
     * the app's shared_prefs directory and rebuilt, which discards any recorded legacy grant.
     * Callers use ?. so a null store means no grant is recorded or found.
     */
    @Suppress("TooGenericExceptionCaught", "SwallowedException")
    private val securePrefs: SharedPreferences? by lazy {
        try {
            buildEncryptedPrefs()
        } catch (e: Exception) {
            Log.e(
                TAG,
                "EncryptedSharedPreferences corrupted (likely backup/restore). Wiping and recreating.",
                e
            )
            val prefsFile = File(context.filesDir.parent, "shared_prefs/$PREFS_FILE.xml")
            prefsFile.delete()
            try {
                buildEncryptedPrefs()
            } catch (e2: Exception) {
                Log.e(
                    TAG,
                    "EncryptedSharedPreferences recovery failed. Legacy Pro grant unavailable.",
                    e2
                )
                null
            }
        }
    }

    /**
     * Key names are encrypted with AES256-SIV, which is deterministic so lookups by key still
     * work, and values with AES256-GCM, under a master key held in the Android Keystore.
     */
    private fun buildEncryptedPrefs(): SharedPreferences {
        val masterKey = MasterKey.Builder(context)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()
        return EncryptedSharedPreferences.create(
            context,
            PREFS_FILE,
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    companion object {
        private const val TAG = "PurchaseRepository"
        private const val PREFS_FILE = "entitlement_store"
        private const val KEY_LEGACY_PRO_GRANTED_AT = "legacyProGrantedAt"
        /**
         * Exclusive upper bound that realIsLegacyUser compares firstVersionNumber against.
         */
        private const val MIN_REWRITE_VERSION_CODE = 2026031300
        private const val BRIDGE_PACKAGE = "com.example.alcdroid.pro"
    }

    /**
     * Follow-up queries run only on an OK setup code; any other code and a later disconnect do
     * nothing here, and restorePurchases reconnects when the client is not ready.
     */
    private fun connectAndQueryPurchases() {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingResponseCode.OK) {
                    // Both run in sequence in one coroutine, so the entitlement is updated before
                    // product details are fetched.
                    scope.launch {
                        queryActivePurchases()
                        fetchProductDetails()
                    }
                }
            }
            override fun onBillingServiceDisconnected() {}
        })
    }

    /**
     * Records the grant once, then elevates from the stored record rather than from the package
     * being present, so the grant holds after the companion is uninstalled as long as the
     * encrypted store survives.
     */
    private fun checkLegacyPro() {
        @Suppress("SwallowedException")
        val isInstalled = try {
            context.packageManager.getPackageInfo(BRIDGE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        // checkSignatures compares the signing certificates of the two packages; any result other
        // than SIGNATURE_MATCH counts as invalid.
        val isValidSignature = if (isInstalled) {
            val matchResult =
                context.packageManager.checkSignatures(context.packageName, BRIDGE_PACKAGE)
            val match = matchResult == PackageManager.SIGNATURE_MATCH
            if (!match) {
                Log.w(TAG, "Legacy Pro app found but signature does not match. Ignoring entitlement.")
            }
            match
        } else {
            false
        }

        if (isValidSignature) {
            // The timestamp is written only when absent, so later checks keep the first grant
            // time.
            securePrefs?.let { prefs ->
                if (!prefs.contains(KEY_LEGACY_PRO_GRANTED_AT)) {
                    prefs.edit().putLong(KEY_LEGACY_PRO_GRANTED_AT, System.currentTimeMillis()).apply()
                }
            }
        }

        securePrefs?.let { prefs ->
            if (prefs.contains(KEY_LEGACY_PRO_GRANTED_AT)) {
                elevateIfHigher(EntitlementSource.LEGACY_PRO)
            }
        }
    }

    /**
     * Compares declaration order in EntitlementSource, so a source replaces only one declared
     * before it; an equal or lower source leaves both the flow and the cache unchanged. apply
     * writes the cache asynchronously.
     */
    private fun elevateIfHigher(source: EntitlementSource) {
        if (source.ordinal > _entitlement.value.ordinal) {
            _entitlement.value = source
            val editor = entitlementCache.edit()
            editor.putBoolean("isPlusUser", source.isPlusUser)
            editor.apply()
        }
    }

    /**
     * Subscriptions and the one-time product are queried separately because each request carries a
     * product type. Each result is kept only on OK, so subs returning two items with inapp failing
     * publishes those two; if nothing is collected, the previous list stays rather than being
     * cleared.
     */
    private suspend fun fetchProductDetails() {
        val subqueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                Products.SUBSCRIPTION_SKUS.map { sku ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(sku)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                }
            )
            .build()

        val subResult = billingClient.queryProductDetails(subqueryProductDetailsParams)

        val iapQueryParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("plus_lifetime")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()

        val iapResult = billingClient.queryProductDetails(iapQueryParams)

        val combinedProducts = mutableListOf<ProductDetails>()
        if (subResult.billingResult.responseCode == BillingResponseCode.OK) {
            combinedProducts.addAll(subResult.productDetailsList.orEmpty())
        }
        if (iapResult.billingResult.responseCode == BillingResponseCode.OK) {
            combinedProducts.addAll(iapResult.productDetailsList.orEmpty())
        }

        if (combinedProducts.isNotEmpty()) {
            _products.value = combinedProducts
        }
    }

    /**
     * Only purchased, unacknowledged purchases are acknowledged; a pending purchase is skipped
     * here and handled if a later update delivers it as purchased.
     */
    private suspend fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams
                .newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams)
        }
    }

    /**
     * The legacy check runs first, so that entitlement can be set before the billing connection is
     * even started.
     */
    private suspend fun initialize() {
        checkLegacyPro()
        connectAndQueryPurchases()
    }

    /**
     * Builds a flow for a single product; offerToken selects a subscription offer and is left
     * unset when null, as for one-time products. The outcome is delivered to onPurchasesUpdated,
     * not returned here.
     */
    fun launchPurchaseFlow(activity: Activity, productDetails: ProductDetails, offerToken: String? = null) {
        val productDetailsParamsList = mutableListOf<BillingFlowParams.ProductDetailsParams>()
        val builder = BillingFlowParams.ProductDetailsParams.newBuilder()
        builder.setProductDetails(productDetails)

        if (offerToken != null) {
            builder.setOfferToken(offerToken)
        }
        productDetailsParamsList.add(builder.build())

        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .build()

        billingClient.launchBillingFlow(activity, flowParams)
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // A cancelled or failed result, or OK with a null list, all take the logging branch.
        if (result.responseCode == BillingResponseCode.OK && purchases != null) {
            scope.launch {
                for (purchase in purchases) {
                    handlePurchase(purchase)
                }
                // Re-queried after acknowledging so the entitlement follows what Play reports as
                // owned, not just the purchases in this callback.
                queryActivePurchases()
            }
        } else {
            Log.w(TAG, "onPurchasesUpdated failed: ${result.debugMessage}")
        }
    }

    /**
     * A subscription counts only in PURCHASED state. The product list is read from the raw
     * purchase JSON, from productIds when present, else the single productId field. An owned
     * plus_lifetime elevates and returns at once, so SUBSCRIPTION is applied only when no lifetime
     * purchase is found.
     */
    private suspend fun queryActivePurchases() {
        var hasActiveSub = false
        val subQueryResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        )
        if (subQueryResult.purchasesList.any {
                it.purchaseState == Purchase.PurchaseState.PURCHASED
            }
        ) {
            hasActiveSub = true
        }

        val iapQueryResult = billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        )
        for (purchase in iapQueryResult.purchasesList) {
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                val productsInPurchase = mutableListOf<String>()
                val purchaseJson = JSONObject(purchase.originalJson)
                if (purchaseJson.has("productIds")) {
                    val array = purchaseJson.optJSONArray("productIds")
                    if (array != null) {
                        for (i in 0 until array.length()) {
                            productsInPurchase.add(array.optString(i))
                        }
                    }
                } else if (purchaseJson.has("productId")) {
                    productsInPurchase.add(purchaseJson.optString("productId"))
                }
                if (productsInPurchase.contains("plus_lifetime")) {
                    elevateIfHigher(EntitlementSource.LIFETIME_IAP)
                    return
                }
            }
        }
        if (hasActiveSub) elevateIfHigher(EntitlementSource.SUBSCRIPTION)
    }
    /**
     * Runs initialize on the IO scope, so package, preference and billing setup work stays off the
     * caller's thread.
     */
    fun connect() {
        scope.launch {
            initialize()
        }
    }

    /**
     * Synchronous check usable before billing connects: true for a legacy install, or when the
     * last flag cached by elevateIfHigher is true.
     */
    fun hasCachedPlusEntitlement(): Boolean {
        return realIsLegacyUser || entitlementCache.getBoolean("isPlusUser", false)
    }

    /**
     * The legacy check runs on the caller's thread before the launch; a ready client is only
     * re-queried, while reconnecting also refreshes product details.
     */
    fun restorePurchases() {
        checkLegacyPro()
        scope.launch {
            if (billingClient.isReady) {
                queryActivePurchases()
            } else {
                connectAndQueryPurchases()
            }
        }
    }

    // Debug toggles are no-ops
    @Suppress("UNUSED_PARAMETER")
    fun setDebugForcePlus(enabled: Boolean) {}
    @Suppress("UNUSED_PARAMETER")
    fun setDebugForceLegacy(enabled: Boolean) {}
    @Suppress("UNUSED_PARAMETER")
    fun setDebugForceFree(enabled: Boolean) {}
}
