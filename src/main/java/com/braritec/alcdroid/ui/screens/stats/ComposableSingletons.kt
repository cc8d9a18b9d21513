/*
 * Holds the prebuilt composable lambdas used by the stats screen and the stats cards, grouped into
 * one nested object per source file. Each field wraps a private function reference with ni0, the
 * flag false and a fixed integer key, once, when its object is initialized. Every function first
 * tests bits of its changed argument, and when the masked value matches and the composer's F()
 * returns true it calls S() and emits nothing. Otherwise it builds its content from string
 * resources, such as labels, a title, icons, a fixed-height box or the stats banner ad. Every path
 * returns j05.a.
 */
package com.braritec.alcdroid.ui.screens.stats

import androidx.compose.foundation.layout.c
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.ads.AdPlacement
import com.braritec.alcdroid.ui.ads.BannerAdView
import java.util.ArrayList
import unnamed.ac4
import unnamed.ag0
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.ek0
import unnamed.eq0
import unnamed.gg0
import unnamed.hg0
import unnamed.hk3
import unnamed.i94
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.jr1
import unnamed.ld5
import unnamed.ng2
import unnamed.ni0
import unnamed.o30
import unnamed.of4
import unnamed.p76
import unnamed.sw1
import unnamed.t44
import unnamed.tz4
import unnamed.u94
import unnamed.uj0
import unnamed.v35
import unnamed.vz4
import unnamed.y44
import unnamed.ye7
import unnamed.zj0

object ComposableSingletons {

    /**
     * Lambdas for the stats screen: dialog button labels, section labels, the title, the back
     * icon, the banner ad and a fixed-height box.
     */
    object StatsScreenKt {
        /**
         * The key given to ni0 equals the number in the field name, with a leading underscore read
         * as a minus sign, so lambda$_1063105983 gets -1063105983. The cn1 fields wrap functions
         * taking composer and changed, and the dn1 fields wrap functions that also take a scope.
         */
        internal val `lambda$_1063105983`: cn1 = ni0(this::`lambda__1063105983$lambda$0`, false, -1063105983)
        internal val `lambda$_508177790`: cn1 = ni0(this::`lambda__508177790$lambda$0`, false, -508177790)
        internal val `lambda$62854982`: cn1 = ni0(this::`lambda_62854982$lambda$0`, false, 62854982)
        internal val `lambda$1262080769`: dn1 = ni0(this::`lambda_1262080769$lambda$0`, false, 1262080769)
        internal val `lambda$_202764927`: dn1 = ni0(this::`lambda__202764927$lambda$0`, false, -202764927)
        internal val `lambda$1332631743`: dn1 = ni0(this::`lambda_1332631743$lambda$0`, false, 1332631743)
        internal val `lambda$1225645929`: dn1 = ni0(this::`lambda_1225645929$lambda$0`, false, 1225645929)
        internal val `lambda$_1648421728`: dn1 = ni0(this::`lambda__1648421728$lambda$0`, false, -1648421728)

