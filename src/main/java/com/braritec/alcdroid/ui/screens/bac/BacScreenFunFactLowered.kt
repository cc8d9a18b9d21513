/*
 * Builds two card bodies for the BAC screen in lowered composable form, with the composer passed
 * in by hand. The fun-fact card shows an icon, an optional title, the fact and a share button, and
 * shareFunFact sends the text through the system chooser. HydrationLogHint keeps a tap counter and
 * a button scale in remembered slots and hands them, with the callbacks, to the card content. The
 * card's message, colours and action buttons depend on reminderActive and glassesToday. Remembered
 * values come from O() and are rebuilt and stored with i0() only when the slot holds yj0.a or a
 * key input is reported changed.
 */
package com.braritec.alcdroid.ui.screens.bac

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.graphics.a

import com.braritec.alcdroid.R
import java.time.LocalDate
import unnamed.a64
import unnamed.ac4
import unnamed.ag0
import unnamed.as4
import unnamed.bw1
import unnamed.cn1
import unnamed.d9
import unnamed.dk
import unnamed.dl1
import unnamed.dn1
import unnamed.dn3
import unnamed.e50
import unnamed.ek0
import unnamed.eq0
import unnamed.g
import unnamed.g0
import unnamed.gg0
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.iy2
import unnamed.j05
import unnamed.jc3
import unnamed.jr1
import unnamed.k30
import unnamed.ld5
import unnamed.lv2
import unnamed.mu0
import unnamed.mx2
import unnamed.nm1
import unnamed.ny3
import unnamed.o9
import unnamed.of4
import unnamed.p76
import unnamed.qq0
import unnamed.qw
import unnamed.ra3
import unnamed.sg0
import unnamed.sw1
import unnamed.sz4
import unnamed.t44
import unnamed.tw
import unnamed.tz4
import unnamed.u73
import unnamed.ug0
import unnamed.uj0
import unnamed.v35
import unnamed.vr
import unnamed.vz4
import unnamed.w12
import unnamed.w8
import unnamed.x12
import unnamed.y44
import unnamed.yj0
import unnamed.ym1
import unnamed.yw
import unnamed.yy3
import unnamed.zj0
import unnamed.zz1

