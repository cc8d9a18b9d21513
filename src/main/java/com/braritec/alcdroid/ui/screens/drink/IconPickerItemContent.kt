/*
 * Renders one cell of an icon picker grid. It looks up the icon reference at the given index,
 * loads and remembers its bitmap, and draws a round tile whose colors depend on whether the icon
 * id equals selectedIconId. A remembered IconPickerItemClick, built from onIconSelected, the icon
 * reference and onDismiss, is passed into the tile's modifier chain. Remembered slots are read in
 * a fixed order: bitmap, then click handler, then key hash. Every group opened on the composer is
 * closed in reverse order before returning.
 */
package com.braritec.alcdroid.ui.screens.drink

import android.graphics.Bitmap
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import unnamed.Alignments
import unnamed.BitmapImage
import unnamed.BlendModes
import unnamed.BoxLayouts
import unnamed.ClipModifiers
import unnamed.ColorSchemeLocals
import unnamed.ComposeHelpers
import unnamed.ComposerHandle
import unnamed.ComposerSlots
import unnamed.ComposerState
import unnamed.DrinkIconRef
import unnamed.EmptyModifier
import unnamed.GraphicsUtils
import unnamed.GridItemScope
import unnamed.Images
import unnamed.LambdaBase
import unnamed.LayoutContents
import unnamed.NoArgFunction
import unnamed.NodeUpdater
import unnamed.ObjectChecks
import unnamed.QuaternaryFunction
import unnamed.RoundShapes
import unnamed.SkippableUpdate
import unnamed.ThemeColors
import unnamed.TintFilter
import unnamed.TintFilterHelper
import unnamed.UiNodeOps
import unnamed.UnaryFunction
import unnamed.UnitValue

