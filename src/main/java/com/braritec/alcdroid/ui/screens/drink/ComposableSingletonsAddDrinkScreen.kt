/*
 * Provides one reusable lambda field for each icon, label and button piece of the add drink
 * screen. Each field wraps a private function in an ni0 call with false and a fixed integer key.
 * Fields typed cn1 wrap functions of (composer, changed), and those typed dn1 take a leading az3
 * or ng2 scope that no body reads. Every function tests a bit mask of changed and calls F() on the
 * composer, then either calls S() or emits content, and returns j05.a. The content is a bw1.a call
 * with an icon or an as4.b call with a y44.i string; presetListIcon also builds its icon lazily
 * into the shared mu0.l.
 */
package com.braritec.alcdroid.ui.screens.drink

import androidx.compose.foundation.layout.a
import androidx.compose.foundation.layout.c
import com.braritec.alcdroid.R
import unnamed.ag0
import unnamed.ap3
import unnamed.as4
import unnamed.az3
import unnamed.bw1
import unnamed.cn1
import unnamed.dn1
import unnamed.dn3
import unnamed.ek0
import unnamed.gg0
import unnamed.h74
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.j05
import unnamed.m74
import unnamed.mu0
import unnamed.mu7
import unnamed.ng2
import unnamed.ni0
import unnamed.of4
import unnamed.oy4
import unnamed.sw1
import unnamed.u73
import unnamed.uw1
import unnamed.v35
import unnamed.y44
import unnamed.ye7
import unnamed.zj0

// Shared composable lambdas of the add drink screen; each body skips when the composer allows it.
object `ComposableSingletons$AddDrinkScreenKt` {

