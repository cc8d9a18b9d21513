/*
 * Holds four composable lambdas, each created once as a val of this Kotlin object, so every caller
 * gets the same instance. The two three-parameter lambdas (scope, composer, changed) draw an icon,
 * a gap and a localized label, and the two two-parameter ones draw a single icon. Every lambda
 * first tests the changed bits; when the composer's F() check also passes, it calls S() and draws
 * nothing. addNoteContentLambda and editListIconLambda build their vector icons on first use into
 * static fields, so only the first composition pays for the path work and later ones reuse the
 * result.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.R

import java.util.ArrayList

import unnamed.ag0
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.ek0
import unnamed.eq0
import unnamed.iv2
import unnamed.j05
import unnamed.ni0
import unnamed.of4
import unnamed.sw1
import unnamed.u94
import unnamed.uw1
import unnamed.v35
import unnamed.w12
import unnamed.xz1
import unnamed.y44
import unnamed.ye7
import unnamed.zj0
import unnamed.zz1

object BacDetailsSheetSingletons {

    /**
     * changed and 0x11 keeps bits 0 and 4, and the skip path is taken only when the result is
     * exactly 16. For example, changed = 18 gives 16 and may skip, while 17 gives 17 and always
     * draws. The trailing -406332583 is the fixed key handed to ni0 with this lambda, and false is
     * passed alongside it.
     */
    val addEffectsContentLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val icon: uw1 = w12.A()
                val modifier: iv2 = iv2.q
                // Flags 432 = 48 + 384. In these objects, 48 goes with a null second argument and
                // 384 with a modifier built inline as the third, while mask 8 goes with the 0L
                // tint. Change the flags and mask whenever you change those arguments.
                bw1.a(icon, null, androidx.compose.foundation.layout.c.m(modifier, 16.0f), 0L, composer, 432, 8)
                // The only difference from the matching call in addNoteContentLambda is 4.0f here
                // versus 6.0f there.
                u94.a(composer, androidx.compose.foundation.layout.c.p(modifier, 4.0f))
                // Only the first argument, the localized string, is a real value. Mask 131070 is
                // shared by every plain text call in these objects; calls that also pass a color
                // or style use a smaller mask.
                as4.b(
                    y44.i(composer, R.string.bac_add_effects), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            // Both branches fall through to here, so the lambda returns j05.a whether it skipped
            // or drew.
            j05.a
        },
        false,
        -406332583
    )

    val addNoteContentLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // zz1.i is a static cache. It stays null only until the first completed build
                // below, and every later composition reuses the stored vector.
                var icon: uw1? = zz1.i
                // Build the vector icon once and cache it
                if (icon == null) {
                    // The name string and the four 24.0f values go to the builder. The path
                    // numbers that follow are fixed geometry, so editing any one of them reshapes
                    // the icon.
                    val builder = sw1("Filled.AddComment", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorDefault = v35.a
                    val fill = of4(ag0.b)
                    val path: ye7 = eq0.q(21.99f, 4.0f)
                    path.L(0.0f, -1.1f, -0.89f, -2.0f, -1.99f, -2.0f)
                    path.Q(4.0f)
                    path.L(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.f0(12.0f)
                    path.L(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.R(14.0f)
                    path.U(4.0f, 4.0f)
                    path.U(-0.01f, -18.0f)
                    path.J()
                    path.V(17.0f, 11.0f)
                    path.R(-4.0f)
                    path.f0(4.0f)
                    path.R(-2.0f)
                    path.f0(-4.0f)
                    path.Q(7.0f)
                    path.e0(9.0f)
                    path.R(4.0f)
                    path.e0(5.0f)
                    path.R(2.0f)
                    path.f0(4.0f)
                    path.R(4.0f)
                    path.f0(2.0f)
                    path.J()
                    // path.q is cast to ArrayList and passed with the fill to sw1.a before b()
                    // finishes the icon. The cache is written only after b() returns, so if
                    // anything throws here zz1.i stays null and the next composition tries again.
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    zz1.i = icon
                }
                val modifier: iv2 = iv2.q
                bw1.a(icon, null, androidx.compose.foundation.layout.c.m(modifier, 16.0f), 0L, composer, 432, 8)
                u94.a(composer, androidx.compose.foundation.layout.c.p(modifier, 6.0f))
                as4.b(
                    y44.i(composer, R.string.bac_add_note), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -991922963
    )

    /**
     * This is the two-parameter form, so only bits 0 and 1 of changed are tested and the skip
     * happens when they read 2. For example, changed = 6 gives 2 and may skip, while 7 gives 3 and
     * draws.
     */
    val editListIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                var icon: uw1? = xz1.o
                // Build the vector icon once and cache it
                if (icon == null) {
                    // Apart from the name, the only builder argument that differs from the
                    // Filled.AddComment builder is true in place of false.
                    val builder = sw1("AutoMirrored.Filled.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96)
                    val vectorDefault = v35.a
                    val fill = of4(ag0.b)
                    // Unlike addNoteContentLambda, which starts its path through eq0.q(21.99f,
                    // 4.0f), this path is created directly with ye7(15).
                    val path = ye7(15)
                    path.V(3.0f, 13.0f)
                    path.R(2.0f)
                    path.f0(-2.0f)
                    path.T(3.0f, 11.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(3.0f, 17.0f)
                    path.R(2.0f)
                    path.f0(-2.0f)
                    path.T(3.0f, 15.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(3.0f, 9.0f)
                    path.R(2.0f)
                    path.T(5.0f, 7.0f)
                    path.T(3.0f, 7.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(7.0f, 13.0f)
                    path.R(14.0f)
                    path.f0(-2.0f)
                    path.T(7.0f, 11.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(7.0f, 17.0f)
                    path.R(14.0f)
                    path.f0(-2.0f)
                    path.T(7.0f, 15.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(7.0f, 7.0f)
                    path.f0(2.0f)
                    path.R(14.0f)
                    path.T(21.0f, 7.0f)
                    path.T(7.0f, 7.0f)
                    path.J()
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    xz1.o = icon
                }
                // The description comes from action_edit. Flags drop to 384 because the second
                // argument is not null, while mask 8 still leaves the tint at 0L.
                bw1.a(
                    icon, y44.i(composer, R.string.action_edit),
                    androidx.compose.foundation.layout.c.m(iv2.q, 20.0f), 0L, composer, 384, 8
                )
            }
            j05.a
        },
        false,
        -469929551
    )

    val addEffectButtonContentLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // This is the same w12.A() icon that addEffectsContentLambda uses, but here it
                // carries the stats_add_effect description and 18.0f with its modifier, and no
                // label is drawn beside it.
                bw1.a(
                    w12.A(), y44.i(composer, R.string.stats_add_effect),
                    androidx.compose.foundation.layout.c.m(iv2.q, 18.0f), 0L, composer, 384, 8
                )
            }
            j05.a
        },
        false,
        -571442742
    )
}
