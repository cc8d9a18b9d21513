/*
 * Shows a form for one preset whose name, icon, volume, strength, kcal, cost and duration are held
 * as state flows in EditPresetViewModel. Text fields and quick-pick chips write straight into
 * those flows, and the screen only reads them back. Save goes through the view model, and the
 * screen pops back once savedSuccessfully turns true. When the view model publishes an
 * update-drinks dialog, the screen lists the changed fields and passes the user's answer back
 * through one of three view-model calls. Delete is offered only when editing, is confirmed first,
 * and pops back in its completion callback.
 */
package com.braritec.alcdroid.ui.screens.presets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import com.braritec.alcdroid.ui.screens.drink.DrinkIcon
import com.braritec.alcdroid.ui.screens.drink.IconPickerDialog
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.Locale

// Quick picks: serving sizes in ml (shown in the user's unit) and strengths in percent.
private val QUICK_VOLUMES_ML = listOf(40.0, 100.0, 200.0, 330.0, 500.0)
/**
 * These are written into the strength field unchanged, because that field holds percent with no
 * unit conversion: 12.0 shows as the label "12%" and writes the text "12.0".
 */
private val QUICK_PERCENTS = listOf(5.0, 12.0, 15.0, 40.0)

/** Create or edit a preset; the route's presetId and prefill values are read by [EditPresetViewModel]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditPresetScreen(navController: NavController, viewModel: EditPresetViewModel = hiltViewModel()) {
    // Each form value is collected from a view-model flow, so the view model owns the form and the
    // screen keeps only the two dialog flags below.
    val saved by viewModel.savedSuccessfully.collectAsState()
    val updateDialog by viewModel.updateDrinksDialog.collectAsState()
    val suggestions by viewModel.nameSuggestions.collectAsState()
    val name by viewModel.name.collectAsState()
    val iconId by viewModel.iconId.collectAsState()
    val volume by viewModel.volume.collectAsState()
    val percent by viewModel.percent.collectAsState()
    val previewBac by viewModel.previewBacPermil.collectAsState()
    // These flags are local UI state: remember keeps them across recompositions but, unlike the
    // view-model flows, not across configuration changes.
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showIconPicker by remember { mutableStateOf(false) }
    val unit = viewModel.volumeUnit

    // The effect is keyed on saved, so it runs again whenever the flag changes and pops back only
    // once it is true; the initial false leaves the screen open.
    LaunchedEffect(saved) { if (saved) navController.popBackStack() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (viewModel.isEditing) R.string.presets_edit_title else R.string.presets_new_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
                actions = {
                    if (viewModel.isEditing) {
                        IconButton(onClick = { showDeleteDialog = true }) { Icon(Icons.Filled.Delete, stringResource(R.string.action_delete)) }
                    }
                    IconButton(onClick = viewModel::save) { Icon(Icons.Filled.Check, stringResource(R.string.action_save)) }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // An iconId of 0 means no icon was picked, so a default is derived from the
                // entered drink. The volume text, with a comma read as a decimal point, is
                // converted to ml and passed along with the percent, and text that doesn't parse
                // counts as 0.0.
                val shownIcon = if (iconId != 0) iconId
                else DrinkIconProvider.defaultIconId(
                    (volume.replace(',', '.').toDoubleOrNull() ?: 0.0) * Units.Volume.toMl(unit),
                    percent.replace(',', '.').toDoubleOrNull() ?: 0.0,
                )
                DrinkIcon(viewModel.iconProvider, shownIcon, 96, Modifier.size(48.dp).clickable { showIconPicker = true })
                OutlinedTextField(
                    name, viewModel::updateName, Modifier.weight(1f),
                    label = { Text(stringResource(R.string.presets_name)) },
                    singleLine = true,
                )
            }
            // The chip row is left out entirely while there are no suggestions. Tapping a chip
            // hands the whole suggestion to applySuggestion, not only its name.
            if (suggestions.isNotEmpty()) {
                LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(suggestions) { s -> SuggestionChip(onClick = { viewModel.applySuggestion(s) }, label = { Text(s.name) }) }
                }
            }
            NumberField(viewModel.volume, stringResource(R.string.presets_volume), Units.Volume.displayLabel(unit))
            // Each ml size is divided by the unit's ml factor, so the chips show and write amounts
            // in the user's unit. With a factor of 1, the 330 entry shows "330" plus the unit
            // label and writes "330.0". The label is rounded to whole numbers in the default
            // locale, while the written value keeps one decimal.
            QuickPicks(QUICK_VOLUMES_ML.map { it / Units.Volume.toMl(unit) to "%.0f%s".format(it / Units.Volume.toMl(unit), Units.Volume.displayLabel(unit)) }, viewModel.volume)
            NumberField(viewModel.percent, stringResource(R.string.presets_abv), "%")
            QuickPicks(QUICK_PERCENTS.map { it to "%.0f%%".format(it) }, viewModel.percent)
            // The hint appears only when the view model's estimate is above zero.
            if (previewBac > 0.0) {
                Text(
                    stringResource(R.string.presets_bac_preview_hint, Units.Bac.format(previewBac, viewModel.bacUnit)),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // kcal and cost pass an empty suffix, so the suffix slot is filled but shows nothing.
            NumberField(viewModel.kcal, stringResource(R.string.presets_kcal), "")
            NumberField(viewModel.cost, stringResource(R.string.presets_cost), "")
            NumberField(
                viewModel.duration, stringResource(R.string.presets_duration), stringResource(R.string.presets_duration_minutes),
                placeholder = stringResource(R.string.presets_duration_auto_estimate),
            )
        }
    }

    if (showIconPicker) {
        // The picked id goes straight into the view model's iconId flow, which also changes the
        // icon drawn in the row above; the trailing lambda closes the picker.
        IconPickerDialog(viewModel.iconProvider, iconId, { viewModel.iconId.value = it }) { showIconPicker = false }
    }
    if (showDeleteDialog) {
        // Confirming hides the dialog first and then asks the view model to delete. Navigation
        // back happens in delete's callback, not here, so the screen stays until that callback
        // runs.
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = { Text(stringResource(R.string.presets_delete_title)) },
            text = { Text(stringResource(R.string.presets_delete_confirm)) },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    viewModel.delete { navController.popBackStack() }
                }) { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog = false }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
    // This dialog exists only while the view model holds a pending update, and d.drinkCount fills
    // its title.
    updateDialog?.let { d ->
        val orig = d.originalPreset
        // originalPreset can be null. In that case each orig?.x below is null, so a field counts
        // as changed unless the pending value is also null.
        val p = d.pendingPreset
        // The fields that would change on the drinks logged with this preset.
        val fields = listOfNotNull(
            R.string.presets_update_field_name.takeIf { orig?.name != p.name },
            R.string.presets_update_field_amount.takeIf { orig?.volume != p.volume },
            R.string.presets_update_field_abv.takeIf { orig?.percent != p.percent },
            R.string.presets_update_field_cost.takeIf { orig?.cost != p.cost },
            R.string.presets_update_field_icon.takeIf { orig?.iconId != p.iconId },
        )
        // Each exit calls its own view-model method, so a tap outside (cancelUpdateDrinks) is kept
        // apart from the dismiss button (dismissUpdateDrinks).
        AlertDialog(
            onDismissRequest = viewModel::cancelUpdateDrinks,
            title = { Text(stringResource(R.string.presets_update_drinks_dialog_title, d.drinkCount)) },
            text = {
                Column {
                    fields.forEach { Text("• " + stringResource(it)) }
                    // This repeats the cost comparison from the list above, so the note appears
                    // exactly when the cost line is listed.
                    if (orig?.cost != p.cost) Text(stringResource(R.string.presets_update_cost_disclaimer), style = MaterialTheme.typography.bodySmall)
                }
            },
            confirmButton = { TextButton(onClick = viewModel::confirmUpdateDrinks) { Text(stringResource(R.string.presets_update_drinks_confirm)) } },
            dismissButton = { TextButton(onClick = viewModel::dismissUpdateDrinks) { Text(stringResource(R.string.presets_update_drinks_dismiss)) } },
        )
    }
}

/**
 * Binds a text field straight to a MutableStateFlow<String>. Each edit replaces the flow's value
 * without parsing, so letters, commas or an empty string can reach the view model; the decimal
 * keyboard only suggests digits.
 */
@Composable
private fun NumberField(field: MutableStateFlow<String>, label: String, suffix: String, placeholder: String? = null) {
    val value by field.collectAsState()
    OutlinedTextField(
        value, { field.value = it }, Modifier.fillMaxWidth(),
        label = { Text(label) },
        placeholder = if (placeholder != null) {
            { Text(placeholder) }
        } else null,
        suffix = { Text(suffix) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        singleLine = true,
    )
}

/** Chips that write their value, with one decimal, into [field]. */
@Composable
private fun QuickPicks(items: List<Pair<Double, String>>, field: MutableStateFlow<String>) {
    // Locale.ROOT keeps a dot as the decimal mark in the written value, whatever the device
    // locale, so 12.0 becomes "12.0" and not "12,0". The screens' parsing accepts either mark.
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items) { (value, label) ->
            SuggestionChip(
                onClick = { field.value = String.format(Locale.ROOT, "%.1f", value) },
                label = { Text(label, style = MaterialTheme.typography.labelMedium) },
            )
        }
    }
}
