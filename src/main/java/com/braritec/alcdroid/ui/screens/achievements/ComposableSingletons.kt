/*
 * Keeps five composable lambdas for the achievements screen as fields of one object, so each is
 * wrapped by ni0 only once and the same instance is reused every time the screen reads it. Four of
 * them each show a single string resource, and the fifth hands ik6.x() and the action_back string
 * to bw1.a. Every lambda passes its composer and changed flags to a private function that either
 * skips or emits its content, then returns j05.a.
 */
package com.braritec.alcdroid.ui.screens.achievements

import androidx.compose.foundation.layout.a
import com.braritec.alcdroid.R
import unnamed.ag0
import unnamed.as4
import unnamed.bw1
import unnamed.ci4
import unnamed.cn1
import unnamed.dl1
import unnamed.ek0
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.lv2
import unnamed.ni0
import unnamed.qs4
import unnamed.tz4
import unnamed.vz4
import unnamed.y44
import unnamed.zj0

/** Holds the composable lambdas shared by the achievements screen. */
internal object ComposableSingletons {
    /**
     * Each wrapper is built with false and its own integer key, and none of the five keys repeat.
     */
    val screenTitleLambda: cn1 =
        ni0({ composer: zj0, changed: Int -> screenTitle(composer, changed) }, false, -987670019)

    val backIconLambda: cn1 =
        ni0({ composer: zj0, changed: Int -> backIcon(composer, changed) }, false, 1239674238)

    val overviewModeLambda: cn1 =
        ni0({ composer: zj0, changed: Int -> overviewModeLabel(composer, changed) }, false, -949946863)

    val storyModeLambda: cn1 =
        ni0({ composer: zj0, changed: Int -> storyModeLabel(composer, changed) }, false, 1854756986)

    val newBadgeLambda: cn1 =
        ni0({ composer: zj0, changed: Int -> newBadge(composer, changed) }, false, -1478220735)

    /**
     * Resolves the string through y44.i with the current composer, so the label follows the active
     * locale resources.
     */
    private fun screenTitle(composer: zj0, changed: Int): j05 {
        // The content is skipped only when the low two bits of changed equal 2 and the composer's
        // F() check passes; in that case S() is called and nothing is emitted.
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.screen_achievements),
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
                131070,
            )
        }
        // Both branches end here, so the caller gets j05.a whether the content was skipped or
        // emitted.
        return j05.a
    }

    private fun backIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The resolved action_back string goes in as the second argument next to ik6.x(), and
            // the trailing 12 stays constant across calls.
            bw1.a(
                ik6.x(),
                y44.i(composer, R.string.action_back),
                null,
                0L,
                composer,
                0,
                12,
            )
        }
        return j05.a
    }

    private fun overviewModeLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Same call shape as the title label, differing only in the string resource passed to
            // as4.b.
            as4.b(
                y44.i(composer, R.string.achievements_mode_overview),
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
                131070,
            )
        }
        return j05.a
    }

    private fun storyModeLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Differs from the overview label only in the string resource, so the two mode labels
            // keep matching arguments in every other position.
            as4.b(
                y44.i(composer, R.string.achievements_mode_story),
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
                131070,
            )
        }
        return j05.a
    }

    private fun newBadge(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            val string = y44.i(composer, R.string.achievements_new_badge)
            // Of the five lambdas, only the badge builds a modifier, from iv2.q with 5.0f and
            // 1.0f.
            val modifier: lv2 = a.k(iv2.q, 5.0f, 1.0f)
            val typographyLocal: ci4 = vz4.a
            // The badge takes its style from the value the composer returns for vz4.a, whereas the
            // other labels pass null in that argument position.
            val textStyle: qs4 = ((composer as ek0).l(typographyLocal) as tz4).o
            // Unlike the other labels, this call also fills the third and fifth arguments with
            // ag0.c and dl1.v, and its trailing numbers differ to match.
            as4.b(
                string,
                modifier,
                ag0.c,
                0L,
                dl1.v,
                0L,
                null,
                0L,
                0,
                false,
                0,
                0,
                textStyle,
                composer,
                197040,
                0,
                65496,
            )
        }
        return j05.a
    }
}
