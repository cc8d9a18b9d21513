/*
 * Defines seven composable lambdas: five text labels (save, two cancel-string buttons, a day-note
 * title and a hint) and two icons with month descriptions. Each is created once by ni0 with its
 * own key and returns j05.a. The three-parameter lambdas test changed against 0x11 before drawing,
 * and the two-parameter ones test it against 3.
 */
package com.braritec.alcdroid.ui.screens.bac

import com.braritec.alcdroid.R

import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.dn3
import unnamed.ek0
import unnamed.j05
import unnamed.ni0
import unnamed.u73
import unnamed.y44
import unnamed.zj0

object DrinkingCalendarDialogSingletons {

    /**
     * The unused az3 scope and the 0x11 test mark this as the three-parameter form. For example,
     * changed = 16 may skip, while 17 draws.
     */
    val saveButtonTextLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_save), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        1547398020
    )

    /**
     * cancelButtonTextLambda and dismissButtonTextLambda draw the same action_cancel string and
     * differ only in their keys, so editing one leaves the other unchanged.
     */
    val cancelButtonTextLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        224219074
    )

    /**
     * Two-parameter variant, which skips only when changed and 3 equals 2.
     */
    val dayNoteTitleTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.bac_day_note_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -229036579
    )

    val dayNoteHintTextLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.bac_day_note_hint), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        -1993393246
    )

    val dismissButtonTextLambda: dn1 = ni0(
        { scope: az3, composer: zj0, changed: Int ->
            if ((changed and 0x11) == 16 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                as4.b(
                    y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 131070
                )
            }
            j05.a
        },
        false,
        838273589
    )

    val prevMonthIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // u73.E() is the same icon that prevDayIconLambda in BacScreenSingletons uses,
                // here with the cd_bac_prev_month description. Mask 12 keeps the modifier and tint
                // at their defaults.
                bw1.a(u73.E(), y44.i(composer, R.string.cd_bac_prev_month), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        -1007353363
    )

    val nextMonthIconLambda: cn1 = ni0(
        { composer: zj0, changed: Int ->
            if ((changed and 3) == 2 && (composer as ek0).F()) {
                (composer as ek0).S()
            } else {
                // The icon comes from dn3.x(), which is a different member from the dn3.v() used
                // in DrinkListItemSingletons, with cd_bac_next_month as its description.
                bw1.a(dn3.x(), y44.i(composer, R.string.cd_bac_next_month), null, 0L, composer, 0, 12)
            }
            j05.a
        },
        false,
        -1429088874
    )
}
