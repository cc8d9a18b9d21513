/*
 * Draws one row of the cocktail list from the CocktailRecipe at the given index. It lays out a box
 * holding CocktailListItem and, for a gated row, a second box with a scrim and PlusUnlockBadge.
 * Whether a row is gated depends on both plusStatus and the index. CocktailRowClick and
 * UnlockBadgeClick are kept in composer slots and share pendingRecipeNameDelegate and
 * showPaywallDelegate. A gated click stores the recipe name, then sets the paywall flag, while an
 * unlocked row click navigates to the recipe detail route.
 */
package com.braritec.alcdroid.ui.screens.cocktails

import android.net.Uri
import androidx.compose.foundation.a
import androidx.compose.foundation.layout.b
import com.braritec.alcdroid.monetization.PlusStatus
import com.braritec.alcdroid.ui.components.PlusUnlockBadge
import com.braritec.alcdroid.ui.navigation.Screen
import unnamed.ag0
import unnamed.ek0
import unnamed.en1
import unnamed.eq0
import unnamed.gg0
import unnamed.hg0
import unnamed.iv2
import unnamed.iy2
import unnamed.j05
import unnamed.jr1
import unnamed.lh4
import unnamed.ng2
import unnamed.nm1
import unnamed.o30
import unnamed.p76
import unnamed.sz2
import unnamed.t44
import unnamed.uc2
import unnamed.uj0
import unnamed.vq2
import unnamed.x12
import unnamed.yj0
import unnamed.zj0

