/*
 * Supplies the content for one index of a list whose entries carry a number and a label. Clicking
 * writes the number, formatted to one decimal place, into viewModel.volume through k. The label is
 * passed to as4.b inside the clickable built by fc0.e. A new click lambda is built only when i or
 * c returns true or O returns yj0.a; otherwise O's result serves as the handler.
 */
package com.braritec.alcdroid.ui.screens.presets

import java.util.Locale
import kotlin.jvm.internal.Lambda
import unnamed.as4
import unnamed.ek0
import unnamed.fc0
import unnamed.ng2
import unnamed.oh4
import unnamed.sz4
import unnamed.tb3
import unnamed.tz4
import unnamed.vz4
import unnamed.yj0
import unnamed.zj0

class VolumeItem(
    private val items: List<tb3<Double, String>>,
    private val viewModel: EditPresetViewModel
) : Lambda<Unit>(4), (ng2, Int, zj0, Int) -> Unit {

    override fun invoke(scope: ng2, index: Int, composer: zj0, changed: Int) {
        // Record whether scope and index changed; skip if neither did and the composer allows it
        var dirty = if ((changed and 0xe) == 0) {
            changed or (if ((composer as ek0).g(scope)) 4 else 2)
        } else {
            changed
        }
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if ((composer as ek0).e(index)) 32 else 16)
        }
        // Example: with changed 0, dirty gets 2 or 4 plus 16 or 32 but never bit 128, so the
        // masked value cannot equal 146 and the body runs; a skip needs bits 2, 16 and 128 set and
        // bits 1, 8, 64 and 512 clear.
        if ((dirty and 0x2db) == 146) {
            val skipping = composer as ek0
            if (skipping.F()) {
                skipping.S()
                return
            }
        }

        val entry = items[index]
        val ek = composer as ek0
        ek.Z(-799864319)
        val value = (entry.q as Number).toDouble()
        val label = entry.r as String
        // Boolean or evaluates both sides, so i and c both run on every pass; with || a true from
        // i would leave c uncalled.
        val invalid = ek.i(viewModel) or ek.c(value)
        var onClick = ek.O()
        if (invalid || onClick === yj0.a) {
            // Locale.ROOT keeps a dot as the decimal separator, so 12.34 becomes "12.3" and 40.0
            // becomes "40.0".
            val applyVolume: () -> Unit = {
                val volume = viewModel.volume
                val text = String.format(Locale.ROOT, "%.1f", value)
                (volume as oh4).k(null, text)
            }
            onClick = applyVolume
            ek.i0(onClick)
        }

        @Suppress("UNCHECKED_CAST")
        fc0.e(onClick as () -> Unit, sz4.R(210662663, { labelComposer: zj0, labelChanged: Int ->
            if ((labelChanged and 3) != 2 || !(labelComposer as ek0).F()) {
                as4.b(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, ((labelComposer as ek0).l(vz4.a) as tz4).o, labelComposer, 0, 0, 65534)
            } else {
                (labelComposer as ek0).S()
            }
        }, ek), null, false, null, null, null, null, null, ek, 48, 1020)
        ek.r(false)
    }
}
