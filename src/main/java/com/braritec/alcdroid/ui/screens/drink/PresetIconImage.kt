/*
 * Draws the icon for one preset. It parses the preset's volume and percent text, resolves an icon
 * id, loads a bitmap for that id and shows it tinted with the theme's onSurfaceVariant. The
 * resolved id and the bitmap are both remembered, each recomputed only when its own inputs change,
 * so the id slot is read before the bitmap slot. When no bitmap is returned,
 * GraphicsUtils.fallbackIcon() is drawn through VectorIcons instead.
 */
package com.braritec.alcdroid.ui.screens.drink

import android.graphics.Bitmap
import android.graphics.PorterDuffColorFilter
import android.os.Build
import androidx.compose.foundation.layout.c
import com.braritec.alcdroid.data.db.entity.PresetEntity
import com.braritec.alcdroid.ui.icons.DrinkIconProvider
import unnamed.BinaryFunction
import unnamed.BitmapImage
import unnamed.BlendModes
import unnamed.ColorSchemeLocals
import unnamed.ComposerHandle
import unnamed.ComposerSlots
import unnamed.ComposerState
import unnamed.EmptyModifier
import unnamed.GraphicsUtils
import unnamed.Images
import unnamed.StringParsing
import unnamed.StringReplace
import unnamed.ThemeColors
import unnamed.TintFilter
import unnamed.TintFilterHelper
import unnamed.UnitValue
import unnamed.VectorIcons

internal class PresetIconImage(
    private val preset: PresetEntity,
    private val iconProvider: DrinkIconProvider
) : BinaryFunction {
    fun invoke(
        composer: ComposerHandle,
        changed: Int
    ) {
        // Skips the whole body when the changed flags report nothing new and the composer is
        // skipping.
        if (changed and 0x3 == 0x2 && (composer as ComposerState).isSkipping()) {
            (composer as ComposerState).skipToGroupEnd()
            return
        }
        // Comma decimals are accepted by swapping ',' for '.' before parsing, and text that fails
        // to parse gives 0.0. For example, "0,5" becomes 0.5 and "abc" becomes 0.0.
        val volume = StringParsing.toDoubleOrNull(StringReplace.replace(preset.volume, ',', '.')) ?: 0.0
        val percent = StringParsing.toDoubleOrNull(StringReplace.replace(preset.percent, ',', '.')) ?: 0.0
        val iconId = preset.iconId
        val volumeText = preset.volume
        val percentText = preset.percent
        val composerState = composer as ComposerState
        // The id is keyed on the raw volume and percent text, not the parsed numbers. So an edit
        // from "5,0" to "5.0" recomputes it even though the value is the same.
        val inputsChanged = composerState.changed(iconId) or
                composerState.changed(volumeText) or
                composerState.changed(percentText)
        val entity = preset
        // Presets without an icon fall back to a default derived from volume and strength
        var resolvedId = composerState.rememberedValue()
        val empty = ComposerSlots.EMPTY
        if (inputsChanged || resolvedId === empty) {
            // Zero counts as unset. For example, iconId 0 with volume 330.0 and percent 5.0 yields
            // defaultIconId(330.0, 5.0), while iconId 7 is kept whatever the volume.
            resolvedId = if (entity.iconId != 0) entity.iconId else DrinkIconProvider.defaultIconId(volume, percent)
            composerState.updateRememberedValue(resolvedId)
        }
        val actualIconId = (resolvedId as Number).toInt()
        val idChanged = composerState.changed(actualIconId)
        val provider = iconProvider
        var cachedBitmap = composerState.rememberedValue()
        // The bitmap is reloaded when the resolved id changes or on first composition, when the
        // slot is EMPTY. The value 64 is passed as the second argument.
        if (idChanged || cachedBitmap === empty) {
            cachedBitmap = provider.bitmapById(actualIconId, 64)
            composerState.updateRememberedValue(cachedBitmap)
        }
        val bitmap = cachedBitmap as Bitmap?
        val modifier = EmptyModifier.INSTANCE
        // The bitmap branch closes its own group and returns early, so the fallback group is
        // entered only when the bitmap is null.
        if (bitmap != null) {
            composerState.startReplaceGroup(-1287115951)
            val image = BitmapImage(bitmap)
            val iconModifier = c.m(modifier, 32f)
            val tint = (composerState.consume(ColorSchemeLocals.LOCAL_COLORS) as ThemeColors).onSurfaceVariant
            Images.bitmapImage(
                image,
                null,
                iconModifier,
                TintFilter(
                    tint,
                    5,
                    if (Build.VERSION.SDK_INT >= 29) {
                        // API 29 and above use TintFilterHelper. Older releases build a
                        // PorterDuffColorFilter from the ARGB tint, with the same blend mode
                        // argument.
                        TintFilterHelper.INSTANCE.create(tint, 5)
                    } else {
                        PorterDuffColorFilter(GraphicsUtils.toArgb(tint), BlendModes.toPorterDuffMode(5))
                    }
                ),
                composerState,
                432
            )
            composerState.endGroup(false)
            return
        }
        composerState.startReplaceGroup(-1286518736)
        VectorIcons.icon(GraphicsUtils.fallbackIcon(), null, c.m(modifier, 32f), 0L, composerState, 432, 8)
        composerState.endGroup(false)
    }

    /**
     * Unboxes changed from Number, delegates, and returns UnitValue.INSTANCE.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? {
        invoke(composer as ComposerHandle, (changed as Number).toInt())
        return UnitValue.INSTANCE
    }
}
