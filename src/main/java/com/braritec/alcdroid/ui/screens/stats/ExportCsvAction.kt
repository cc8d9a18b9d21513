/*
 * Puts the view model's CSV text into pendingCsv, then opens the save launcher with a default file
 * name.
 */
package com.braritec.alcdroid.ui.screens.stats

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import android.net.Uri
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.launchCsvExport(
    viewModel: StatsViewModel,
    csvSaveLauncher: ManagedActivityResultLauncher<String, Uri?>,
    pendingCsv: MutableState<String?>
) {
    pendingCsv.value = viewModel.exportDrinksAsCsv()
    // LocalDate.now() prints as yyyy-MM-dd, so the suggested name carries today's date.
    csvSaveLauncher.launch("alcotrack_export_${LocalDate.now()}.csv")
}
