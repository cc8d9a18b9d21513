/*
 * Supplies fixed UI pieces for the presets list screen through thirteen static methods, each
 * returning j05.a. Most methods run the same changed-bit check as the edit screen's methods, then
 * hand a string resource to as4.b or an icon and label to bw1.a. titleText calls as4.b with no
 * check. bannerAd passes AdPlacement.PRESETS to BannerAdView. deleteIconBox drives the composer
 * through a longer fixed sequence of calls around its icon. The thirteen fields are built once,
 * when the object is first initialised, and no method keeps state between calls.
 */
package com.braritec.alcdroid.ui.screens.presets

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c

import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.ui.ads.BannerAdViewKt

import unnamed.ac4
import unnamed.aj0
import unnamed.ar2
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dj0
import unnamed.dn1
import unnamed.ej0
import unnamed.ek0
import unnamed.el
import unnamed.eq0
import unnamed.gg0
import unnamed.h74
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.jr1
import unnamed.k30
import unnamed.l72
import unnamed.lv2
import unnamed.mu7
import unnamed.ni0
import unnamed.o30
import unnamed.oy4
import unnamed.p76
import unnamed.r00
import unnamed.t44
import unnamed.u73
import unnamed.u94
import unnamed.uj0
import unnamed.w12
import unnamed.x12
import unnamed.y44
import unnamed.zd3
import unnamed.zj0

object `ComposableSingletons$PresetsScreenKt` {
    /**
     * Fields from dj0 (indices 6–9) are declared dn1 and those from aj0 (13–21) cn1. Each key
     * repeats the number in the field's name. These aj0 indices do not overlap the 0–4 used by the
     * edit screen's fields.
     */
    internal val `lambda$-528441677`: dn1 = ni0(dj0(6), false, -528441677)
    internal val `lambda$1700969985`: cn1 = ni0(aj0(16), false, 1700969985)
    internal val `lambda$1944188113`: cn1 = ni0(aj0(17), false, 1944188113)
    internal val `lambda$2077579192`: cn1 = ni0(aj0(18), false, 2077579192)
    internal val `lambda$471127745`: cn1 = ni0(aj0(19), false, 471127745)
    internal val `lambda$-1266322681`: cn1 = ni0(aj0(20), false, -1266322681)
    internal val `lambda$548375782`: cn1 = ni0(aj0(21), false, 548375782)
    internal val `lambda$138561168`: cn1 = ni0(aj0(13), false, 138561168)
    internal val `lambda$552932756`: cn1 = ni0(aj0(14), false, 552932756)
    internal val `lambda$-1122313086`: dn1 = ni0(dj0(7), false, -1122313086)
    internal val `lambda$2038830144`: dn1 = ni0(dj0(8), false, 2038830144)
    internal val `lambda$887825179`: cn1 = ni0(aj0(15), false, 887825179)
    internal val `lambda$986930841`: dn1 = ni0(dj0(9), false, 986930841)

