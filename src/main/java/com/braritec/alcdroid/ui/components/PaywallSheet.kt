/*
 * Shows a modal bottom sheet that offers the Plus upgrade with a feature list, one pricing button
 * for each known product the repository has loaded, and a restore-purchases action. PaywallSheet
 * observes repository.products and repository.isPlusUser as Compose state. The product list
 * decides which of the three pricing buttons appear, and once isPlusUser is true the sheet calls
 * onPurchaseSuccess and onDismiss. Each button passes its ProductDetails and the hosting Activity
 * to launchPurchase. PricingButton draws the filled or outlined style, and priceString takes the
 * display price from either the subscription offer or the one-time offer.
 */
package com.braritec.alcdroid.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material.icons.filled.Widgets
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.android.billingclient.api.ProductDetails

import com.braritec.alcdroid.R
import com.braritec.alcdroid.monetization.PurchaseRepository
import com.braritec.alcdroid.monetization.launchPurchase

import kotlinx.coroutines.delay

/**
 * The sheet stays open until the caller stops composing it in response to onDismiss. A blank
 * subtitle hides the subtitle line and its spacer. onPurchaseSuccess, when given, runs just before
 * onDismiss once the user is Plus.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PaywallSheet(
    repository: PurchaseRepository,
    onDismiss: () -> Unit,
    subtitle: String = "",
    onPurchaseSuccess: (() -> Unit)? = null,
) {
    // Collected as state, so the sheet recomposes when products arrive. While the list is empty, a
    // spinner stands in for the pricing buttons.
    val products by repository.products.collectAsState()
    val context = LocalContext.current
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = MaterialTheme.colorScheme.surface,
    ) {
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.paywall_title),
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(4.dp))
            if (subtitle.isNotBlank()) {
                Text(
                    subtitle,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(modifier = Modifier.height(12.dp))
            }

            PlusFeatureList()

            Spacer(modifier = Modifier.height(20.dp))

            // When LocalContext is not itself an Activity, the safe cast yields null and every
            // pricing button's click does nothing.
            val activity = context as? android.app.Activity
            // Products are picked by exact id. Any product with another id is never shown, and if
            // an id repeats, the first match wins.
            val yearly = products.firstOrNull { it.productId == "plus_yearly" }
            val monthly = products.firstOrNull { it.productId == "plus_monthly" }
            val lifetime =
                products.firstOrNull { it.productId == "plus_lifetime" }

            // Yearly = recommended (filled), monthly + lifetime = outlined
            if (yearly != null) {
                PricingButton(
                    product = yearly,
                    label = stringResource(R.string.paywall_yearly),
                    price = priceString(yearly, true),
                    filled = true,
                    onClick = { if (activity != null) repository.launchPurchase(activity, yearly) },
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            if (monthly != null) {
                PricingButton(
                    product = monthly,
                    label = stringResource(R.string.paywall_monthly),
                    price = priceString(monthly, true),
                    filled = false,
                    onClick = { if (activity != null) repository.launchPurchase(activity, monthly) },
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
            // The lifetime price is the one-time formatted price followed by the pay-once string
            // in parentheses. For example, "$4.99" becomes "$4.99 (" + pay-once text + ")". If the
            // product lacks one-time offer details, the text starts with " (".
            if (lifetime != null) {
                PricingButton(
                    product = lifetime,
                    label = stringResource(R.string.paywall_lifetime),
                    price =
                        priceString(lifetime, false) +
                            " (" + stringResource(R.string.paywall_pay_once) + ")",
                    filled = false,
                    onClick = { if (activity != null) repository.launchPurchase(activity, lifetime) },
                )
                Spacer(modifier = Modifier.height(8.dp))
            }

            // The spinner shows only for an empty list. If products loaded but none match the
            // three ids, neither buttons nor a spinner appear.
            if (products.isEmpty()) {
                CircularProgressIndicator(modifier = Modifier.size(32.dp))
                Spacer(modifier = Modifier.height(8.dp))
            }

            Spacer(modifier = Modifier.height(4.dp))

            val isPlusUser by repository.isPlusUser.collectAsState()

            // Track whether a restore was triggered to show feedback only when relevant
            var isRestoring by remember { mutableStateOf(false) }
            // Both flags are remembered only while the sheet is composed, so reopening the sheet
            // starts with no restore in progress and no message.
            var restoreNotFound by remember { mutableStateOf(false) }

            // Auto-close when Plus becomes active
            LaunchedEffect(isPlusUser) {
                // The effect runs on first composition and on every change of isPlusUser. A user
                // who is already Plus when the sheet opens therefore has it closed right away.
                if (isPlusUser) {
                    onPurchaseSuccess?.invoke()
                    onDismiss()
                }
            }

            // Safety net: if still not Plus 6 seconds after a restore started, show "no purchase" text
            LaunchedEffect(isRestoring) {
                // Keyed on isRestoring, so the effect starts when a restore is tapped and is
                // cancelled or restarted when the flag flips. Setting it to false below ends this
                // run.
                if (isRestoring) {
                    // This is a fixed 6000 ms wait with no link to the restore's outcome. Even if
                    // the restore finishes sooner with nothing found, the "checking" row stays
                    // until the full six seconds pass.
                    delay(6000)
                    // isPlusUser is a delegated state property, so reading it after the delay gets
                    // its current value, not the value when the effect launched. If Plus arrived
                    // during the wait, the effect above has already dismissed the sheet.
                    if (!isPlusUser) {
                        isRestoring = false
                        restoreNotFound = true
                    }
                }
            }

            // While restoring, the restore button is replaced by the progress row, so a second
            // restore cannot be started until the timeout clears the flag.
            if (isRestoring) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        "Checking purchases…",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            } else {
                // Clearing restoreNotFound hides any old message. Setting isRestoring starts the
                // timeout effect before the repository is asked to restore.
                TextButton(
                    onClick = {
                        isRestoring = true
                        restoreNotFound = false
                        repository.restorePurchases()
                    },
                ) {
                    Text(
                        stringResource(R.string.paywall_restore_purchase),
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
                // Shown only after a timed-out restore, and it remains until the next restore tap
                // resets it.
                if (restoreNotFound) {
                    Text(
                        "No active purchase found.",
                        modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
                        color = MaterialTheme.colorScheme.error,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

@Composable
private fun PlusFeatureList() {
    // Nine icon and string pairs, shown in list order. Adding a feature means adding a pair here
    // and its string resource.
    val features =
        listOf(
            Icons.Filled.Block to stringResource(R.string.paywall_feature_no_ads),
            Icons.Filled.BarChart to stringResource(R.string.paywall_feature_stats),
            Icons.Filled.LocalBar to stringResource(R.string.paywall_feature_cocktails),
            Icons.Filled.Star to stringResource(R.string.paywall_feature_favorites),
            Icons.Filled.Notifications to stringResource(R.string.paywall_feature_reminders),
            Icons.Filled.AttachMoney to stringResource(R.string.paywall_feature_spending),
            Icons.Filled.Tag to stringResource(R.string.paywall_feature_tags),
            Icons.Filled.Widgets to stringResource(R.string.paywall_feature_widget),
            Icons.Filled.Download to stringResource(R.string.paywall_feature_csv),
        )
    Column(modifier = Modifier.fillMaxWidth()) {
        for ((icon, text) in features) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Has no content description, so screen readers rely on the text beside the icon.
                Icon(
                    icon,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(text, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/**
 * The filled style uses a primary-colored Button with a badge in its corner; otherwise an
 * OutlinedButton with a muted price line is drawn. Both styles fill the width and use 12 dp
 * corners.
 */
