/*
 * Composable content for one reminder row. It lays out a horizontal row, centred vertically, that
 * holds a delete icon button only for custom reminders and then a switch bound to
 * reminder.enabled. Both handlers are remembered in the composer and are rebuilt only when the
 * view model instance or the reminder changes. The untyped invoke casts its arguments and
 * delegates to the typed one.
 */
package com.braritec.alcdroid.ui.screens.settings

import com.braritec.alcdroid.data.db.entity.ReminderEntity
import unnamed.AlignmentDefaults
import unnamed.CommonRefs
import unnamed.ComposeHelpers
import unnamed.ComposerApi
import unnamed.ComposerApiImpl
import unnamed.ComposerConstants
import unnamed.IconButtons
import unnamed.ModifierMaterializer
import unnamed.ModifierRoot
import unnamed.NodeOps
import unnamed.NodeUpdater
import unnamed.RowPolicies
import unnamed.Switches
import unnamed.UnitValue
import unnamed.UpdaterOps
import unnamed.ValueBiFunction
import unnamed.ValueFunction
import unnamed.ValueSupplier

internal class ReminderRowContent(
    private val reminder: ReminderEntity,
    private val viewModel: ReminderSettingsViewModel
) : ValueBiFunction {
    operator fun invoke(it: ComposerApi, reuseSlotId: Int) {
        // The row is skipped only when the low two bits of reuseSlotId are 2 and the composer
        // allows it; otherwise the whole row is emitted.
        if ((reuseSlotId and 3) == 2) {
            val composer = it as ComposerApiImpl
            if (composer.canSkip()) {
                composer.skipGroup()
                return
            }
        }
        val alignment = AlignmentDefaults.centerVertically
        val composer = it as ComposerApiImpl
        // Inlined row layout: delete button (custom reminders only) followed by the enabled switch
        composer.startGroup(693286680)
        val measurePolicy = RowPolicies.rowPolicy(CommonRefs.startArrangement, alignment, composer)
        composer.startGroup(-1323940314)
        val keyHash = composer.groupKeyHash
        val locals = composer.currentLocals()
        val factory = NodeOps.constructor
        val content = ModifierMaterializer.materialize(ModifierRoot.none)
        composer.startNode()
        // A new layout node is created on first insertion; on recomposition the existing node is
        // reused.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        UpdaterOps.set(composer, NodeOps.setMeasurePolicy, measurePolicy)
        UpdaterOps.set(composer, NodeOps.setLocals, locals)
        val setKeyHash = NodeOps.setKeyHash
        // The key hash is written when inserting or when it differs from the remembered value, so
        // an unchanged node is not updated again.
        if (composer.inserting || !CommonRefs.areEqual(composer.rememberedValue(), keyHash)) {
            ComposeHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
        }
        ComposeHelpers.applyContent(0, content, NodeUpdater(composer), composer, 2058660585)
        val custom = reminder.custom
        val empty = ComposerConstants.empty
        if (custom) {
            composer.startReplaceGroup(-1814835517)
            // The remembered handler is only rebuilt when its inputs change
            val changed = composer.changedInstance(viewModel) or composer.changed(reminder)
            var onDelete = composer.rememberedValue()
            if (changed || onDelete === empty) {
                onDelete = DeleteReminderAction(viewModel, reminder)
                composer.updateRememberedValue(onDelete)
            }
            IconButtons.iconButton(
                onDelete as ValueSupplier, null, false, null, null,
                `ComposableSingletons$SettingsScreenKt`.deleteReminderIconContent, composer, 196608, 30
            )
            composer.endGroup(false)
        } else {
            // Non-custom reminders still open and close an empty replace group with its own key,
            // so the two branches stay separate groups when reminder.custom changes.
            composer.startReplaceGroup(-1814449195)
            composer.endGroup(false)
        }
        val enabled = reminder.enabled
        // The toggle handler follows the same rule as the delete handler: a new
        // ToggleReminderAction is built only when viewModel or reminder changes.
        val changed = composer.changedInstance(viewModel) or composer.changed(reminder)
        var onToggle = composer.rememberedValue()
        if (changed || onToggle === empty) {
            onToggle = ToggleReminderAction(viewModel, reminder)
            composer.updateRememberedValue(onToggle)
        }
        Switches.switchControl(enabled, onToggle as ValueFunction, null, false, null, null, composer, 0, 124)
        // This closes the groups and node opened for the row. It must come after the switch so
        // that both children sit inside the row.
        ComposeHelpers.endNodes(composer, false, true, false, false)
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerApi, (changed as Number).toInt())
        return UnitValue.instance
    }
}
