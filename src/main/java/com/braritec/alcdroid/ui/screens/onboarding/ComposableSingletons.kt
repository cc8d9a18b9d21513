/*
 * Holds the onboarding screen's composable content as lambdas stored in the fields of one object,
 * so each lambda is built once and the same instance is returned on every read. Each field wraps a
 * private content method with ni0, passing false and its own integer key. The cn1 lambdas take
 * only a composer and a changed mask. The dn1 lambdas also take a receiver: az3 for the button
 * scopes and ug0 for a Column. Every content method first tests its mask and F() on the composer,
 * calling S() instead of emitting content when both hold, and returns j05.a on either branch. Most
 * methods emit one string resource through as4.b, while the gender rows and the bridge list set up
 * a layout of several children, and the gender rows build their vector icons lazily into shared
 * static fields.
 */
package com.braritec.alcdroid.ui.screens.onboarding

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c

import com.braritec.alcdroid.R

import java.util.ArrayList

import unnamed.ac4
import unnamed.ag0
import unnamed.as4
import unnamed.az3
import unnamed.bd3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.ek0
import unnamed.eq0
import unnamed.fd3
import unnamed.g0
import unnamed.gg0
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.jd3
import unnamed.jr1
import unnamed.ma4
import unnamed.ni0
import unnamed.of4
import unnamed.p76
import unnamed.sg0
import unnamed.sw1
import unnamed.sz4
import unnamed.t44
import unnamed.tz4
import unnamed.ug0
import unnamed.uj0
import unnamed.v35
import unnamed.vr
import unnamed.vz4
import unnamed.x12
import unnamed.y44
import unnamed.ye7
import unnamed.yy3
import unnamed.zj0

/**
 * Composable lambdas of the onboarding screen, each created once with its fixed group key.
 */
internal object `ComposableSingletons$OnboardingScreenKt` {
    /**
     * Lambda with no receiver that draws the back icon. Like every cn1 field here, its content
     * method tests the mask with 3 rather than 0x11.
     */
    internal val backIconLambda: cn1 = ni0({ `$composer`: zj0, `$changed`: Int ->
        backIconContent(`$composer`, `$changed`)
    }, false, 1036618352)

    /**
     * The three PrimaryButton lambdas share the az3 receiver. continueLambda and
     * continueActionLambda emit the same onboarding_continue text and differ only in the key given
     * to ni0.
     */
    internal val getStartedLambda: dn1 = ni0({ `$this$PrimaryButton`: az3, `$composer`: zj0, `$changed`: Int ->
        getStartedContent(`$this$PrimaryButton`, `$composer`, `$changed`)
    }, false, -1736732256)

    internal val continueLambda: dn1 = ni0({ `$this$PrimaryButton`: az3, `$composer`: zj0, `$changed`: Int ->
        continueContent(`$this$PrimaryButton`, `$composer`, `$changed`)
    }, false, -1828971244)

    /**
     * manIconLambda and womanIconLambda each emit a row holding a cached vector icon and a gender
     * label. Their content methods share every layout step and differ in the cache field, the icon
     * name, the body path and the string.
     */
    internal val manIconLambda: cn1 = ni0({ `$composer`: zj0, `$changed`: Int ->
        manIconContent(`$composer`, `$changed`)
    }, false, 839193826)

    internal val womanIconLambda: cn1 = ni0({ `$composer`: zj0, `$changed`: Int ->
        womanIconContent(`$composer`, `$changed`)
    }, false, -318967605)

    /**
     * Plain label for the metric choice. imperialLabelLambda below has the same shape with the
     * imperial string.
     */
    internal val metricLabelLambda: cn1 = ni0({ `$composer`: zj0, `$changed`: Int ->
        metricLabelContent(`$composer`, `$changed`)
    }, false, 735158923)

    internal val imperialLabelLambda: cn1 = ni0({ `$composer`: zj0, `$changed`: Int ->
        imperialLabelContent(`$composer`, `$changed`)
    }, false, 138553396)

    internal val continueActionLambda: dn1 = ni0({ `$this$PrimaryButton`: az3, `$composer`: zj0, `$changed`: Int ->
        continueActionContent(`$this$PrimaryButton`, `$composer`, `$changed`)
    }, false, -2026366921)

