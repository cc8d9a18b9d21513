package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.braritec.alcdroid.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** What the warning bar shows for the current session day; thresholds are in per mille. */
sealed interface WarningBarStatus {
    data object Hidden : WarningBarStatus

    /** Already at or over [threshold]; [belowAtMs] is when the curve drops below it, if known. */
    data class Exceeded(val threshold: Double, val belowAtMs: Long?) : WarningBarStatus

    /** The forecast reaches [threshold] at [reachAtMs]. */
    data class Approaching(val threshold: Double, val reachAtMs: Long) : WarningBarStatus
}

/**
 * Bar above the day's drinks warning of the BAC target: red once it is exceeded, amber while the
 * forecast approaches it. The close icon asks whether to hide it until the next drink or for today.
 */
@Composable
fun WarningBar(
    status: WarningBarStatus,
    onUntilNext: () -> Unit,
    onToday: () -> Unit,
    is24h: Boolean,
    modifier: Modifier = Modifier,
) {
    if (status == WarningBarStatus.Hidden) return
    var showDismissDialog by remember { mutableStateOf(false) }
    val timeFormat = SimpleDateFormat(if (is24h) "HH:mm" else "h:mm a", Locale.getDefault())
    val exceeded = status is WarningBarStatus.Exceeded
    val text = when (status) {
        is WarningBarStatus.Exceeded -> if (status.belowAtMs == null) {
            stringResource(R.string.warning_bar_exceeded_unknown)
        } else {
            stringResource(R.string.warning_bar_exceeded, timeFormat.format(Date(status.belowAtMs)))
        }
        is WarningBarStatus.Approaching ->
            stringResource(R.string.warning_bar_approaching, timeFormat.format(Date(status.reachAtMs)))
        WarningBarStatus.Hidden -> ""
    }
    val contentColor = if (exceeded) MaterialTheme.colorScheme.onError else Color.Black
    Surface(
        modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        color = if (exceeded) MaterialTheme.colorScheme.error else Color(0xFFFFC107),
        contentColor = contentColor,
    ) {
        Row(Modifier.padding(start = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Warning, contentDescription = null, modifier = Modifier.size(20.dp))
            Text(
                text,
                Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                style = MaterialTheme.typography.bodySmall,
            )
            IconButton(onClick = { showDismissDialog = true }) {
                Icon(Icons.Filled.Close, contentDescription = stringResource(R.string.warning_bar_dismiss_title))
            }
        }
    }
    if (showDismissDialog) {
        AlertDialog(
            onDismissRequest = { showDismissDialog = false },
            title = { Text(stringResource(R.string.warning_bar_dismiss_title)) },
            text = { Text(stringResource(R.string.warning_bar_dismiss_text)) },
            confirmButton = {
                TextButton(onClick = {
                    showDismissDialog = false
                    onUntilNext()
                }) { Text(stringResource(R.string.warning_bar_until_next_drink)) }
            },
            dismissButton = {
                TextButton(onClick = {
                    showDismissDialog = false
                    onToday()
                }) { Text(stringResource(R.string.warning_bar_for_today)) }
            },
        )
    }
}
