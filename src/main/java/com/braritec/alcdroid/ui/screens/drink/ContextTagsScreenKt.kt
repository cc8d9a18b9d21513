@file:JvmName("ContextTagsScreenKt")

package com.braritec.alcdroid.ui.screens.drink

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.ui.navigation.Screen
import unnamed.Alignments
import unnamed.AppBars
import unnamed.Borders
import unnamed.Boxes
import unnamed.Buttons
import unnamed.CardStyles
import unnamed.Cards
import unnamed.ColorFunctions
import unnamed.ColorValue
import unnamed.ColumnContent
import unnamed.ColumnLayout
import unnamed.ComposableBlock
import unnamed.ComposableLambdas
import unnamed.ComposeExtras
import unnamed.ComposeHelpers
import unnamed.ComposerConstants
import unnamed.ContinuationRef
import unnamed.CoroutineScopeRef
import unnamed.Dialogs
import unnamed.Effects
import unnamed.EmptyIterator
import unnamed.EmptyModelExtras
import unnamed.EqualityPolicies
import unnamed.Errors
import unnamed.FloatingButtons
import unnamed.FontWeights
import unnamed.FourArgFunction
import unnamed.HasDefaultExtras
import unnamed.IconButtons
import unnamed.IconVectors
import unnamed.IconViews
import unnamed.InputHelpers
import unnamed.IteratorBuilders
import unnamed.LayoutHelpers
import unnamed.LayoutRuntime
import unnamed.LazyItemContent
import unnamed.LazyItemsScope
import unnamed.LazyListContent
import unnamed.ModelExtras
import unnamed.ModifierRoot
import unnamed.MutableValue
import unnamed.Navigator
import unnamed.NoArgFunction
import unnamed.NodeOps
import unnamed.NodeUpdater
import unnamed.OneArgFunction
import unnamed.PaddingInsets
import unnamed.PaddingSpec
import unnamed.ReadValue
import unnamed.ResultChecks
import unnamed.RowContent
import unnamed.RowLayout
import unnamed.ScreenScaffold
import unnamed.ShapeLocals
import unnamed.Shapes
import unnamed.SkippableContentUpdater
import unnamed.Spacers
import unnamed.Spacing
import unnamed.SpacingAlign
import unnamed.StateFactory
import unnamed.StdFunctions
import unnamed.StringResources
import unnamed.Strings
import unnamed.Surfaces
import unnamed.SuspendBlock
import unnamed.SwipeValue
import unnamed.TextChecks
import unnamed.Texts
import unnamed.ThemeColors
import unnamed.ThemeLocals
import unnamed.ThemeShapes
import unnamed.ThreeArgFunction
import unnamed.TwoArgFunction
import unnamed.TypeScale
import unnamed.TypographyLocals
import unnamed.UiComposer
import unnamed.UiComposerImpl
import unnamed.UnitValue
import unnamed.ViewModelOwners
import unnamed.ViewModels
import unnamed.WindowedIteratorBlock

// Preset swatches; the last entry stands for "no color".
val ITEM_PRESET_COLORS: List<ColorValue> = StdFunctions.listOf(
    arrayOf(
        ColorValue(ColorFunctions.fromLong(4293212469L)),
        ColorValue(ColorFunctions.fromLong(4293467747L)),
        ColorValue(ColorFunctions.fromLong(4287505578L)),
        ColorValue(ColorFunctions.fromLong(4281944491L)),
        ColorValue(ColorFunctions.fromLong(4280191205L)),
        ColorValue(ColorFunctions.fromLong(4278426597L)),
        ColorValue(ColorFunctions.fromLong(4278234305L)),
        ColorValue(ColorFunctions.fromLong(4278225275L)),
        ColorValue(ColorFunctions.fromLong(4282622023L)),
        ColorValue(ColorFunctions.fromLong(4286362434L)),
        ColorValue(ColorFunctions.fromLong(4294551589L)),
        ColorValue(ColorFunctions.fromLong(4294675456L)),
        ColorValue(ColorFunctions.fromLong(4285353025L)),
        ColorValue(ColorFunctions.fromLong(4283723386L)),
        ColorValue(ColorValue.UNSPECIFIED)
    )
)

/**
 * Lays out ITEM_PRESET_COLORS as a column of rows with at most eight 36-unit swatches each, built
 * with Shapes.CIRCLE. Tapping a swatch calls onColorSelected with that swatch's ARGB int, or with
 * 0 for the "no color" entry. activeColor is compared with the same int to pick the swatch that
 * gets the inner dot, so callers must feed back the value they last received. For example, the
 * editor passes its state color and stores each selection through setColor.
 */
fun ColorPalettePicker(activeColor: Int, onColorSelected: OneArgFunction, composer: UiComposer?, changed: Int) {
    val spacingAlign = SpacingAlign.DEFAULT
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(5530342)
    // Bits 1–2 of `changed` (mask 6) describe activeColor. When the caller leaves them at 0, the
    // composer is asked, giving 4 for a new value and 2 for an unchanged one, so the later tests
    // can read a single word instead of calling the composer again.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInt(activeColor)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4–5 (mask 0x30) carry the same information for onColorSelected: 32 when a different
    // instance arrives, 16 when it is the same one.
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onColorSelected)) 32 else 16)
    }
    // Mask 0x13 keeps bit 0 and the two "unchanged" bits, and 18 = 2 + 16 means both parameters
    // are unchanged with bit 0 clear. The restart path ORs 1 into `changed`, so a restart always
    // re-runs the body, while a parent pass with equal inputs skips straight to the group end.
    if ((dirty and 0x13) == 18 && composerImpl.skipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        // Split the presets into rows of eight swatches.
        val presets = ITEM_PRESET_COLORS
        val rows: ArrayList<List<ColorValue>>
        if (presets is RandomAccess) {
            val size = presets.size
            // Worked case with the 15 presets: 15 / 8 gives one full row, and 15 % 8 = 7 adds one
            // partial row, so the capacity is 2. The first row takes indices 0–7 and the second
            // takes 8–14 with count 7, which puts the "no color" swatch last in the second row.
            val fullRows = size / 8
            val partialRow = if (size % 8 == 0) 0 else 1
            rows = ArrayList(fullRows + partialRow)
            var start = 0
            // The `start >= 0` test ends the loop if `start += 8` wraps past Int.MAX_VALUE on a
            // very large list; on ordinary sizes only `start < size` matters.
            while (start >= 0 && start < size) {
                var count = size - start
                // Count is clamped to 8, so only the final row can be shorter than eight.
                if (8 <= count) {
                    count = 8
                }
                val row = ArrayList<ColorValue>(count)
                for (offset in 0 until count) {
                    row.add(presets[offset + start])
                }
                rows.add(row)
                start += 8
            }
        } else {
            // Fallback for lists without random access: rows are filled from the chunk lists
            // produced by the windowed iterator block. An empty source takes the empty iterator,
            // so rows stays empty and no row nodes are emitted under the column.
            rows = ArrayList()
            val source = presets.iterator()
            val chunkIterator: Iterator<*> = if (!source.hasNext()) {
                EmptyIterator.INSTANCE
            } else {
                IteratorBuilders.iterator(WindowedIteratorBlock(source, null))
            }
            while (chunkIterator.hasNext()) {
                rows.add(chunkIterator.next() as List<ColorValue>)
            }
        }
        // The column uses 8-unit spacing between rows and start alignment. startGroupWithSpacing
        // also opens the column's outer group, and the endGroups call after the row loop closes
        // that group again, so these calls must stay paired.
        val columnPolicy = ColumnLayout.measurePolicy(
            ComposeHelpers.startGroupWithSpacing(8.0f, true, spacingAlign, composerImpl, -483455358),
            Alignments.START,
            composerImpl
        )
        composerImpl.startReplaceableGroup(-1323940314)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentLocals()
        val factory = NodeOps.CONSTRUCTOR
        val modifier = ModifierRoot.INSTANCE
        val columnContent = LayoutHelpers.materializerOf(modifier)
        // Node emission: startNode begins the layout node's slot. createNode builds it on first
        // insertion, and useNode reuses the node already in place on later passes. Measure policy
        // and composition locals are then written every pass through NodeUpdater, which only
        // applies differing values.
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, NodeOps.SET_MEASURE_POLICY, columnPolicy)
        NodeUpdater.set(composerImpl, NodeOps.SET_LOCALS, columnLocals)
        val columnSetHash = NodeOps.SET_KEY_HASH
        // The compound key hash is written to the node only when the node is new or the remembered
        // hash differs, which avoids a redundant node update on every recomposition.
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), columnHash)) {
            ComposeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, columnSetHash)
        }
        ComposeHelpers.applyContent(composerImpl, columnContent, composerImpl, 0, 2058660585)
        composerImpl.startReplaceGroup(1388923495)
        // One row node is emitted per chunk. The replace group opened just before the loop
        // brackets all rows, so the number of rows may change between passes without misaligning
        // later groups.
        for (rowColors in rows) {
            val rowPolicy = RowLayout.measurePolicy(
                ComposeHelpers.startGroupWithSpacing(8.0f, true, spacingAlign, composerImpl, 693286680),
                Alignments.TOP,
                composerImpl
            )
            composerImpl.startReplaceableGroup(-1323940314)
            val rowHash = composerImpl.compoundKeyHash
            val rowLocals = composerImpl.currentLocals()
            val rowFactory = NodeOps.CONSTRUCTOR
            val rowContent = LayoutHelpers.materializerOf(modifier)
            composerImpl.startNode()
            if (composerImpl.inserting) {
                composerImpl.createNode(rowFactory)
            } else {
                composerImpl.useNode()
            }
            NodeUpdater.set(composerImpl, NodeOps.SET_MEASURE_POLICY, rowPolicy)
            NodeUpdater.set(composerImpl, NodeOps.SET_LOCALS, rowLocals)
            val rowSetHash = NodeOps.SET_KEY_HASH
            if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), rowHash)) {
                ComposeHelpers.setCompositeKeyHash(rowHash, composerImpl, rowHash, rowSetHash)
            }
            ComposeHelpers.applyContent(composerImpl, rowContent, composerImpl, 0, 2058660585)
            composerImpl.startReplaceGroup(1469186845)
            // Each swatch converts its color to the int that is compared and reported, so the
            // picker reports and matches values in one representation.
            for (color in rowColors) {
                val colorValue = color.value
                val unspecified = ColorValue.UNSPECIFIED
                // The "no color" swatch is stored as 0.
                val colorArgb = if (ColorValue.equalsValue(colorValue, unspecified)) {
                    0
                } else {
                    ColorFunctions.toArgb(colorValue)
                }
                // Worked match: with activeColor 0, only the last swatch (colorArgb 0) is active,
                // so "no color" shows the dot. With any other int, only the swatch whose toArgb
                // equals it is active, and a value that matches no preset marks no swatch at all.
                val isActive = activeColor == colorArgb
                val swatchSize = c.m(modifier, 36.0f)
                val fill: Long
                // The "no color" swatch has no hue of its own, so it is filled with the theme's
                // surfaceVariant. Each branch opens its own replace group, which lets the composer
                // tell the two shapes of this code apart when a swatch switches between them.
                if (ColorValue.equalsValue(colorValue, unspecified)) {
                    composerImpl.startReplaceGroup(-601346377)
                    fill = (composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).surfaceVariant
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-601345746)
                    composerImpl.end(false)
                    fill = colorValue
                }
                val circle = Shapes.CIRCLE
                val swatchBackground = a.b(swatchSize, fill, circle)
                // `(dirty and 0x70) == 32` is true when onColorSelected arrived as a new instance.
                // Together with a changed colorArgb, it forces a fresh click lambda. Otherwise the
                // remembered lambda is reused, so the swatch receives an identical callback and
                // its own comparison sees no change.
                val invalid = ((dirty and 0x70) == 32) or composerImpl.changedInt(colorArgb)
                var onClick = composerImpl.rememberedValue()
                if (invalid || onClick === ComposerConstants.EMPTY) {
                    onClick = object : NoArgFunction {
                        override fun invoke(): Any? = colorPalettePickerSelect(onColorSelected, colorArgb)
                    }
                    composerImpl.updateRememberedValue(onClick)
                }
                // The swatch modifier combines the background modifier with the remembered click
                // lambda. The ComposerConstants.EMPTY check above guarantees a lambda exists on
                // the first pass, before this cast.
                val swatchModifier = a.f(swatchBackground, false, onClick as NoArgFunction, 7)
                val boxAlignment = Alignments.TOP_START
                composerImpl.startReplaceableGroup(733328855)
                val boxPolicy = Boxes.measurePolicy(boxAlignment, false, composerImpl)
                composerImpl.startReplaceableGroup(-1323940314)
                val boxHash = composerImpl.compoundKeyHash
                val boxLocals = composerImpl.currentLocals()
                val boxFactory = NodeOps.CONSTRUCTOR
                val boxContent = LayoutHelpers.materializerOf(swatchModifier)
                composerImpl.startNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(boxFactory)
                } else {
                    composerImpl.useNode()
                }
                NodeUpdater.set(composerImpl, NodeOps.SET_MEASURE_POLICY, boxPolicy)
                NodeUpdater.set(composerImpl, NodeOps.SET_LOCALS, boxLocals)
                val boxSetHash = NodeOps.SET_KEY_HASH
                if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), boxHash)) {
                    ComposeHelpers.setCompositeKeyHash(boxHash, composerImpl, boxHash, boxSetHash)
                }
                ComposeHelpers.applyContent(composerImpl, boxContent, composerImpl, 0, 2058660585)
                // Only the active swatch draws a 14-unit inner dot. It uses onSurface on the "no
                // color" swatch, to contrast with its surfaceVariant fill, and white on every real
                // color.
                if (isActive) {
                    composerImpl.startReplaceGroup(-1402981065)
                    val dotSize = c.m(modifier, 14.0f)
                    val dotColor: Long
                    if (ColorValue.equalsValue(colorValue, unspecified)) {
                        composerImpl.startReplaceGroup(786032396)
                        dotColor = (composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).onSurface
                        composerImpl.end(false)
                    } else {
                        composerImpl.startReplaceGroup(786033064)
                        composerImpl.end(false)
                        dotColor = ColorValue.WHITE
                    }
                    Boxes.box(a.b(dotSize, dotColor, circle), composerImpl, 0)
                    composerImpl.end(false)
                } else {
                    composerImpl.startReplaceGroup(-1402635105)
                    composerImpl.end(false)
                }
                // Closes the swatch box node and the groups opened for it, leaving the row's
                // groups open for the next swatch.
                ComposeHelpers.endGroups(composerImpl, false, true, false, false)
            }
            ComposeHelpers.endGroups(composerImpl, false, false, true, false)
            composerImpl.end(false)
        }
        ComposeHelpers.endGroups(composerImpl, false, false, true, false)
        composerImpl.end(false)
    }
    // endRestartGroup returns a scope only when this call can be re-run on its own. The block
    // stored there calls the picker again with the captured activeColor and onColorSelected
    // through colorPalettePickerRecompose.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? =
                colorPalettePickerRecompose(activeColor, onColorSelected, changed, p1 as UiComposer?, (p2 as Number).toInt())
        }
    }
}

