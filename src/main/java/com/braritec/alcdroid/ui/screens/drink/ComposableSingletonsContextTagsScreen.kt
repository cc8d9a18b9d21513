/*
 * Provides one reusable lambda field for each icon, text and button piece of the context tags
 * screen, built the same way as the add drink screen's singletons. Each field wraps a private
 * function in an ni0 call with false and a fixed integer key. Every function checks a bit mask of
 * changed, with mask 3 for cn1 fields and 0x11 for dn1 fields, together with F() on the composer,
 * and returns j05.a. contentRow differs from the rest: it builds a box layout step by step, and
 * its calls must stay in their written sequence.
 */
package com.braritec.alcdroid.ui.screens.drink

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c
import com.braritec.alcdroid.R
import unnamed.ac4
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.ek0
import unnamed.eq0
import unnamed.gg0
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.jr1
import unnamed.ng2
import unnamed.ni0
import unnamed.o30
import unnamed.p76
import unnamed.t44
import unnamed.tz4
import unnamed.u73
import unnamed.uj0
import unnamed.vb5
import unnamed.vq2
import unnamed.vz4
import unnamed.w12
import unnamed.x12
import unnamed.y44
import unnamed.zj0

// Shared composable lambdas of the context tags screen; each body skips when the composer allows it.
object `ComposableSingletons$ContextTagsScreenKt` {

    /**
     * Object vals are set once on first use, so every caller reading this field gets the same
     * wrapper instance.
     */
    internal val titleTextLambda: cn1 = ni0({ composer: zj0, changed: Int -> titleText(composer, changed) }, false, 144649263)