@Composable
private fun PricingButton(
    product: ProductDetails,
    label: String,
    price: String,
    filled: Boolean,
    onClick: () -> Unit,
) {
    // The Box lets the badge Surface overlay the button instead of being laid out beside it.
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        if (filled) {
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.primary,
                    ),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(label, fontWeight = FontWeight.Bold)
                    Text(
                        price,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The Surface is drawn after the Button inside the Box, so it sits on top. It is
            // aligned top-end, then shifted 8 dp left and 8 dp up, so it straddles the button's
            // upper edge.
            Surface(
                modifier = Modifier.align(Alignment.TopEnd).offset(x = (-8).dp, y = (-8).dp),
                shape = RoundedCornerShape(6.dp),
                color = MaterialTheme.colorScheme.tertiary,
            ) {
                Text(
                    "Best Value",
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                )
            }
        } else {
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(label, fontWeight = FontWeight.Medium)
                    Text(
                        price,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
        }
    }
}

/**
 * Returns an empty string when any step of the lookup is missing, so callers never get null.
 * isSubscription chooses between the subscription path and the one-time path.
 */
private fun priceString(
    product: ProductDetails,
    isSubscription: Boolean,
): String =
    if (isSubscription) {
        // Uses the first pricing phase of the first subscription offer as Play Billing lists them.
        // Other offers and later phases are ignored.
        product.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()
            ?.formattedPrice ?: ""
    } else {
        // Subscription products carry no one-time offer details, so passing one here with
        // isSubscription false yields "".
        product.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
    }