/**
 * Adapts onColorSelected to a no-argument click by passing the int captured for this swatch;
 * whatever the callback returns is ignored.
 */
private fun colorPalettePickerSelect(onColorSelected: OneArgFunction, color: Int): UnitValue {
    onColorSelected.invoke(color)
    return UnitValue.INSTANCE
}

/**
 * Restart entry point. ORing 1 into `changed` sets the bit that the skip test at the top requires
 * to be clear, so a restarted picker always re-runs its body; the flags then pass through
 * updateChangedFlags.
 */
private fun colorPalettePickerRecompose(
    activeColor: Int,
    onColorSelected: OneArgFunction,
    changed: Int,
    composer: UiComposer?,
    force: Int
): UnitValue {
    ColorPalettePicker(activeColor, onColorSelected, composer, LayoutRuntime.updateChangedFlags(changed or 1))
    return UnitValue.INSTANCE
}

/**
 * Shows one tag as a card whose modifier carries onClick, with usageCount displayed as a badge
 * when it is positive. The tag's color and the theme darkness are resolved here and passed into
 * contextTagItemContent, which draws the row inside the card.
 */
internal fun ContextTagItem(tag: ContextTagEntity, usageCount: Int, onClick: NoArgFunction, composer: UiComposer?, changed: Int) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(1427602517)
    // Parameter change bits: tag uses mask 6 (4 new, 2 same), usageCount uses mask 0x30 (32/16),
    // and onClick uses mask 0x180 (256/128).
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changed(tag)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInt(usageCount)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(onClick)) 256 else 128)
    }
    // Mask 0x93 covers bit 0 and the three "same" bits. 146 = 2 + 16 + 128 means tag, usageCount
    // and onClick are all unchanged, and bit 0 is clear because this is not a restart.
    if ((dirty and 0x93) == 146 && composerImpl.skipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        val tagColor: Long
        // A stored color of 0 means no color was chosen, so the card falls back to the theme's
        // primary. Any other value is read as an ARGB int via fromInt, which matches the ints
        // ColorPalettePicker reports.
        if (tag.color != 0) {
            composerImpl.startReplaceGroup(1831455301)
            composerImpl.end(false)
            tagColor = ColorFunctions.fromInt(tag.color)
        } else {
            composerImpl.startReplaceGroup(1831456828)
            tagColor = (composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).primary
            composerImpl.end(false)
        }
        val colorsKey = ThemeLocals.COLORS
        val isDarkTheme: Boolean
        // Darkness is judged from the current surface color's luminance, below 0.5, rather than
        // from a system setting. It only chooses the tint opacities used in the row's swatch.
        if (ColorFunctions.luminance((composerImpl.consume(colorsKey) as ThemeColors).surface) < 0.5f) {
            isDarkTheme = true
        } else {
            isDarkTheme = false
        }
        // The card modifier is built on the root modifier and carries onClick, so the whole card
        // responds to the tap. The colors use the theme's surfaceContainer and the elevation value
        // is 1.
        val cardModifier = a.f(c.e(ModifierRoot.INSTANCE, 1.0f), false, onClick, 7)
        val cardColors = CardStyles.colors((composerImpl.consume(colorsKey) as ThemeColors).surfaceContainer, 0L, composerImpl, 14)
        val cardElevation = CardStyles.elevation(1.0f, composerImpl, 62)
        // The card body is a remembered composable lambda that captures the resolved tagColor,
        // isDarkTheme, tag and usageCount and forwards them to contextTagItemContent along with
        // the card's column scope.
        Cards.card(
            cardModifier,
            null,
            cardColors,
            cardElevation,
            ComposableLambdas.remember(
                -801847261,
                object : ThreeArgFunction {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
                        contextTagItemContent(tagColor, isDarkTheme, tag, usageCount, p1 as ColumnContent, p2 as UiComposer?, (p3 as Number).toInt())
                },
                composerImpl
            ),
            composerImpl,
            196608,
            18
        )
    }
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        scope.block = object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? =
                contextTagItemRecompose(tag, usageCount, onClick, changed, p1 as UiComposer?, (p2 as Number).toInt())
        }
    }
}

/**
 * Builds the card's row with 10-unit spacing and vertical centering. The row holds a rounded
 * swatch with a tinted fill, a border and a 12-unit dot in tagColor, then the label, which takes
 * the remaining width, then an optional count badge. It returns null only on the weight check
 * path; otherwise it returns UnitValue.
 */