    @JvmStatic
    fun deleteButtonText(scope: az3, composer: zj0, changed: Int): j05 {
        // As on the edit screen, this takes the S() path only when changed and 0x11 equals 16 and
        // F() returns true.
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.action_delete), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun backIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun deleteDialogTitle(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_delete_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun sortIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Icon from h74.b(), labelled with R.string.cd_action_sort, in the usual 0 and 12
            // layout.
            bw1.a(h74.b(), y44.i(composer, R.string.cd_action_sort), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun titleText(scope: el, composer: zj0, changed: Int): j05 {
        // No changed-bit test guards this call, so as4.b runs on every invocation whatever changed
        // holds. The scope here is an el rather than az3.
        as4.b(
            y44.i(composer, R.string.presets_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
            composer, 0, 0, 131070
        )
        return j05.a
    }

    @JvmStatic
    fun clearSearchIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The clear-search and search icons take their labels from R.string.cocktails_*
            // entries, not presets ones.
            bw1.a(k30.A(), y44.i(composer, R.string.cocktails_clear_search), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun searchPlaceholder(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_search_placeholder), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                0, null, composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun smallSaveIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Here the label is null and the third argument is c.m(iv2.q, 16.0f). It passes 432
            // and 8 where the labelled icon calls pass 0 and 12.
            bw1.a(oy4.w(), null, c.m(iv2.q, 16.0f), 0L, composer, 432, 8)
        }
        return j05.a
    }

    @JvmStatic
    fun bannerAd(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The modifier is built from the inside out: c.e(iv2.q, 1.0f), then c.r, then u94.c.
            // The result goes to BannerAdView with the composer, 6 and 0.
            BannerAdViewKt.BannerAdView(AdPlacement.PRESETS, u94.c(c.r(c.e(iv2.q, 1.0f))), composer, 6, 0)
        }
        return j05.a
    }

    @JvmStatic
    fun searchIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            bw1.a(mu7.H(), y44.i(composer, R.string.cocktails_search_action), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    // Delete icon inside a padded box, tinted from the current color scheme
    @JvmStatic
    fun deleteIconBox(scope: az3, composer: zj0, changed: Int): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // a.k receives c.c with 16 and 4. The alignment jr1.x then goes to o30.c to produce
            // measurePolicy.
            val modifier: lv2 = a.k(c.c, 16.0f, 4.0f)
            val alignment: r00 = jr1.x
            val boxComposer = composer as ek0
            // The fixed keys 733328855, -1323940314 and later 2058660585 are passed to a0 in the
            // same order on every run of this branch.
            boxComposer.a0(733328855)
            val measurePolicy: ar2 = o30.c(alignment, false, boxComposer)
            boxComposer.a0(-1323940314)
            // P and n() are each read once, before d0(), and the values are reused by the calls
            // below.
            val compositeKeyHash = boxComposer.P
            val localMap: zd3 = boxComposer.n()
            val factory: l72 = uj0.b
            val content: ni0 = p76.I(modifier)
            boxComposer.d0()
            // O chooses between two calls: when true, m receives the factory uj0.b; otherwise l0()
            // runs. Both paths continue into the same t44.m calls.
            if (boxComposer.O) {
                boxComposer.m(factory)
            } else {
                boxComposer.l0()
            }
            // t44.m is given measurePolicy with uj0.f and localMap with uj0.e on every pass,
            // whichever branch ran above.
            t44.m(boxComposer, uj0.f, measurePolicy)
            t44.m(boxComposer, uj0.e, localMap)
            val keyUpdater: ej0 = uj0.g
            // eq0.s runs only when O is true or x12.e(O(), compositeKeyHash) returns false. For
            // example, with O false and x12.e true, the call is skipped.
            if (boxComposer.O || !x12.e(boxComposer.O(), compositeKeyHash)) {
                eq0.s(compositeKeyHash, boxComposer, compositeKeyHash, keyUpdater)
            }
            // content, built from modifier by p76.I, is invoked with an ac4 made from the same
            // composer. The icon call below then uses boxComposer as well.
            content.invoke(ac4(boxComposer), boxComposer, 0)
            boxComposer.a0(2058660585)
            // The fourth argument is read from the composer: l(hg0.a) is cast to gg0 and its w
            // field is passed. The last argument is 4 here, where the untinted icon calls pass 12.
            bw1.a(
                u73.A(), y44.i(boxComposer, R.string.action_delete), null, (boxComposer.l(hg0.a) as gg0).w,
                boxComposer, 0, 4
            )
            // eq0.v ends the branch with false, true, false, false. It comes after the icon call,
            // following the a0 and d0 calls made before it.
            eq0.v(boxComposer, false, true, false, false)
        }
        return j05.a
    }

    @JvmStatic
    fun addIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Icon from w12.A(), labelled with R.string.presets_add, in the usual 0 and 12 layout.
            bw1.a(w12.A(), y44.i(composer, R.string.presets_add), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun cancelButtonText(scope: az3, composer: zj0, changed: Int): j05 {
        // Same 0x11 rule as deleteButtonText; the text comes from R.string.action_cancel.
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        }
        return j05.a
    }
}
