package com.braritec.alcdroid.ui.screens.onboarding

import android.Manifest
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Man
import androidx.compose.material.icons.filled.Woman
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.braritec.alcdroid.R

private const val STEP_WELCOME = 0
private const val STEP_DISCLAIMER = 1
private const val STEP_ABOUT_YOU = 2
private const val STEP_GOAL = 3
private const val STEP_NOTIFICATIONS = 4
private const val STEP_IMPORT = 5
private const val STEP_DONE = 6

/**
 * First-run steps: welcome, legal disclaimer, body data, goal, notifications, import from the old
 * app, done. "Start tracking" accepts the disclaimer, which ends onboarding for good.
 */
@Composable
fun OnboardingScreen(
    onFinished: () -> Unit,
    viewModel: OnboardingViewModel = hiltViewModel(),
) {
    var step by rememberSaveable { mutableIntStateOf(STEP_WELCOME) }
    val next: () -> Unit = { step++ }
    val back: () -> Unit = { step-- }
    Surface(modifier = Modifier.fillMaxSize()) {
        when (step) {
            STEP_WELCOME -> StepPage(R.string.onboarding_welcome_title, R.string.onboarding_welcome_body, null) {
                PrimaryButton(onClick = next) { Text(stringResource(R.string.onboarding_get_started)) }
            }
            STEP_DISCLAIMER -> StepPage(null, R.string.onboarding_legal_disclaimer, back) {
                PrimaryButton(onClick = next) { Text(stringResource(R.string.onboarding_continue)) }
            }
            STEP_ABOUT_YOU -> AboutYouStep(viewModel, next, back)
            STEP_GOAL -> StepPage(R.string.onboarding_goal_headline, R.string.onboarding_goal_subtitle, back) {
                GoalCard(R.string.onboarding_goal_casual_title, R.string.onboarding_goal_casual_desc) {
                    viewModel.setGoalCasual(); next()
                }
                GoalCard(R.string.onboarding_goal_mindful_title, R.string.onboarding_goal_mindful_desc) {
                    viewModel.setGoalLimit(); next()
                }
                TextButton(onClick = next) { Text(stringResource(R.string.onboarding_continue)) }
            }
            STEP_NOTIFICATIONS -> NotificationsStep(next, back)
            STEP_IMPORT -> ImportStep(viewModel, next, back)
            else -> StepPage(R.string.onboarding_done_all_set, R.string.onboarding_done_body, back) {
                Button(
                    onClick = { viewModel.markDisclaimerShown(); onFinished() },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.onboarding_start_tracking)) }
            }
        }
    }
}

/** Full-width main action of a step. */
@Composable
private fun PrimaryButton(onClick: () -> Unit, enabled: Boolean = true, content: @Composable RowScope.() -> Unit) {
    Button(onClick = onClick, enabled = enabled, modifier = Modifier.fillMaxWidth().height(52.dp), content = content)
}

@Composable
private fun StepPage(title: Int?, body: Int?, onBack: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().systemBarsPadding().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        if (onBack != null) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.action_back))
            }
        }
        title?.let { Text(stringResource(it), style = MaterialTheme.typography.headlineMedium) }
        body?.let { Text(stringResource(it), style = MaterialTheme.typography.bodyLarge) }
        content()
    }
}

@Composable
private fun AboutYouStep(viewModel: OnboardingViewModel, next: () -> Unit, back: () -> Unit) {
    var gender by remember { mutableStateOf(viewModel.currentGender) }
    var imperial by remember { mutableStateOf(viewModel.isImperial) }
    var height by remember { mutableStateOf(viewModel.currentHeight.toString()) }
    var weight by remember { mutableStateOf(viewModel.currentWeight.toString()) }
    StepPage(R.string.onboarding_about_you_title, R.string.onboarding_about_you_subtitle, back) {
        Text(stringResource(R.string.onboarding_biological_sex_label), style = MaterialTheme.typography.titleSmall)
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            listOf("m" to Icons.Filled.Man, "f" to Icons.Filled.Woman).forEachIndexed { i, (g, icon) ->
                SegmentedButton(
                    selected = gender == g,
                    onClick = {
                        gender = g
                        viewModel.setGender(g)
                        viewModel.setMetabolismRateForGender(g)
                    },
                    shape = SegmentedButtonDefaults.itemShape(i, 2),
                ) {
                    IconLabel(icon, if (g == "m") R.string.settings_gender_male else R.string.settings_gender_female)
                }
            }
        }
        Text(stringResource(R.string.onboarding_measurement_system_label), style = MaterialTheme.typography.titleSmall)
        SingleChoiceSegmentedButtonRow(modifier = Modifier.fillMaxWidth()) {
            listOf(false, true).forEachIndexed { i, imp ->
                SegmentedButton(
                    selected = imperial == imp,
                    onClick = { imperial = imp; viewModel.setMetricSystem(imp) },
                    shape = SegmentedButtonDefaults.itemShape(i, 2),
                ) {
                    Text(stringResource(if (imp) R.string.onboarding_imperial_label else R.string.onboarding_metric_label))
                }
            }
        }
        NumberField(R.string.settings_height, height, if (imperial) "in" else "cm") {
            height = it
            it.toIntOrNull()?.let(viewModel::setHeight)
        }
        NumberField(R.string.settings_weight, weight, if (imperial) "lb" else "kg") {
            weight = it
            it.toIntOrNull()?.let(viewModel::setWeight)
        }
        PrimaryButton(onClick = next) { Text(stringResource(R.string.onboarding_continue)) }
    }
}