private fun contextTagItemContent(
    tagColor: Long,
    isDarkTheme: Boolean,
    tag: ContextTagEntity,
    usageCount: Int,
    scope: ColumnContent,
    composer: UiComposer?,
    changed: Int
): UnitValue? {
    // `(changed and 0x11) == 16` is the unchanged-and-not-forced pattern for this lambda. When the
    // composer is also skipping, the whole row is skipped.
    if ((changed and 0x11) == 16 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = ModifierRoot.INSTANCE
        val rowModifier = androidx.compose.foundation.layout.a.k(modifier, 12.0f, 10.0f)
        val verticalAlignment = Alignments.CENTER_VERTICALLY
        val spacing = Spacing(10.0f, true, SpacingAlign.DEFAULT)
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceableGroup(693286680)
        val rowPolicy = RowLayout.measurePolicy(spacing, verticalAlignment, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentLocals()
        val factory = NodeOps.CONSTRUCTOR
        val rowContent = LayoutHelpers.materializerOf(rowModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = NodeOps.SET_MEASURE_POLICY
        NodeUpdater.set(composerImpl, setPolicy, rowPolicy)
        val setLocals = NodeOps.SET_LOCALS
        NodeUpdater.set(composerImpl, setLocals, rowLocals)
        val setHash = NodeOps.SET_KEY_HASH
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), rowHash)) {
            ComposeHelpers.setCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
        }
        ComposeHelpers.applyContent(composerImpl, rowContent, composerImpl, 0, 2058660585)
        // The swatch background is tagColor with alpha 0.25 on a dark surface and 0.15 on a light
        // one, giving the tint more opacity where the background is dark. The 36-unit value and
        // the rounded 8-unit shape give its size and corners.
        val swatchBackground = a.b(
            c.m(modifier, 36.0f),
            ColorValue.copy(tagColor, if (isDarkTheme) 0.25f else 0.15f, 0.0f, 0.0f, 0.0f, 14),
            Shapes.rounded(8.0f)
        )
        // The border uses the same color with a stronger alpha, 0.5 dark or 0.4 light, so the
        // swatch outline stays visible above its own tinted fill.
        val borderColor = ColorValue.copy(tagColor, if (isDarkTheme) 0.5f else 0.4f, 0.0f, 0.0f, 0.0f, 14)
        val borderShape = Shapes.rounded(8.0f)
        val weight = 1.0f
        val swatchModifier = Borders.border(swatchBackground, 1.0f, borderColor, borderShape)
        val boxAlignment = Alignments.TOP_START
        composerImpl.startReplaceableGroup(733328855)
        val boxPolicy = Boxes.measurePolicy(boxAlignment, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentLocals()
        val boxContent = LayoutHelpers.materializerOf(swatchModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, setPolicy, boxPolicy)
        NodeUpdater.set(composerImpl, setLocals, boxLocals)
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), boxHash)) {
            ComposeHelpers.setCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
        }
        ComposeHelpers.applyContent(composerImpl, boxContent, composerImpl, 0, 2058660585)
        Boxes.box(a.b(c.m(modifier, 12.0f), tagColor, Shapes.CIRCLE), composerImpl, 0)
        // These four ends close the swatch box in order: its inner group, the node (end(true)),
        // and the two groups opened before the node. The row then continues with the label.
        composerImpl.end(false)
        composerImpl.end(true)
        composerImpl.end(false)
        composerImpl.end(false)
        // The label text comes straight from the entity and is styled bodyMedium with
        // FontWeights.LABEL_WEIGHT.
        val label = tag.label
        val labelStyle = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as TypeScale).bodyMedium
        val labelWeight = FontWeights.LABEL_WEIGHT
        if (!(1.0f > 0.0)) {
            Errors.illegalArgument(ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero"))
            return null
        }
        // LayoutWeightElement with weight 1 and fill true makes the label absorb the row's
        // leftover width, which pushes the count badge to the row's end. The weight is clamped to
        // Float.MAX_VALUE before use.
        Texts.text(
            label,
            LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true),
            0L,
            0L,
            labelWeight,
            0L,
            null,
            0L,
            2,
            false,
            1,
            0,
            labelStyle,
            composerImpl,
            196608,
            3120,
            55260
        )
        // A count of 0 shows no badge. The empty replace group in the else branch keeps the group
        // layout consistent when a tag moves between used and unused.
        if (usageCount > 0) {
            composerImpl.startReplaceGroup(-1106154322)
            // The badge is a surface with 12-unit rounded corners on secondaryContainer, and its
            // text comes from contextTagItemCount through a remembered lambda that captures
            // usageCount.
            Surfaces.surface(
                null,
                Shapes.rounded(12.0f),
                (composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).secondaryContainer,
                0L,
                0.0f,
                0.0f,
                ComposableLambdas.remember(
                    793212617,
                    object : TwoArgFunction {
                        override fun invoke(p1: Any?, p2: Any?): Any? =
                            contextTagItemCount(usageCount, p1 as UiComposer?, (p2 as Number).toInt())
                    },
                    composerImpl
                ),
                composerImpl,
                12582912,
                121
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(-1105642109)
            composerImpl.end(false)
        }
        // Closes the row node and its groups, which were opened at the top of the else branch.
        ComposeHelpers.endGroups(composerImpl, false, true, false, false)
    }
    return UnitValue.INSTANCE
}

/**
 * Draws the badge text in labelSmall with the theme's onSecondaryContainer color, using a modifier
 * built from 6 and 2 units around the root modifier.
 */
private fun contextTagItemCount(usageCount: Int, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        // The text is the escaped symbol followed by the count; for example, usageCount 3 yields
        // the symbol then "3".
        val countText = Strings.concat("\u00d7", usageCount)
        val typographyKey = TypographyLocals.TYPOGRAPHY
        val composerImpl = composer as UiComposerImpl
        val countStyle = (composerImpl.consume(typographyKey) as TypeScale).labelSmall
        val countColor = (composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).onSecondaryContainer
        Texts.text(
            countText,
            androidx.compose.foundation.layout.a.k(ModifierRoot.INSTANCE, 6.0f, 2.0f),
            countColor,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            countStyle,
            composer,
            48,
            0,
            65528
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Restart entry point for ContextTagItem. Setting bit 0 guarantees the item re-runs instead of
 * skipping when it is restarted alone.
 */
private fun contextTagItemRecompose(
    tag: ContextTagEntity,
    usageCount: Int,
    onClick: NoArgFunction,
    changed: Int,
    composer: UiComposer?,
    force: Int
): UnitValue {
    ContextTagItem(tag, usageCount, onClick, composer, LayoutRuntime.updateChangedFlags(changed or 1))
    return UnitValue.INSTANCE
}

/**
 * Lists all context tags. It resolves the view model (from the current owner when the defaults bit
 * 4 says the caller omitted it), collects tags and usageCounts as state, and hands them to a
 * scaffold. The scaffold has a top bar with a back action, a floating button that opens the editor
 * for a new tag, and the list or empty-state content.
 */
fun ContextTagsScreen(
    onBack: NoArgFunction,
    navController: Navigator,
    viewModel: ContextTagsViewModel?,
    composer: UiComposer?,
    changed: Int,
    defaults: Int
) {
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(98404783)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.changedInstance(onBack)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.changedInstance(navController)) 32 else 16)
    }
    var model = viewModel
    // View model change bits live at mask 0x180. When defaults bit 4 marks the parameter as
    // omitted, it is reported as unchanged (128), because the real instance is only resolved
    // inside the defaults block below.
    if ((changed and 0x180) == 0) {
        val modelBits = if ((defaults and 4) == 0) {
            if (composerImpl.changedInstance(viewModel)) 256 else 128
        } else {
            128
        }
        dirty = dirty or modelBits
    }
    if ((dirty and 0x93) == 146 && composerImpl.skipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        // startDefaults/endDefaults bracket default resolution. On a forced restart with valid
        // defaults, skipToGroupEnd keeps what was resolved before, which works because the restart
        // block passes back the already resolved model rather than the caller's null.
        composerImpl.startDefaults()
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
        } else if ((defaults and 4) != 0) {
            composerImpl.startReplaceableGroup(1890788296)
            // The owner comes from composition locals. With no owner, Errors.illegalState reports
            // the missing LocalViewModelStoreOwner, and the return ends this call only if that
            // helper returns normally.
            val owner = ViewModelOwners.current(composerImpl)
            if (owner == null) {
                Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                return
            }
            val factory = InputHelpers.defaultFactory(owner, composerImpl)
            composerImpl.startReplaceableGroup(1729797275)
            // Creation extras come from the owner when it provides defaults; otherwise the empty
            // extras instance is used.
            val extras: ModelExtras = if (owner is HasDefaultExtras) owner.defaultViewModelCreationExtras else EmptyModelExtras.INSTANCE
            val created = ViewModels.get(ContextTagsViewModel::class.java, owner, factory, extras, composerImpl)
            composerImpl.end(false)
            composerImpl.end(false)
            model = created as ContextTagsViewModel
        }
        composerImpl.endDefaults()
        // By this point model is either the caller's instance or the one resolved above, so the
        // non-null assertion holds on both paths.
        val activeModel = model!!
        // Both flows become State holders. Children read `.value` through contextTagsScreenLambda0
        // and Lambda1 only where needed, so a change is picked up by the parts that read it.
        val tags = ComposeExtras.collectAsState(activeModel.tags, composerImpl)
        val usageCounts = ComposeExtras.collectAsState(activeModel.usageCounts, composerImpl)
        // The scaffold receives three remembered lambdas: the top bar (contextTagsScreenLambda2),
        // the floating button (Lambda3), and the padded content (Lambda4), which needs tags,
        // model, usageCounts and navController.
        ScreenScaffold.scaffold(
            null,
            ComposableLambdas.remember(
                -27117709,
                object : TwoArgFunction {
                    override fun invoke(p1: Any?, p2: Any?): Any? =
                        contextTagsScreenLambda2(onBack, p1 as UiComposer?, (p2 as Number).toInt())
                },
                composerImpl
            ),
            null,
            null,
            ComposableLambdas.remember(
                -1173528522,
                object : TwoArgFunction {
                    override fun invoke(p1: Any?, p2: Any?): Any? =
                        contextTagsScreenLambda3(navController, p1 as UiComposer?, (p2 as Number).toInt())
                },
                composerImpl
            ),
            0,
            0L,
            0L,
            null,
            ComposableLambdas.remember(
                -796010754,
                object : ThreeArgFunction {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
                        contextTagsScreenLambda4(tags, activeModel, usageCounts, navController, p1 as PaddingSpec, p2 as UiComposer?, (p3 as Number).toInt())
                },
                composerImpl
            ),
            composerImpl,
            805330992,
            493
        )
    }
    // The restart block captures `model` after resolution, so a restarted screen reuses the same
    // view model instead of resolving it again.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val restartModel = model
        scope.block = object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? =
                contextTagsScreenLambda5(onBack, navController, restartModel, changed, defaults, p1 as UiComposer?, (p2 as Number).toInt())
        }
    }
}