        /**
         * Shows the text of R.string.action_cancel, receiving an az3 scope that it does not use.
         */
        private fun `lambda_1225645929$lambda$0`(
            scope: az3,
            composer: zj0,
            changed: Int
        ): j05 {
            // Masking with 0x11 keeps bits 0 and 4, so the result is 16 only when bit 4 is set and
            // bit 0 is clear. For example, changed = 0x12 gives 0x10 = 16 and F() decides, while
            // changed = 0x13 gives 17 and the text is always emitted.
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                composer.S()
            } else {
                // The resolved string is the first argument, and every other positional argument
                // is zero, null or false before the composer. The trailing 131070 is passed
                // unchanged, as in the other text calls that leave the style argument null.
                as4.b(
                    y44.i(composer, R.string.action_cancel),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            return j05.a
        }

        private fun `lambda_1262080769$lambda$0`(
            scope: ng2,
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                composer.S()
            } else {
                // Inlined Box layout, full width and 200 high, around a single child
                val modifier = c.g(c.e(iv2.q, 1.0f), 200.0f)
                val alignment = jr1.w
                val composerImpl = composer as ek0
                // The a0 keys here and the key given to eq0.r below are fixed constants. The steps
                // from here to eq0.v form one sequence on composerImpl and are kept in this order.
                composerImpl.a0(733328855)
                val measurePolicy = o30.c(alignment, false, composerImpl)
                composerImpl.a0(-1323940314)
                // The hash is captured before the node is created so that it can be compared with
                // O() further down.
                val compositeKeyHash = composerImpl.P
                val localMap = composerImpl.n()
                val constructor = uj0.b
                val skippableUpdate = p76.I(modifier)
                composerImpl.d0()
                // When O is true the node is created from uj0.b; otherwise l0() is called instead.
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.l0()
                }
                // The measure policy from o30.c and the local map from n() are each passed to
                // t44.m under their own uj0 key.
                t44.m(composerImpl, uj0.f, measurePolicy)
                t44.m(composerImpl, uj0.e, localMap)
                val setCompositeKeyHash = uj0.g
                // eq0.s runs when O is true or when O() no longer equals the hash captured above,
                // so an unchanged hash skips it.
                if (composerImpl.O || composerImpl.O() != compositeKeyHash) {
                    eq0.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                // eq0.r receives the update built from the modifier by p76.I, and an ac4 wrapping
                // composerImpl.
                eq0.r(0, skippableUpdate, ac4(composerImpl), composerImpl, 2058660585)
                // hk3.b is the box's only child; all of its arguments are defaults, with 31 passed
                // last.
                hk3.b(null, 0L, 0.0f, 0L, 0, composerImpl, 0, 31)
                eq0.v(composerImpl, false, true, false, false)
            }
            return j05.a
        }

        /**
         * Emits the section label for R.string.stats_section_patterns, passing 0 as its changed
         * value.
         */
        private fun `lambda_1332631743$lambda$0`(
            scope: ng2,
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                composer.S()
            } else {
                SectionLabel(y44.i(composer, R.string.stats_section_patterns), composer, 0)
            }
            return j05.a
        }