    /**
     * Object vals are set once when the object is first used, so every caller reading this field
     * gets the same wrapper instance.
     */
    internal val backIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> backIcon(composer, changed) }, false, -903989853)

    /**
     * Wraps deleteLabel, which emits an icon rather than text.
     */
    internal val deleteLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> deleteLabel(composer, changed) }, false, 185209632)

    internal val saveLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> saveLabel(composer, changed) }, false, 98267529)

    internal val listIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> listIcon(composer, changed) }, false, -1237106200)

    internal val nameOptionalLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> nameOptionalLabel(composer, changed) }, false, -970037943)

    internal val presetListIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> presetListIcon(composer, changed) }, false, 821803758)

    internal val volumeLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> volumeLabel(composer, changed) }, false, -1476683045)

    internal val abvLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> abvLabel(composer, changed) }, false, -33020398)

    internal val percentTextLambda: cn1 = ni0({ composer: zj0, changed: Int -> percentText(composer, changed) }, false, 1193881444)

    internal val startTimeLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> startTimeLabel(composer, changed) }, false, 775480498)

    internal val endTimeLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> endTimeLabel(composer, changed) }, false, -865689175)

    /**
     * This field and costOptionalHintLambda end up passing the same add_drink_cost_optional
     * string, so changing one resource changes both.
     */
    internal val costOptionalLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> costOptionalLabel(composer, changed) }, false, 299842581)

    internal val costOptionalHintLambda: cn1 = ni0({ composer: zj0, changed: Int -> costOptionalHint(composer, changed) }, false, -1355091097)

    internal val tintedIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> tintedIcon(composer, changed) }, false, -1387687484)

    internal val manageTagsIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> manageTagsIcon(composer, changed) }, false, -272326198)

    /**
     * dn1 fields take a scope argument that is forwarded but not read by the wrapped function.
     */
    internal val deleteButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> deleteButton(scope, composer, changed) }, false, -1591931506)

    internal val cancelButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> cancelButton(scope, composer, changed) }, false, 1886988560)

    internal val deleteTitleLambda: cn1 = ni0({ composer: zj0, changed: Int -> deleteTitle(composer, changed) }, false, 1430960725)

    internal val searchLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> searchLabel(composer, changed) }, false, 139760421)

    internal val emptyIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> emptyIcon(composer, changed) }, false, 1722112486)

    internal val sortIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> sortIcon(composer, changed) }, false, -1397075881)

    internal val paddedIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> paddedIcon(composer, changed) }, false, -697324904)

    /**
     * The only field in this object whose scope is typed ng2 instead of az3.
     */
    internal val noPresetsTextLambda: dn1 = ni0({ scope: ng2, composer: zj0, changed: Int -> noPresetsText(scope, composer, changed) }, false, 491309487)

    internal val createFromScratchButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> createFromScratchButton(scope, composer, changed) }, false, -1256906463)

    internal val cancelDialogButtonLambda: dn1 = ni0({ scope: az3, composer: zj0, changed: Int -> cancelDialogButton(scope, composer, changed) }, false, 697361505)

    internal val selectIconLabelLambda: cn1 = ni0({ composer: zj0, changed: Int -> selectIconLabel(composer, changed) }, false, -1185565144)

    internal val saveIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> saveIcon(composer, changed) }, false, -1546766691)

    internal val startTimeIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> startTimeIcon(composer, changed) }, false, 1325918888)

    internal val endTimeIconLambda: cn1 = ni0({ composer: zj0, changed: Int -> endTimeIcon(composer, changed) }, false, -482127329)

    private fun cancelButton(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        // 0x11 is 17, so only bits 0 and 4 are kept. For example, changed = 16 or 18 masks to 16
        // and goes on to F(), while changed = 17 masks to 17 and always emits the text.
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The arguments match cancelDialogButton exactly; the two differ only in the key given
            // to their ni0 wrappers.
            as4.b(y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun noPresetsText(
        scope: ng2,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Unlike the plain labels, this passes a.k(iv2.q, 8.0f, 16.0f) as the second argument
            // and the s color of the gg0 read through l(hg0.a) as the third.
            as4.b(y44.i(composer, R.string.add_drink_no_presets_found), a.k(iv2.q, 8.0f, 16.0f), ((composer as ek0).l(hg0.a) as gg0).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131064)
        }
        return j05.a
    }

    private fun selectIconLabel(composer: zj0, changed: Int): j05 {
        // Mask 3 keeps the two low bits. changed = 2 masks to 2 and reaches F(); changed = 0, 1 or
        // 3 never call F() and always emit the text.
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            as4.b(y44.i(composer, R.string.add_drink_select_icon), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun listIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Same oy4.w() icon as paddedIcon and saveIcon, but with a null description and no
            // size argument.
            bw1.a(oy4.w(), null, null, 0L, composer, 48, 12)
        }
        return j05.a
    }

    private fun endTimeIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Uses the same add_drink_time_end_label string as endTimeLabel, so the icon's
            // description and the field's label stay in step.
            bw1.a(dn3.x(), y44.i(composer, R.string.add_drink_time_end_label), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun saveLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Shares the action_save resource with saveIcon's description.
            as4.b(y44.i(composer, R.string.action_save), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun tintedIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            val icon = ap3.G()
            // The color comes from the a field of the gg0 read through l(hg0.a), so it follows
            // whatever that lookup returns.
            bw1.a(icon, null, null, ((composer as ek0).l(hg0.a) as gg0).a, composer, 48, 4)
        }
        return j05.a
    }

    private fun costOptionalLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // costOptionalHint passes this same resource with identical arguments.
            as4.b(y44.i(composer, R.string.add_drink_cost_optional), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun percentText(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The percent sign is a literal rather than a string resource, so it is the same in
            // every locale.
            as4.b("%", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 131070)
        }
        return j05.a
    }

    private fun backIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Identical to backIcon and backButtonIcon in the context tags singletons.
            bw1.a(ik6.x(), y44.i(composer, R.string.action_back), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun cancelDialogButton(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Emits the same text as cancelButton.
            as4.b(y44.i(composer, R.string.action_cancel), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun startTimeLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Shares its string with startTimeIcon's description.
            as4.b(y44.i(composer, R.string.add_drink_time_start_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun paddedIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Adds c.m(iv2.q, 14.0f) as the third argument, the same value manageTagsIcon passes;
            // sortIcon uses 18.0f instead.
            bw1.a(oy4.w(), null, c.m(iv2.q, 14.0f), 0L, composer, 432, 8)
        }
        return j05.a
    }

    private fun emptyIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // mu7.H() is not used by any other function in this object.
            bw1.a(mu7.H(), null, null, 0L, composer, 48, 12)
        }
        return j05.a
    }

    private fun createFromScratchButton(
        scope: az3,
        composer: zj0,
        changed: Int,
    ): j05 {
        if ((changed and 0x11) == 16 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Shown inside a dn1 field, so it receives an az3 scope that it does not read.
            as4.b(y44.i(composer, R.string.add_drink_create_from_scratch), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun nameOptionalLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes add_drink_name_optional with the same defaults as the other text labels.
            as4.b(y44.i(composer, R.string.add_drink_name_optional), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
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
            // The third argument is the w color of the gg0 read through l(hg0.a), the same value
            // deleteButton in the context tags singletons passes.
            as4.b(text, null, ((composer as ek0).l(hg0.a) as gg0).w, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131066)
        }
        return j05.a
    }

    private fun abvLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes add_drink_abv with the same defaults as the other text labels.
            as4.b(y44.i(composer, R.string.add_drink_abv), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun saveIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Pairs the oy4.w() icon with the action_save string as its description.
            bw1.a(oy4.w(), y44.i(composer, R.string.action_save), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun manageTagsIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Description comes from cd_add_drink_manage_tags, and the modifier matches the one
            // paddedIcon uses.
            bw1.a(m74.e(), y44.i(composer, R.string.cd_add_drink_manage_tags), c.m(iv2.q, 14.0f), 0L, composer, 384, 8)
        }
        return j05.a
    }

    private fun volumeLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes add_drink_volume with the same defaults as the other text labels.
            as4.b(y44.i(composer, R.string.add_drink_volume), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun costOptionalHint(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Same resource and arguments as costOptionalLabel.
            as4.b(y44.i(composer, R.string.add_drink_cost_optional), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun startTimeIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // u73.E() is paired with the start time label string, which mirrors endTimeIcon's use
            // of dn3.x().
            bw1.a(u73.E(), y44.i(composer, R.string.add_drink_time_start_label), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun endTimeLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Shares its string with endTimeIcon.
            as4.b(y44.i(composer, R.string.add_drink_time_end_label), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun searchLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes action_search with the same defaults as the other text labels.
            as4.b(y44.i(composer, R.string.action_search), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun deleteTitle(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Passes delete_drink_title with the same defaults as the other text labels.
            as4.b(y44.i(composer, R.string.delete_drink_title), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070)
        }
        return j05.a
    }

    private fun deleteLabel(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Despite the name, this passes u73.A() and the action_delete string to bw1.a, the
            // same pair the context tags deleteIcon uses.
            bw1.a(u73.A(), y44.i(composer, R.string.action_delete), null, 0L, composer, 0, 12)
        }
        return j05.a
    }

    private fun sortIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // Uses c.m(iv2.q, 18.0f), which is larger than the 14.0f passed by paddedIcon and
            // manageTagsIcon.
            bw1.a(h74.b(), y44.i(composer, R.string.cd_action_sort), c.m(iv2.q, 18.0f), 0L, composer, 384, 8)
        }
        return j05.a
    }

    private fun presetListIcon(composer: zj0, changed: Int): j05 {
        if ((changed and 3) == 2 && (composer as ek0).F()) {
            (composer as ek0).S()
        } else {
            // The Filled.List vector is built once and cached.
            var icon: uw1? = mu0.l
            // Only the first render that finds mu0.l null runs the builder below; later renders
            // reuse the stored value.
            if (icon == null) {
                // The builder is named "Filled.List" and is given 24.0f in all four size slots.
                val builder = sw1("Filled.List", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = v35.a
                val fill = of4(ag0.b)
                // The path is fed in six groups of calls, each ending with J(); their order and
                // values must stay as written or the drawn shape changes.
                val pathBuilder = ye7(15)
                pathBuilder.V(3.0f, 13.0f)
                pathBuilder.R(2.0f)
                pathBuilder.f0(-2.0f)
                pathBuilder.T(3.0f, 11.0f)
                pathBuilder.f0(2.0f)
                pathBuilder.J()
                pathBuilder.V(3.0f, 17.0f)
                pathBuilder.R(2.0f)
                pathBuilder.f0(-2.0f)
                pathBuilder.T(3.0f, 15.0f)
                pathBuilder.f0(2.0f)
                pathBuilder.J()
                pathBuilder.V(3.0f, 9.0f)
                pathBuilder.R(2.0f)
                pathBuilder.T(5.0f, 7.0f)
                pathBuilder.T(3.0f, 7.0f)
                pathBuilder.f0(2.0f)
                pathBuilder.J()
                pathBuilder.V(7.0f, 13.0f)
                pathBuilder.R(14.0f)
                pathBuilder.f0(-2.0f)
                pathBuilder.T(7.0f, 11.0f)
                pathBuilder.f0(2.0f)
                pathBuilder.J()
                pathBuilder.V(7.0f, 17.0f)
                pathBuilder.R(14.0f)
                pathBuilder.f0(-2.0f)
                pathBuilder.T(7.0f, 15.0f)
                pathBuilder.f0(2.0f)
                pathBuilder.J()
                pathBuilder.V(7.0f, 7.0f)
                pathBuilder.f0(2.0f)
                pathBuilder.R(14.0f)
                pathBuilder.T(21.0f, 7.0f)
                pathBuilder.T(7.0f, 7.0f)
                pathBuilder.J()
                // pathBuilder.q is handed to sw1.a together with the fill made from ag0.b.
                sw1.a(builder, pathBuilder.q, 0, fill)
                icon = builder.b()
                // Storing the result in mu0.l makes it visible to every later call, so this
                // function is the only place that fills the cache.
                mu0.l = icon
            }
            // Description comes from add_drink_pick_preset.
            bw1.a(icon, y44.i(composer, R.string.add_drink_pick_preset), null, 0L, composer, 0, 12)
        }
        return j05.a
    }
}