/**
 * Unchecked cast of the collected tags state to a list; it reads the state at the moment of the
 * call.
 */
private fun contextTagsScreenLambda0(tags: ReadValue): List<ContextTagEntity> {
    return tags.value as List<ContextTagEntity>
}

/**
 * Unchecked cast of the collected usage state to a map from tag id to count.
 */
private fun contextTagsScreenLambda1(usageCounts: ReadValue): Map<Long, Int> {
    return usageCounts.value as Map<Long, Int>
}

/**
 * Top bar with a fixed title composable from the shared singletons and a navigation icon lambda
 * that captures onBack.
 */
private fun contextTagsScreenLambda2(onBack: NoArgFunction, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        AppBars.topAppBar(
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$144649263$app_new`(),
            null,
            ComposableLambdas.remember(
                -727761299,
                object : TwoArgFunction {
                    override fun invoke(p1: Any?, p2: Any?): Any? =
                        contextTagsScreenNavigationIcon(onBack, p1 as UiComposer?, (p2 as Number).toInt())
                },
                composer
            ),
            null,
            null,
            null,
            composer,
            390,
            122
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Icon button that calls onBack directly; its icon content comes from the shared singletons.
 */
private fun contextTagsScreenNavigationIcon(onBack: NoArgFunction, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        IconButtons.iconButton(
            onBack,
            null,
            false,
            null,
            null,
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$_1914717968$app_new`(),
            composer,
            196608,
            30
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Floating button content. Its click lambda is remembered and rebuilt only when a different
 * navController instance arrives, so the button normally gets an unchanged callback.
 */
private fun contextTagsScreenLambda3(navController: Navigator, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val composerImpl = composer as UiComposerImpl
        val invalid = composerImpl.changedInstance(navController)
        var onClick = composerImpl.rememberedValue()
        if (invalid || onClick === ComposerConstants.EMPTY) {
            onClick = object : NoArgFunction {
                override fun invoke(): Any? = contextTagsScreenAddTag(navController)
            }
            composerImpl.updateRememberedValue(onClick)
        }
        FloatingButtons.floatingActionButton(
            onClick as NoArgFunction,
            null,
            null,
            0L,
            0L,
            null,
            null,
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$1054807224$app_new`(),
            composerImpl,
            12582912,
            126
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Navigates to the editor route for a new tag. The null and 6 arguments are passed unchanged to
 * Navigator.navigate.
 */
private fun contextTagsScreenAddTag(navController: Navigator): UnitValue {
    // -1 opens the editor for a new tag.
    Navigator.navigate(navController, Screen.EditContextTag.route(-1L), null, 6)
    return UnitValue.INSTANCE
}

/**
 * Scaffold content: it reads the current tag list and shows either an empty-state box or a lazy
 * column of tags. innerPadding is tracked with mask 6 like any parameter, so new padding forces
 * this content to re-run.
 */
private fun contextTagsScreenLambda4(
    tags: ReadValue,
    model: ContextTagsViewModel,
    usageCounts: ReadValue,
    navController: Navigator,
    innerPadding: PaddingSpec,
    composer: UiComposer?,
    changed: Int
): UnitValue {
    val spacingAlign = SpacingAlign.DEFAULT
    val dirty = if ((changed and 6) == 0) {
        changed or (if ((composer as UiComposerImpl).changed(innerPadding)) 4 else 2)
    } else {
        changed
    }
    // Mask 0x13 == 18 requires innerPadding unchanged, the second bit pair at 16 and bit 0 clear
    // before skipping.
    if ((dirty and 0x13) == 18 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else if (contextTagsScreenLambda0(tags).isEmpty()) {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceGroup(-1441855184)
        // innerPadding from the scaffold feeds the root modifier of both branches, so the content
        // is laid out with the padding the scaffold supplies.
        val boxModifier = androidx.compose.foundation.layout.a.i(c.c, innerPadding)
        val boxAlignment = Alignments.TOP_START
        composerImpl.startReplaceableGroup(733328855)
        val boxPolicy = Boxes.measurePolicy(boxAlignment, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentLocals()
        val factory = NodeOps.CONSTRUCTOR
        val boxContent = LayoutHelpers.materializerOf(boxModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = NodeOps.SET_MEASURE_POLICY
        NodeUpdater.set(composerImpl, setPolicy, boxPolicy)
        val setLocals = NodeOps.SET_LOCALS
        NodeUpdater.set(composerImpl, setLocals, boxLocals)
        val setHash = NodeOps.SET_KEY_HASH
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), boxHash)) {
            ComposeHelpers.setCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
        }
        ComposeHelpers.applyContent(composerImpl, boxContent, composerImpl, 0, 2058660585)
        val centerAlignment = Alignments.CENTER_HORIZONTALLY
        // Inside the box, a column with 8-unit spacing and horizontally centered children holds
        // the icon and the two texts.
        val columnPolicy = ColumnLayout.measurePolicy(
            ComposeHelpers.startGroupWithSpacing(8.0f, true, spacingAlign, composerImpl, -483455358),
            centerAlignment,
            composerImpl
        )
        composerImpl.startReplaceableGroup(-1323940314)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentLocals()
        val modifier = ModifierRoot.INSTANCE
        val columnContent = LayoutHelpers.materializerOf(modifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, setPolicy, columnPolicy)
        NodeUpdater.set(composerImpl, setLocals, columnLocals)
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), columnHash)) {
            ComposeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
        }
        columnContent.invoke(SkippableContentUpdater(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        // Empty state: a 48-unit icon at 40% of onSurfaceVariant, the context_tags_empty text in
        // bodyLarge, and the context_tags_empty_hint text in bodySmall at 70% opacity, which
        // places the hint below the title visually.
        val emptyIcon = IconVectors.emptyListIcon()
        val iconModifier = c.m(modifier, 48.0f)
        val colorsKey = ThemeLocals.COLORS
        IconViews.icon(
            emptyIcon,
            null,
            iconModifier,
            ColorValue.copy((composerImpl.consume(colorsKey) as ThemeColors).onSurfaceVariant, 0.4f, 0.0f, 0.0f, 0.0f, 14),
            composerImpl,
            432,
            0
        )
        val text1 = StringResources.stringResource(composerImpl, R.string.context_tags_empty)
        val typographyKey = TypographyLocals.TYPOGRAPHY
        val titleStyle = (composerImpl.consume(typographyKey) as TypeScale).bodyLarge
        Texts.text(
            text1,
            null,
            (composerImpl.consume(colorsKey) as ThemeColors).onSurfaceVariant,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            titleStyle,
            composerImpl,
            0,
            0,
            65530
        )
        val text2 = StringResources.stringResource(composerImpl, R.string.context_tags_empty_hint)
        val hintStyle = (composerImpl.consume(typographyKey) as TypeScale).bodySmall
        Texts.text(
            text2,
            null,
            ColorValue.copy((composerImpl.consume(colorsKey) as ThemeColors).onSurfaceVariant, 0.7f, 0.0f, 0.0f, 0.0f, 14),
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            hintStyle,
            composerImpl,
            0,
            0,
            65530
        )
        // The two endGroups calls close the column and then the box, and end(false) closes the
        // empty-state replace group opened at the start of this branch.
        ComposeHelpers.endGroups(composerImpl, false, true, false, false)
        ComposeHelpers.endGroups(composerImpl, false, true, false, false)
        composerImpl.end(false)
    } else {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceGroup(-1440867772)
        val listModifier = androidx.compose.foundation.layout.a.i(c.c, innerPadding)
        // The list uses 12 and 8 unit insets and 8-unit spacing between items.
        val listPaddingValues = PaddingInsets(12.0f, 8.0f, 12.0f, 8.0f)
        val listSpacing = Spacing(8.0f, true, spacingAlign)
        // The list content lambda is rebuilt when any captured value changes: the tags holder, the
        // model instance, the counts holder, or navController. Because tags and counts are State
        // holders, the list reads their current values when its content runs.
        val invalid = composerImpl.changed(tags) or composerImpl.changedInstance(model) or
            composerImpl.changed(usageCounts) or composerImpl.changedInstance(navController)
        var listContent = composerImpl.rememberedValue()
        if (invalid || listContent === ComposerConstants.EMPTY) {
            val newContent = object : OneArgFunction {
                override fun invoke(p1: Any?): Any? =
                    contextTagsScreenListItems(tags, model, navController, usageCounts, p1 as LazyListContent)
            }
            composerImpl.updateRememberedValue(newContent)
            listContent = newContent
        }
        LayoutRuntime.lazyColumn(
            listModifier,
            null,
            listPaddingValues,
            listSpacing,
            null,
            null,
            false,
            listContent as OneArgFunction,
            composerImpl,
            24960,
            234
        )
        composerImpl.end(false)
    }
    return UnitValue.INSTANCE
}

/**
 * Builds the lazy list: one fixed header item from the shared singletons, then one item per tag.
 * Items are keyed by tag id with no content type, and each item is rendered by
 * contextTagsScreenItem.
 */
private fun contextTagsScreenListItems(
    tags: ReadValue,
    model: ContextTagsViewModel,
    navController: Navigator,
    usageCounts: ReadValue,
    listScope: LazyListContent
): UnitValue {
    LazyListContent.item(listScope, `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$2096343750$app_new`(), 3)
    // The list is read once here, and the key, content type and item lambdas all index into this
    // same list, so they stay consistent with one another within this pass.
    val items = contextTagsScreenLambda0(tags)
    val keyOf = object : OneArgFunction {
        override fun invoke(p1: Any?): Any? = contextTagsScreenLambda4Items(p1 as ContextTagEntity)
    }
    val contentTypeOf = object : OneArgFunction {
        override fun invoke(p1: Any?): Any? = null
    }
    val size = items.size
    // Maps a list index to its tag's id. Stable keys tie the state remembered inside an item to
    // the tag rather than to its position, so deleting one row does not hand its remembered state
    // to the row that moves up.
    val indexKey = object : OneArgFunction {
        override fun invoke(p1: Any?): Any? = keyOf.invoke(items[(p1 as Number).toInt()])
    }
    // Content type is null for every tag, so all rows are treated as one kind.
    val indexContentType = object : OneArgFunction {
        override fun invoke(p1: Any?): Any? = contentTypeOf.invoke(items[(p1 as Number).toInt()])
    }
    val itemContent = object : FourArgFunction {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
            contextTagsScreenItem(
                items,
                model,
                navController,
                usageCounts,
                p1 as LazyItemContent,
                (p2 as Number).toInt(),
                p3 as UiComposer?,
                (p4 as Number).toInt()
            )
            return UnitValue.INSTANCE
        }
    }
    // The item lambda is wrapped in a ComposableBlock and registered with the list's item count,
    // key and content type functions.
    val content = ComposableBlock(itemContent, true, -632812321)
    (listScope as LazyItemsScope).items(size, indexKey, indexContentType, content)
    return UnitValue.INSTANCE
}

/**
 * Renders one swipeable row. Change bits for the item scope use mask 0xe and bits for the index
 * use mask 0x70; the row is skipped only when the combined pattern reads unchanged and the
 * composer is skipping.
 */
private fun contextTagsScreenItem(
    items: List<ContextTagEntity>,
    model: ContextTagsViewModel,
    navController: Navigator,
    usageCounts: ReadValue,
    itemScope: LazyItemContent,
    index: Int,
    composer: UiComposer?,
    changed: Int
) {
    val dirty = if ((changed and 0xe) == 0) {
        (if ((composer as UiComposerImpl).changed(itemScope)) 4 else 2) or changed
    } else {
        changed
    }
    val allDirty = if ((changed and 0x70) == 0) {
        dirty or (if ((composer as UiComposerImpl).changedInt(index)) 32 else 16)
    } else {
        dirty
    }
    if ((allDirty and 0x2db) == 146) {
        val skippingComposer = composer as UiComposerImpl
        if (skippingComposer.skipping()) {
            skippingComposer.skipToGroupEnd()
            return
        }
    }
    // The tag is taken from the list captured when the list content was built, at the index the
    // list supplies.
    val tag = items[index]
    val composerImpl = composer as UiComposerImpl
    composerImpl.startReplaceGroup(-1742612318)
    // The confirm callback is rebuilt when the model or the tag changes, so a swipe always deletes
    // the tag this row currently shows.
    val invalid = composerImpl.changedInstance(model) or composerImpl.changed(tag)
    var confirmValueChange = composerImpl.rememberedValue()
    if (invalid || confirmValueChange === ComposerConstants.EMPTY) {
        confirmValueChange = object : OneArgFunction {
            override fun invoke(p1: Any?): Any? = contextTagsScreenConfirmDismiss(model, tag, p1 as SwipeValue)
        }
        composerImpl.updateRememberedValue(confirmValueChange)
    }
    // The confirm callback goes into the state created here. That state, a swipe-background
    // composable from the singletons, and a modifier clipped to the theme's medium shape are
    // passed to the call below, together with the row's content lambda.
    val dismissState = androidx.compose.material3.a.b(confirmValueChange as OneArgFunction, null, composerImpl, 0, 5)
    val itemShape = (composerImpl.consume(ShapeLocals.SHAPES) as ThemeShapes).medium
    val itemModifier = ComposeExtras.clip(ModifierRoot.INSTANCE, itemShape)
    androidx.compose.material3.a.a(
        dismissState,
        `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$_731934168$app_new`(),
        itemModifier,
        false,
        false,
        ComposableLambdas.remember(
            1552983204,
            object : ThreeArgFunction {
                override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
                    contextTagsScreenItemContent(tag, navController, usageCounts, p1 as RowContent, p2 as UiComposer?, (p3 as Number).toInt())
                    return UnitValue.INSTANCE
                }
            },
            composerImpl
        ),
        composerImpl,
        199728
    )
    composerImpl.end(false)
}

// Swiping a tag from end to start deletes it.
private fun contextTagsScreenConfirmDismiss(model: ContextTagsViewModel, tag: ContextTagEntity, value: SwipeValue): Boolean {
    // Only EndToStart deletes the tag and reports true. Any other value returns false and leaves
    // the tag alone, so the delete happens inside this callback, before the view model's updated
    // list arrives.
    val confirmed: Boolean
    if (value == SwipeValue.EndToStart) {
        model.deleteTag(tag)
        confirmed = true
    } else {
        confirmed = false
    }
    return confirmed
}

/**
 * Row content: finds the tag's usage count, builds a click that opens the editor for this tag, and
 * draws ContextTagItem.
 */
private fun contextTagsScreenItemContent(
    tag: ContextTagEntity,
    navController: Navigator,
    usageCounts: ReadValue,
    rowScope: RowContent,
    composer: UiComposer?,
    changed: Int
) {
    if ((changed and 0x11) == 16) {
        val skippingComposer = composer as UiComposerImpl
        if (skippingComposer.skipping()) {
            skippingComposer.skipToGroupEnd()
            return
        }
    }
    // Counts are looked up by tag.id. A tag with no entry gets 0, so ContextTagItem shows no badge
    // for it.
    val usage = contextTagsScreenLambda1(usageCounts)[tag.id]
    val usageCount = usage ?: 0
    val composerImpl = composer as UiComposerImpl
    // The click lambda navigates to the editor route for this tag's id and is rebuilt when
    // navController or the tag changes.
    val invalid = composerImpl.changedInstance(navController) or composerImpl.changed(tag)
    var onClick = composerImpl.rememberedValue()
    if (invalid || onClick === ComposerConstants.EMPTY) {
        onClick = object : NoArgFunction {
            override fun invoke(): Any? {
                Navigator.navigate(navController, Screen.EditContextTag.route(tag.id), null, 6)
                return UnitValue.INSTANCE
            }
        }
        composerImpl.updateRememberedValue(onClick)
    }
    // Passing 0 as `changed` makes ContextTagItem compare every argument itself instead of
    // trusting bits from here.
    ContextTagItem(tag, usageCount, onClick as NoArgFunction, composerImpl, 0)
}

/**
 * Used as the lazy list key, so two tags with the same id would collide.
 */
private fun contextTagsScreenLambda4Items(tag: ContextTagEntity): Any {
    return tag.id
}

/**
 * Restart entry point for the list screen, passing the resolved model and the original defaults
 * mask so only omitted parameters are resolved again.
 */
private fun contextTagsScreenLambda5(
    onBack: NoArgFunction,
    navController: Navigator,
    model: ContextTagsViewModel?,
    changed: Int,
    defaults: Int,
    composer: UiComposer?,
    force: Int
): UnitValue {
    ContextTagsScreen(onBack, navController, model, composer, LayoutRuntime.updateChangedFlags(changed or 1), defaults)
    return UnitValue.INSTANCE
}

/**
 * Edits one tag. tagId defaults to -1 (a new tag), onDismiss defaults to a no-op, and the view
 * model is resolved from the current owner when omitted. It shows the label field, the color card
 * and the save button, closes through onDismiss once the state reports isSaved, and for existing
 * tags offers delete behind a confirmation dialog.
 */
fun EditContextTagScreen(
    tagId: Long,
    onDismiss: NoArgFunction?,
    viewModel: EditContextTagViewModel?,
    composer: UiComposer?,
    changed: Int,
    defaults: Int
) {
    var id = tagId
    var dirty = changed
    val composerImpl = composer as UiComposerImpl
    composerImpl.startRestartGroup(-905319094)
    if ((changed and 6) == 0) {
        // tagId bits use mask 6. When defaults bit 1 marks tagId as omitted, it reports 2
        // (unchanged), because the default is applied inside the defaults block.
        dirty = (if ((defaults and 1) == 0 && composerImpl.changedLong(tagId)) 4 else 2) or changed
    }
    // Defaults bit 2 means onDismiss was omitted. Setting both bits of 0x30 makes the later
    // `(dirty and 0x70) == 32` test false, so the default dismiss never by itself forces the save
    // effect to be rebuilt.
    val dismissDefault = defaults and 2
    var dismiss: NoArgFunction?
    if (dismissDefault != 0) {
        dirty = dirty or 0x30
        dismiss = onDismiss
    } else if ((changed and 0x30) == 0) {
        dismiss = onDismiss
        dirty = dirty or (if (composerImpl.changedInstance(onDismiss)) 32 else 16)
    } else {
        dismiss = onDismiss
    }
    var model = viewModel
    if ((changed and 0x180) == 0) {
        val modelBits = if ((defaults and 4) == 0) {
            if (composerImpl.changedInstance(viewModel)) 256 else 128
        } else {
            128
        }
        dirty = dirty or modelBits
    }
    if ((dirty and 0x93) == 146 && composerImpl.skipping()) {
        composerImpl.skipToGroupEnd()
    } else {
        composerImpl.startDefaults()
        val empty = ComposerConstants.EMPTY
        // On a forced restart with valid defaults, resolution is skipped. Parameter bits for
        // defaulted arguments (0xe for tagId, 0x380 for the model) are cleared so they are no
        // longer reported as unchanged.
        if ((changed and 1) != 0 && !composerImpl.defaultsInvalid()) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
            }
            if ((defaults and 4) != 0) {
                dirty = dirty and 0x380.inv()
            }
        } else {
            if ((defaults and 1) != 0) {
                dirty = dirty and 0xe.inv()
                // An omitted tagId becomes -1, the value that the title and actions below treat as
                // a new tag.
                id = -1L
            }
            if (dismissDefault != 0) {
                // The default dismiss is a remembered no-op lambda created once, so its identity
                // stays stable across passes.
                var defaultDismiss = composerImpl.rememberedValue()
                if (defaultDismiss === empty) {
                    defaultDismiss = object : NoArgFunction {
                        override fun invoke(): Any? = editContextTagScreenDefaultDismiss()
                    }
                    composerImpl.updateRememberedValue(defaultDismiss)
                }
                dismiss = defaultDismiss as NoArgFunction
            }
            if ((defaults and 4) != 0) {
                composerImpl.startReplaceableGroup(1890788296)
                val owner = ViewModelOwners.current(composerImpl)
                if (owner == null) {
                    Errors.illegalState("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    return
                }
                val factory = InputHelpers.defaultFactory(owner, composerImpl)
                composerImpl.startReplaceableGroup(1729797275)
                val extras: ModelExtras = if (owner is HasDefaultExtras) owner.defaultViewModelCreationExtras else EmptyModelExtras.INSTANCE
                val created = ViewModels.get(EditContextTagViewModel::class.java, owner, factory, extras, composerImpl)
                composerImpl.end(false)
                composerImpl.end(false)
                model = created as EditContextTagViewModel
                dirty = dirty and 0x380.inv()
            }
        }
        composerImpl.endDefaults()
        val activeModel = model!!
        // Editor state is collected once, and isSaved is read now to serve as the effect's key.
        val state = ComposeExtras.collectAsState(activeModel.state, composerImpl)
        val isSaved: Boolean = editContextTagScreenLambda1(state).isSaved
        // The save effect is rebuilt when the dismiss callback changed or the state holder
        // changed. Trace: tapping Save calls model.save(); when the state later reports isSaved
        // true, the changed key relaunches the effect, which reads the state and calls dismiss.
        val invalidEffect = ((dirty and 0x70) == 32) or composerImpl.changed(state)
        var saveEffect = composerImpl.rememberedValue()
        if (invalidEffect || saveEffect === empty) {
            saveEffect = EditContextTagScreenSaveEffect(dismiss, state, null)
            composerImpl.updateRememberedValue(saveEffect)
        }
        Effects.launchedEffect(composerImpl, saveEffect as TwoArgFunction, isSaved)
        // The dialog flag is remembered once, starts false, and uses structural equality, so
        // writing the same Boolean does not count as a change.
        var dialogState = composerImpl.rememberedValue()
        if (dialogState === empty) {
            dialogState = StateFactory.mutableStateOf(false, EqualityPolicies.STRUCTURAL)
            composerImpl.updateRememberedValue(dialogState)
        }
        val showDeleteDialog = dialogState as MutableValue
        val accentColor: Long
        // The accent color follows the same rule as the list card: a state color of 0 uses the
        // theme's primary color, and any other value is read as ARGB.
        if (editContextTagScreenLambda1(state).color != 0) {
            composerImpl.startReplaceGroup(1866724124)
            composerImpl.end(false)
            accentColor = ColorFunctions.fromInt(editContextTagScreenLambda1(state).color)
        } else {
            composerImpl.startReplaceGroup(1866725713)
            accentColor = (composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).primary
            composerImpl.end(false)
        }
        // Darkness comes from the surface luminance being below 0.5 and only chooses the preview
        // tint opacities.
        val isDarkTheme = ColorFunctions.luminance((composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).surface) < 0.5f
        // Copies of the current id and dismiss are taken, so the lambdas below capture fixed
        // values instead of the mutable locals.
        val screenTagId = id
        val screenDismiss = dismiss
        // Scaffold with the top bar from editContextTagScreenLambda6 and the content from
        // editContextTagScreenContent. The content receives the resolved model, the state holder,
        // the accent color and the darkness flag.
        ScreenScaffold.scaffold(
            null,
            ComposableLambdas.remember(
                -1159350778,
                object : TwoArgFunction {
                    override fun invoke(p1: Any?, p2: Any?): Any? =
                        editContextTagScreenLambda6(screenTagId, screenDismiss, showDeleteDialog, p1 as UiComposer?, (p2 as Number).toInt())
                },
                composerImpl
            ),
            null,
            null,
            null,
            0,
            0L,
            0L,
            null,
            ComposableLambdas.remember(
                -2090714533,
                object : ThreeArgFunction {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
                        editContextTagScreenContent(activeModel, state, accentColor, isDarkTheme, p1 as PaddingSpec, p2 as UiComposer?, (p3 as Number).toInt())
                },
                composerImpl
            ),
            composerImpl,
            805306416,
            509
        )
        // The dialog is composed only while the flag is true. Its dismiss request, the cancel
        // button and a successful delete all write false back to the flag.
        if (editContextTagScreenLambda4(showDeleteDialog)) {
            composerImpl.startReplaceGroup(2037534377)
            var onDismissRequest = composerImpl.rememberedValue()
            if (onDismissRequest === empty) {
                onDismissRequest = object : NoArgFunction {
                    override fun invoke(): Any? = editContextTagScreenDismissDialog(showDeleteDialog)
                }
                composerImpl.updateRememberedValue(onDismissRequest)
            }
            // The confirm slot deletes, the cancel slot only hides the dialog, the title comes
            // from the singletons, and the body text includes the tag's current label.
            Dialogs.alertDialog(
                onDismissRequest as NoArgFunction,
                ComposableLambdas.remember(
                    1116593367,
                    object : TwoArgFunction {
                        override fun invoke(p1: Any?, p2: Any?): Any? =
                            editContextTagScreenConfirmButton(activeModel, showDeleteDialog, p1 as UiComposer?, (p2 as Number).toInt())
                    },
                    composerImpl
                ),
                null,
                ComposableLambdas.remember(
                    1206653657,
                    object : TwoArgFunction {
                        override fun invoke(p1: Any?, p2: Any?): Any? =
                            editContextTagScreenLambda10(showDeleteDialog, p1 as UiComposer?, (p2 as Number).toInt())
                    },
                    composerImpl
                ),
                `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$1296713947$app_new`(),
                ComposableLambdas.remember(
                    -805739556,
                    object : TwoArgFunction {
                        override fun invoke(p1: Any?, p2: Any?): Any? =
                            editContextTagScreenLambda11(state, p1 as UiComposer?, (p2 as Number).toInt())
                    },
                    composerImpl
                ),
                null,
                0L,
                0L,
                0L,
                0L,
                0.0f,
                null,
                composerImpl,
                1772598,
                16276
            )
            composerImpl.end(false)
        } else {
            composerImpl.startReplaceGroup(2038194584)
            composerImpl.end(false)
        }
    }
    // The restart block captures the resolved id, dismiss and model, so a restart does not resolve
    // defaults again.
    val scope = composerImpl.endRestartGroup()
    if (scope != null) {
        val restartId = id
        val restartDismiss = dismiss
        val restartModel = model
        scope.block = object : TwoArgFunction {
            override fun invoke(p1: Any?, p2: Any?): Any? =
                editContextTagScreenRecompose(restartId, restartDismiss, restartModel, changed, defaults, p1 as UiComposer?, (p2 as Number).toInt())
        }
    }
}

// Leaves the editor once the view model reports the tag as saved.
private class EditContextTagScreenSaveEffect(
    private val onDismiss: NoArgFunction?,
    private val state: ReadValue,
    completion: ContinuationRef?
) : SuspendBlock(2, completion), TwoArgFunction {
    /**
     * State-machine position of this suspend block: 0 means not yet started. The body has no
     * suspension point, so one call to invokeSuspend finishes the run.
     */
    var label = 0

    /**
     * Each launch gets a fresh instance that carries the same dismiss callback and state holder,
     * leaving this template instance unused by the run.
     */
    override fun create(value: Any?, completion: ContinuationRef?): ContinuationRef {
        return EditContextTagScreenSaveEffect(onDismiss, state, completion)
    }

    /**
     * Creates a run instance for the given scope and continuation and executes it at once.
     */
    fun invoke(scope: CoroutineScopeRef, completion: ContinuationRef?): Any? {
        return (create(scope, completion) as EditContextTagScreenSaveEffect).invokeSuspend(UnitValue.INSTANCE)
    }

    /**
     * Reads the state's current value rather than the isSaved captured at composition time. The
     * first launch, with isSaved false, returns without doing anything.
     */
    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            ResultChecks.throwOnFailure(result)
            if (editContextTagScreenLambda1(state).isSaved) {
                // The non-null assertion depends on the caller supplying onDismiss or letting the
                // default no-op apply.
                onDismiss!!.invoke()
            }
            return UnitValue.INSTANCE
        }
        // Any label other than 0 means resume was called without a prior invoke; that is reported
        // as an illegal state.
        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
        return null
    }

    /**
     * Bridges the generic two-argument call from the effect runner to the typed invoke above.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return invoke(p1 as CoroutineScopeRef, p2 as ContinuationRef?)
    }
}

/**
 * The default dismiss returns UnitValue without side effects.
 */
private fun editContextTagScreenDefaultDismiss(): UnitValue {
    return UnitValue.INSTANCE
}

/**
 * Unchecked read of the current editor state from its holder.
 */
private fun editContextTagScreenLambda1(state: ReadValue): EditContextTagState {
    return state.value as EditContextTagState
}

/**
 * Cancel button for the delete dialog. Its click lambda is remembered with no keys, because the
 * flag it writes is itself a remembered holder that never changes identity.
 */
private fun editContextTagScreenLambda10(showDeleteDialog: MutableValue, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val composerImpl = composer as UiComposerImpl
        var onClick = composerImpl.rememberedValue()
        if (onClick === ComposerConstants.EMPTY) {
            onClick = object : NoArgFunction {
                override fun invoke(): Any? = editContextTagScreenCancelDelete(showDeleteDialog)
            }
            composerImpl.updateRememberedValue(onClick)
        }
        Buttons.textButton(
            onClick as NoArgFunction,
            null,
            false,
            null,
            null,
            null,
            null,
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$_1365912234$app_new`(),
            composerImpl,
            805306374,
            510
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Hides the dialog without deleting anything.
 */
private fun editContextTagScreenCancelDelete(showDeleteDialog: MutableValue): UnitValue {
    editContextTagScreenLambda5(showDeleteDialog, false)
    return UnitValue.INSTANCE
}

/**
 * The dialog body is context_tags_delete_confirm formatted with the tag's current label, read from
 * state when the dialog composes.
 */
private fun editContextTagScreenLambda11(state: ReadValue, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        Texts.text(
            StringResources.formattedStringResource(
                R.string.context_tags_delete_confirm,
                arrayOf<Any?>(editContextTagScreenLambda1(state).label),
                composer
            ),
            null,
            0L,
            0L,
            null,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            composer,
            0,
            0,
            131070
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Restart entry point for the editor, keeping the original defaults mask so that only omitted
 * parameters are resolved again.
 */
private fun editContextTagScreenRecompose(
    tagId: Long,
    onDismiss: NoArgFunction?,
    model: EditContextTagViewModel?,
    changed: Int,
    defaults: Int,
    composer: UiComposer?,
    force: Int
): UnitValue {
    EditContextTagScreen(tagId, onDismiss, model, composer, LayoutRuntime.updateChangedFlags(changed or 1), defaults)
    return UnitValue.INSTANCE
}

/**
 * Unchecked Boolean read of the dialog flag; the flag holder decides which readers recompose when
 * it changes.
 */
private fun editContextTagScreenLambda4(showDeleteDialog: MutableValue): Boolean {
    return showDeleteDialog.value as Boolean
}

/**
 * Writes the dialog flag. The check that decides whether the dialog composes reads it, so each
 * write updates that part of the screen.
 */
private fun editContextTagScreenLambda5(showDeleteDialog: MutableValue, visible: Boolean) {
    showDeleteDialog.value = visible
}

/**
 * Top bar: the title depends on tagId, the navigation icon calls onDismiss, and the actions slot
 * offers delete for existing tags.
 */
private fun editContextTagScreenLambda6(
    tagId: Long,
    onDismiss: NoArgFunction?,
    showDeleteDialog: MutableValue,
    composer: UiComposer?,
    changed: Int
): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        AppBars.topAppBar(
            ComposableLambdas.remember(
                317676234,
                object : TwoArgFunction {
                    override fun invoke(p1: Any?, p2: Any?): Any? =
                        editContextTagScreenTitle(tagId, p1 as UiComposer?, (p2 as Number).toInt())
                },
                composer
            ),
            null,
            ComposableLambdas.remember(
                601661772,
                object : TwoArgFunction {
                    override fun invoke(p1: Any?, p2: Any?): Any? =
                        editContextTagScreenNavigationIcon(onDismiss, p1 as UiComposer?, (p2 as Number).toInt())
                },
                composer
            ),
            ComposableLambdas.remember(
                -2047974859,
                object : ThreeArgFunction {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
                        editContextTagScreenActions(tagId, showDeleteDialog, p1 as RowContent, p2 as UiComposer?, (p3 as Number).toInt())
                },
                composer
            ),
            null,
            null,
            composer,
            3462,
            114
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Chooses context_tags_add for -1 and context_tags_edit for any other id. Each branch opens its
 * own replace group, which the end call after the string lookup closes.
 */
private fun editContextTagScreenTitle(tagId: Long, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val composerImpl: UiComposerImpl
        val titleRes: Int
        if (tagId == -1L) {
            composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceGroup(344183699)
            titleRes = R.string.context_tags_add
        } else {
            composerImpl = composer as UiComposerImpl
            composerImpl.startReplaceGroup(344185204)
            titleRes = R.string.context_tags_edit
        }
        val title = StringResources.stringResource(composerImpl, titleRes)
        composerImpl.end(false)
        Texts.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }
    return UnitValue.INSTANCE
}

/**
 * The navigation icon calls onDismiss directly. The caller passes it as nullable, and the default
 * applied in EditContextTagScreen is a no-op lambda.
 */
private fun editContextTagScreenNavigationIcon(onDismiss: NoArgFunction?, composer: UiComposer?, changed: Int): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        IconButtons.iconButton(
            onDismiss,
            null,
            false,
            null,
            null,
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$697494953$app_new`(),
            composer,
            196608,
            30
        )
    }
    return UnitValue.INSTANCE
}

/**
 * The actions slot only ever holds the delete icon; for a new tag it emits an empty replace group
 * instead.
 */
private fun editContextTagScreenActions(
    tagId: Long,
    showDeleteDialog: MutableValue,
    rowScope: RowContent,
    composer: UiComposer?,
    changed: Int
): UnitValue {
    if ((changed and 0x11) == 16 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else if (tagId != -1L) {
        // Only existing tags can be deleted.
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceGroup(-1208535032)
        var onClick = composerImpl.rememberedValue()
        // The click lambda is remembered with no keys; it only opens the dialog by setting the
        // flag to true.
        if (onClick === ComposerConstants.EMPTY) {
            onClick = object : NoArgFunction {
                override fun invoke(): Any? = editContextTagScreenShowDelete(showDeleteDialog)
            }
            composerImpl.updateRememberedValue(onClick)
        }
        IconButtons.iconButton(
            onClick as NoArgFunction,
            null,
            false,
            null,
            null,
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$_2084687555$app_new`(),
            composerImpl,
            196614,
            30
        )
        composerImpl.end(false)
    } else {
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceGroup(-1208222707)
        composerImpl.end(false)
    }
    return UnitValue.INSTANCE
}

private fun editContextTagScreenShowDelete(showDeleteDialog: MutableValue): UnitValue {
    editContextTagScreenLambda5(showDeleteDialog, true)
    return UnitValue.INSTANCE
}

/**
 * Editor body: a scrollable column with 12-unit spacing, padded from innerPadding plus 16 and 12
 * units, holding the label field, the color card, a 4-unit spacer and the save button.
 */
private fun editContextTagScreenContent(
    model: EditContextTagViewModel,
    state: ReadValue,
    accentColor: Long,
    isDarkTheme: Boolean,
    innerPadding: PaddingSpec,
    composer: UiComposer?,
    changed: Int
): UnitValue {
    val dirty = if ((changed and 6) == 0) {
        changed or (if ((composer as UiComposerImpl).changed(innerPadding)) 4 else 2)
    } else {
        changed
    }
    if ((dirty and 0x13) == 18 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val contentModifier = androidx.compose.foundation.layout.a.k(
            androidx.compose.foundation.layout.a.i(
                LayoutHelpers.verticalScroll(c.c, LayoutHelpers.rememberScrollState(composer, 1)),
                innerPadding
            ),
            16.0f,
            12.0f
        )
        val spacing = Spacing(12.0f, true, SpacingAlign.DEFAULT)
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnLayout.measurePolicy(spacing, Alignments.START, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentLocals()
        val factory = NodeOps.CONSTRUCTOR
        val columnContent = LayoutHelpers.materializerOf(contentModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, NodeOps.SET_MEASURE_POLICY, columnPolicy)
        NodeUpdater.set(composerImpl, NodeOps.SET_LOCALS, columnLocals)
        val setHash = NodeOps.SET_KEY_HASH
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), columnHash)) {
            ComposeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
        }
        ComposeHelpers.applyContentWith(0, columnContent, SkippableContentUpdater(composerImpl), composerImpl, 2058660585)
        val label = editContextTagScreenLambda1(state).label
        val modifier = ModifierRoot.INSTANCE
        val fieldModifier = c.e(modifier, 1.0f)
        // The label callback is rebuilt only when the model instance changes, so the text field
        // normally receives an unchanged callback.
        val invalidLabel = composerImpl.changedInstance(model)
        var onLabelChange = composerImpl.rememberedValue()
        val empty = ComposerConstants.EMPTY
        if (invalidLabel || onLabelChange === empty) {
            onLabelChange = object : OneArgFunction {
                override fun invoke(p1: Any?): Any? = editContextTagScreenSetLabel(model, p1 as String)
            }
            composerImpl.updateRememberedValue(onLabelChange)
        }
        val onValueChange = onLabelChange as OneArgFunction
        val singletons = `ComposableSingletons$ContextTagsScreenKt`.INSTANCE
        // The field shows the state's label and sends each edit through onValueChange. Two of its
        // slots are composables from the shared singletons, and fieldModifier is built from the
        // root modifier and 1.
        InputHelpers.outlinedTextField(
            label,
            onValueChange,
            fieldModifier,
            false,
            null,
            singletons.`getLambda$2092847339$app_new`(),
            null,
            singletons.`getLambda$1609452713$app_new`(),
            null,
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            true,
            0,
            0,
            null,
            null,
            null,
            composerImpl,
            102236544,
            12582912,
            8257208
        )
        // The color card uses the same surfaceContainer colors and elevation 1 as the list cards.
        // Its content comes from editContextTagScreenColorCard through a remembered lambda.
        Cards.card(
            null,
            null,
            CardStyles.colors((composerImpl.consume(ThemeLocals.COLORS) as ThemeColors).surfaceContainer, 0L, composerImpl, 14),
            CardStyles.elevation(1.0f, composerImpl, 62),
            ComposableLambdas.remember(
                762052675,
                object : ThreeArgFunction {
                    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
                        editContextTagScreenColorCard(model, accentColor, isDarkTheme, state, p1 as ColumnContent, p2 as UiComposer?, (p3 as Number).toInt())
                },
                composerImpl
            ),
            composerImpl,
            196608,
            19
        )
        Spacers.spacer(composerImpl, c.g(modifier, 4.0f))
        // The save lambda is rebuilt only when the model changes and simply calls model.save().
        val invalidSave = composerImpl.changedInstance(model)
        var onSave = composerImpl.rememberedValue()
        if (invalidSave || onSave === empty) {
            onSave = object : NoArgFunction {
                override fun invoke(): Any? = editContextTagScreenSave(model)
            }
            composerImpl.updateRememberedValue(onSave)
        }
        // Saving needs a non-blank label.
        Buttons.button(
            onSave as NoArgFunction,
            c.e(modifier, 1.0f),
            !TextChecks.isBlank(editContextTagScreenLambda1(state).label),
            null,
            null,
            null,
            null,
            null,
            null,
            singletons.`getLambda$860218433$app_new`(),
            composerImpl,
            805306416,
            504
        )
        ComposeHelpers.endGroups(composerImpl, false, true, false, false)
    }
    return UnitValue.INSTANCE
}

/**
 * Sends each edit to the model. The field shows the state's label, so the visible text only
 * changes once the model publishes the new state.
 */
private fun editContextTagScreenSetLabel(model: EditContextTagViewModel, label: String): UnitValue {
    model.setLabel(label)
    return UnitValue.INSTANCE
}

/**
 * Color card body: a heading row with the color_effect heading, a weight spacer and a preview
 * swatch, followed by ColorPalettePicker bound to the state's color. It returns null only on the
 * weight check path.
 */
private fun editContextTagScreenColorCard(
    model: EditContextTagViewModel,
    accentColor: Long,
    isDarkTheme: Boolean,
    state: ReadValue,
    scope: ColumnContent,
    composer: UiComposer?,
    changed: Int
): UnitValue? {
    val spacingAlign = SpacingAlign.DEFAULT
    if ((changed and 0x11) == 16 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val modifier = ModifierRoot.INSTANCE
        val cardModifier = androidx.compose.foundation.layout.a.j(modifier, 16.0f)
        val spacing = Spacing(12.0f, true, spacingAlign)
        val composerImpl = composer as UiComposerImpl
        composerImpl.startReplaceableGroup(-483455358)
        val columnPolicy = ColumnLayout.measurePolicy(spacing, Alignments.START, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val columnHash = composerImpl.compoundKeyHash
        val columnLocals = composerImpl.currentLocals()
        val factory = NodeOps.CONSTRUCTOR
        val columnContent = LayoutHelpers.materializerOf(cardModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        val setPolicy = NodeOps.SET_MEASURE_POLICY
        NodeUpdater.set(composerImpl, setPolicy, columnPolicy)
        val setLocals = NodeOps.SET_LOCALS
        NodeUpdater.set(composerImpl, setLocals, columnLocals)
        val setHash = NodeOps.SET_KEY_HASH
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), columnHash)) {
            ComposeHelpers.setCompositeKeyHash(columnHash, composerImpl, columnHash, setHash)
        }
        ComposeHelpers.applyContent(composerImpl, columnContent, composerImpl, 0, 2058660585)
        val rowAlignment = Alignments.CENTER_VERTICALLY
        val rowPolicy = RowLayout.measurePolicy(
            ComposeHelpers.startGroupWithSpacing(8.0f, true, spacingAlign, composerImpl, 693286680),
            rowAlignment,
            composerImpl
        )
        composerImpl.startReplaceableGroup(-1323940314)
        val rowHash = composerImpl.compoundKeyHash
        val rowLocals = composerImpl.currentLocals()
        val rowContent = LayoutHelpers.materializerOf(modifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, setPolicy, rowPolicy)
        NodeUpdater.set(composerImpl, setLocals, rowLocals)
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), rowHash)) {
            ComposeHelpers.setCompositeKeyHash(rowHash, composerImpl, rowHash, setHash)
        }
        ComposeHelpers.applyContent(composerImpl, rowContent, composerImpl, 0, 2058660585)
        val heading = StringResources.stringResource(composerImpl, R.string.stats_effect_color)
        val headingStyle = (composerImpl.consume(TypographyLocals.TYPOGRAPHY) as TypeScale).titleSmall
        Texts.text(
            heading,
            null,
            0L,
            0L,
            FontWeights.HEADING_WEIGHT,
            0L,
            null,
            0L,
            0,
            false,
            0,
            0,
            headingStyle,
            composerImpl,
            196608,
            0,
            65502
        )
        if (!(1.0f > 0.0)) {
            Errors.illegalArgument(ComposeHelpers.concat("invalid weight ", 1.0f, "; must be greater than zero"))
            return null
        }
        // A spacer with weight 1 absorbs the row's free width and pushes the preview to the end of
        // the row.
        Spacers.spacer(composerImpl, LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE, true))
        // The preview uses accentColor at 0.25 alpha on dark surfaces or 0.15 on light ones,
        // inside a full-strength accent border with 6-unit rounded corners. A 12-unit accent dot
        // inside it repeats the list card's swatch style.
        val previewModifier = Borders.border(
            a.b(
                c.m(modifier, 28.0f),
                ColorValue.copy(accentColor, if (isDarkTheme) 0.25f else 0.15f, 0.0f, 0.0f, 0.0f, 14),
                Shapes.rounded(6.0f)
            ),
            1.0f,
            accentColor,
            Shapes.rounded(6.0f)
        )
        val boxAlignment = Alignments.TOP_START
        composerImpl.startReplaceableGroup(733328855)
        val boxPolicy = Boxes.measurePolicy(boxAlignment, false, composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        val boxHash = composerImpl.compoundKeyHash
        val boxLocals = composerImpl.currentLocals()
        val boxContent = LayoutHelpers.materializerOf(previewModifier)
        composerImpl.startNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(factory)
        } else {
            composerImpl.useNode()
        }
        NodeUpdater.set(composerImpl, setPolicy, boxPolicy)
        NodeUpdater.set(composerImpl, setLocals, boxLocals)
        if (composerImpl.inserting || !StdFunctions.areEqual(composerImpl.rememberedValue(), boxHash)) {
            ComposeHelpers.setCompositeKeyHash(boxHash, composerImpl, boxHash, setHash)
        }
        ComposeHelpers.applyContent(composerImpl, boxContent, composerImpl, 0, 2058660585)
        Boxes.box(a.b(c.m(modifier, 12.0f), accentColor, Shapes.CIRCLE), composerImpl, 0)
        // These ends close the preview box's inner group, its node and its groups. endGroups and
        // the two final ends then close the heading row before the picker is added.
        composerImpl.end(false)
        composerImpl.end(true)
        ComposeHelpers.endGroups(composerImpl, false, false, false, true)
        composerImpl.end(false)
        composerImpl.end(false)
        // Worked loop: picking "no color" reports 0, setColor(0) stores it, and on the next pass
        // the picker marks the last swatch active while accentColor falls back to the theme
        // primary.
        val selectedColor = editContextTagScreenLambda1(state).color
        val invalid = composerImpl.changedInstance(model)
        var onColorSelected = composerImpl.rememberedValue()
        if (invalid || onColorSelected === ComposerConstants.EMPTY) {
            onColorSelected = object : OneArgFunction {
                override fun invoke(p1: Any?): Any? = editContextTagScreenSetColor(model, (p1 as Number).toInt())
            }
            composerImpl.updateRememberedValue(onColorSelected)
        }
        ColorPalettePicker(selectedColor, onColorSelected as OneArgFunction, composerImpl, 0)
        ComposeHelpers.endGroups(composerImpl, false, true, false, false)
    }
    return UnitValue.INSTANCE
}