// Card body: lightbulb icon, optional title, the fact text and a share button.
private fun funFactCardContent(title: String?, fact: String, context: Context, scope: ug0, composer: zj0, changed: Int): j05? {
    val alignmentRule = g0.C
    // The body is skipped through S() only when changed has bit 4 set and bit 0 clear and F()
    // returns true; for example changed = 16 gives 16 and 0x11 = 16, while changed = 17 always
    // composes.
    if ((changed and 0x11) == 16 && (composer as ek0).F()) {
        composer.S()
    } else {
        val modifier = iv2.q
        val rowModifier = androidx.compose.foundation.layout.a.j(modifier, 12.0f)
        val arrangement = vr(10.0f, true, alignmentRule)
        val alignment = jr1.B
        val ek1 = composer as ek0
        ek1.a0(693286680)
        val measurePolicy = yy3.a(arrangement, alignment, ek1)
        ek1.a0(-1323940314)
        val compositeKeyHash = ek1.P
        val localMap = ek1.n()
        val nodeFactory = uj0.b
        val content = p76.I(rowModifier)
        ek1.d0()
        // When ek1.O is true a new node is made with nodeFactory; otherwise l0() is called. The
        // column below makes the same choice.
        if (ek1.O) {
            ek1.m(nodeFactory)
        } else {
            ek1.l0()
        }
        val setMeasurePolicy = uj0.f
        t44.m(ek1, setMeasurePolicy, measurePolicy)
        val setLocalMap = uj0.e
        t44.m(ek1, setLocalMap, localMap)
        val setCompositeKeyHash = uj0.g
        // The key hash is written through setCompositeKeyHash when a node was just created or the
        // stored value differs from compositeKeyHash.
        if (ek1.O || !x12.e(ek1.O(), compositeKeyHash)) {
            eq0.s(compositeKeyHash, ek1, compositeKeyHash, setCompositeKeyHash)
        }
        eq0.t(ek1, content, ek1, 0, 2058660585)
        // The lightbulb icon is built once and cached.
        var icon = ik6.F
        if (icon == null) {
            val iconBuilder = sw1("Filled.Lightbulb", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = v35.a
            val fill = of4(ag0.b)
            val path = eq0.q(9.0f, 21.0f)
            path.L(0.0f, 0.5f, 0.4f, 1.0f, 1.0f, 1.0f)
            path.R(4.0f)
            path.L(0.6f, 0.0f, 1.0f, -0.5f, 1.0f, -1.0f)
            path.f0(-1.0f)
            path.T(9.0f, 20.0f)
            path.f0(1.0f)
            path.J()
            path.V(12.0f, 2.0f)
            path.K(8.1f, 2.0f, 5.0f, 5.1f, 5.0f, 9.0f)
            path.L(0.0f, 2.4f, 1.2f, 4.5f, 3.0f, 5.7f)
            path.T(8.0f, 17.0f)
            path.L(0.0f, 0.5f, 0.4f, 1.0f, 1.0f, 1.0f)
            path.R(6.0f)
            path.L(0.6f, 0.0f, 1.0f, -0.5f, 1.0f, -1.0f)
            path.f0(-2.3f)
            path.L(1.8f, -1.3f, 3.0f, -3.4f, 3.0f, -5.7f)
            path.L(0.0f, -3.9f, -3.1f, -7.0f, -7.0f, -7.0f)
            path.J()
            // Once ik6.F holds an icon, this builder never runs again in the process, so edits to
            // these path steps take effect only on a fresh start.
            sw1.a(iconBuilder, path.q as ArrayList<*>, 0, fill)
            icon = iconBuilder.b()
            ik6.F = icon
        }
        val colorScheme = hg0.a
        // Icon and fact text both pass the scheme colour s through ag0.c, with 0.6f and 0.8f
        // respectively, while the title uses s unchanged.
        val iconTint = ag0.c((ek1.l(colorScheme) as gg0).s, 0.6f, 0.0f, 0.0f, 0.0f, 14)
        bw1.a(icon, null,
                androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.c.m(modifier, 20.0f), 0.0f, 2.0f,
                0.0f, 0.0f, 13), iconTint, ek1, 432, 0)
        if (!(1.0f > 0.0)) {
            g.h(eq0.k("invalid weight ", 1.0f, "; must be greater than zero"))
            return null
        }
        // The weight 1.0f passes the positive check and stays 1.0f after clamping to
        // Float.MAX_VALUE. The text column is built with it and fill set to true.
        val weightElement = LayoutWeightElement(if (!(1.0f > Float.MAX_VALUE)) 1.0f else Float.MAX_VALUE,
                true)
        val columnMeasurePolicy = sg0.a(eq0.e(2.0f, true, alignmentRule, ek1, -483455358), jr1.E, ek1)
        ek1.a0(-1323940314)
        val columnKeyHash = ek1.P
        val columnLocalMap = ek1.n()
        val columnContent = p76.I(weightElement)
        ek1.d0()
        if (ek1.O) {
            ek1.m(nodeFactory)
        } else {
            ek1.l0()
        }
        t44.m(ek1, setMeasurePolicy, columnMeasurePolicy)
        t44.m(ek1, setLocalMap, columnLocalMap)
        if (ek1.O || !x12.e(ek1.O(), columnKeyHash)) {
            eq0.s(columnKeyHash, ek1, columnKeyHash, setCompositeKeyHash)
        }
        eq0.t(ek1, columnContent, ek1, 0, 2058660585)
        // Both branches open a group with Z and close it with r(false), so the group structure
        // matches whether or not a title is present.
        if (title != null) {
            ek1.Z(-1897535593)
            val titleStyle = (ek1.l(vz4.a) as tz4).n
            val titleWeight = dl1.u
            as4.b(title, null, (ek1.l(colorScheme) as gg0).s, 0L, titleWeight, 0L, null, 0L, 0, false, 0, 0, titleStyle, ek1, 196608, 0, 65498)
            ek1.r(false)
        } else {
            ek1.Z(-1897265955)
            ek1.r(false)
        }
        val bodyStyle = (ek1.l(vz4.a) as tz4).l
        as4.b(fact, null, ag0.c((ek1.l(colorScheme) as gg0).s, 0.8f, 0.0f, 0.0f, 0.0f, 14), 0L, null, 0L, null, 0L, 0, false, 0,
                0, bodyStyle, ek1, 0, 0, 65530)
        eq0.v(ek1, false, true, false, false)
        // The share callback is rebuilt only when title, fact or context is reported changed or
        // the slot is still yj0.a; otherwise the stored d9 instance is reused.
        val inputsChanged = ek1.g(title) or ek1.g(fact) or ek1.i(context)
        var onShare = ek1.O()
        if (inputsChanged || onShare === yj0.a) {
            onShare = d9(title, fact, context, 2)
            ek1.i0(onShare)
        }
        // The share button receives the stored callback and a modifier sized 28.0f; its content is
        // a singleton lambda.
        ld5.g(onShare as nm1, androidx.compose.foundation.layout.c.m(modifier, 28.0f), false, null, null,
                `ComposableSingletons$BacScreenKt`.INSTANCE.`getLambda$_166205428$app_new`(), ek1, 196656, 28)
        eq0.v(ek1, false, true, false, false)
    }
    return j05.a
}

