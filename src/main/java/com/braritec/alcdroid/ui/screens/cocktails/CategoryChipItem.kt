/*
 * Draws one category chip in a lazy row. The four-argument invoke reads the category string at the
 * given index and tests it against the value behind selectedCategoryDelegate. It then passes that
 * flag, a click handler and a label to fc0.c. The click handler is a SelectCategoryClick kept in
 * the composer's slot, and CategoryChipLabel draws the name through as4.b.
 */
package com.braritec.alcdroid.ui.screens.cocktails

import unnamed.as4
import unnamed.cn1
import unnamed.ek0
import unnamed.en1
import unnamed.fc0
import unnamed.gg0
import unnamed.hg0
import unnamed.j05
import unnamed.lh4
import unnamed.ng2
import unnamed.nm1
import unnamed.p76
import unnamed.sz4
import unnamed.uc2
import unnamed.x12
import unnamed.yj0
import unnamed.zj0

// Content of one filter chip in the category row.
class CategoryChipItem(
    internal val items: List<*>,
    internal val viewModel: CocktailsViewModel,
    internal val selectedCategoryDelegate: lh4,
) : uc2(4), en1 {
    fun invoke(
        itemScope: ng2,
        index: Int,
        composer: zj0,
        changed: Int,
    ) {
        val dirty: Int
        // When bits 0xe of changed are zero, 4 or 2 is added from g(itemScope); the next test does
        // the same for bits 0x70 with 32 or 16 from e(index).
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as ek0).g(itemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        // Example: changed = 128 with both checks false gives 128|2|16 = 146, which keeps 146
        // under the 0x2db mask, so the body may end early when F() is true; a set 4 or 32 bit
        // breaks the match and the chip is drawn.
        if (((if ((changed and 0x70) == 0) dirty or (if ((composer as ek0).e(index)) 32 else 16) else dirty) and 0x2db) == 146) {
            val skippingComposer = composer as ek0
            if (skippingComposer.F()) {
                skippingComposer.S()
                return
            }
        }
        val cat = items[index] as String
        val composerImpl = composer as ek0
        composerImpl.Z(-565686869)
        val isSelected = x12.e(`CocktailsScreen$lambda$3`(selectedCategoryDelegate), cat)
        // `or` is used rather than `||`, so the checks on viewModel, the delegate and cat all run
        // on every call.
        val keysChanged = composerImpl.i(viewModel) or composerImpl.g(selectedCategoryDelegate) or composerImpl.g(cat)
        var onClickSlot = composerImpl.O()
        // A new SelectCategoryClick is stored with i0 only when a check reports a change or the
        // slot holds yj0.a; otherwise the stored instance is reused.
        if (keysChanged || onClickSlot == yj0.a) {
            onClickSlot = SelectCategoryClick(viewModel, cat, selectedCategoryDelegate)
            composerImpl.i0(onClickSlot)
        }
        val onClick = onClickSlot as nm1
        val label = sz4.R(-2062287875, CategoryChipLabel(cat), composerImpl)
        val colorsLocal = hg0.a
        fc0.c(
            isSelected, onClick, label, null, false, null, null,
            p76.p(
                (composerImpl.l(colorsLocal) as gg0).h,
                (composerImpl.l(colorsLocal) as gg0).i,
                (composerImpl.l(colorsLocal) as gg0).i,
                composerImpl,
                2431,
            ),
            null, null, null, composerImpl, 384, 3832,
        )
        composerImpl.r(false)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as ng2, (p2 as Number).toInt(), p3 as zj0, (p4 as Number).toInt())
        return j05.a
    }
}

// Tapping the selected category clears the filter, any other one selects it.
internal class SelectCategoryClick(
    internal val viewModel: CocktailsViewModel,
    internal val cat: String,
    internal val selectedCategoryDelegate: lh4,
) : nm1 {
    /**
     * The x12.e test is re-run at click time, so a chip whose category matches the delegate's
     * current value passes null to selectCategory.
     */
    fun select() {
        viewModel.selectCategory(
            if (x12.e(`CocktailsScreen$lambda$3`(selectedCategoryDelegate), cat)) null else cat
        )
    }

    override fun invoke(): Any? {
        select()
        return j05.a
    }
}

// Chip label showing the category name.
internal class CategoryChipLabel(internal val cat: String) : cn1 {
    fun invoke(composer: zj0, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer as ek0
            if (composerImpl.F()) {
                composerImpl.S()
                return
            }
        }
        as4.b(cat, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as zj0, (p2 as Number).toInt())
        return j05.a
    }
}
