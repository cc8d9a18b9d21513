/*
 * Repeats the steps of launchCsvExport: fresh CSV text goes into pendingCsv first, then the save
 * launcher opens.
 */
package com.braritec.alcdroid.ui.screens.stats

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import android.net.Uri
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exportCsvAgain(
    viewModel: StatsViewModel,
    csvSaveLauncher: ManagedActivityResultLauncher<String, Uri?>,
    pendingCsv: MutableState<String?>
) {
    pendingCsv.value = viewModel.exportDrinksAsCsv()
    // The suggested name again includes today's date as yyyy-MM-dd.
    csvSaveLauncher.launch("alcotrack_export_${LocalDate.now()}.csv")
}