/**
 * Stores the picked ARGB int, or 0 for no color, in the view model.
 */
private fun editContextTagScreenSetColor(model: EditContextTagViewModel, color: Int): UnitValue {
    model.setColor(color)
    return UnitValue.INSTANCE
}

/**
 * Asks the view model to save. Leaving the screen afterwards is driven by the isSaved effect, not
 * by this call.
 */
private fun editContextTagScreenSave(model: EditContextTagViewModel): UnitValue {
    model.save()
    return UnitValue.INSTANCE
}

/**
 * Used for the dialog's dismiss request; it only sets the flag to false.
 */
private fun editContextTagScreenDismissDialog(showDeleteDialog: MutableValue): UnitValue {
    editContextTagScreenLambda5(showDeleteDialog, false)
    return UnitValue.INSTANCE
}

/**
 * Confirm button of the delete dialog. Its click lambda is rebuilt only when the model changes.
 */
private fun editContextTagScreenConfirmButton(
    model: EditContextTagViewModel,
    showDeleteDialog: MutableValue,
    composer: UiComposer?,
    changed: Int
): UnitValue {
    if ((changed and 3) == 2 && (composer as UiComposerImpl).skipping()) {
        composer.skipToGroupEnd()
    } else {
        val composerImpl = composer as UiComposerImpl
        val invalid = composerImpl.changedInstance(model)
        var onClick = composerImpl.rememberedValue()
        if (invalid || onClick === ComposerConstants.EMPTY) {
            onClick = object : NoArgFunction {
                override fun invoke(): Any? = editContextTagScreenDelete(model, showDeleteDialog)
            }
            composerImpl.updateRememberedValue(onClick)
        }
        Buttons.textButton(
            onClick as NoArgFunction,
            null,
            false,
            null,
            null,
            null,
            null,
            `ComposableSingletons$ContextTagsScreenKt`.INSTANCE.`getLambda$_1455972524$app_new`(),
            composerImpl,
            805306368,
            510
        )
    }
    return UnitValue.INSTANCE
}

/**
 * Deletes through the view model and then hides the dialog. This call does not invoke onDismiss
 * itself.
 */
private fun editContextTagScreenDelete(model: EditContextTagViewModel, showDeleteDialog: MutableValue): UnitValue {
    model.delete()
    editContextTagScreenLambda5(showDeleteDialog, false)
    return UnitValue.INSTANCE
}
