package com.braritec.alcdroid.ui.screens.drink

import android.graphics.Bitmap
import android.text.format.DateFormat
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.LocalBar
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.DrinkDatabaseService
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.data.settings.Units
import com.braritec.alcdroid.domain.bac.StomachState
import com.braritec.alcdroid.ui.components.SwipeToChangeValueWrapper
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import com.braritec.alcdroid.ui.navigation.Screen
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.ZoneId
import java.util.Date
import java.util.Locale

private fun String.toNumber(): Double? = replace(',', '.').toDoubleOrNull()

/** Add or edit one drink; the route's arguments are read by [AddDrinkViewModel]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AddDrinkScreen(navController: NavController, viewModel: AddDrinkViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val usageCounts by viewModel.presetUsageCounts.collectAsState()
    var showDeleteDialog by remember { mutableStateOf(false) }
    var showPresetPicker by remember { mutableStateOf(false) }
    var showIconPicker by remember { mutableStateOf(false) }

    // The screen leaves once the drink is stored.
    LaunchedEffect(state.savedSuccessfully) {
        if (state.savedSuccessfully) navController.popBackStack()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(if (viewModel.isEditing()) R.string.screen_edit_drink else R.string.screen_add_drink)) },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
                    }
                },
                actions = {
                    val isPreset = viewModel.isPreset()
                    IconButton(
                        onClick = { if (isPreset) viewModel.removePreset() else viewModel.saveAsPreset() },
                        enabled = state.name.isNotBlank(),
                    ) {
                        Icon(
                            if (isPreset) Icons.Filled.Star else Icons.Filled.StarBorder,
                            stringResource(if (isPreset) R.string.cd_add_drink_remove_from_presets else R.string.cd_add_drink_save_as_preset),
                            tint = if (state.name.isNotBlank()) MaterialTheme.colorScheme.primary else LocalContentColor.current,
                        )
                    }
                    if (viewModel.isEditing()) {
                        IconButton(onClick = { showDeleteDialog = true }) {
                            Icon(Icons.Filled.Delete, stringResource(R.string.action_delete))
                        }
                    }
                    IconButton(onClick = { viewModel.save() }, enabled = viewModel.isValid() && !state.isSaving) {
                        Icon(Icons.Filled.Check, stringResource(R.string.action_save))
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            NameField(state, viewModel, onPickPreset = { showPresetPicker = true })
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                NumberField(
                    state.volume, viewModel::updateVolume, stringResource(R.string.add_drink_volume),
                    Units.Volume.displayLabel(state.volumeUnit), max = 2000.0, Modifier.weight(1f),
                )
                NumberField(
                    state.percent, viewModel::updatePercent, stringResource(R.string.add_drink_abv),
                    "%", max = 100.0, Modifier.weight(1f),
                )
            }
            TimeRangeSection(state, viewModel)
            StomachStateSection(state, viewModel)
            ContextTagsRow(state, viewModel, onManage = { navController.navigate(Screen.ContextTags.route) })
            Text(stringResource(R.string.add_drink_optional_section), style = MaterialTheme.typography.titleSmall)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                DrinkIcon(viewModel.iconProvider, state.iconId, 48, Modifier.size(48.dp).clickable { showIconPicker = true })
                OutlinedTextField(
                    state.cost, viewModel::updateCost, Modifier.weight(1f),
                    label = { Text(stringResource(R.string.add_drink_cost_optional)) },
                    suffix = { Text(state.currencyUnit) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
                OutlinedTextField(
                    state.kcal, viewModel::updateKcal, Modifier.weight(1f),
                    label = { Text(state.energyUnit) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                    singleLine = true,
                )
            }
            Button(
                onClick = { viewModel.save() },
                enabled = viewModel.isValid() && !state.isSaving,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(R.string.action_save)) }
        }
    }

    if (showDeleteDialog) {
        AlertDialog(
            onDismissRequest = { showDeleteDialog = false },
            title = { Text(stringResource(R.string.delete_drink_title)) },
            text = { Text(stringResource(R.string.delete_drink_message)) },
            confirmButton = {
                TextButton(onClick = {
                    showDeleteDialog = false
                    viewModel.delete { navController.popBackStack() }
                }) { Text(stringResource(R.string.action_delete), color = MaterialTheme.colorScheme.error) }
            },
            dismissButton = { TextButton(onClick = { showDeleteDialog = false }) { Text(stringResource(R.string.action_cancel)) } },
        )
    }
    if (showIconPicker) {
        IconPickerDialog(viewModel.iconProvider, state.iconId, viewModel::updateIconId) { showIconPicker = false }
    }
    if (showPresetPicker) {
        PresetPickerDialog(
            state.presets,
            viewModel.iconProvider,
            { showPresetPicker = false; viewModel.applyPreset(it) },
            { showPresetPicker = false; viewModel.applyPreset(it) },
            { showPresetPicker = false; viewModel.applyPreset(it) },
            { showPresetPicker = false },
            { showPresetPicker = false },
            viewModel::searchDb,
            usageCounts,
            state.volumeUnit,
            onSuggestionSelected = { showPresetPicker = false; viewModel.applySuggestion(it) },
        )
    }
}

@Composable
private fun NameField(state: AddDrinkState, viewModel: AddDrinkViewModel, onPickPreset: () -> Unit) {
    // The view model takes the typed name together with its suggestions, so the field keeps its own
    // text and follows the state when a preset or suggestion sets the name.
    var text by remember { mutableStateOf(state.name) }
    LaunchedEffect(state.name) { text = state.name }
    OutlinedTextField(
        text,
        { text = it; viewModel.updateName(it) },
        Modifier.fillMaxWidth(),
        label = { Text(stringResource(R.string.add_drink_name_optional)) },
        trailingIcon = {
            IconButton(onClick = onPickPreset) {
                Icon(Icons.AutoMirrored.Filled.List, stringResource(R.string.add_drink_pick_preset))
            }
        },
        singleLine = true,
    )
    if (state.drinkNameSuggestions.isNotEmpty()) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.drinkNameSuggestions) { s ->
                SuggestionChip(onClick = ApplySuggestionAction(viewModel, s), label = { Text(s.name) })
            }
        }
    }
}

/** A number field whose value can also be dragged sideways. */
@Composable
private fun NumberField(
    value: String,
    onChange: (String) -> Unit,
    label: String,
    suffix: String,
    max: Double,
    modifier: Modifier,
) {
    SwipeToChangeValueWrapper(
        value = value.toNumber() ?: 0.0,
        max = max,
        valuePerScreenWidth = max / 4,
        stepSizeForValue = { if (it < 20) 0.1 else 1.0 },
        onValueChange = { onChange(String.format(Locale.ROOT, "%.1f", it)) },
        modifier = modifier,
    ) { swipe ->
        OutlinedTextField(
            value, onChange, swipe.fillMaxWidth(),
            label = { Text(label) },
            suffix = { Text(suffix) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            singleLine = true,
        )
    }
}

/**
 * Start and end on one slider over the drink's session day (plus six hours after it, for drinks
 * that end on the next day).
 */
@Composable
private fun TimeRangeSection(state: AddDrinkState, viewModel: AddDrinkViewModel) {
    val context = LocalContext.current
    val offsetMs = viewModel.getDayBeginsOffsetSeconds() * 1000L
    val zone = ZoneId.systemDefault()
    val dayStartMs = Instant.ofEpochMilli(state.startTimeMs - offsetMs).atZone(zone).toLocalDate()
        .atStartOfDay(zone).toInstant().toEpochMilli() + offsetMs
    val startMin = ((state.startTimeMs - dayStartMs) / 60_000L).toFloat()
    val endMin = ((state.endTimeMs - dayStartMs) / 60_000L).toFloat().coerceAtMost(MAX_MINUTES)
    val timeFormat = DateFormat.getTimeFormat(context)
    val nextDay = Instant.ofEpochMilli(state.endTimeMs).atZone(zone).toLocalDate() !=
        Instant.ofEpochMilli(state.startTimeMs).atZone(zone).toLocalDate()
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Icon(Icons.Filled.Schedule, stringResource(R.string.add_drink_time_start_label))
        Text(stringResource(R.string.add_drink_time_start_label) + " " + timeFormat.format(Date(state.startTimeMs)))
        Spacer(Modifier.weight(1f))
        Icon(Icons.Filled.Flag, stringResource(R.string.add_drink_time_end_label))
        Text(
            stringResource(R.string.add_drink_time_end_label) + " " + timeFormat.format(Date(state.endTimeMs)) +
                if (nextDay) " " + stringResource(R.string.add_drink_ends_next_day) else ""
        )
    }
    RangeSlider(
        value = startMin..endMin.coerceAtLeast(startMin),
        onValueChange = { r ->
            // The start stays on its day, so the day (and the slider's scale) does not move under it.
            val start = r.start.coerceAtMost(DAY_MINUTES - 1)
            viewModel.updateTimeRange(dayStartMs + (start * 60_000L).toLong(), dayStartMs + (r.endInclusive * 60_000L).toLong())
        },
        valueRange = 0f..MAX_MINUTES,
    )
}

