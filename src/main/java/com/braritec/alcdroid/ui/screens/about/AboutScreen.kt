/*
 * Shows the about page: a header with logo, name and version, then rows that rate or share the
 * app, write an email, open the donation and privacy pages and show the disclaimer. Each row
 * builds an Intent and passes it to startSafely, which ignores ActivityNotFoundException, so a
 * device without a matching app does nothing. Rating first tries the store app's market link and
 * falls back to the web store page. The disclaimer is an AlertDialog driven by a remembered flag
 * that its row sets and the dialog clears.
 */
package com.braritec.alcdroid.ui.screens.about

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PrivacyTip
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import com.braritec.alcdroid.ui.theme.LightColorScheme

/** The version shown in the header. */
private const val VERSION_NAME = "4.2.1"
/**
 * Target of the mailto URI built by the contact row.
 */
private const val CONTACT_EMAIL = "contact@mail.example"
/**
 * Opened with ACTION_VIEW by the donation and privacy rows.
 */
private const val DONATE_URL = "https://alcdroid.example/donate"
private const val PRIVACY_POLICY_URL = "https://alcdroid.example/privacy"

/**
 * TopAppBar is experimental in Material 3 and needs this opt-in.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // Held with remember, not rememberSaveable, so an open dialog closes if the activity is
    // recreated.
    var showDisclaimer by remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.about_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // The back arrow carries a localised content description for accessibility.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
        ) {
            item { Card(modifier = Modifier.fillMaxWidth()) { AboutHeader() } }
            item { AboutSectionHeader(stringResource(R.string.about_section_actions)) }
            item {
                AboutItem(Icons.Filled.Star, R.string.about_rate_app, R.string.about_rate_app_subtitle) {
                    rateApp(context)
                }
            }
            item {
                AboutItem(Icons.Filled.Share, R.string.about_share_app, R.string.about_share_app_subtitle) {
                    // The share text takes the web store address of this package as its format
                    // argument.
                    val share = Intent(Intent.ACTION_SEND)
                        .setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.about_share_subject))
                        .putExtra(Intent.EXTRA_TEXT, context.getString(R.string.about_share_text, storeUrl(context)))
                    // A chooser with a null title asks every time instead of using a default app.
                    startSafely(context, Intent.createChooser(share, null))
                }
            }
            item {
                AboutItem(Icons.Filled.Email, R.string.about_contact, R.string.about_contact_subtitle) {
                    // ACTION_SENDTO with a mailto URI offers only email apps, and the subject is
                    // the app name.
                    val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$CONTACT_EMAIL"))
                        .putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name))
                    startSafely(context, mail)
                }
            }
            item {
                AboutItem(Icons.Filled.Favorite, R.string.about_donate, R.string.about_donate_subtitle) {
                    startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(DONATE_URL)))
                }
            }
            item { AboutSectionHeader(stringResource(R.string.about_section_info)) }
            item {
                AboutItem(Icons.Filled.PrivacyTip, R.string.about_privacy_policy, null) {
                    startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)))
                }
            }
            item {
                AboutItem(Icons.Filled.Info, R.string.about_disclaimer, null) { showDisclaimer = true }
            }
        }
    }
    // Composed outside the Scaffold, so it sits over the whole screen while the flag is set.
    if (showDisclaimer) {
        AlertDialog(
            onDismissRequest = { showDisclaimer = false },
            title = { Text(stringResource(R.string.about_disclaimer)) },
            text = { Text(stringResource(R.string.about_disclaimer_text)) },
            confirmButton = {
                TextButton(onClick = { showDisclaimer = false }) {
                    Text(stringResource(R.string.action_close))
                }
            },
        )
    }
}

@Composable
private fun AboutHeader() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Logo box with the primary colour as background; the icon is drawn at the box's size.
        Box(modifier = Modifier.size(100.dp).background(LightColorScheme.primary)) {
            // Drawn at the same 100 dp as its box, on the fixed light scheme's primary whatever
            // the current theme.
            Image(
                painterResource(R.drawable.ic_launcher_foreground),
                contentDescription = null,
                modifier = Modifier.size(100.dp),
            )
        }
        Text(
            stringResource(R.string.app_name),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )
        // The version constant is formatted into a localised resource string.
        Text(
            stringResource(R.string.about_version, VERSION_NAME),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            stringResource(R.string.about_description),
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun AboutSectionHeader(text: String) {
    Text(
        text,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}

/**
 * The whole row is clickable, and the icon is decorative because the title says what the row does.
 */
@Composable
private fun AboutItem(icon: ImageVector, titleRes: Int, subtitleRes: Int?, onClick: () -> Unit) {
    ListItem(
        headlineContent = { Text(stringResource(titleRes)) },
        modifier = Modifier.clickable(onClick = onClick),
        supportingContent = if (subtitleRes != null) { { Text(stringResource(subtitleRes)) } } else null,
        leadingContent = { Icon(icon, contentDescription = null) },
    )
}

/**
 * Used both for the share text and as the fallback when rating.
 */
private fun storeUrl(context: Context) =
    "https://play.google.com/store/apps/details?id=${context.packageName}"

/** Opens the store app on the app's page, or the store's web page where no store app is installed. */
private fun rateApp(context: Context) {
    val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
    try {
        // The market scheme opens the store app when one is installed; otherwise
        // ActivityNotFoundException leads to the web page.
        context.startActivity(market)
    } catch (e: ActivityNotFoundException) {
        startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl(context))))
    }
}

/** A device without an app for the intent simply does nothing. */
private fun startSafely(context: Context, intent: Intent) {
    // startActivity throws ActivityNotFoundException when no app handles the intent; catching it
    // keeps the click from crashing the screen.
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // Nothing to open the link or mail with.
    }
}
