/*
 * Holds the hydration-log row pieces of the BAC screen and a confetti animation. Most public
 * functions pass their arguments unchanged to lambda-named functions such as
 * `BacScreen$lambda$53$0`, and hydrationLogActionContent calls the private hydrationLogAction.
 * SoberConfettiBurst builds a five-entry color list and 32 particles only when ek.O() returns
 * yj0.a, and hands each new list to ek.i0. It then wraps confettiParticleDraw in a ym1 and passes
 * that to ik6.a. confettiParticleDraw places every particle from the progress f and ib4
 * measurements of k.g().
 */
package com.braritec.alcdroid.ui.screens.bac

import android.view.View
import com.braritec.alcdroid.R
import java.time.LocalDate
import java.util.ArrayList
import kotlin.math.cos
import kotlin.math.sin
import unnamed.ag0
import unnamed.as4
import unnamed.az3
import unnamed.b51
import unnamed.bd3
import unnamed.bw1
import unnamed.c30
import unnamed.d30
import unnamed.dk
import unnamed.dn3
import unnamed.ek0
import unnamed.hd3
import unnamed.hx
import unnamed.i53
import unnamed.ib4
import unnamed.ik6
import unnamed.iq3
import unnamed.iv2
import unnamed.iy2
import unnamed.j05
import unnamed.k30
import unnamed.k41
import unnamed.kr1
import unnamed.lh4
import unnamed.lv2
import unnamed.mx2
import unnamed.nd3
import unnamed.nm1
import unnamed.nx0
import unnamed.of4
import unnamed.p65
import unnamed.qa3
import unnamed.qq0
import unnamed.sw1
import unnamed.sw3
import unnamed.sz2
import unnamed.tz4
import unnamed.u94
import unnamed.ug0
import unnamed.uw1
import unnamed.v35
import unnamed.vq2
import unnamed.vz4
import unnamed.x12
import unnamed.xc3
import unnamed.y44
import unnamed.yj0
import unnamed.ym1
import unnamed.zc3
import unnamed.zj0

/**
 * Reads dk1.d() twice as a Number converted to Float, passing the first read to sw3.f and the
 * second to kr.h; a kr that is not an sw3 makes the cast throw ClassCastException.
 */
private fun hydrationSliderStep(dk1: dk, kr: kr1): j05 {
    val f =
        (dk1.d() as Number).toFloat()
    (kr as sw3).f(f)
    kr.h((dk1.d() as Number).toFloat())
    return j05.a
}
/**
 * Passes `HydrationLogHint$lambda$1`(mx) plus one to `HydrationLogHint$lambda$2` before nm runs,
 * so if lambda$1 returns 3, lambda$2 receives 4 and then nm is invoked.
 */
private fun hydrationStepTap(nm: nm1, mx: mx2): j05 {
    `HydrationLogHint$lambda$2`(
        mx,
        `HydrationLogHint$lambda$1`(mx) + 1
    )
    nm.invoke()
    return j05.a}