private const val DAY_MINUTES = 24 * 60f
private const val MAX_MINUTES = DAY_MINUTES + 6 * 60f

@Composable
private fun StomachStateSection(state: AddDrinkState, viewModel: AddDrinkViewModel) {
    Text(stringResource(R.string.stomach_state_card_label), style = MaterialTheme.typography.titleSmall)
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        StomachState.entries.forEach { s ->
            FilterChip(
                selected = state.stomachState == s,
                onClick = { viewModel.updateStomachState(s) },
                label = { Text(stringResource(s.labelRes())) },
            )
        }
    }
    Text(
        stringResource(state.stomachStatePreselectionResId ?: state.stomachState.hintRes()),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

private fun StomachState.labelRes(): Int = when (this) {
    StomachState.EMPTY -> R.string.stomach_state_empty
    StomachState.LIGHT_SNACK -> R.string.stomach_state_light_snack
    StomachState.FULL_MEAL -> R.string.stomach_state_full_meal
}

private fun StomachState.hintRes(): Int = when (this) {
    StomachState.EMPTY -> R.string.stomach_state_hint_empty
    StomachState.LIGHT_SNACK -> R.string.stomach_state_hint_light_snack
    StomachState.FULL_MEAL -> R.string.stomach_state_hint_full_meal
}

/** Tag chips tinted with the tag's colour; a tag of colour 0 takes the theme's chip colours. */
@Composable
private fun ContextTagsRow(state: AddDrinkState, viewModel: AddDrinkViewModel, onManage: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.context_tags_title), style = MaterialTheme.typography.titleSmall)
        IconButton(onClick = onManage) {
            Icon(Icons.Filled.Edit, stringResource(R.string.cd_add_drink_manage_tags), Modifier.size(14.dp))
        }
    }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        items(state.contextTagOptions, key = { it.id }) { tag -> TagChip(tag, tag.id in state.contextTags, viewModel) }
    }
}

