/*
 * Holds prebuilt composable blocks for the cocktails screen. Each one is a lambda wrapped by
 * ComposableBlock with a fixed integer key, so callers can pass the same instance as a slot
 * instead of building a new lambda on every pass. Most blocks take a UiComposer and a change flag.
 * They then either draw one text or icon, labelled from string resources, or call skipToGroupEnd.
 * The two ButtonContentScope blocks draw an icon, a spacer and a label in that order, while the
 * title block draws its text on every call.
 */
package com.braritec.alcdroid.ui.screens.cocktails

import androidx.compose.foundation.layout.c

import com.braritec.alcdroid.R

import unnamed.BackIcon
import unnamed.ButtonContentScope
import unnamed.ClearIcon
import unnamed.ComposableBlock
import unnamed.EmptyModifier
import unnamed.FavoriteIcon
import unnamed.IconWidget
import unnamed.LogDrinkIcon
import unnamed.SearchIcon
import unnamed.SpacerWidget
import unnamed.StringResources
import unnamed.TextWidget
import unnamed.TitleScope
import unnamed.UiComposer
import unnamed.UiComposerImpl

/**
 * Each property is set up once when the object loads and is then shared by every composition that
 * reads it. The key passed last to ComposableBlock matches the number in the property name, with a
 * leading underscore standing for a minus sign; for example lambda$_1932971613 uses -1932971613.
 */
@Suppress("unused")
object `ComposableSingletons$CocktailsScreenKt` {

    /**
     * Title block for a TitleScope slot. It ignores its scope and its Int argument and never
     * checks canSkip, so it loads and draws the screen title text whenever it is invoked.
     */
    internal val `lambda$1889995221`: Function3<TitleScope, UiComposer, Int, Unit> =
        ComposableBlock({ it: TitleScope, composer: UiComposer, unused: Int ->
                TextWidget.text(
                    StringResources.load(composer, R.string.screen_cocktails),
                    null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070
                )
            }, false, 1889995221)

    internal val `lambda$_1932971613`: Function2<UiComposer, Int, Unit> =
        ComposableBlock({ it: UiComposer, changed: Int ->
                if ((changed and 3) != 2 || !(it as UiComposerImpl).canSkip()) {
                    // Search hint text. It is skipped only when the low two bits of changed equal
                    // 2 and the composer reports canSkip. For example, changed = 2 gives 2 and 3 =
                    // 2, so the skip depends on canSkip, while changed = 0 or 1 always draws.
                    TextWidget.text(
                        StringResources.load(it, R.string.cocktails_search_hint),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        it, 0, 0, 131070
                    )
                } else {
                    // This branch calls no widget, so no string resource is loaded on a skipped
                    // pass.
                    it.skipToGroupEnd()
                }
            }, false, -1932971613)

    internal val `lambda$_1533651853`: Function2<UiComposer, Int, Unit> =
        ComposableBlock({ it: UiComposer, changed: Int ->
                if ((changed and 3) != 2 || !(it as UiComposerImpl).canSkip()) {
                    // Back icon, labelled with the action_back string. lambda$879446602 builds the
                    // same icon and label as a separate instance with its own key.
                    IconWidget.icon(
                        BackIcon.vector(),
                        StringResources.load(it, R.string.action_back),
                        null, 0L, it, 0, 12
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }, false, -1533651853)

    internal val `lambda$_2081199206`: Function2<UiComposer, Int, Unit> =
        ComposableBlock({ it: UiComposer, changed: Int ->
                if ((changed and 3) != 2 || !(it as UiComposerImpl).canSkip()) {
                    // Clear-search icon, using the same skip rule and labelled with the
                    // cocktails_clear_search string.
                    IconWidget.icon(
                        ClearIcon.vector(),
                        StringResources.load(it, R.string.cocktails_clear_search),
                        null, 0L, it, 0, 12
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }, false, -2081199206)

    internal val `lambda$_202466717`: Function2<UiComposer, Int, Unit> =
        ComposableBlock({ it: UiComposer, changed: Int ->
                if ((changed and 3) != 2 || !(it as UiComposerImpl).canSkip()) {
                    // Search action icon, labelled with the cocktails_search_action string.
                    IconWidget.icon(
                        SearchIcon.vector(),
                        StringResources.load(it, R.string.cocktails_search_action),
                        null, 0L, it, 0, 12
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }, false, -202466717)

    internal val `lambda$1564030112`: Function2<UiComposer, Int, Unit> =
        ComposableBlock({ it: UiComposer, changed: Int ->
                if ((changed and 3) != 2 || !(it as UiComposerImpl).canSkip()) {
                    // Text for the cocktails_all string, following the same two-bit skip rule as
                    // the other UiComposer blocks.
                    TextWidget.text(
                        StringResources.load(it, R.string.cocktails_all),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        it, 0, 0, 131070
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }, false, 1564030112)

    internal val `lambda$879446602`: Function2<UiComposer, Int, Unit> =
        ComposableBlock({ it: UiComposer, changed: Int ->
                if ((changed and 3) != 2 || !(it as UiComposerImpl).canSkip()) {
                    IconWidget.icon(
                        BackIcon.vector(),
                        StringResources.load(it, R.string.action_back),
                        null, 0L, it, 0, 12
                    )
                } else {
                    it.skipToGroupEnd()
                }
            }, false, 879446602)

    /**
     * Button content for saving a favourite; the ButtonContentScope receiver is not used. The mask
     * 17 tests bit 0 and bit 4 together. Changed = 16 gives 16 and 17 = 16, so the block may skip
     * when canSkip is true, while changed = 17 gives 17 and changed = 0 gives 0, so both always
     * draw.
     */
    internal val `lambda$820261156`: Function3<ButtonContentScope, UiComposer, Int, Unit> =
        ComposableBlock({ it: ButtonContentScope, composer: UiComposer, changed: Int ->
                if ((changed and 17) != 16 || !(composer as UiComposerImpl).canSkip()) {
                    // The icon has a null description, so the label text that follows is the only
                    // words this content shows.
                    IconWidget.icon(
                        FavoriteIcon.vector(),
                        null,
                        c.m(EmptyModifier.INSTANCE, 18f),
                        0L, composer, 432, 8
                    )
                    // Emitting icon, spacer, then text fixes the order in which the button content
                    // receives them, with the spacer between the other two.
                    SpacerWidget.spacer(composer, c.p(EmptyModifier.INSTANCE, 6f))
                    TextWidget.text(
                        StringResources.load(composer, R.string.cocktail_save_as_favorite),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false, 820261156)

    /**
     * Button content for logging a drink. It has the same structure and mask as the favourite
     * block and differs only in its icon and its cocktail_log_as_drink string.
     */
    internal val `lambda$_1080823450`: Function3<ButtonContentScope, UiComposer, Int, Unit> =
        ComposableBlock({ it: ButtonContentScope, composer: UiComposer, changed: Int ->
                if ((changed and 17) != 16 || !(composer as UiComposerImpl).canSkip()) {
                    IconWidget.icon(
                        LogDrinkIcon.vector(),
                        null,
                        c.m(EmptyModifier.INSTANCE, 18f),
                        0L, composer, 432, 8
                    )
                    SpacerWidget.spacer(composer, c.p(EmptyModifier.INSTANCE, 6f))
                    TextWidget.text(
                        StringResources.load(composer, R.string.cocktail_log_as_drink),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }, false, -1080823450)
}