// Content of one row in the indexed cocktail list.
class IndexedCocktailItem(
    internal val items: List<*>,
    internal val plusStatus: PlusStatus,
    internal val navController: sz2,
    internal val ingredientColorsDelegate: lh4,
    internal val pendingRecipeNameDelegate: iy2,
    internal val showPaywallDelegate: iy2,
) : uc2(4), en1 {
    fun invoke(
        itemScope: ng2,
        index: Int,
        composer: zj0,
        changed: Int,
    ) {
        val dirty: Int
        if ((changed and 0xe) == 0) {
            dirty = changed or (if ((composer as ek0).g(itemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        // This is the same skip test as the category chip: only a result of 146 after the 0x2db
        // mask lets F() and S() end the call early.
        if (((if ((changed and 0x70) == 0) dirty or (if ((composer as ek0).e(index)) 32 else 16) else dirty) and 0x2db) == 146) {
            val skippingComposer = composer as ek0
            if (skippingComposer.F()) {
                skippingComposer.S()
                return
            }
        }
        // Example for the gating below: for a non-Plus user, index 9 is open and index 10 is
        // gated; for a Plus user, no row is gated at any index.
        val recipe = items[index] as CocktailRecipe
        val composerImpl = composer as ek0
        composerImpl.Z(-608184880)
        // Non-Plus users only get the first ten recipes unlocked.
        val isGated = !plusStatus.isPlusUser() && index >= 10

        // Outer box around the row.
        composerImpl.a0(733328855)
        // The outer box uses alignment jr1.s; the nested scrim box repeats the same call sequence
        // with jr1.x and its own modifier.
        val rowMeasurePolicy = o30.c(jr1.s, false, composerImpl)
        composerImpl.a0(-1323940314)
        val rowKeyHash = composerImpl.P
        val rowLocalMap = composerImpl.n()
        val nodeFactory = uj0.b
        val baseModifier = iv2.q
        val rowContent = p76.I(baseModifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.l0()
        }
        val setMeasurePolicy = uj0.f
        t44.m(composerImpl, setMeasurePolicy, rowMeasurePolicy)
        val setLocalMap = uj0.e
        t44.m(composerImpl, setLocalMap, rowLocalMap)
        val setKeyHash = uj0.g
        // The key hash is written only when O is set or the slot's stored value differs from it.
        if (composerImpl.O || !x12.e(composerImpl.O(), rowKeyHash)) {
            eq0.s(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        eq0.t(composerImpl, rowContent, composerImpl, 0, 2058660585)
        val ingredientColors = `CocktailsScreen$lambda$5`(ingredientColorsDelegate)
        // Only isGated, recipe and navController are compared; the two delegates are captured when
        // the handler is made, and `or` runs all three checks each time.
        val keysChanged = composerImpl.h(isGated) or composerImpl.i(recipe) or composerImpl.i(navController)
        var onClickSlot = composerImpl.O()
        val emptySlot = yj0.a
        if (keysChanged || onClickSlot == emptySlot) {
            val rowClick = CocktailRowClick(isGated, recipe, navController, pendingRecipeNameDelegate, showPaywallDelegate)
            composerImpl.i0(rowClick)
            onClickSlot = rowClick
        }
        // The row is drawn whether or not it is gated; a gated row gets the scrim box after it,
        // inside the same outer box.
        CocktailListItem(recipe, ingredientColors, onClickSlot as nm1, composerImpl, 0, 0)
        if (isGated) {
            // Translucent scrim over the row with the unlock badge on top.
            composerImpl.Z(-1251517883)
            // The scrim colour is field p of the gg0 read from hg0.a, passed to ag0.c with 0.7f.
            val scrimModifier = a.b(
                b.a.b(),
                ag0.c((composerImpl.l(hg0.a) as gg0).p, 0.7f, 0.0f, 0.0f, 0.0f, 14),
                vq2.s,
            )
            val scrimAlignment = jr1.x
            composerImpl.a0(733328855)
            val scrimMeasurePolicy = o30.c(scrimAlignment, false, composerImpl)
            composerImpl.a0(-1323940314)
            val scrimKeyHash = composerImpl.P
            val scrimLocalMap = composerImpl.n()
            val scrimContent = p76.I(scrimModifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            t44.m(composerImpl, setMeasurePolicy, scrimMeasurePolicy)
            t44.m(composerImpl, setLocalMap, scrimLocalMap)
            if (composerImpl.O || !x12.e(composerImpl.O(), scrimKeyHash)) {
                eq0.s(scrimKeyHash, composerImpl, scrimKeyHash, setKeyHash)
            }
            eq0.t(composerImpl, scrimContent, composerImpl, 0, 2058660585)
            // The badge handler is keyed on recipe only, since it does not use isGated or
            // navController.
            val recipeChanged = composerImpl.i(recipe)
            var badgeClickSlot = composerImpl.O()
            if (recipeChanged || badgeClickSlot == emptySlot) {
                badgeClickSlot = UnlockBadgeClick(recipe, pendingRecipeNameDelegate, showPaywallDelegate)
                composerImpl.i0(badgeClickSlot)
            }
            PlusUnlockBadge(
                badgeClickSlot as nm1,
                androidx.compose.foundation.layout.a.n(baseModifier, 0.0f, 0.0f, 16.0f, 0.0f, 11),
                composerImpl,
                48,
                0,
            )
            // This closes the scrim box, then r ends the group opened for the gated branch.
            eq0.v(composerImpl, false, true, false, false)
            composerImpl.r(false)
        } else {
            // The ungated branch opens and closes its own empty group under a different key, so
            // both branches make a matching Z and r pair.
            composerImpl.Z(-1250875935)
            composerImpl.r(false)
        }
        // This closes the outer box, then the group opened at the start of the body.
        eq0.v(composerImpl, false, true, false, false)
        composerImpl.r(false)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        invoke(p1 as ng2, (p2 as Number).toInt(), p3 as zj0, (p4 as Number).toInt())
        return j05.a
    }
}

// A gated row opens the paywall, an unlocked one opens the recipe detail.
internal class CocktailRowClick(
    internal val locked: Boolean,
    internal val recipe: CocktailRecipe,
    internal val navController: sz2,
    internal val pendingRecipeNameDelegate: iy2,
    internal val showPaywallDelegate: iy2,
) : nm1 {
    /**
     * A gated click returns after setting the pending name and the paywall flag, so it never
     * navigates.
     */
    fun onClick() {
        if (locked) {
            `CocktailsScreen$lambda$12`(pendingRecipeNameDelegate, recipe.name)
            `CocktailsScreen$lambda$9`(showPaywallDelegate, true)
            return
        }
        // Uri.encode escapes characters such as spaces and slashes, so "Moscow Mule" becomes
        // "Moscow%20Mule" and the name stays a single route segment.
        sz2.j(navController, Screen.CocktailDetail.route(Uri.encode(recipe.name)), null, 6)
    }

    override fun invoke(): Any? {
        onClick()
        return j05.a
    }
}

// Tapping the unlock badge always opens the paywall.
internal class UnlockBadgeClick(
    internal val recipe: CocktailRecipe,
    internal val pendingRecipeNameDelegate: iy2,
    internal val showPaywallDelegate: iy2,
) : nm1 {
    /**
     * This does the same two steps as a gated row click, in the same order.
     */
    fun onClick() {
        `CocktailsScreen$lambda$12`(pendingRecipeNameDelegate, recipe.name)
        `CocktailsScreen$lambda$9`(showPaywallDelegate, true)
    }

    override fun invoke(): Any? {
        onClick()
        return j05.a
    }
}