@Composable
private fun TagChip(tag: ContextTagEntity, selected: Boolean, viewModel: AddDrinkViewModel) {
    val color = if (tag.color == 0) null else Color(tag.color)
    val dark = color?.let { Color(it.red * 0.7f, it.green * 0.7f, it.blue * 0.7f) }
    FilterChip(
        selected = selected,
        onClick = ToggleContextTagAction(viewModel, tag),
        label = { Text(tag.label) },
        leadingIcon = if (selected) {
            { Icon(Icons.Filled.Check, null, Modifier.size(14.dp)) }
        } else null,
        colors = if (color != null && dark != null) {
            FilterChipDefaults.filterChipColors(
                selectedContainerColor = color.copy(alpha = 0.25f),
                selectedLabelColor = dark,
                selectedLeadingIconColor = dark,
            )
        } else FilterChipDefaults.filterChipColors(),
        border = FilterChipDefaults.filterChipBorder(
            enabled = true,
            selected = selected,
            selectedBorderColor = color?.copy(alpha = 0.6f) ?: Color.Transparent,
        ),
    )
}

/** A drink icon tinted for the theme; an unknown id shows a plain glass. */
@Composable
internal fun DrinkIcon(
    iconProvider: DrinkIconProvider,
    iconId: Int,
    sizePx: Int,
    modifier: Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
) {
    val bitmap: Bitmap? = remember(iconId, sizePx) { iconProvider.bitmapById(iconId, sizePx) }
    if (bitmap != null) {
        Image(bitmap.asImageBitmap(), stringResource(R.string.add_drink_icon_desc), modifier, colorFilter = ColorFilter.tint(tint))
    } else {
        Icon(Icons.Filled.LocalBar, stringResource(R.string.add_drink_icon_desc), modifier, tint = tint)
    }
}