@Composable
private fun IconLabel(icon: ImageVector, label: Int) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, null, modifier = Modifier.size(18.dp))
        Text(stringResource(label))
    }
}

@Composable
private fun NumberField(label: Int, value: String, unit: String, onChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onChange,
        label = { Text(stringResource(label)) },
        suffix = { Text(unit) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        modifier = Modifier.fillMaxWidth(),
    )
}

@Composable
private fun GoalCard(title: Int, desc: Int, onClick: () -> Unit) {
    Card(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
            Text(stringResource(desc), style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
private fun NotificationsStep(next: () -> Unit, back: () -> Unit) {
    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { next() }
    StepPage(R.string.onboarding_notifications_title, R.string.onboarding_notifications_body, back) {
        Button(
            onClick = {
                if (Build.VERSION.SDK_INT >= 33) permission.launch(Manifest.permission.POST_NOTIFICATIONS) else next()
            },
            modifier = Modifier.fillMaxWidth(),
        ) { Text(stringResource(R.string.onboarding_notifications_allow)) }
        OutlinedButton(onClick = next, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.action_skip_for_now))
        }
    }
}

/**
 * Offers the pro bridge when it is installed, else the old app's backup file when one was found,
 * else a file picker. Each import ends on its result, with "try again" after a failure.
 */
@Composable
private fun ImportStep(viewModel: OnboardingViewModel, next: () -> Unit, back: () -> Unit) {
    val bridge by viewModel.bridgeAvailable.collectAsState()
    val backupFound by viewModel.alcoBackupAvailable.collectAsState()
    val count by viewModel.alcoBackupDrinkCount.collectAsState()
    val result by viewModel.importResult.collectAsState()
    val importing by viewModel.isImporting.collectAsState()
    val pickFile = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let(viewModel::importFromAlcoDroid)
    }
    val storageAccess = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        viewModel.importFromAlcoDroidFile()
    }
    val chooseFile = { pickFile.launch(arrayOf("*/*")) }
    val importResult = result
    when {
        importing || bridge == null -> StepPage(
            null,
            if (bridge == true) R.string.onboarding_bridge_migrating else R.string.onboarding_alcodroid_importing,
            null,
        ) { CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally)) }
        importResult != null -> StepPage(null, null, back) {
            Text(
                if (importResult == "success") stringResource(R.string.onboarding_bridge_success) else importResult,
                style = MaterialTheme.typography.titleMedium,
            )
            if (importResult.startsWith("Import failed")) {
                Button(onClick = viewModel::resetImportState, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.action_try_again))
                }
                TextButton(onClick = next) { Text(stringResource(R.string.onboarding_bridge_skip_import)) }
            } else {
                TextButton(onClick = next) { Text(stringResource(R.string.onboarding_continue)) }
            }
        }
        bridge == true -> StepPage(R.string.onboarding_bridge_welcome_title, R.string.onboarding_bridge_subtitle, back) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    listOf(
                        R.string.onboarding_bridge_item_drinks,
                        R.string.onboarding_bridge_item_settings,
                        R.string.onboarding_bridge_item_pro,
                    ).forEach {
                        Text(
                            stringResource(it),
                            style = MaterialTheme.typography.bodyLarge,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                    }
                }
            }
            PrimaryButton(onClick = viewModel::importFromBridge) { Text(stringResource(R.string.onboarding_continue)) }
            TextButton(onClick = next) { Text(stringResource(R.string.onboarding_no_start_fresh)) }
        }
        backupFound == true -> StepPage(R.string.onboarding_alcodroid_title, R.string.onboarding_alcodroid_subtitle, back) {
            val drinks = count ?: -1
            Text(
                if (drinks >= 0) stringResource(R.string.onboarding_alcodroid_confirm_import_count, drinks)
                else stringResource(R.string.onboarding_alcodroid_confirm_import),
            )
            PrimaryButton(onClick = viewModel::importFromAlcoDroidFile) {
                Text(stringResource(R.string.onboarding_continue))
            }
            // The file can be read directly only with storage access (up to Android 12).
            if (drinks < 0 && Build.VERSION.SDK_INT < 33) {
                OutlinedButton(
                    onClick = { storageAccess.launch(Manifest.permission.READ_EXTERNAL_STORAGE) },
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.onboarding_grant_storage_access)) }
            }
            OutlinedButton(onClick = chooseFile, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.onboarding_alcodroid_choose_file))
            }
            TextButton(onClick = next) { Text(stringResource(R.string.onboarding_no_start_fresh)) }
        }
        else -> StepPage(R.string.onboarding_alcodroid_title, R.string.onboarding_alcodroid_choose_backup, back) {
            OutlinedButton(onClick = chooseFile, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.onboarding_alcodroid_choose_file))
            }
            OutlinedButton(onClick = next, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.onboarding_start_fresh))
            }
        }
    }
}