/**
 * With a null title the shared text is just the fact, so fact "X" shares "X". Otherwise it is
 * built from the title, a newline and the fact.
 */
private fun shareFunFact(title: String?, fact: String, context: Context): j05 {
    val shareText = if (title != null) eq0.l(title, "\n", fact) else fact
    val intent = Intent("android.intent.action.SEND")
    intent.setType("text/plain")
    intent.putExtra("android.intent.extra.TEXT", shareText)
    // The SEND intent with type text/plain and the text in EXTRA_TEXT is wrapped in a chooser with
    // a null title, so the user picks the target app.
    context.startActivity(Intent.createChooser(intent, null))
    return j05.a
}

private fun funFactCardRecompose(date: LocalDate, modifier: lv2, changed: Int, defaults: Int, composer: zj0, force: Int): j05 {
    // Bit 0 of changed is set before k30.J, so 6 becomes 7, and FunFactCard reruns with the same
    // date, modifier and defaults.
    FunFactCard(date, modifier, composer, k30.J(changed or 1), defaults)
    return j05.a
}

fun restartFunFactCard(date: LocalDate, modifier: lv2, changed: Int, defaults: Int, composer: zj0, force: Int): j05 {
    return funFactCardRecompose(date, modifier, changed, defaults, composer, force)
}

/**
 * Forwards the state unchanged.
 */
fun callBacScreenLambda67(state: iy2): j05 {
    return bacScreenLambda67(state)
}