    internal val backIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> backIcon(composer, changed) }, false, -1914717968)

    /**
     * Wraps the function named addIcon, not one named addButton.
     */
    internal val addButtonLambda: cn1 = ni0({ composer: zj0, changed: Int -> addIcon(composer, changed) }, false, 1054807224)

    /**
     * The only field here whose scope is typed ng2; hintText does not read that scope.
     */
    internal val hintTextLambda: dn1 = ni0({ scope: ng2, composer: zj0, changed: Int -> hintText(scope, composer, changed) }, false, 2096343750)

    internal val contentRowLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> contentRow(scope, composer, changed) }, false, -731934168)

    /**
     * Wraps backButtonIcon, whose body is identical to backIcon's.
     */
    internal val backButtonIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> backButtonIcon(composer, changed) }, false, 697494953)

    internal val deleteIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> deleteIcon(composer, changed) }, false, -2084687555)

    internal val labelHintTextLambda: cn1 = ni0({ composer: zj0, changed: Int -> labelHintText(composer, changed) }, false, 2092847339)

    internal val tagIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> tagIcon(composer, changed) }, false, 1609452713)

    internal val saveButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> saveButton(scope, composer, changed) }, false, 860218433)

    internal val deleteButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> deleteButton(scope, composer, changed) }, false, -1455972524)

    internal val cancelButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> cancelButton(scope, composer, changed) }, false, -1365912234)

    internal val deleteLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> deleteLabel(composer, changed) }, false, 1296713947)

    private fun tagIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // vb5.x() is drawn with a null description.
            bw1.a(vb5.x(), null, null, 0L, composer, 48, 12)
        }
        return j05.a
    }

    private fun titleText(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes context_tags_title with the same defaults as the other text pieces.
            as4.b(y44.i(composer, R.string.context_tags_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun deleteIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            val icon = u73.A()
            val description = y44.i(composer, R.string.action_delete)
            // Unlike the add drink deleteLabel, this passes the s color of the gg0 from l(hg0.a)
            // and 4 in the last slot.
            bw1.a(icon, description, null, ((composer as ek0).l(hg0.a) as gg0).s, composer, 0, 4)
        }
        return j05.a
    }

    private fun hintText(
        scope: ng2,
        composer: zj0,
        changed: Int,
    ): j05 {
        // 0x11 is 17, so changed = 16 or 18 masks to 16 and reaches F(), while 17 masks to 17 and
        // always emits the hint.
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            val text = y44.i(composer, R.string.context_tags_hint)
            val composerImpl = composer as ek0
            // The text style is the l field of the tz4 read through l(vz4.a), and it goes in the
            // style slot that the other text pieces leave null.
            val textStyle = (composerImpl.l(vz4.a) as tz4).l
            val color = (composerImpl.l(hg0.a) as gg0).s
            // Padding a.k(iv2.q, 4.0f, 4.0f) and the s color are set here; the plain labels leave
            // both slots at their defaults.
            as4.b(text, a.k(iv2.q, 4.0f, 4.0f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 48, 0, 65528)
        }
        return j05.a
    }

    private fun deleteLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes action_delete as plain text, with none of the color the deleteButton below
            // applies.
            as4.b(y44.i(composer, R.string.action_delete), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun deleteButton(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            val text = y44.i(composer, R.string.action_delete)
            // Uses the w color of the gg0, the same choice the add drink deleteButton makes.
            as4.b(text, null, ((composer as ek0).l(hg0.a) as gg0).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
        }
        return j05.a
    }

    private fun addIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Description comes from context_tags_add.
            bw1.a(w12.A(), y44.i(composer, R.string.context_tags_add), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun labelHintText(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes context_tags_label_hint with the same defaults as the other text pieces.
            as4.b(y44.i(composer, R.string.context_tags_label_hint), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun backIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Same icon and description as backButtonIcon and the add drink backIcon.
            bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun backButtonIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Identical call to backIcon's; editing one leaves the other unchanged.
            bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun contentRow(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Full-size box with a themed background and an end-aligned delete icon.
            val fillElement = c.c
            val colorsLocal = hg0.a
            val composerImpl = composer as ek0
            // The background takes the y color of the gg0 plus vq2.s, and the padding call passes
            // 20.0f in its third position and 11 in its last.
            val boxModifier = a.n(androidx.compose.foundation.a.b(fillElement, (composerImpl.l(colorsLocal) as gg0).y, vq2.s), 0.0f, 0.0f, 20.0f, 0.0f, 11)
            val alignment = jr1.x
            // The a0 keys 733328855, -1323940314 and 2058660585 are fixed values, with the layout
            // steps placed between them.
            composerImpl.a0(733328855)
            val measurePolicy = o30.c(alignment, false, composerImpl)
            composerImpl.a0(-1323940314)
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeFactory = uj0.b
            val materializer = p76.I(boxModifier)
            composerImpl.d0()
            // When composerImpl.O is true, m(nodeFactory) runs; otherwise l0() runs.
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            // The measure policy and the local map from n() are both set through t44.m before the
            // materializer runs.
            t44.m(composerImpl, uj0.f, measurePolicy)
            t44.m(composerImpl, uj0.e, localMap)
            val setCompositeKeyHash = uj0.g
            // eq0.s runs when O is true or when the value from O() differs from compoundKeyHash,
            // so an unchanged hash is not set again.
            if (composerImpl.O || !x12.e(composerImpl.O(), compoundKeyHash)) {
                eq0.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
            }
            materializer.invoke(ac4(composerImpl), composerImpl, 0)
            composerImpl.a0(2058660585)
            // The icon's tint is the z color of the same gg0, which is read separately from the y
            // background color.
            bw1.a(u73.A(), null, null, (composerImpl.l(colorsLocal) as gg0).z, composerImpl, 48, 4)
            eq0.v(composerImpl, false, true, false, false)
        }
        return j05.a
    }

    private fun cancelButton(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes action_cancel with default arguments.
            as4.b(y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun saveButton(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes action_save with default arguments, in a dn1 field whose az3 scope is not
            // read.
            as4.b(y44.i(composer, R.string.action_save), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }
}
