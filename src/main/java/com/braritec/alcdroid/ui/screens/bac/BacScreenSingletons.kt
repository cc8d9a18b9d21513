/*
 * Holds six composable lambdas: five icons with localized descriptions and one icon whose look
 * depends on a Boolean. Each is a single instance created by ni0 with its own key, and each
 * returns j05.a. menuIconLambda and barIconLambda build vectors on first use into static fields
 * (vq2.C and ka2.k). barIconLambda differs from the others: it takes a qk scope and a filled flag,
 * has no skip check, and picks both its icon and its tint from that flag on every call.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.R

import java.util.ArrayList

import unnamed.ag0
import unnamed.bw1
import unnamed.ci4
import unnamed.cn1
import unnamed.ek0
import unnamed.en1
import unnamed.gg0
import unnamed.hg0
import unnamed.i94
import unnamed.iv2
import unnamed.j05
import unnamed.ka2
import unnamed.lv2
import unnamed.ni0
import unnamed.of4
import unnamed.qk
import unnamed.sk4
import unnamed.sw1
import unnamed.u73
import unnamed.uw1
import unnamed.v35
import unnamed.vq2
import unnamed.w12
import unnamed.xz1
import unnamed.y44
import unnamed.ye7
import unnamed.zj0

object BacScreenSingletons {

    val shareIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                val icon: uw1 = i94.d()
                val contentDescription = y44.i(composer, R.string.cd_share)
                val colorSchemeLocal: ci4 = hg0.a
                // ag0.c rebuilds theme color s with 0.5f as its second argument. Mask 14 = 2 + 4 +
                // 8 marks the three trailing 0.0f arguments as defaults, so only that 0.5f takes
                // effect. barIconLambda uses the same call with 0.35f.
                val tint = ag0.c(
                    ((composer as ek0).l(colorSchemeLocal) as gg0).s, 0.5f, 0.0f, 0.0f, 0.0f, 14
                )
                // Mask 0 because both modifier and tint are supplied; flags 384 go with the inline
                // modifier.
                bw1.a(
                    icon, contentDescription, androidx.compose.foundation.layout.c.m(iv2.q, 16.0f), tint,
                    composer, 384, 0
                )
            }
            j05.a
        },
        false,
        -166205428
    )

    val addDrinkIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                bw1.a(w12.A(), y44.i(composer, R.string.bac_drink_add), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        1829490072
    )

    val menuIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // vq2.C caches the Filled.Menu vector and stays null until the first build below
                // completes.
                var icon: uw1? = vq2.C
                // Build the vector icon once and cache it
                if (icon == null) {
                    val builder = sw1("Filled.Menu", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorDefault = v35.a
                    val fill = of4(ag0.b)
                    val path = ye7(15)
                    path.V(3.0f, 18.0f)
                    com.braritec.alcdroid.R(18.0f)
                    path.f0(-2.0f)
                    path.T(3.0f, 16.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(3.0f, 13.0f)
                    com.braritec.alcdroid.R(18.0f)
                    path.f0(-2.0f)
                    path.T(3.0f, 11.0f)
                    path.f0(2.0f)
                    path.J()
                    path.V(3.0f, 6.0f)
                    path.f0(2.0f)
                    com.braritec.alcdroid.R(18.0f)
                    path.T(21.0f, 6.0f)
                    path.T(3.0f, 6.0f)
                    path.J()
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    vq2.C = icon
                }
                // Unlike shareIconLambda, no modifier or tint is passed here, so mask 12 applies.
                bw1.a(icon, y44.i(composer, R.string.action_menu), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        1266422892
    )

    val pickDateIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // xz1.y() supplies this icon. The same class's o field, which caches the list icon
                // in BacDetailsSheetSingletons, is a separate member.
                bw1.a(xz1.y(), y44.i(composer, R.string.bac_pick_date), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        1638551677
    )

    val prevDayIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                bw1.a(u73.E(), y44.i(composer, R.string.bac_prev_day), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        1092333450
    )

    /**
     * There is no test on changed here, so the body runs on every invocation and always reaches
     * the icon call.
     */
    val barIconLambda: en1 = ni0(
        { scope: qk, filled: Boolean, composer: zj0, changed: Int ->
            var icon: uw1?
            if (filled) {
                // When filled is true, the icon comes from sk4.t() and the ka2.k cache is never
                // read.
                icon = sk4.t()
            } else {
                // When filled is false, ka2.k is read first and the Outlined.LocalBar vector is
                // built only if the field is still null. ka2.l in DrinkListItemSingletons is a
                // separate cache.
                icon = ka2.k
                // Build the vector icon once and cache it
                if (icon == null) {
                    val builder = sw1("Outlined.LocalBar", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val vectorDefault = v35.a
                    val fill = of4(ag0.b)
                    val path = ye7(15)
                    path.V(14.77f, 9.0f)
                    path.T(12.0f, 12.11f)
                    path.T(9.23f, 9.0f)
                    com.braritec.alcdroid.R(5.54f)
                    path.V(21.0f, 3.0f)
                    path.Q(3.0f)
                    path.f0(2.0f)
                    path.U(8.0f, 9.0f)
                    path.f0(5.0f)
                    path.Q(6.0f)
                    path.f0(2.0f)
                    com.braritec.alcdroid.R(12.0f)
                    path.f0(-2.0f)
                    com.braritec.alcdroid.R(-5.0f)
                    path.f0(-5.0f)
                    path.U(8.0f, -9.0f)
                    path.e0(3.0f)
                    path.J()
                    path.V(7.43f, 7.0f)
                    path.T(5.66f, 5.0f)
                    com.braritec.alcdroid.R(12.69f)
                    path.U(-1.78f, 2.0f)
                    path.Q(7.43f)
                    path.J()
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    ka2.k = icon
                }
            }
            // Both states share the 72.0f value, so switching filled changes only the icon and the
            // tint, not the modifier.
            val modifier: lv2 = androidx.compose.foundation.layout.c.m(iv2.q, 72.0f)
            val tint: Long
            if (filled) {
                val composerImpl = composer as ek0
                // Each branch wraps its theme read between Z, with its own key (-610182128 here,
                // -610179556 below), and r(false). Keep each Z call paired with the r(false) after
                // it.
                composerImpl.Z(-610182128)
                tint = (composerImpl.l(hg0.a) as gg0).a
                composerImpl.r(false)
            } else {
                val composerImpl = composer as ek0
                composerImpl.Z(-610179556)
                // In the outlined state, theme color s goes through ag0.c with 0.35f, using the
                // same call shape and mask 14 as the 0.5f call in shareIconLambda.
                tint = ag0.c((composerImpl.l(hg0.a) as gg0).s, 0.35f, 0.0f, 0.0f, 0.0f, 14)
                composerImpl.r(false)
            }
            // Flags 432 = 48 (null description) + 384 (inline modifier). Mask is 0 because the
            // tint is always set by one branch or the other.
            bw1.a(icon, null, modifier, tint, composer, 432, 0)
            j05.a
        },
        false,
        -1627448791
    )
}
