/*
 * Lists the saved presets with a search field, a sort menu, swipe-to-delete and an add button. The
 * list, the per-preset usage counts, the query and the sort order all come from PresetsViewModel
 * flows, and the screen only forwards changes to setSearchQuery, setSortOrder and delete. Deleting
 * takes two steps: a swipe only stores the preset in pendingDelete, and only the dialog's confirm
 * button calls delete. Tapping a row or the add button navigates to the edit route, with or
 * without the preset's id.
 */
package com.braritec.alcdroid.ui.screens.presets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.ui.ads.BannerAdView
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import com.braritec.alcdroid.ui.navigation.Screen
import com.braritec.alcdroid.ui.screens.drink.DrinkIcon

/**
 * Reads a number typed with either a comma or a dot as the decimal mark. "1,5" gives 1.5, and
 * blank or unparseable text gives 0.0 instead of throwing.
 */
private fun String.toNumber(): Double = replace(',', '.').toDoubleOrNull() ?: 0.0

/** The favourite drinks: search, sort, swipe to delete (confirmed), tap to edit, add. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PresetsScreen(navController: NavController, viewModel: PresetsViewModel = hiltViewModel()) {
    val presets by viewModel.presets.collectAsState()
    val usageCounts by viewModel.usageCounts.collectAsState()
    val query by viewModel.searchQuery.collectAsState()
    val sortOrder by viewModel.sortOrder.collectAsState()
    var showSortMenu by remember { mutableStateOf(false) }
    // This is non-null exactly while the delete dialog is shown, and it holds the preset that the
    // dialog names.
    var pendingDelete by remember { mutableStateOf<PresetEntity?>(null) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.presets_title)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
                actions = {
                    IconButton(onClick = { showSortMenu = true }) {
                        Icon(Icons.AutoMirrored.Filled.Sort, stringResource(R.string.cd_action_sort))
                    }
                    DropdownMenu(expanded = showSortMenu, onDismissRequest = { showSortMenu = false }) {
                        // Every sort order is listed. The current one gets a check mark, and
                        // picking any entry sets it and closes the menu.
                        PresetSortOrder.entries.forEach { order ->
                            DropdownMenuItem(
                                text = { Text(order.label) },
                                onClick = { viewModel.setSortOrder(order); showSortMenu = false },
                                trailingIcon = if (order == sortOrder) {
                                    { Icon(Icons.Filled.Check, null, Modifier.size(16.dp)) }
                                } else null,
                            )
                        }
                    }
                },
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = { navController.navigate(Screen.EditPreset.route()) }) {
                Icon(Icons.Filled.Add, stringResource(R.string.presets_add))
            }
        },
        bottomBar = { BannerAdView(AdPlacement.PRESETS, Modifier.fillMaxWidth()) },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            OutlinedTextField(
                query, viewModel::setSearchQuery, Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                placeholder = { Text(stringResource(R.string.presets_search_placeholder)) },
                leadingIcon = { Icon(Icons.Filled.Search, stringResource(R.string.cocktails_search_action)) },
                trailingIcon = if (query.isNotEmpty()) {
                    {
                        // Clearing sends an empty query through the same setter used for typing.
                        // The button exists only while the query is non-empty.
                        IconButton(onClick = { viewModel.setSearchQuery("") }) {
                            Icon(Icons.Filled.Clear, stringResource(R.string.cocktails_clear_search))
                        }
                    }
                } else null,
                singleLine = true,
            )
            // The empty message is drawn above the list instead of replacing it; the LazyColumn is
            // still composed, just with no items.
            if (presets.isEmpty()) {
                Text(
                    stringResource(R.string.presets_empty),
                    Modifier.padding(16.dp),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            LazyColumn {
                // Keying by id ties each row's remembered swipe state to its own preset. Without
                // it, that state could attach to a different preset after re-sorting or filtering.
                items(presets, key = { it.id }) { preset ->
                    // A swipe only asks; the row stays until the dialog confirms.
                    val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = {
                        if (it == SwipeToDismissBoxValue.EndToStart) pendingDelete = preset
                        false
                    })
                    // Because confirmValueChange always returns false, the row springs back after
                    // every swipe, and an end-to-start swipe additionally records the preset for
                    // the dialog. Start-to-end swiping is disabled, so that is the only direction
                    // available.
                    SwipeToDismissBox(
                        dismissState,
                        backgroundContent = {
                            Box(
                                Modifier.fillMaxSize().background(MaterialTheme.colorScheme.errorContainer).padding(horizontal = 16.dp),
                                contentAlignment = Alignment.CenterEnd,
                            ) {
                                Icon(Icons.Filled.Delete, stringResource(R.string.action_delete), tint = MaterialTheme.colorScheme.error)
                            }
                        },
                        enableDismissFromStartToEnd = false,
                    ) {
                        // A preset with no entry in usageCounts counts as 0 uses, which hides its
                        // ×N badge. Tapping the row opens the edit route with this preset's id.
                        PresetRow(preset, usageCounts[preset.id] ?: 0, viewModel) {
                            navController.navigate(Screen.EditPreset.route(preset.id))
                        }
                    }
                }
            }
        }
    }

    // Confirming deletes that preset and clears pendingDelete. Cancelling or tapping outside only
    // clears it, so the list is left unchanged.
    pendingDelete?.let { preset ->
        AlertDialog(
            onDismissRequest = { pendingDelete = null },
            title = { Text(stringResource(R.string.presets_delete_title)) },
            text = { Text(stringResource(R.string.presets_delete_confirm_named, preset.name)) },
            confirmButton = {
                TextButton(onClick = { viewModel.delete(preset); pendingDelete = null }) {
                    Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = { TextButton(onClick = { pendingDelete = null }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
}

/**
 * Builds one list line from the preset's stored text. Volume and percent are parsed leniently, so
 * a malformed value shows as 0 and yields 0 g of alcohol.
 */
@Composable
private fun PresetRow(preset: PresetEntity, usageCount: Int, viewModel: PresetsViewModel, onClick: () -> Unit) {
    val volume = preset.volume.toNumber()
    val percent = preset.percent.toNumber()
    // The volume text is in the user's unit, so it is turned into ml first, then into ml of
    // ethanol by the strength, then into grams by the density. With a unit factor of 1, 500 at 5%
    // gives 500 × 5 / 100 = 25 ml of ethanol before the density step.
    val grams = volume * Units.Volume.toMl(viewModel.volumeUnit) * percent / 100.0 * Units.Alcohol.ETHANOL_DENSITY_G_PER_ML
    // A blank name falls back to the unnamed string. The subtitle is formatted in the default
    // locale, with volume rounded to whole units and strength to one decimal, followed by the
    // alcohol amount in the user's alcohol unit.
    ListItem(
        headlineContent = { Text(preset.name.ifBlank { stringResource(R.string.presets_unnamed) }) },
        supportingContent = {
            Text(
                String.format("%.0f%s · %.1f%%", volume, Units.Volume.displayLabel(viewModel.volumeUnit), percent) +
                    " · ≈ " + Units.Alcohol.format(grams, viewModel.alcoholUnit, viewModel.standardDrinkSizeG)
            )
        },
        leadingContent = {
            val id = if (preset.iconId != 0) preset.iconId else DrinkIconProvider.defaultIconId(volume, percent)
            DrinkIcon(viewModel.iconProvider, id, 64, Modifier.size(32.dp))
        },
        trailingContent = { if (usageCount > 0) Text("\u00d7$usageCount", style = MaterialTheme.typography.labelMedium) },
        modifier = Modifier.clickable(onClick = onClick),
    )
}