private fun hydrationLogAction(z: Boolean, az: az3, zj: zj0, i: Int): j05 {
    // The mask 0x11 keeps bits 0 and 4, so i = 16 meets the test and calls zj.S() when F() is
    // true, while i = 17 gives 17 and always takes the drawing branch.
    if ((i and 0x11) == 16 && (zj as ek0).F()) zj.S()
    else {
        val uw: uw1 = y44.f()
        val q = iv2.q
        bw1.a(
            uw,
            null,
            androidx.compose.foundation.layout.c.m(q, 14.0f),
            0L,
            zj,
            432,
            8
        )
        // Each branch opens with ek1.Z using its own integer key and closes with ek1.r(false);
        // only the true branch calls u94.a and as4.b in between, showing the
        // bac_hydration_log_action string.
        if (z) {
            val ek1 = zj as ek0
            ek1.Z(1665641677)
            u94.a(ek1, androidx.compose.foundation.layout.c.p(q, 4.0f))


                    // The text style is ek1.l(vz4.a) cast to tz4, so a lookup that returns another
                    // type throws ClassCastException here.
                    as4.b(
                        y44.i(ek1, R.string.bac_hydration_log_action),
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
                        (ek1.l(vz4.a) as tz4).n, ek1,
                        0,
                        0,
                        65534
                    )
            ek1.r(false)

        } else {
            val ek1 = zj as ek0
            ek1.Z(1665914601)
            ek1.r(false)
        }
    }
    return j05.a
}
private fun hydrationLogIcon(l: Long, zj: zj0, i: Int): j05 {
    // With mask 3, i = 2 reaches the zj.S() check, while i = 3 or i = 0 always draws the k30.A()
    // icon, tinted through ag0.c with l and 0.5f.
    if ((i and 3) == 2 && (zj as ek0).F()) zj.S()
    else {
        bw1.a(
            k30.A(),
            null,
            androidx.compose.foundation.layout.c.m(iv2.q, 14.0f),
            ag0.c(l, 0.5f, 0.0f, 0.0f, 0.0f, 14),
            zj,
            432,
            0
        )
    }
    return j05.a
}
private fun hydrationLogHint(l: Long, zj: zj0, i: Int): j05 {
    if ((i and 3) == 2 && (zj as ek0).F()) zj.S()
    else {
        var m: uw1? = dn3.m
        // The "remove" icon is built once and cached.
        if (m == null) {
            // The path elements go into the list in this order and are passed to sw1.a with
            // of4(ag0.b); the value from sw2.b() is what gets cached in dn3.m.
            val sw2 = sw1("Filled.Remove", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val a1 = v35.a
            val of = of4(ag0.b)
            val list = ArrayList<Any>(32)
            list.add(bd3(19.0f, 13.0f))
            list.add(zc3(5.0f))
            list.add(nd3(-2.0f))
            list.add(hd3(14.0f))
            list.add(nd3(2.0f))
            list.add(xc3.c)
            sw1.a(sw2, list, 0, of)
            m = sw2.b()
            dn3.m = m
        }

            // Unlike hydrationLogIcon, which passes null, this call passes the bac_hydration_undo
            // string as the second argument and uses flag 384 instead of 432.
            bw1.a(
                m,
                y44.i(zj, R.string.bac_hydration_undo),
                androidx.compose.foundation.layout.c.m(iv2.q, 14.0f),
                ag0.c(l, 0.5f, 0.0f, 0.0f, 0.0f, 14),
                zj,
                384,
                0
            )
    }
    return j05.a
}
private fun hydrationLogHintEntry(
    i: Int,
    z: Boolean,
    z1: Boolean,
    nm: nm1,
    nm2: nm1,
    nm3: nm1,
    i1: Int,
    zj: zj0,
    i2: Int
): j05 {
    // i1 is ORed with 1 before k30.J, so i1 = 6 becomes k30.J(7) and i1 = 0 becomes k30.J(1).
    HydrationLogHint(
        i,
        z,
        z1,
        nm,
        nm2,
        nm3,
        zj,
        k30.J(
                i1 or 1
            )
    )
    return j05.a}
/**
 * This function and the ones that follow only forward their arguments, in the same order, to the
 * lambda-named functions they call.
 */
fun bacSectionAction(iy: iy2)=`BacScreen$lambda$53$0$2$0`(iy)
fun hydrationHintRowAction(
    z: Boolean,
    i: Int,
    l: Long,
    z1: Boolean,
    dk1: dk,
    nm: nm1,
    nm2: nm1,
    nm3: nm1,
    mx: mx2,
    ug: ug0,
    zj: zj0,
    i1: Int
)=`HydrationLogHint$lambda$5`(
    z,
    i,
    l,
    z1,
    dk1,
    nm,
    nm2,
    nm3,
    mx,
    ug,
    zj,
    i1
)
fun bacProgressAction(
    model: BacViewModel,
    qq: qq0,
    iy: iy2,
    lh: lh4,
    iy1: iy2,
    mx: mx2,
    dk1: dk,
    f: Float
): j05 =`BacScreen$lambda$53$1$0$0`(model,qq,iy,lh,iy1,mx,dk1,f)
fun bacDayAction(qq: qq0, c1: c30, ) =`BacScreen$lambda$25$0`(qq, c1)
fun bacTopBarAction(qq: qq0, b1: b51): j05 {
    return `BacTopBar$lambda$3$0$0`(qq, b1)
}
fun bacScreenContent(
    date: LocalDate,
    model: BacViewModel,
    sz: sz2,
    ym: ym1,
    qq: qq0,
    c1: c30,
    lh: lh4,
    iy: iy2,
    ug: ug0,
    zj: zj0,
    i: Int
): j05 {
    return `BacScreen$lambda$53$0`(
        date,
        model,
        sz,
        ym,
        qq,
        c1,
        lh,
        iy,
        ug,
        zj,
        i
    )
}
fun emptyDaySectionContent(
    z: Boolean,
    az: az3,
    zj: zj0,
    i: Int
): j05 {
    return `EmptyDaySection$lambda$2$3`(z, az, zj, i)}
fun bacScreenBody(
    state: BacScreenState,
    date: LocalDate,
    model: BacViewModel,
    qa: qa3,
    z: Boolean,
    nm: nm1,
    ym: ym1,
    ym2: ym1,
    i: Int,
    zj: zj0,
    i1: Int
): j05 {
    return `BacScreenBody$lambda$6`(
        state,
        date,
        model,
        qa,
        z,
        nm,
        ym,
        ym2,
        i,
        zj,
        i1
    )}
fun bacScreenViewAction(nx: nx0, view: View, iy: iy2)=`BacScreen$lambda$48$0`(nx, view, iy)
fun bacTopBarDismiss(qq: qq0, b1: b51)=`BacScreen$lambda$24$0`(qq, b1)
fun hydrationLogActionContent(
    z: Boolean,
    az: az3,
    zj: zj0,
    i: Int
)=hydrationLogAction(z,az,zj,i)
/** Confetti burst for the sober-day celebration; nothing is drawn once [f] reaches 1. */
private fun SoberConfettiBurst(
    f: Float,
    lv: lv2,
    zj: zj0,
    i: Int,
    i1: Int
) {
    val ek = zj as ek0
    ek.b0(-538571422)
    var i2 = i
    // When bits 1 and 2 of i are clear, i2 gets 4 if ek.d(f) is true and 2 otherwise; for example,
    // i = 0 with d true gives i2 = 4.
    if ((i and 6) == 0) i2 = i or if (ek.d(f)) 4 else 2
    val i3 = i1 and 2
    var lv1 = lv
    if (i3 != 0) i2 = i2 or 48
    else if ((i and 48) == 0) i2 = i2 or if (ek.g(lv)) 32 else 16
    // Mask 19 keeps bits 0, 1 and 4, so i2 = 18 reaches the F() check, while i2 = 20 gives 16 and
    // draws.
    if ((i2 and 19) == 18 && ek.F()) ek.S()
    else {
        if (i3 != 0) lv1 = iv2.q
        // The early return skips the assignment at the end, so each call sets iq.d at most once:
        // with flag 0 here, or with flag 1 after drawing.
        if (f >= 1f) {
            val iq: iq3? = ek.w()
            if (iq != null) {
                iq.d = hx(f, lv1, i, i1, 0)
            }
            return
        }
        // x is d30.x of 1 - f with bounds 0 and 1; it becomes the color factor f1 in
        // confettiParticleDraw, used as given for dots and times 0.92 for streamers.
        val x = d30.x(
            1f - f, 0f,
            1f
        )
        val o = ek.O()
        val a1: p65 = yj0.a
        var colorHolder: Any?
        if (o == a1) {
            // Five entries make cList.size 5, so colorIndex = i2 % 5 cycles through 0 to 4;
            // particle 7, for example, gets index 2.
            val ags = arrayOfNulls<ag0>(5)
            val o1 = vq2.o(
                4284922730
            )
            ags[0] = ag0(o1)
            val o2 = vq2.o(
                4282557941
            )
            ags[1] = ag0(o2)
            val o3 = vq2.o(
                4294953512
            )
            ags[2] = ag0(o3)
            val o4 = vq2.o(
                4289415100
            )
            ags[3] = ag0(o4)
            val o5 = vq2.o(
                4294930499
            )
            ags[4] = ag0(o5)
            val list: List<Any?> = x12.O(ags)
            ek.i0(list)
            colorHolder = list
        } else colorHolder = o
        @Suppress("UNCHECKED_CAST")
        val cList: List<Any?> = colorHolder as List<Any?>
        val o1 = ek.O()
        var o3: Any?
        if (o1 == a1) {
            // Because 73 and 97 share no factor and i2 stays below 97, every particle gets a
            // distinct f1. For example, i2 = 1 gives 73/97 ≈ 0.753, and i2 = 2 gives 49/97 ≈
            // 0.505.
            val concreteList = ArrayList<ConfettiParticle>(32)
            var i2 = 0
            while (true) {
                if (i2 < 32) {
                    val f1 = (i2 * 73 % 97) / 97.0f
                    // jitter falls between -17.6 and 17.6 degrees. For i2 = 1, 29 % 17 = 12 gives
                    // 8.8, so degrees = 160 + 7.096774 + 8.8 ≈ 175.9. The base angles span 31 ×
                    // 7.096774 ≈ 220 degrees from 160.
                    val jitter = (i2 * 29 % 17 - 8) * 2.2f
                    val degrees = 160f + i2 * 7.096774f + jitter
                    val radians = Math.toRadians(degrees.toDouble())
                    concreteList.add(
                        ConfettiParticle(
                            dirX = cos(radians).toFloat(),
                            dirY = sin(radians).toFloat(),
                            speedNorm = 0.16f + 0.95f * f1,
                            wobbleAmpNorm = 0.008f + 0.014f * f1,
                            wobbleFreq = 9.0f + 10.0f * f1,
                            wobblePhase = 6.28318f * f1,
                            driftNorm = (i2 % 7 - 3) * 0.0045f,
                            streamer = i2 % 4 == 0,
                            sizeNorm = 1.6f + 2.8f * f1,
                            tailNorm = 0.05f + 0.08f * f1,
                            colorIndex = i2 % cList.size,
                        ),
                    )
                    i2++
                    continue
                }
                o3 = concreteList
                ek.i0(concreteList)
                break
            }
        } else o3 = o1
        @Suppress("UNCHECKED_CAST")
        val particles = o3 as List<ConfettiParticle>
        // c3 is true when the outer i2 has bit 2 set with bits 1 and 3 clear, as it does after
        // ek.d(f) adds 4. Boolean or does not short-circuit, so ek.i and ek.d run on every call.
        val c3 = (i2 and 14) == 4
        val t = c3 or
            ek.i(particles) or
                ek.i(cList) or ek.d(x)
        var auto = ek.O()
        if (t || auto == a1) {
            auto = ym1 { given0 ->
                confettiParticleDraw(f, particles, cList, x, given0 as k41)
            }
            ek.i0(auto)
        }
        // (i2 shr 3) and 14 gives 2 when i2 = 20, and 6 when i2 = 52.
        ik6.a(
            (i2 shr 3)
                and
                14, ek,
            auto as ym1, lv1
        )
    }
    val iq2: iq3? = ek.w()
    if (iq2 != null) {
        iq2.d = hx(f, lv1, i, i1, 1)
    }
}
private fun soberConfettiBurstAction(f: Float, lv: lv2,i: Int,i1:Int,zj:zj0,j:Int): j05 {
    // The flags argument is k30.J(i or 1) and zj is passed in third place, matching
    // SoberConfettiBurst's parameter order.
    SoberConfettiBurst(
        f,
        lv,
        zj, k30.J(
                i or 1
            )
        ,
        i1
    )
    return j05.a
}

/** One confetti particle; streamers are drawn as lines, the others as dots. */
private data class ConfettiParticle(
    val dirX: Float,
    val dirY: Float,
    val speedNorm: Float,
    val wobbleAmpNorm: Float,
    val wobbleFreq: Float,
    val wobblePhase: Float,
    val driftNorm: Float,
    val streamer: Boolean,
    val sizeNorm: Float,
    val tailNorm: Float,
    val colorIndex: Int,
)

private fun confettiParticleDraw(f:Float,list:List<Any?>,list1:List<Any?>,f1:Float,k: k41): j05 {
    @Suppress("UNCHECKED_CAST") val particles = list as List<ConfettiParticle>
    @Suppress("UNCHECKED_CAST") val colors = list1 as List<ag0>

    /**
     * The center is ik6.h of half of ib4.d(k.g()) and 0.68 of ib4.b(k.g()). upward grows with f
     * squared; if ib4.b gives 1000, then f = 0.5 adds 1000 × 0.62 × 0.25 = 155 to py.
     */
    val center = ik6.h(ib4.d(k.g()) / 2f, ib4.b(k.g()) * 0.68f)
    val upward = ib4.b(k.g()) * 0.62f * f * f
    val minDim = ib4.c(k.g())
                for (p in particles) {
                    // travel is linear in f; speedNorm 0.5 with minDim 400 at f = 0.5 moves the
                    // particle 100 along its direction before wobble and drift are added.
                    val travel = p.speedNorm * minDim * f
                    val wob = sin((p.wobblePhase + p.wobbleFreq * f).toDouble()).toFloat() *
                        ib4.d(k.g()) *
                        p.wobbleAmpNorm
                    val px = i53.d(center) +
                        p.dirX * travel +
                        wob +
                        p.driftNorm *
                        ib4.d(k.g()) * f
                    val py = i53.e(center) + p.dirY * travel + upward
                    if (p.streamer) {
                        // The tail points opposite the direction of travel and shrinks to 45
                        // percent of tailNorm × minDim as f reaches 1.
                        val tailLen = p.tailNorm * minDim * (1f - f * 0.55f)
                        val tx = -p.dirX * tailLen
                        val ty = -p.dirY * tailLen
                        // colorIndex stays below colors.size because it was taken modulo the size
                        // of the same list.
                        val color = ag0.c(colors[p.colorIndex].a, f1 * 0.92f, 0f, 0f, 0f, 14)
                        k41.t0(
                            k, color,
                            ik6.h(px, py),
                            ik6.h(px + tx, py + ty),
                            k.a() *
                                (1.2f +
                                    p.sizeNorm *
                                    0.75f),
                            1,
                            null,
                            480,
                        )
                    } else {
                        // A dot's radius is k.a() times sizeNorm, so it ranges from about 1.6 to
                        // 4.4 times k.a(); a streamer's stroke width is k.a() times (1.2 + 0.75 ×
                        // sizeNorm).
                        val r = k.a() * p.sizeNorm
                        k41.X(
                            k,
                            ag0.c(colors[p.colorIndex].a, f1, 0f, 0f, 0f, 14),
                            r,
                            ik6.h(px, py),
                            null,
                            0,
                            120,
                        )
                    }
                }
    return j05.a}