private fun HydrationLogHint(
    glassesToday: Int,
    reminderActive: Boolean,
    showActions: Boolean,
    onLog: nm1,
    onCountAction: nm1,
    onReminderAction: nm1,
    composer: zj0,
    changed: Int,
) {
    val ek = composer as ek0
    ek.b0(-1139043112)
    // Bit flags mark which inputs changed since the last composition.
    var dirty: Int
    // Each input owns a two-bit field: if the caller left it at zero, the upper bit (4, 32, 256,
    // …) is set when the composer query returns true and the lower bit (2, 16, 128, …) when it
    // returns false.
    if ((changed and 6) == 0) {
        dirty = (if (ek.e(glassesToday)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (ek.h(reminderActive)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (ek.h(showActions)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (ek.i(onLog)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (ek.i(onCountAction)) 16384 else 8192)
    }
    // The sixth field is filled inline. The mask 0x12493 keeps bit 0 and the lower bit of each
    // field, and 74898 is the sum 2+16+128+1024+8192+65536. So the body is skipped only when every
    // field reads its lower value, bit 0 is clear and F() is true.
    if (((if ((0x30000 and changed) == 0) dirty or (if (ek.i(onReminderAction)) 131072 else 65536) else dirty) and 0x12493) == 74898 && ek.F()) {
        ek.S()
    } else {
        val containerColor: Long
        // reminderActive picks scheme colours c and d for container and content, otherwise F and
        // q.
        if (reminderActive) {
            ek.Z(596237864)
            containerColor = (ek.l(hg0.a) as gg0).c
            ek.r(false)
        } else {
            ek.Z(596239784)
            containerColor = (ek.l(hg0.a) as gg0).F
            ek.r(false)
        }
        val contentColor: Long
        if (reminderActive) {
            ek.Z(596242730)
            contentColor = (ek.l(hg0.a) as gg0).d
            ek.r(false)
        } else {
            ek.Z(596244705)
            contentColor = (ek.l(hg0.a) as gg0).q
            ek.r(false)
        }
        // The counter starts at 0 and the scale at 1.0f. Both are created only when their slot
        // holds yj0.a, so they survive recomposition.
        var tapCountState = ek.O()
        val empty = yj0.a
        if (tapCountState === empty) {
            tapCountState = a64.g(0)
            ek.i0(tapCountState)
        }
        val tapCount = tapCountState as mx2
        var scaleState = ek.O()
        if (scaleState === empty) {
            scaleState = w12.a(1.0f)
            ek.i0(scaleState)
        }
        val buttonScale = scaleState as dk
        // tapKey is the count read during this composition and is passed to zz1.b together with
        // the effect block.
        val tapKey = getTapCount(tapCount)
        val scaleChanged = ek.i(buttonScale)
        var pulseEffect = ek.O()
        // The block is rebuilt when buttonScale is reported changed or nothing is stored yet.
        if (scaleChanged || pulseEffect === empty) {
            // Each tap briefly enlarges the log button, then springs it back.
            val pulse: suspend qq0.() -> Unit = {
                if (getTapCount(tapCount) != 0) {
                    // While the count is 0 nothing runs, so the first composition leaves the scale
                    // at 1.0f. Otherwise the scale goes to 1.22f and then back to 1.0f, one after
                    // the other inside the suspend block.
                    dk.b(buttonScale, 1.22f, zz1.P(0.75f, 10000.0f, null, 4))
                    dk.b(buttonScale, 1.0f, zz1.P(0.5f, 0.0f, null, 6))
                }
            }
            pulseEffect = pulse
            ek.i0(pulseEffect)
        }
        zz1.b(ek, pulseEffect as cn1, tapKey)
        // The card fills the width at fraction 1.0f. Its content lambda receives both remembered
        // states and all three callbacks, and the text uses contentColor.
        mu0.d(androidx.compose.foundation.layout.c.e(iv2.q, 1.0f), null, e50.w(containerColor, 0L, ek, 14), null,
                sz4.R(1497660490,
                dn1 { cardScope, cardComposer, cardChanged -> hydrationLogLambda(reminderActive, glassesToday, contentColor, showActions, buttonScale, onLog, onReminderAction, onCountAction, tapCount, cardScope as ug0,
                cardComposer as zj0, cardChanged as Int) }, ek), ek, 196614, 26)
    }
    // When a restart scope exists, its d is given a qw holding every input and the original
    // changed value, so the block can be rerun with them.
    val restartScope = ek.w()
    if (restartScope != null) {
        restartScope.d = qw(glassesToday, reminderActive, showActions, onLog, onCountAction, onReminderAction, changed)
    }
}

private fun getTapCount(state: mx2): Int {
    // Any mx2 passed here or to setTapCount must be a jc3, or the cast throws ClassCastException.
    return (state as jc3).e()
}

private fun setTapCount(state: mx2, count: Int) {
    (state as jc3).f(count)
}

private fun hydrationLogHintContent(
    reminderActive: Boolean,
    glassesToday: Int,
    textColor: Long,
    showActions: Boolean,
    buttonScale: dk,
    onLog: nm1,
    onReminderAction: nm1,
    onCountAction: nm1,
    tapCount: mx2,
    scope: ug0,
    composer: zj0,
    changed: Int,
): j05? {
    // Same skip rule as the fun-fact body: bit 4 set, bit 0 clear and F() true.
    if ((changed and 0x11) == 16 && (composer as ek0).F()) {
        composer.S()
    } else {
        val modifier = iv2.q
        val rowModifier = androidx.compose.foundation.layout.a.m(modifier, 12.0f, 6.0f, 8.0f, 6.0f)
        val alignment = jr1.C
        val arrangement = vr(8.0f, true, g0.C)
        val ek1 = composer as ek0
        ek1.a0(693286680)
        val measurePolicy = yy3.a(arrangement, alignment, ek1)
        ek1.a0(-1323940314)
        val compositeKeyHash = ek1.P
        val localMap = ek1.n()
        val nodeFactory = uj0.b
        val content = p76.I(rowModifier)
        ek1.d0()
        if (ek1.O) {
            ek1.m(nodeFactory)
        } else {
            ek1.l0()
        }
        t44.m(ek1, uj0.f, measurePolicy)
        t44.m(ek1, uj0.e, localMap)
        val setCompositeKeyHash = uj0.g
        if (ek1.O || !x12.e(ek1.O(), compositeKeyHash)) {
            eq0.s(compositeKeyHash, ek1, compositeKeyHash, setCompositeKeyHash)
        }
        content.invoke(ac4(ek1), ek1, 0)
        ek1.a0(2058660585)
        val icon = y44.f()
        val iconModifier = androidx.compose.foundation.layout.c.m(modifier, 16.0f)
        val iconTint: Long
        // The icon uses scheme colour a directly when a reminder is active, otherwise a through
        // ag0.c with 0.7f.
        if (reminderActive) {
            ek1.Z(-952749131)
            iconTint = (ek1.l(hg0.a) as gg0).a
            ek1.r(false)
        } else {
            ek1.Z(-952747104)
            iconTint = ag0.c((ek1.l(hg0.a) as gg0).a, 0.7f, 0.0f, 0.0f, 0.0f, 14)
            ek1.r(false)
        }
        bw1.a(icon, null, iconModifier, iconTint, ek1, 432, 0)
        val message: String
        // Reminder takes precedence over the count. With reminderActive false and glassesToday =
        // 3, the logged-today string is formatted with 3, while 0 or a negative count gives the
        // none-today string.
        if (reminderActive) {
            ek1.Z(-952743299)
            message = y44.i(ek1, R.string.bac_hydration_reminder)
            ek1.r(false)
        } else if (glassesToday > 0) {
            ek1.Z(-952740696)
            message = y44.h(R.string.bac_hydration_logged_today, arrayOf<Any>(glassesToday), ek1)
            ek1.r(false)
        } else {
            ek1.Z(-952737921)
            message = y44.i(ek1, R.string.bac_hydration_none_today)
            ek1.r(false)
        }
        val messageStyle = (ek1.l(vz4.a) as tz4).n
        val weight = 1.0f
        if (!(1.0f > 0.0)) {
            g.h(eq0.k("invalid weight ", 1.0f, "; must be greater than zero"))
            return null
        }
        // The message is laid out with weight 1.0f and fill true.
        as4.b(message, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), textColor, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, messageStyle, ek1, 0, 0, 65528)
        // Action buttons are emitted only when showActions is true; otherwise an empty group is
        // opened and closed.
        if (showActions) {
            ek1.Z(530228401)
            val buttonShape = ny3.a
            // With a reminder the button gets horizontal padding of 14.0f and is built with c.g at
            // 36.0f. Without one, padding is zero and c.m is used at 36.0f.
            val buttonPadding = if (reminderActive) ra3(14.0f, 0.0f, 14.0f, 0.0f) else ra3(0.0f, 0.0f, 0.0f, 0.0f)
            val buttonSize = if (reminderActive) androidx.compose.foundation.layout.c.g(modifier, 36.0f)
                    else androidx.compose.foundation.layout.c.m(modifier, 36.0f)
            val scaleChanged = ek1.i(buttonScale)
            var scaleBlock = ek1.O()
            val empty = yj0.a
            // The block applied through a.a is rebuilt when buttonScale is reported changed, so
            // the button follows the remembered scale that the pulse effect changes.
            if (scaleChanged || scaleBlock === empty) {
                scaleBlock = yw(buttonScale, 1)
                ek1.i0(scaleBlock)
            }
            val scaledModifier = a.a(buttonSize, scaleBlock as ym1)
            val buttonContainer: Long
            if (reminderActive) {
                ek1.Z(-952705419)
                buttonContainer = (ek1.l(hg0.a) as gg0).a
                ek1.r(false)
            } else {
                ek1.Z(-952703392)
                buttonContainer = (ek1.l(hg0.a) as gg0).h
                ek1.r(false)
            }
            val buttonContent: Long
            if (reminderActive) {
                ek1.Z(-952700105)
                buttonContent = (ek1.l(hg0.a) as gg0).b
                ek1.r(false)
            } else {
                ek1.Z(-952698014)
                buttonContent = (ek1.l(hg0.a) as gg0).i
                ek1.r(false)
            }
            val buttonColors = dn3.e(buttonContainer, buttonContent, ek1, 12)
            // The click handler is keyed only on onLog. tapCount is the same remembered instance
            // across compositions, so it is passed to o9 without being a key.
            val logChanged = ek1.g(onLog)
            var onClick = ek1.O()
            if (logChanged || onClick === empty) {
                onClick = o9(onLog, 6, tapCount)
                ek1.i0(onClick)
            }
            u73.b(onClick as nm1, scaledModifier, false, buttonShape, buttonColors, null, null, buttonPadding, null, sz4.R(-1948112775, tw(1, reminderActive), ek1), ek1,
                    805306368, 356)
            // The trailing button runs onReminderAction when a reminder is active, onCountAction
            // when glassesToday > 0, and is absent otherwise. Both variants use size 28.0f and
            // textColor.
            if (reminderActive) {
                ek1.Z(531826792)
                ld5.g(onReminderAction, androidx.compose.foundation.layout.c.m(modifier, 28.0f), false, null, null,
                        sz4.R(893666945, w8(textColor, 2), ek1), ek1, 196656, 28)
                ek1.r(false)
            } else if (glassesToday > 0) {
                ek1.Z(532242223)
                ld5.g(onCountAction, androidx.compose.foundation.layout.c.m(modifier, 28.0f), false, null, null,
                        sz4.R(1666319018, w8(textColor, 3), ek1), ek1, 196656, 28)
                ek1.r(false)
            } else {
                ek1.Z(532677556)
                ek1.r(false)
            }
            ek1.r(false)
        } else {
            ek1.Z(532691444)
            ek1.r(false)
        }
        eq0.v(ek1, false, true, false, false)
    }
    return j05.a
}