class IconPickerItemContent(
    private val items: List<DrinkIconRef>,
    private val selectedIconId: Int,
    private val onIconSelected: UnaryFunction,
    private val onDismiss: NoArgFunction,
    private val iconProvider: DrinkIconProvider
) : LambdaBase(4), QuaternaryFunction {
    fun invoke(
        itemScope: GridItemScope,
        index: Int,
        composer: ComposerHandle,
        changed: Int
    ) {
        // dirty starts from the caller's changed flags. Where the flags for itemScope or index are
        // still unset, the composer is asked whether that argument differs from the last
        // composition, and the answer is merged in.
        var dirty = changed
        if (changed and 0xe == 0) {
            dirty = dirty or (if ((composer as ComposerState).changed(itemScope)) 0x4 else 0x2)
        }
        if (changed and 0x70 == 0x0) {
            dirty = dirty or (if ((composer as ComposerState).changed(index)) 0x20 else 0x10)
        }
        // When the merged flags report no new input and the composer is skipping, the previous
        // output is kept and nothing below runs.
        if (dirty and 0x2db == 0x92 && (composer as ComposerState).isSkipping()) {
            (composer as ComposerState).skipToGroupEnd()
            return
        }
        // The index comes straight from the grid, so it must lie within items or the lookup throws
        // IndexOutOfBoundsException.
        val iconRef = this.items[index]
        val composerState = composer as ComposerState
        composerState.startReplaceGroup(254084079)
        val iconId = iconRef.iconId
        // Bitmap is cached and only reloaded when the icon id changes
        val idChanged = composerState.changed(iconId)
        // On first composition the slot holds ComposerSlots.EMPTY, which forces a load even when
        // idChanged is false.
        var cachedBitmap = composerState.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (idChanged || cachedBitmap === empty) {
            // bitmapById may return null; the tile is still drawn, but with no image inside.
            cachedBitmap = iconProvider.bitmapById(iconId, 72)
            composerState.updateRememberedValue(cachedBitmap)
        }
        val bitmap = cachedBitmap as Bitmap?
        val isSelected = iconId == selectedIconId
        val modifier = EmptyModifier.INSTANCE
        val clipped = ClipModifiers.clip(a.j(c.m(modifier, 52f), 4f), RoundShapes.CIRCLE)
        val backgroundColor: Long
        // Selected tiles take primaryContainer and others take surfaceVariant. Each branch has its
        // own replace group, so toggling selection swaps groups instead of reusing the other
        // branch's slots.
        if (isSelected) {
            composerState.startReplaceGroup(-545979166)
            backgroundColor = (composerState.consume(ColorSchemeLocals.LOCAL_COLORS) as ThemeColors).primaryContainer
            composerState.endGroup(false)
        } else {
            composerState.startReplaceGroup(-545976480)
            backgroundColor = (composerState.consume(ColorSchemeLocals.LOCAL_COLORS) as ThemeColors).surfaceVariant
            composerState.endGroup(false)
        }
        val background = androidx.compose.foundation.a.b(clipped, backgroundColor, GraphicsUtils.RECTANGLE_SHAPE)
        // The handler is rebuilt only when onIconSelected, the icon reference or onDismiss differ
        // from the last composition. Otherwise the remembered instance is reused and keeps its
        // identity.
        val callbacksChanged = composerState.changed(this.onIconSelected) or
                composerState.changedInstance(iconRef) or
                composerState.changed(this.onDismiss)
        var onClick = composerState.rememberedValue()
        if (callbacksChanged || onClick === empty) {
            onClick = IconPickerItemClick(this.onIconSelected, iconRef, this.onDismiss)
            composerState.updateRememberedValue(onClick)
        }
        val clickable = androidx.compose.foundation.a.f(background, false, onClick as NoArgFunction, 7)

        // Box with centered content
        val alignment = Alignments.CENTER
        // The Box layout is inlined here. A centering measure policy is chosen, and the layout
        // node is created on insertion or reused otherwise. Its policy, locals and key hash are
        // then set before content is applied.
        composerState.startReplaceableGroup(733328855)
        val measurePolicy = BoxLayouts.measurePolicy(alignment, false, composerState)
        composerState.startReplaceableGroup(-1323940314)
        val keyHash = composerState.compoundKeyHash
        val localMap = composerState.currentLocalMap()
        val constructor = UiNodeOps.CONSTRUCTOR
        val content = LayoutContents.materializerOf(clickable)
        composerState.startReusableNode()
        if (composerState.inserting) {
            composerState.createNode(constructor)
        } else {
            composerState.useNode()
        }
        NodeUpdater.set(composerState, UiNodeOps.SET_MEASURE_POLICY, measurePolicy)
        NodeUpdater.set(composerState, UiNodeOps.SET_LOCALS, localMap)
        val setKeyHash = UiNodeOps.SET_KEY_HASH
        // The key hash is written only on insertion or when it differs from the remembered one.
        if (composerState.inserting || !ObjectChecks.areEqual(composerState.rememberedValue(), keyHash)) {
            ComposeHelpers.updateKeyHash(keyHash, composerState, keyHash, setKeyHash)
        }
        ComposeHelpers.applyContent(0, content, SkippableUpdate(composerState), composerState, 2058660585)
        if (bitmap != null) {
            composerState.startReplaceGroup(-1577350396)
            val image = BitmapImage(bitmap)
            val iconModifier = c.m(modifier, 36f)
            val tint: Long
            // The tint mirrors the background: onPrimaryContainer on a selected tile,
            // onSurfaceVariant otherwise.
            if (isSelected) {
                composerState.startReplaceGroup(918960945)
                tint = (composerState.consume(ColorSchemeLocals.LOCAL_COLORS) as ThemeColors).onPrimaryContainer
                composerState.endGroup(false)
            } else {
                composerState.startReplaceGroup(918963823)
                tint = (composerState.consume(ColorSchemeLocals.LOCAL_COLORS) as ThemeColors).onSurfaceVariant
                composerState.endGroup(false)
            }
            Images.bitmapImage(
                image,
                null,
                iconModifier,
                TintFilter(
                    tint,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) {
                        // From API 29 the filter comes from TintFilterHelper. Earlier releases
                        // build a PorterDuffColorFilter from the tint's ARGB value, and both paths
                        // use blend mode argument 5.
                        TintFilterHelper.INSTANCE.create(tint, 5)
                    } else {
                        PorterDuffColorFilter(GraphicsUtils.toArgb(tint), BlendModes.toPorterDuffMode(5))
                    }
                ),
                composerState,
                432
            )
            composerState.endGroup(false)
        } else {
            // The empty group keeps the composition shape stable when there is no bitmap.
            composerState.startReplaceGroup(-1576705565)
            composerState.endGroup(false)
        }
        // endBox closes the Box and node groups. The following endGroup closes the replace group
        // opened before the bitmap slot.
        ComposeHelpers.endBox(composerState, false, true, false, false)
        composerState.endGroup(false)
    }

    /**
     * Unboxes index and changed from Number and returns UnitValue.INSTANCE. Arguments of other
     * types throw ClassCastException.
     */
    override fun invoke(itemScope: Any?, index: Any?, composer: Any?, changed: Any?): Any? {
        invoke(itemScope as GridItemScope, (index as Number).toInt(), composer as ComposerHandle, (changed as Number).toInt())
        return UnitValue.INSTANCE
    }
}
