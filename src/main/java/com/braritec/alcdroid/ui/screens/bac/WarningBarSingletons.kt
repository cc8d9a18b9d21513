/*
 * Holds four text-only composable lambdas, each drawing one localized string with every other text
 * option at its default under mask 131070. The two cn1 fields take (composer, changed) and skip
 * when changed and 3 equals 2. The two dn1 fields also receive an unused az3 scope and skip when
 * changed and 0x11 equals 16.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.R

import unnamed.as4
import unnamed.az3
import unnamed.cn1
import unnamed.dn1
import unnamed.ek0
import unnamed.j05
import unnamed.ni0
import unnamed.y44
import unnamed.zj0

object WarningBarSingletons {

    /**
     * For example, changed = 2 passes the bit test and may skip, while 3 gives 3 and always draws.
     */
    val dismissTitleLabelLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.warning_bar_dismiss_title), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        183778717
    )

    val dismissTextLabelLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.warning_bar_dismiss_text), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                    0, 0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -777846498
    )

    /**
     * For example, changed = 16 gives 16 and allows the skip path, while changed = 0 gives 0 and
     * always draws.
     */
    val untilNextDrinkTextLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.warning_bar_until_next_drink), null, 0L, 0L, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -327567210
    )

    /**
     * Same shape as untilNextDrinkTextLambda; only the string resource and the key 2044149656
     * differ.
     */
    val forTodayTextLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.warning_bar_for_today), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        2044149656
    )
}
