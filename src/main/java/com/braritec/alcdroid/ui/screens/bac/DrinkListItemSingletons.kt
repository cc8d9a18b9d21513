/*
 * Provides fixed composable lambdas: plain text labels, several icons and a delete row. Each field
 * is one ni0-wrapped lambda with its own key, and it returns j05.a after either skipping or
 * drawing. deleteRowLambda emits a box inline with the same call sequence as
 * BacEffectsScreenSingletons.iconColumn, and refreshIconLambda caches its vector in ka2.l on first
 * use. Theme colors come from the composer's l(hg0.a) cast to gg0, with w used for the delete
 * label and the small icon, and y and z used for the delete row.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.FillElement

import com.braritec.alcdroid.R

import java.util.ArrayList

import unnamed.ac4
import unnamed.ag0
import unnamed.ar2
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.ci4
import unnamed.cn1
import unnamed.dn1
import unnamed.dn3
import unnamed.ej0
import unnamed.ek0
import unnamed.eq0
import unnamed.gg0
import unnamed.hg0
import unnamed.iv2
import unnamed.j05
import unnamed.jr1
import unnamed.ka2
import unnamed.l72
import unnamed.lv2
import unnamed.ni0
import unnamed.ny3
import unnamed.o30
import unnamed.of4
import unnamed.oy4
import unnamed.p76
import unnamed.r00
import unnamed.sw1
import unnamed.t44
import unnamed.u73
import unnamed.uj0
import unnamed.uw1
import unnamed.v35
import unnamed.x12
import unnamed.y44
import unnamed.ye7
import unnamed.zd3
import unnamed.zj0

object DrinkListItemSingletons {

    val placeholderIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // oy4.w() is drawn with flags 48 for the null description and mask 12 for the
                // default modifier and tint. drinkIconButtonLambda follows the same pattern with
                // dn3.v().
                bw1.a(oy4.w(), null, null, 0L, composer, 48, 12)
            }
            j05.a
        },
        false,
        1114853321
    )

    val finishNowTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // Label for bac_drink_finish_now, with every other option at its default under
                // mask 131070.
                as4.b(
                    y44.i(composer, R.string.bac_drink_finish_now), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        1472793772
    )

    val editDrinkTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.bac_drink_edit), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        71582503
    )

    val deleteRowLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val fillModifier: FillElement = androidx.compose.foundation.layout.c.c
                val colorSchemeLocal: ci4 = hg0.a
                val composerImpl = composer as ek0
                // This follows iconColumn, except that the third argument to a.b is ny3.a(12.0f)
                // instead of vq2.s and the box modifier is not passed through layout.a.n. That
                // 24.0f call is applied to the icon's modifier below instead.
                val modifier: lv2 =
                    a.b(fillModifier, (composerImpl.l(colorSchemeLocal) as gg0).y, ny3.a(12.0f))
                val alignment: r00 = jr1.x
                // The fixed keys run in the same order as in iconColumn. Keep this sequence and
                // the closing eq0.v call unchanged together.
                composerImpl.a0(733328855)
                val measurePolicy: ar2 = o30.c(alignment, false, composerImpl)
                composerImpl.a0(-1323940314)
                val compositeKeyHash = composerImpl.P
                val localMap: zd3 = composerImpl.n()
                val nodeFactory: l72 = uj0.b
                val content: ni0 = p76.I(modifier)
                composerImpl.d0()
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                t44.m(composerImpl, uj0.f, measurePolicy)
                t44.m(composerImpl, uj0.e, localMap)
                val setKeyHash: ej0 = uj0.g
                // The hash is written only when O is true or when O() differs; an equal hash skips
                // eq0.s.
                if (composerImpl.O || !x12.e(composerImpl.O(), compositeKeyHash)) {
                    eq0.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                content.invoke(ac4(composerImpl), composerImpl, 0)
                composerImpl.a0(2058660585)
                // Flags 384 with mask 0 mean the description, the inline modifier and tint z are
                // all supplied. On layout.a.n, mask 11 leaves 24.0f in the third slot as the only
                // value in use.
                bw1.a(
                    u73.A(), y44.i(composerImpl, R.string.action_delete),
                    androidx.compose.foundation.layout.a.n(iv2.q, 0.0f, 0.0f, 24.0f, 0.0f, 11),
                    (composerImpl.l(colorSchemeLocal) as gg0).z, composerImpl, 384, 0
                )
                eq0.v(composerImpl, false, true, false, false)
            }
            j05.a
        },
        false,
        -277937852
    )

    val drinkIconButtonLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                bw1.a(dn3.v(), null, null, 0L, composer, 48, 12)
            }
            j05.a
        },
        false,
        1607816836
    )

    val drinkAgainTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.bac_drink_again), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -2002279856
    )

    val refreshIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // ka2.l holds the Filled.Refresh vector once built; while it is null, the next
                // composition rebuilds it.
                var icon: uw1? = ka2.l
                // Build the vector icon once and cache it
                if (icon == null) {
                    val builder = sw1("Filled.Refresh", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorDefault = v35.a
                    val fill = of4(ag0.b)
                    // eq0.q(17.65f, 6.35f) creates the path with its starting values. The
                    // remaining calls use fixed numbers and must stay in this order to keep the
                    // same outline.
                    val path: ye7 = eq0.q(17.65f, 6.35f)
                    path.K(16.2f, 4.9f, 14.21f, 4.0f, 12.0f, 4.0f)
                    path.L(-4.42f, 0.0f, -7.99f, 3.58f, -7.99f, 8.0f)
                    path.a0(3.57f, 8.0f, 7.99f, 8.0f)
                    path.L(3.73f, 0.0f, 6.84f, -2.55f, 7.73f, -6.0f)
                    path.U(-2.08f, 0.0f)
                    path.L(-0.82f, 2.33f, -3.04f, 4.0f, -5.65f, 4.0f)
                    path.L(-3.31f, 0.0f, -6.0f, -2.69f, -6.0f, -6.0f)
                    path.a0(2.69f, -6.0f, 6.0f, -6.0f)
                    path.L(1.66f, 0.0f, 3.14f, 0.69f, 4.22f, 1.78f)
                    path.T(13.0f, 11.0f)
                    path.U(7.0f, 0.0f)
                    path.e0(4.0f)
                    path.U(-2.35f, 2.35f)
                    path.J()
                    // The vector is finished and cached only after every path call has completed.
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    ka2.l = icon
                }
                // Drawn with no description and with modifier and tint at their defaults (flags
                // 48, mask 12).
                bw1.a(icon, null, null, 0L, composer, 48, 12)
            }
            j05.a
        },
        false,
        1145131629
    )

    val deleteTintedTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val text = y44.i(composer, R.string.action_delete)
                val colorSchemeLocal: ci4 = hg0.a
                // This is the same as BacEffectsScreenSingletons.deleteLabel without the unused
                // scope parameter: mask 131066 clears bit 2 for color w.
                as4.b(
                    text, null, ((composer as ek0).l(colorSchemeLocal) as gg0).w, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 131066
                )
            }
            j05.a
        },
        false,
        988738735
    )

    val tintedIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val icon: uw1 = u73.A()
                val colorSchemeLocal: ci4 = hg0.a
                // The tint is the same theme color w as deleteTintedTextLambda. Flags 48 and mask
                // 4 reflect a null description, a default modifier and a supplied tint.
                bw1.a(icon, null, null, ((composer as ek0).l(colorSchemeLocal) as gg0).w, composer, 48, 4)
            }
            j05.a
        },
        false,
        -158817076
    )
}