@Composable
internal fun IconPickerDialog(
    iconProvider: DrinkIconProvider,
    selectedIconId: Int,
    onIconSelected: (Int) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.add_drink_select_icon)) },
        text = {
            // A plain grid: the dialog measures its content by intrinsics, which lazy layouts lack.
            Column {
                iconProvider.icons.chunked(4).forEach { row ->
                    Row {
                        row.forEach { icon ->
                            val selected = icon.id == selectedIconId
                            Box(
                                Modifier.padding(4.dp).size(52.dp).background(
                                    if (selected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant,
                                    CircleShape,
                                ).clickable { onIconSelected(icon.id); onDismiss() },
                                contentAlignment = Alignment.Center,
                            ) {
                                DrinkIcon(
                                    iconProvider, icon.id, 72, Modifier.size(36.dp),
                                    if (selected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
                                )
                            }
                        }
                    }
                }
            }
        },
        confirmButton = {},
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}

/**
 * The preset sheet of the BAC screen and of this screen: presets (most used first, or by name),
 * quick add, a search that also offers drinks of the drink database, and a custom drink.
 * A picked database drink goes to [onSuggestionSelected], or else to [onPresetSelected] as an
 * unsaved preset (id 0).
 */
@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun PresetPickerDialog(
    presets: List<PresetEntity>,
    iconProvider: DrinkIconProvider,
    onPresetSelected: (PresetEntity) -> Unit,
    onPresetLongPress: ((PresetEntity) -> Unit)?,
    onQuickAdd: (PresetEntity) -> Unit,
    onCreateFromScratch: () -> Unit,
    onDismiss: () -> Unit,
    search: suspend (String) -> List<DrinkDatabaseService.Suggestion>,
    presetUsageCounts: Map<Long, Int>,
    volumeUnit: String,
    onSuggestionSelected: ((DrinkDatabaseService.Suggestion) -> Unit)? = null,
) {
    val sheetState = rememberModalBottomSheetState()
    val scope = rememberCoroutineScope()
    var query by remember { mutableStateOf("") }
    var sortByName by remember { mutableStateOf(false) }
    var suggestions by remember { mutableStateOf(emptyList<DrinkDatabaseService.Suggestion>()) }
    LaunchedEffect(query) { suggestions = search(query) }
    val shown = presets
        .filter { query.isBlank() || it.name.contains(query.trim(), ignoreCase = true) }
        .let { list -> if (sortByName) list.sortedBy { it.name.lowercase() } else list.sortedByDescending { presetUsageCounts[it.id] ?: 0 } }
    // The sheet slides away before the caller's action runs.
    fun closeThen(action: () -> Unit) {
        scope.launch { sheetState.hide() }.invokeOnCompletion { action() }
    }

    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                query, { query = it }, Modifier.weight(1f),
                label = { Text(stringResource(R.string.action_search)) },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                singleLine = true,
            )
            IconButton(onClick = { sortByName = !sortByName }) {
                Icon(Icons.AutoMirrored.Filled.Sort, stringResource(R.string.cd_action_sort), Modifier.size(18.dp))
            }
        }
        LazyColumn(Modifier.weight(1f, fill = false)) {
            items(shown, key = { it.id }) { preset ->
                ListItem(
                    headlineContent = { Text(preset.name, fontWeight = FontWeight.SemiBold) },
                    supportingContent = {
                        Text(
                            String.format(
                                "%.0f%s · %.1f%%",
                                preset.volume.toNumber() ?: 0.0,
                                Units.Volume.displayLabel(volumeUnit),
                                preset.percent.toNumber() ?: 0.0,
                            )
                        )
                    },
                    leadingContent = {
                        val id = if (preset.iconId != 0) preset.iconId
                        else DrinkIconProvider.defaultIconId(preset.volume.toNumber() ?: 0.0, preset.percent.toNumber() ?: 0.0)
                        DrinkIcon(iconProvider, id, 64, Modifier.size(32.dp))
                    },
                    trailingContent = {
                        IconButton(onClick = { closeThen { onQuickAdd(preset) } }) {
                            Icon(Icons.Filled.Check, null, Modifier.size(14.dp))
                        }
                    },
                    modifier = Modifier.combinedClickable(
                        onClick = { closeThen { onPresetSelected(preset) } },
                        onLongClick = { onPresetLongPress?.let { closeThen { it(preset) } } },
                    ),
                )
            }
            if (shown.isEmpty() && suggestions.isEmpty()) {
                item {
                    Text(
                        stringResource(R.string.add_drink_no_presets_found),
                        Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            items(suggestions) { s ->
                ListItem(
                    headlineContent = { Text(s.name, style = MaterialTheme.typography.labelLarge) },
                    modifier = Modifier.clickable {
                        closeThen {
                            if (onSuggestionSelected != null) onSuggestionSelected(s)
                            else onPresetSelected(
                                PresetEntity(
                                    0L, s.iconId, s.name,
                                    String.format(Locale.ROOT, "%.1f", s.volumeMl),
                                    String.format(Locale.ROOT, "%.1f", s.percent),
                                    if (s.kcal > 0.0) String.format(Locale.ROOT, "%.0f", s.kcal) else "",
                                    "", -1,
                                )
                            )
                        }
                    },
                )
            }
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { closeThen(onCreateFromScratch) }) { Text(stringResource(R.string.add_drink_create_from_scratch)) }
            TextButton(onClick = { closeThen(onDismiss) }) { Text(stringResource(R.string.action_cancel)) }
        }
    }
}
