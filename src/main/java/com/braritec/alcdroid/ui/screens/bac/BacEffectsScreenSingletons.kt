/*
 * Collects fixed composable lambdas: text labels, icons, an inline box holding an icon, and a
 * styled hint. Each field is built once through ni0 from a lambda plus its own integer key, and
 * returns j05.a whether it draws or skips. Theme values are read at draw time by passing hg0.a or
 * vz4.a to the composer's l() and casting the result to gg0 or tz4, so colors and text styles
 * follow whatever those locals hold where the lambda is composed. editNoteIconLambda caches its
 * vector in ap3.l, and iconColumn emits its box inline through a fixed sequence of composer calls.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.a
import androidx.compose.foundation.layout.FillElement

import com.braritec.alcdroid.R

import java.util.ArrayList

import unnamed.ac4
import unnamed.ag0
import unnamed.ap3
import unnamed.ar2
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.ci4
import unnamed.cn1
import unnamed.dn1
import unnamed.ej0
import unnamed.ek0
import unnamed.eq0
import unnamed.gg0
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.jr1
import unnamed.l72
import unnamed.lv2
import unnamed.ng2
import unnamed.ni0
import unnamed.o30
import unnamed.of4
import unnamed.p76
import unnamed.qs4
import unnamed.r00
import unnamed.sw1
import unnamed.t44
import unnamed.tz4
import unnamed.u73
import unnamed.uj0
import unnamed.uw1
import unnamed.v35
import unnamed.vq2
import unnamed.vz4
import unnamed.w12
import unnamed.x12
import unnamed.y44
import unnamed.ye7
import unnamed.zd3
import unnamed.zj0

object BacEffectsScreenSingletons {

    /**
     * Draws stats_bac_effects_title with every other text option left at its default.
     */
    val effectsTitleTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.stats_bac_effects_title), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -1310161313
    )

    /**
     * The code is identical to backNavIconTintedLambda: ik6.x() with action_back, a null modifier
     * and mask 12. The two fields differ only in their ni0 keys, so they are separate instances.
     */
    val backNavIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        1411526590
    )

    /**
     * This matches addEffectButtonContentLambda in BacDetailsSheetSingletons, except that no
     * modifier is passed here, so mask 12 applies instead of 8.
     */
    val statsAddEffectIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                bw1.a(w12.A(), y44.i(composer, R.string.stats_add_effect), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        681557238
    )

    /**
     * Plain label for stats_effect_description, using the same call shape as
     * effectsTitleTextLambda.
     */
    val effectDescriptionTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.stats_effect_description), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -1203665997
    )

    val editNoteIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // ap3.l holds the Filled.EditNote vector once it has been built; a null value
                // means no build has completed yet.
                var icon: uw1? = ap3.l
                // Build the vector icon once and cache it
                if (icon == null) {
                    val builder = sw1("Filled.EditNote", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorDefault = v35.a
                    val fill = of4(ag0.b)
                    val path = ye7(15)
                    path.V(3.0f, 10.0f)
                    path.R(11.0f)
                    path.f0(2.0f)
                    path.Q(3.0f)
                    path.e0(10.0f)
                    path.J()
                    path.V(3.0f, 8.0f)
                    path.R(11.0f)
                    path.e0(6.0f)
                    path.Q(3.0f)
                    path.e0(8.0f)
                    path.J()
                    path.V(3.0f, 16.0f)
                    path.R(7.0f)
                    path.f0(-2.0f)
                    path.Q(3.0f)
                    path.e0(16.0f)
                    path.J()
                    path.V(18.01f, 12.87f)
                    path.U(0.71f, -0.71f)
                    path.L(0.39f, -0.39f, 1.02f, -0.39f, 1.41f, 0.0f)
                    path.U(0.71f, 0.71f)
                    path.L(0.39f, 0.39f, 0.39f, 1.02f, 0.0f, 1.41f)
                    path.U(-0.71f, 0.71f)
                    path.T(18.01f, 12.87f)
                    path.J()
                    path.V(17.3f, 13.58f)
                    path.U(-5.3f, 5.3f)
                    path.e0(21.0f)
                    path.R(2.12f)
                    path.U(5.3f, -5.3f)
                    path.T(17.3f, 13.58f)
                    path.J()
                    // The cache is written after b() returns, so every later composition goes
                    // straight to the draw call with the stored vector.
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    ap3.l = icon
                }
                // No description is given, hence flags 432 (48 for the null second argument plus
                // 384 for the inline modifier) and mask 8 for the 0L tint.
                bw1.a(icon, null, androidx.compose.foundation.layout.c.m(iv2.q, 20.0f), 0L, composer, 432, 8)
            }
            j05.a
        },
        false,
        -1840220619
    )

    val backNavIconTintedLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        90486069
    )

    /**
     * Three-parameter lambdas like this one receive an az3 scope that they never read. They test
     * bits 0 and 4 of changed and skip only when the result is 16.
     */
    val cancelText: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -1664401176
    )

    val iconColumn: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val fillModifier: FillElement = androidx.compose.foundation.layout.c.c
                val colorSchemeLocal: ci4 = hg0.a
                val composerImpl = composer as ek0
                // Mask 11 = 1 + 2 + 8 marks the first, second and fourth of the four numbers as
                // defaults, so 20.0f in the third slot is the only value supplied. The inner a.b
                // call combines the shared fill value, theme color y and vq2.s.
                val modifier: lv2 = androidx.compose.foundation.layout.a.n(
                    a.b(fillModifier, (composerImpl.l(colorSchemeLocal) as gg0).y, vq2.s), 0.0f, 0.0f, 20.0f,
                    0.0f, 11
                )
                val alignment: r00 = jr1.x
                // The a0 calls with fixed keys 733328855, -1323940314 and later 2058660585 run in
                // this order, and the single eq0.v call after the icon follows them.
                // DrinkListItemSingletons.deleteRowLambda repeats the same sequence, so keep the
                // two in step when changing either.
                composerImpl.a0(733328855)
                val measurePolicy: ar2 = o30.c(alignment, false, composerImpl)
                composerImpl.a0(-1323940314)
                // P is read once here, and that same value is both compared and written in the
                // hash step below.
                val compositeKeyHash = composerImpl.P
                val localMap: zd3 = composerImpl.n()
                val nodeFactory: l72 = uj0.b
                val content: ni0 = p76.I(modifier)
                composerImpl.d0()
                // When O is true, the node comes from uj0.b through m(); otherwise l0() runs
                // instead, so the factory is used only on the O path.
                if (composerImpl.O) {
                    composerImpl.m(nodeFactory)
                } else {
                    composerImpl.l0()
                }
                t44.m(composerImpl, uj0.f, measurePolicy)
                t44.m(composerImpl, uj0.e, localMap)
                val setKeyHash: ej0 = uj0.g
                // The hash is written only when O is true or when O() no longer equals
                // compositeKeyHash. A later pass with an equal hash skips eq0.s entirely.
                if (composerImpl.O || !x12.e(composerImpl.O(), compositeKeyHash)) {
                    eq0.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
                }
                // The content from p76.I(modifier) is invoked with a new ac4 wrapper before the
                // icon call, so it is emitted first.
                content.invoke(ac4(composerImpl), composerImpl, 0)
                composerImpl.a0(2058660585)
                // Flags 48 for the null description and mask 4 leave the modifier at its default,
                // while the tint is theme color z.
                bw1.a(u73.A(), null, null, (composerImpl.l(colorSchemeLocal) as gg0).z, composerImpl, 48, 4)
                eq0.v(composerImpl, false, true, false, false)
            }
            j05.a
        },
        false,
        1602317660
    )

    val saveText: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_save), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        507749277
    )

    val deleteLabel: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val text = y44.i(composer, R.string.action_delete)
                val colorSchemeLocal: ci4 = hg0.a
                // 131066 is 131070 minus 4, so bit 2 is clear because the third argument now
                // carries theme color w instead of 0L.
                // DrinkListItemSingletons.deleteTintedTextLambda repeats this call.
                as4.b(
                    text, null, ((composer as ek0).l(colorSchemeLocal) as gg0).w, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 131066
                )
            }
            j05.a
        },
        false,
        2024791338
    )

    /**
     * The scope here is typed ng2 rather than az3 but is likewise unused, and the skip test is the
     * same 0x11 check.
     */
    val effectsHintText: dn1 = ni0(
        { scope: ng2, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val text = y44.i(composer, R.string.stats_bac_effects_hint)
                val typographyLocal: ci4 = vz4.a
                val composerImpl = composer as ek0
                val style: qs4 = (composerImpl.l(typographyLocal) as tz4).l
                val color: Long = (composerImpl.l(hg0.a) as gg0).s
                // Flags 48 match the modifier in the second slot. Compared with 131070, mask 65528
                // clears bits 1, 2 and 16, lining up with the modifier, the color s and the style
                // l that are passed here.
                as4.b(
                    text, androidx.compose.foundation.layout.a.k(iv2.q, 4.0f, 4.0f), color, 0L, null, 0L, null, 0L,
                    0, false, 0, 0, style, composer, 48, 0, 65528
                )
            }
            j05.a
        },
        false,
        -629175128
    )

    val deleteTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_delete), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -356794941
    )

    val deleteIconButtonLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val icon: uw1 = u73.A()
                val contentDescription = y44.i(composer, R.string.action_delete)
                val colorSchemeLocal: ci4 = hg0.a
                // The tint is theme color s, and mask 4 leaves only the modifier at its default.
                // Flags are 0 because there is neither a null description nor an inline modifier.
                bw1.a(
                    icon, contentDescription, null, ((composer as ek0).l(colorSchemeLocal) as gg0).s, composer, 0,
                    4
                )
            }
            j05.a
        },
        false,
        -238681311
    )
}