        /**
         * Takes no scope and uses the two-bit mask 3 instead of 0x11.
         */
        private fun `lambda_62854982$lambda$0`(
            composer: zj0,
            changed: Int
        ): j05 {
            // The mask 3 yields 2 only when bit 1 is set and bit 0 is clear. For example, changed
            // = 2 lets F() decide, while changed = 3 always emits the banner.
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                composer.S()
            } else {
                // The banner gets AdPlacement.STATS and a modifier chain built from iv2.q with
                // fraction 1.0f, followed by 6 and 0.
                BannerAdView(AdPlacement.STATS, u94.c(c.r(c.e(iv2.q, 1.0f))), composer, 6, 0)
            }
            return j05.a
        }

        /**
         * Shows the screen title from R.string.screen_stats, using the same argument pattern as
         * the button labels.
         */
        private fun `lambda__1063105983$lambda$0`(
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                composer.S()
            } else {
                as4.b(
                    y44.i(composer, R.string.screen_stats),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            return j05.a
        }

        /**
         * Same shape as the cancel label, but reads R.string.action_confirm.
         */
        private fun `lambda__1648421728$lambda$0`(
            scope: az3,
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                composer.S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_confirm),
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            }
            return j05.a
        }

        /**
         * Emits the section label for R.string.stats_section_trends.
         */
        private fun `lambda__202764927$lambda$0`(
            scope: ng2,
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                composer.S()
            } else {
                SectionLabel(y44.i(composer, R.string.stats_section_trends), composer, 0)
            }
            return j05.a
        }

        /**
         * Draws the icon from ik6.x(), using R.string.action_back as its description and passing
         * 12 last.
         */
        private fun `lambda__508177790$lambda$0`(
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                composer.S()
            } else {
                bw1.a(
                    ik6.x(),
                    y44.i(composer, R.string.action_back),
                    null,
                    0L,
                    composer,
                    0,
                    12
                )
            }
            return j05.a
        }
    }

    /**
     * Lambdas for the stats cards: an export icon, a share icon and a see-more label.
     */
    object StatsCardsKt {
        internal val `lambda$_27173028`: cn1 = ni0(this::`lambda__27173028$lambda$0`, false, -27173028)
        internal val `lambda$_1239421108`: cn1 = ni0(this::`lambda__1239421108$lambda$0`, false, -1239421108)
        internal val `lambda$_247609885`: dn1 = ni0(this::`lambda__247609885$lambda$0`, false, -247609885)

        /**
         * Draws the export icon, building its vector on first use and reading it from ld5.s after
         * that.
         */
        private fun `lambda__1239421108$lambda$0`(
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                composer.S()
            } else {
                // ld5.s is null until this branch first runs. The built icon is stored there, so
                // later calls skip the path commands entirely.
                var icon = ld5.s
                if (icon == null) {
                    // Builds the Filled.FileDownload vector once and caches it
                    val builder = sw1("Filled.FileDownload", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = v35.a
                    val fill = of4(ag0.b)
                    val path = ye7(15)
                    path.V(19.0f, 9.0f)
                    path.U(-4.0f, 0.0f)
                    path.e0(3.0f)
                    path.Q(9.0f)
                    path.f0(6.0f)
                    path.Q(5.0f)
                    path.U(7.0f, 7.0f)
                    path.U(7.0f, -7.0f)
                    path.J()
                    path.V(5.0f, 18.0f)
                    path.f0(2.0f)
                    path.U(14.0f, 0.0f)
                    path.f0(-2.0f)
                    path.Q(5.0f)
                    path.J()
                    // The collected path list is added to the builder with the solid fill made
                    // from ag0.b.
                    sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                    icon = builder.b()
                    ld5.s = icon
                }
                val description = y44.i(composer, R.string.cd_stats_export_csv)
                val modifier = c.m(iv2.q, 16.0f)
                val localColors = hg0.a
                // The color is read from the composer with hg0.a, and its field s is passed
                // through ag0.c with 0.6f. The modifier comes from c.m with 16.0f, and 384 is
                // passed as the changed value.
                bw1.a(
                    icon,
                    description,
                    modifier,
                    ag0.c(
                        ((composer as ek0).l(localColors) as gg0).s, 0.6f, 0.0f, 0.0f, 0.0f, 14
                    ),
                    composer,
                    384,
                    0
                )
            }
            return j05.a
        }

        /**
         * Shows R.string.stats_see_more with style n, read from the composer with vz4.a. With a
         * style given, the last argument is 65534 rather than 131070.
         */
        private fun `lambda__247609885$lambda$0`(
            scope: az3,
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                composer.S()
            } else {
                val text = y44.i(composer, R.string.stats_see_more)
                val localTypography = vz4.a
                as4.b(
                    text,
                    null,
                    0L,
                    0L,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    ((composer as ek0).l(localTypography) as tz4).n,
                    composer,
                    0,
                    0,
                    65534
                )
            }
            return j05.a
        }

        /**
         * Draws the share icon from i94.d() with the same 16.0f modifier, 0.6f color and 384 as
         * the export icon, but builds no vector of its own.
         */
        private fun `lambda__27173028$lambda$0`(
            composer: zj0,
            changed: Int
        ): j05 {
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                composer.S()
            } else {
                val icon = i94.d()
                val description = y44.i(composer, R.string.cd_stats_share_chart)
                val modifier = c.m(iv2.q, 16.0f)
                val localColors = hg0.a
                bw1.a(
                    icon,
                    description,
                    modifier,
                    ag0.c(
                        ((composer as ek0).l(localColors) as gg0).s, 0.6f, 0.0f, 0.0f, 0.0f, 14
                    ),
                    composer,
                    384,
                    0
                )
            }
            return j05.a
        }
    }
}
