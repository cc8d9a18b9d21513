/*
 * Supplies fixed UI pieces for the preset editing screen through fourteen static methods. Eleven
 * methods pass a string from R.string to as4.b, and three pass an icon and a resource label to
 * bw1.a. Each method returns j05.a. The fourteen fields are built once, when the object is first
 * initialised. Each field wraps a body picked by index from vi0, aj0 or ui0 in ni0, together with
 * false and the integer from its name. No method changes shared state, and callers need no call
 * order; only the composer and the changed bits passed in steer each call.
 */
package com.braritec.alcdroid.ui.screens.presets

import com.braritec.alcdroid.R

import unnamed.aj0
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.ek0
import unnamed.ik6
import unnamed.j05
import unnamed.ni0
import unnamed.oy4
import unnamed.u73
import unnamed.ui0
import unnamed.vi0
import unnamed.y44
import unnamed.zj0

object `ComposableSingletons$EditPresetScreenKt` {
    /**
     * Each field here pairs a body chosen by index (vi0 25–29, aj0 0–4, ui0 12–15) with the false
     * flag and a key equal to the number in the field's name, and every field keeps that match.
     */
    internal val `lambda$2019333689`: cn1 = ni0(vi0(25), false, 2019333689)
    internal val `lambda$-1963981107`: cn1 = ni0(aj0(0), false, -1963981107)
    internal val `lambda$-1433432719`: cn1 = ni0(aj0(1), false, -1433432719)
    internal val `lambda$-1948220705`: cn1 = ni0(aj0(2), false, -1948220705)
    internal val `lambda$338471839`: cn1 = ni0(aj0(3), false, 338471839)
    internal val `lambda$-958791483`: cn1 = ni0(aj0(4), false, -958791483)
    internal val `lambda$-371065550`: cn1 = ni0(vi0(26), false, -371065550)
    /**
     * Fields built from ui0 are declared dn1, while those from vi0 and aj0 are declared cn1, so
     * the value ni0 builds is accepted as either type.
     */
    internal val `lambda$511503891`: dn1 = ni0(ui0(12), false, 511503891)
    internal val `lambda$-1505848476`: dn1 = ni0(ui0(13), false, -1505848476)
    internal val `lambda$107733119`: cn1 = ni0(vi0(27), false, 107733119)
    internal val `lambda$1391204257`: dn1 = ni0(ui0(14), false, 1391204257)
    internal val `lambda$-1368366369`: dn1 = ni0(ui0(15), false, -1368366369)
    internal val `lambda$406192762`: cn1 = ni0(vi0(28), false, 406192762)
    internal val `lambda$-973592551`: cn1 = ni0(vi0(29), false, -973592551)

    @JvmStatic
    fun presetsNameLabel(composer: zj0, changed: Int): j05 {
        // Only the low two bits of changed are tested, and only the value binary 10 leads on to
        // F(). For example, changed = 6 gives 6 and 3 = 2, so F() decides; changed = 3 or 0 goes
        // straight to as4.b. When F() returns true, S() is called instead of as4.b.
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The first argument comes from y44.i for R.string.presets_name. The rest are fixed
            // nulls, 0L, 0 and false, then the composer and 0, 0, 131070. All eleven as4.b calls
            // in this file use the same list and differ only in the resource id.
            as4.b(
                y44.i(composer, R.string.presets_name), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        }
        // j05.a is returned on both branches, so the caller gets the same value whether S() or
        // as4.b ran.
        return j05.a
    }

    @JvmStatic
    fun deleteButtonText(scope: az3, composer: zj0, changed: Int): j05 {
        // Methods with an az3 scope use the mask 0x11, which keeps bits 0 and 4. Only 16 (bit 4
        // set, bit 0 clear) leads to F(). For example, changed = 18 gives 16 and may take the S()
        // path, while changed = 17 gives 17 and always calls as4.b.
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
    fun updateDrinksDismissText(scope: az3, composer: zj0, changed: Int): j05 {
        // Same 0x11 test as deleteButtonText, with a two-argument-wider signature than the label
        // methods.
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_update_drinks_dismiss), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun updateDrinksDialogTitle(composer: zj0, changed: Int): j05 {
        // Uses the two-bit test rather than 0x11, since this method takes no az3 scope.
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_update_drinks_dialog_title), null, 0L, 0L, null, 0L, null, 0L, 0,
                false, 0, 0, null, composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun presetsKcalLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_kcal), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun presetsAbvLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_abv), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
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
    fun cancelButtonText(scope: az3, composer: zj0, changed: Int): j05 {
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

    @JvmStatic
    fun deleteIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The icon methods pass an icon value (here u73.A()), a label from y44.i, null, 0L,
            // the composer, 0 and 12 to bw1.a. y44.i is called again on every pass through this
            // branch; nothing is kept between calls.
            bw1.a(u73.A(), y44.i(composer, R.string.action_delete), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun saveIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Same argument layout as deleteIcon, with oy4.w() as the icon and
            // R.string.action_save as the label.
            bw1.a(oy4.w(), y44.i(composer, R.string.action_save), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun backIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Same argument layout, with ik6.x() as the icon and R.string.action_back as the
            // label.
            bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    @JvmStatic
    fun deleteDialogText(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_delete_confirm), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                null, composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun presetsCostLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_cost), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                composer, 0, 0, 131070
            )
        }
        return j05.a
    }

    @JvmStatic
    fun updateDrinksConfirmText(scope: az3, composer: zj0, changed: Int): j05 {
        // Last of the four az3-scoped methods; it follows the same 0x11 rule as deleteButtonText.
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(
                y44.i(composer, R.string.presets_update_drinks_confirm), null, 0L, 0L, null, 0L, null, 0L, 0, false,
                0, 0, null, composer, 0, 0, 131070
            )
        }
        return j05.a
    }
}
