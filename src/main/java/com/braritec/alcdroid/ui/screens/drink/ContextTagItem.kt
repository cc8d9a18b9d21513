/*
 * Renders the chip at one index of the context tag list. It reads the selection set through
 * stateDelegate to decide whether the tag is selected. It picks chip colors and a border from the
 * tag's own color when it has one. These go to fc0.c together with a reused
 * ToggleContextTagAction, a ContextTagLabelContent label and a ContextTagCheckIcon icon.
 */
package com.braritec.alcdroid.ui.screens.drink

import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import unnamed.a20
import unnamed.ag0
import unnamed.ek0
import unnamed.fc0
import unnamed.g44
import unnamed.gg0
import unnamed.hg0
import unnamed.lh4
import unnamed.ng2
import unnamed.p76
import unnamed.sz4
import unnamed.vq2
import unnamed.yj0
import unnamed.zj0

/**
 * Item content of the context tag list: renders a selectable chip per tag,
 * tinted with the tag's color when it has one.
 */
class ContextTagItem(
    private val items: List<ContextTagEntity>,
    private val viewModel: AddDrinkViewModel,
    private val stateDelegate: lh4,
) : Function4<ng2, Int, zj0, Int, Unit> {
    override fun invoke(scope: ng2, index: Int, composer: zj0, changed: Int) {
        var hash = changed
        if ((changed and 0xe) == 0) {
            hash = hash or (if ((composer as ek0).g(scope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            hash = hash or (if ((composer as ek0).e(index)) 32 else 16)
        }
        // Skipping needs hash & 0x2db to be 146, which requires bit 0x80 from changed; for
        // example, changed = 0 with both checks false gives hash 2 | 16 = 18, and 18 & 0x2db = 18,
        // so the chip is drawn.
        if ((hash and 0x2db) == 146) {
            val composerImpl = composer as ek0
            if (composerImpl.F()) {
                composerImpl.S()
                return
            }
        }
        val tagEntity = items[index]
        val composerImpl = composer as ek0
        composerImpl.Z(1626042170)
        val selectedState = readState(stateDelegate)
        // Selection is decided by id alone, so two entities with the same id show as selected
        // together.
        val isSelected = tagEntity.id in selectedState.contextTags
        // A color of 0 means the tag has no color of its own
        val tagColor = if (tagEntity.color == 0) null else {
            val colorValue = vq2.n(tagEntity.color)
            ag0(colorValue)
        }
        val inputsChanged = composerImpl.i(viewModel) or composerImpl.g(tagEntity)
        var action = composerImpl.O()
        // A new action is built and handed to i0 only when i or g reports true or O() returned
        // yj0.a; otherwise the object from O() is reused, and because `or` does not short-circuit
        // both checks run on every call.
        if (inputsChanged || action == yj0.a) {
            action = ToggleContextTagAction(viewModel, tagEntity)
            composerImpl.i0(action)
        }
        val clickAction = action as Function0<Unit>
        val label = sz4.R(99051899, ContextTagLabelContent(tagEntity), composerImpl)
        val leadingIcon = sz4.R(1520985662, ContextTagCheckIcon(isSelected), composerImpl)
        // With a tag color, container and content get identical arguments, each of i, h and f of
        // the base color times 0.7 (0.5 becomes 0.35), while the first color passes 0.25; without
        // one, p76.t gets the gg0 read through l(hg0.a).
        val chipColors: g44 = if (tagColor != null) {
            val baseColor = tagColor.a
            composerImpl.Z(-86067064)
            val translucent = ag0.c(baseColor, 0.25f, 0.0f, 0.0f, 0.0f, 14)
            val container = ag0.c(baseColor, 0.0f, ag0.i(baseColor) * 0.7f, ag0.h(baseColor) * 0.7f, ag0.f(baseColor) * 0.7f, 1)
            val content = ag0.c(baseColor, 0.0f, ag0.i(baseColor) * 0.7f, ag0.h(baseColor) * 0.7f, ag0.f(baseColor) * 0.7f, 1)
            val res = p76.p(translucent, container, content, composerImpl, 2431)
            composerImpl.r(false)
            res
        } else {
            composerImpl.Z(-86043430)
            composerImpl.a0(-1743772077)
            val res = p76.t(composerImpl.l(hg0.a) as gg0)
            composerImpl.r(false)
            composerImpl.r(false)
            res
        }
        // Only a colored, selected tag gets a border from its own color with 0.6 passed; every
        // other case passes isSelected and 0L to p76.o.
        val border: a20 = if (tagColor != null && isSelected) {
            composerImpl.Z(-86038633)
            val borderColor = ag0.c(tagColor.a, 0.6f, 0.0f, 0.0f, 0.0f, 14)
            val res = p76.o(true, borderColor, composerImpl, 244)
            composerImpl.r(false)
            res
        } else {
            composerImpl.Z(-86030371)
            val res = p76.o(isSelected, 0L, composerImpl, 252)
            composerImpl.r(false)
            res
        }
        fc0.c(isSelected, clickAction, label, null, false, leadingIcon, null, chipColors, null, border, null, composerImpl, 196992, 2776)
        composerImpl.r(false)
    }
}