    internal val skipForNowLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        skipForNowContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, -383186998)

    /**
     * The only lambda whose receiver is ug0. It emits its own column of three texts inside the
     * caller's Column scope.
     */
    internal val bridgeItemsListLambda: dn1 = ni0({ `$this$Column`: ug0, `$composer`: zj0, `$changed`: Int ->
        bridgeItemsListContent(`$this$Column`, `$composer`, `$changed`)
    }, false, -1187305662)

    /**
     * continueAltLambda and continueCLambda both render onboarding_continue in a TextButton scope.
     * Across the four continue lambdas, only the receiver name and the ni0 key change.
     */
    internal val continueAltLambda: dn1 = ni0({ `$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int ->
        continueAltContent(`$this$TextButton`, `$composer`, `$changed`)
    }, false, 955919939)

    internal val tryAgainLambda: dn1 = ni0({ `$this$Button`: az3, `$composer`: zj0, `$changed`: Int ->
        tryAgainContent(`$this$Button`, `$composer`, `$changed`)
    }, false, -1915159774)

    internal val skipImportLambda: dn1 = ni0({ `$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int ->
        skipImportContent(`$this$TextButton`, `$composer`, `$changed`)
    }, false, 1645309399)

    internal val continueCLambda: dn1 = ni0({ `$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int ->
        continueCContent(`$this$TextButton`, `$composer`, `$changed`)
    }, false, -1584279910)

    /**
     * chooseAlcodroidFileLambda and chooseFileLambda show the same
     * onboarding_alcodroid_choose_file text through identical content methods.
     */
    internal val chooseAlcodroidFileLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        chooseAlcodroidFileContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, -215201991)

    internal val startFreshLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        startFreshContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, 774740249)

    /**
     * noStartFresh, noStartFreshAlt, noStartFreshAction and noStartFreshOutlined all show
     * onboarding_no_start_fresh. They differ only in receiver scope and key.
     */
    internal val noStartFreshLambda: dn1 = ni0({ `$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int ->
        noStartFreshContent(`$this$TextButton`, `$composer`, `$changed`)
    }, false, -1307811110)

    internal val grantStorageAccessLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        grantStorageAccessContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, -85337413)

    internal val noStartFreshActionLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        noStartFreshActionContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, 904604827)

    internal val chooseFileLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        chooseFileContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, 2127078524)

    internal val noStartFreshAltLambda: dn1 = ni0({ `$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int ->
        noStartFreshAltContent(`$this$TextButton`, `$composer`, `$changed`)
    }, false, -1177946532)

    internal val noStartFreshOutlinedLambda: dn1 = ni0({ `$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int ->
        noStartFreshOutlinedContent(`$this$OutlinedButton`, `$composer`, `$changed`)
    }, false, -1810223304)

    /**
     * allowNotificationsLambda and startTrackingLambda are the two lambdas typed for a plain
     * Button scope, besides tryAgainLambda.
     */
    internal val allowNotificationsLambda: dn1 = ni0({ `$this$Button`: az3, `$composer`: zj0, `$changed`: Int ->
        allowNotificationsContent(`$this$Button`, `$composer`, `$changed`)
    }, false, 856568889)

    internal val startTrackingLambda: dn1 = ni0({ `$this$Button`: az3, `$composer`: zj0, `$changed`: Int ->
        startTrackingContent(`$this$Button`, `$composer`, `$changed`)
    }, false, 1356675238)

    /**
     * Emits the skip-for-now label. Worked mask: $changed = 0x10 gives 0x10 and 0x11 = 16, so if
     * F() is true, S() runs and nothing is emitted. $changed = 0x11 gives 17 and $changed = 0
     * gives 0, so in those cases the text is emitted whatever F() would return.
     */
    private fun skipForNowContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        // Because of the && order, F() is called only when the masked value is already 16. For any
        // other mask the composer is never queried.
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            // The text comes from y44.i given the composer and a string resource. Every other
            // argument is a default (null, 0L, 0, false) with 131070 last, the same call shape
            // used by each single-label method here.
            as4.b(y44.i(`$composer`, R.string.action_skip_for_now), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        // Both branches reach the same j05.a, so a caller gets one value whether the label was
        // emitted or skipped.
        return j05.a
    }

    /**
     * Label for the OutlinedButton that asks for storage access. It uses the same skip test and
     * text call as skipForNowContent.
     */
    private fun grantStorageAccessContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_grant_storage_access), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Label for the notifications Button. The receiver is never read, only the composer and the
     * mask.
     */
    private fun allowNotificationsContent(`$this$Button`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_notifications_allow), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Label for the start-tracking Button, with the 0x11 mask test used by every receiver lambda
     * here.
     */
    private fun startTrackingContent(`$this$Button`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_start_tracking), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Its body is identical to noStartFreshActionContent, noStartFreshContent and
     * noStartFreshAltContent. A change to this label has to be repeated in all four to keep them
     * matching.
     */
    private fun noStartFreshOutlinedContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_no_start_fresh), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Same text and mask test as noStartFreshOutlinedContent; only the lambda key in
     * noStartFreshActionLambda tells them apart.
     */
    private fun noStartFreshActionContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_no_start_fresh), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Draws the vector from ik6.x() with the action_back description and a color read through
     * hg0.a. With no receiver the mask is 3, so only a masked value of 2 can take the S() branch;
     * 0, 1 and 3 always draw.
     */
    private fun backIconContent(`$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 3) == 2 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            val imageVector = ik6.x()
            val contentDescription = y44.i(`$composer`, R.string.action_back)
            // The color is looked up through composer.l on every call that draws, not stored in
            // this object, so it follows the value current at this point of the composition.
            val localColors = hg0.a
            bw1.a(imageVector, contentDescription, null, ((`$composer` as ek0).l(localColors) as gg0).s, `$composer`, 0, 4)
        }
        return j05.a
    }

    /**
     * Lays out the female row. It opens work with two a0 calls, builds a measure policy, creates
     * or reuses the node, sets its policy, locals and hash, emits the icon and label, and ends
     * with eq0.v. manIconContent repeats these steps in the same order.
     */
    private fun womanIconContent(`$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 3) == 2 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            // The vertical alignment jr1.C and the 6.0f spacing built by vr both go into yy3.a to
            // form the row's measure policy.
            val verticalAlignment = jr1.C
            val horizontalArrangement = vr(6.0f, true, g0.C)
            val composer = `$composer` as ek0
            // a0 is called with 693286680 before the measure policy and with -1323940314 after it.
            // manIconContent uses the same two keys in the same order.
            composer.a0(693286680)
            val measurePolicy = yy3.a(horizontalArrangement, verticalAlignment, composer)
            composer.a0(-1323940314)
            // The hash is read from P before d0() so that it can be compared once the node has
            // been created or reused.
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val factory = uj0.b
            val modifier = iv2.q
            val skippableUpdate = p76.I(modifier)
            composer.d0()
            // Exactly one path runs: m(factory) with uj0.b when O is true, l0() when it is false.
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.l0()
            }
            // The measure policy and local map go to t44.m with uj0.f and uj0.e on both the create
            // path and the reuse path.
            t44.m(composer, uj0.f, measurePolicy)
            t44.m(composer, uj0.e, localMap)
            val setCompositeKeyHash = uj0.g
            // eq0.s runs when O is true, or when x12.e reports that composer.O() no longer matches
            // the hash read earlier. When O is false and they match, this step is skipped.
            if (composer.O || !x12.e(composer.O(), compositeKeyHash)) {
                eq0.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            // After eq0.r, the children are emitted in order, icon first and then label, up to
            // eq0.v.
            eq0.r(0, skippableUpdate, ac4(composer), composer, 2058660585)
            // The icon is built on first use and cached afterwards.
            var icon = ma4.s
            // ma4.s is a static field, so only the first call in the process sees null. Every
            // later call, in any composition, reuses the icon built then.
            if (icon == null) {
                // The builder is named Filled.Woman and gets 24.0f for each of its four size
                // arguments.
                val builder = sw1("Filled.Woman", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = v35.a
                val fillColor = ag0.b
                val fill = of4(fillColor)
                // The body outline is built on the object from eq0.q. After J() its q list is
                // handed to sw1.a with the ag0.b fill.
                val path = eq0.q(13.94f, 8.31f)
                path.K(13.62f, 7.52f, 12.85f, 7.0f, 12.0f, 7.0f)
                path.a0(-1.62f, 0.52f, -1.94f, 1.31f)
                path.T(7.0f, 16.0f)
                com.braritec.alcdroid.R(3.0f)
                path.f0(6.0f)
                com.braritec.alcdroid.R(4.0f)
                path.f0(-6.0f)
                com.braritec.alcdroid.R(3.0f)
                path.T(13.94f, 8.31f)
                path.J()
                sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                val headFill = of4(fillColor)
                // The head nodes go in a separate list of capacity 32 with a fill of their own, so
                // the builder receives a second sw1.a call after the body.
                val headNodes = ArrayList<Any>(32)
                headNodes.add(bd3(12.0f, 4.0f))
                headNodes.add(jd3(-2.0f, 0.0f))
                headNodes.add(fd3(2.0f, 2.0f, 0.0f, true, true, 4.0f, 0.0f))
                headNodes.add(fd3(2.0f, 2.0f, 0.0f, true, true, -4.0f, 0.0f))
                sw1.a(builder, headNodes, 0, headFill)
                // builder.b() yields the finished icon. It is written to ma4.s before drawing, so
                // the null branch is not taken again.
                icon = builder.b()
                ma4.s = icon
            }
            // The icon gets a null description, while the label emitted next carries the female
            // text.
            bw1.a(icon, null, c.m(modifier, 18.0f), 0L, composer, 432, 8)
            as4.b(y44.i(composer, R.string.settings_gender_female), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            // eq0.v ends the row after both children, so anything new in the row must be emitted
            // before it.
            eq0.v(composer, false, true, false, false)
        }
        return j05.a
    }

    /**
     * Same row layout and lazy icon steps as womanIconContent, with the icon named Filled.Man,
     * cached in sz4.t, and the male label.
     */
    private fun manIconContent(`$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 3) == 2 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            val verticalAlignment = jr1.C
            val horizontalArrangement = vr(6.0f, true, g0.C)
            val composer = `$composer` as ek0
            composer.a0(693286680)
            val measurePolicy = yy3.a(horizontalArrangement, verticalAlignment, composer)
            composer.a0(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val factory = uj0.b
            val modifier = iv2.q
            val skippableUpdate = p76.I(modifier)
            composer.d0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.l0()
            }
            t44.m(composer, uj0.f, measurePolicy)
            t44.m(composer, uj0.e, localMap)
            val setCompositeKeyHash = uj0.g
            if (composer.O || !x12.e(composer.O(), compositeKeyHash)) {
                eq0.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            eq0.r(0, skippableUpdate, ac4(composer), composer, 2058660585)
            // The icon is built on first use and cached afterwards.
            var icon = sz4.t
            // sz4.t is a different field from ma4.s, so each gender icon is built on its own first
            // use, independently of the other.
            if (icon == null) {
                val builder = sw1("Filled.Man", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultFillType = v35.a
                val fillColor = ag0.b
                val fill = of4(fillColor)
                // Here the body path starts from ye7(15) rather than eq0.q. It is still closed
                // with J() before its q list goes to sw1.a.
                val path = ye7(15)
                path.V(14.0f, 7.0f)
                com.braritec.alcdroid.R(-4.0f)
                path.K(8.9f, 7.0f, 8.0f, 7.9f, 8.0f, 9.0f)
                path.f0(6.0f)
                com.braritec.alcdroid.R(2.0f)
                path.f0(7.0f)
                com.braritec.alcdroid.R(4.0f)
                path.f0(-7.0f)
                com.braritec.alcdroid.R(2.0f)
                path.e0(9.0f)
                path.K(16.0f, 7.9f, 15.1f, 7.0f, 14.0f, 7.0f)
                path.J()
                sw1.a(builder, path.q as ArrayList<*>, 0, fill)
                val headFill = of4(fillColor)
                // The head list uses the same node values and the same capacity as in
                // womanIconContent.
                val headNodes = ArrayList<Any>(32)
                headNodes.add(bd3(12.0f, 4.0f))
                headNodes.add(jd3(-2.0f, 0.0f))
                headNodes.add(fd3(2.0f, 2.0f, 0.0f, true, true, 4.0f, 0.0f))
                headNodes.add(fd3(2.0f, 2.0f, 0.0f, true, true, -4.0f, 0.0f))
                sw1.a(builder, headNodes, 0, headFill)
                icon = builder.b()
                sz4.t = icon
            }
            // As in the female row, the description is null and the male text follows as the
            // label.
            bw1.a(icon, null, c.m(modifier, 18.0f), 0L, composer, 432, 8)
            as4.b(y44.i(composer, R.string.settings_gender_male), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    composer, 0, 0, 131070)
            // It must stay after the label, for the same reason as in womanIconContent.
            eq0.v(composer, false, true, false, false)
        }
        return j05.a
    }

    /**
     * A label with no receiver, so the mask is 3 and 2 is the value that allows skipping. For
     * example, $changed = 6 gives 6 and 3 = 2 and may skip, while 7 gives 3 and always emits.
     */
    private fun metricLabelContent(`$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 3) == 2 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_metric_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Same mask rule and call shape as metricLabelContent, using onboarding_imperial_label.
     */
    private fun imperialLabelContent(`$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 3) == 2 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_imperial_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Label for the first PrimaryButton, using onboarding_get_started.
     */
    private fun getStartedContent(`$this$PrimaryButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_get_started), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Same onboarding_continue text and body as continueContent, continueAltContent and
     * continueCContent.
     */
    private fun continueActionContent(`$this$PrimaryButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_continue), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`,
                    0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Builds a column inside the caller's Column scope: a modifier from a.j(iv2.q, 16.0f) and
     * three texts, each colored with gg0.i and styled with tz4.k. Setup follows the same
     * create-or-reuse steps as the gender rows, but opens with -483455358 and takes its measure
     * policy from sg0.a.
     */
    private fun bridgeItemsListContent(`$this$Column`: ug0, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            val modifier = a.j(iv2.q, 16.0f)
            val composer = `$composer` as ek0
            composer.a0(-483455358)
            // sg0.a gets x12.c, jr1.E and the composer, and the result is the measure policy
            // stored through t44.m below.
            val measurePolicy = sg0.a(x12.c, jr1.E, composer)
            composer.a0(-1323940314)
            val compositeKeyHash = composer.P
            val localMap = composer.n()
            val factory = uj0.b
            val skippableUpdate = p76.I(modifier)
            composer.d0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.l0()
            }
            t44.m(composer, uj0.f, measurePolicy)
            t44.m(composer, uj0.e, localMap)
            val setCompositeKeyHash = uj0.g
            if (composer.O || !x12.e(composer.O(), compositeKeyHash)) {
                eq0.s(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            eq0.r(0, skippableUpdate, ac4(composer), composer, 2058660585)
            // The texts come in a fixed order: drinks, settings, pro. Each one reads typography
            // and colors again through composer.l rather than reusing the first read.
            val drinksText = y44.i(composer, R.string.onboarding_bridge_item_drinks)
            val localTypography = vz4.a
            val drinksStyle = (composer.l(localTypography) as tz4).k
            val localColors = hg0.a
            // Unlike the single labels, this call passes a color and a style, and its final
            // integer is 65530 instead of 131070.
            as4.b(drinksText, null, (composer.l(localColors) as gg0).i, 0L, null, 0L, null, 0L, 0, false, 0, 0, drinksStyle, composer, 0, 0, 65530)
            val settingsText = y44.i(composer, R.string.onboarding_bridge_item_settings)
            val settingsStyle = (composer.l(localTypography) as tz4).k
            as4.b(settingsText, null, (composer.l(localColors) as gg0).i, 0L, null, 0L, null, 0L, 0, false, 0, 0, settingsStyle, composer, 0, 0, 65530)
            val proText = y44.i(composer, R.string.onboarding_bridge_item_pro)
            val proStyle = (composer.l(localTypography) as tz4).k
            as4.b(proText, null, (composer.l(localColors) as gg0).i, 0L, null, 0L, null, 0L, 0, false, 0, 0, proStyle, composer, 0, 0, 65530)
            // eq0.v follows the third text, so a fourth item would have to go before it.
            eq0.v(composer, false, true, false, false)
        }
        return j05.a
    }

    /**
     * TextButton label, one of the four onboarding_no_start_fresh copies.
     */
    private fun noStartFreshContent(`$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_no_start_fresh), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Another TextButton copy of the no-start-fresh label. Only its lambda key differs from
     * noStartFreshContent.
     */
    private fun noStartFreshAltContent(`$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_no_start_fresh), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * TextButton copy of the continue label.
     */
    private fun continueAltContent(`$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_continue), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`,
                    0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Same body as continueAltContent; continueCLambda gives it its own key.
     */
    private fun continueCContent(`$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_continue), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`,
                    0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Uses onboarding_bridge_skip_import, the only bridge string among the button labels.
     */
    private fun skipImportContent(`$this$TextButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_bridge_skip_import), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * Label for the retry Button, using action_try_again.
     */
    private fun tryAgainContent(`$this$Button`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.action_try_again), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`, 0,
                    0, 131070)
        }
        return j05.a
    }

    /**
     * Same string and body as chooseFileContent.
     */
    private fun chooseAlcodroidFileContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_alcodroid_choose_file), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, null, `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * OutlinedButton copy of the choose-file label.
     */
    private fun chooseFileContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_alcodroid_choose_file), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, null, `$composer`, 0, 0, 131070)
        }
        return j05.a
    }

    /**
     * PrimaryButton copy of the continue label, reached through continueLambda.
     */
    private fun continueContent(`$this$PrimaryButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_continue), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, `$composer`,
                    0, 0, 131070)
        }
        return j05.a
    }

    /**
     * OutlinedButton label using onboarding_start_fresh, separate from the no-start-fresh string.
     */
    private fun startFreshContent(`$this$OutlinedButton`: az3, `$composer`: zj0, `$changed`: Int): j05 {
        if ((`$changed` and 0x11) == 16 && (`$composer` as ek0).F()) {
            (`$composer` as ek0).S()
        } else {
            as4.b(y44.i(`$composer`, R.string.onboarding_start_fresh), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                    `$composer`, 0, 0, 131070)
        }
        return j05.a
    }
}
