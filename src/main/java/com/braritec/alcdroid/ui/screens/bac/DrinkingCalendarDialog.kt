/*
 * Builds two dialogs from composable functions: a one-field editor for a comment on a given day,
 * and a month calendar that tints each past day by its recorded value against a threshold and
 * reports taps through onDayClick. Each dialog records which arguments changed and skips its body
 * when none did. Otherwise it hands slot lambdas to oy4.b, and those lambdas call the private
 * helpers that draw the buttons, the header, the text field and the grid. State lives in holders
 * made once per call site: the comment text in one, the first day of the shown month in the other.
 * Both holders are read and written only through small getter and setter helpers.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.foundation.layout.a
import com.braritec.alcdroid.R
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import unnamed.ac4
import unnamed.ag0
import unnamed.as4
import unnamed.bj1
import unnamed.c74
import unnamed.cn1
import unnamed.cz3
import unnamed.d30
import unnamed.dl1
import unnamed.ek0
import unnamed.eq0
import unnamed.g0
import unnamed.gg0
import unnamed.hg0
import unnamed.ik6
import unnamed.iv2
import unnamed.iy2
import unnamed.j05
import unnamed.jr1
import unnamed.k30
import unnamed.ka2
import unnamed.ld5
import unnamed.lv2
import unnamed.nm1
import unnamed.ny3
import unnamed.o30
import unnamed.oy4
import unnamed.p50
import unnamed.p76
import unnamed.sg0
import unnamed.sz4
import unnamed.t44
import unnamed.tb3
import unnamed.tz4
import unnamed.u73
import unnamed.u94
import unnamed.uj0
import unnamed.vq2
import unnamed.vr
import unnamed.vz4
import unnamed.x12
import unnamed.y44
import unnamed.yj0
import unnamed.ym1
import unnamed.yy3
import unnamed.zj0

/**
 * Shows a dialog with a single text field seeded from isoDate. Confirming passes the field's
 * current text to onSave. The close button and the dismiss request both go to onDismiss.
 */
fun DayCommentDialog(
	isoDate: String,
	onSave: ym1,
	onDismiss: nm1,
	composer: zj0,
	changed: Int,
) {
	val composerImpl = composer as ek0
	composerImpl.b0(-1707296087)
	// Bits per parameter: which arguments changed since the last composition
	var dirty = if ((changed and 6) == 0) (if (composerImpl.g(isoDate)) 4 else 2) or changed else changed
	// Each argument owns a 3-bit slot: isoDate bits 1-3, onSave bits 4-6, onDismiss bits 7-9. A
	// slot the caller left at zero is filled by asking the composer, 2 meaning changed and 1
	// unchanged in slot units, so a changed onSave adds 32 and an unchanged one adds 16.
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (composerImpl.i(onSave)) 32 else 16)
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (composerImpl.i(onDismiss)) 256 else 128)
	}
	// 0x93 keeps bit 0 and the low bit of each slot. 146 is 2 + 16 + 128, which means all three
	// slots are unchanged and bit 0 is clear. Only then, and when F() is true, is the body passed
	// over with S(). Any changed argument rebuilds the dialog.
	if ((dirty and 0x93) == 146 && composerImpl.F()) {
		composerImpl.S()
	} else {
		// The comment holder is built only when O() yields yj0.a, so text typed into the field
		// persists across passes. A later isoDate is not compared here and does not reset the
		// text.
		var remembered: Any? = composerImpl.O()
		if (remembered === yj0.a) {
			remembered = c74.y(isoDate, p50.Q)
			composerImpl.i0(remembered)
		}
		val comment = remembered as iy2
		// The arguments are onDismiss, the confirm slot, a null, the close slot, a fixed title
		// lambda and the text-field slot. Each slot lambda is wrapped by sz4.R under its own fixed
		// key. The confirm and field slots share the same comment holder, so the confirm button
		// reads what the field writes.
		oy4.b(
			onDismiss,
			sz4.R(-1877645983, cn1 { composerArg, changedArg ->
				dayCommentConfirmButton(onSave, comment, composerArg as zj0, changedArg as Int)
			}, composerImpl),
			null,
			sz4.R(1094142367, cn1 { composerArg, changedArg ->
				closeButtonContent(onDismiss, composerArg as zj0, changedArg as Int)
			}, composerImpl),
			`ComposableSingletons$DrinkingCalendarDialogKt`.INSTANCE.`getLambda$_229036579$app_new`(),
			sz4.R(-890626052, cn1 { composerArg, changedArg ->
				dayCommentField(comment, composerArg as zj0, changedArg as Int)
			}, composerImpl),
			null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl,
			dirty shr 6 and 0xe or 0x1b0c30, 16276,
		)
	}
	// w() is read after the body, whether or not the body was skipped. When it returns a scope, d
	// receives a lambda that calls this function again with the same three arguments and with
	// changed having bit 0 set, passed through k30.J.
	val scope = composerImpl.w()
	if (scope != null) {
		scope.d = cn1 { composerArg, _ ->
			DayCommentDialog(isoDate, onSave, onDismiss, composerArg as zj0, k30.J(changed or 1))
			j05.a
		}
	}
}

/**
 * The cast holds because the holder is seeded from isoDate and written only by setDayCommentText
 * with Strings.
 */
private fun dayCommentText(iy: iy2): String = iy.getValue() as String

private fun setDayCommentText(iy: iy2, s: String) { iy.setValue(s) }

/**
 * Confirm button slot. The click lambda is rebuilt on the first pass or when g(onSave) reports a
 * change, so it never calls an onSave from an older pass. It reads the comment only when clicked,
 * which gives the latest text.
 */
private fun dayCommentConfirmButton(onSave: ym1, comment: iy2, composer: zj0, changed: Int): j05 {
	val composerImpl = composer as ek0
	// Slot lambdas test only the two low bits of changed: bit 0 clear and bit 1 set, together with
	// F(), lead to S() instead of drawing.
	if ((changed and 3) == 2 && composerImpl.F()) {
		composerImpl.S()
	} else {
		val onSaveChanged = composerImpl.g(onSave)
		var remembered: Any? = composerImpl.O()
		if (onSaveChanged || remembered === yj0.a) {
			remembered = nm1 { confirmComment(onSave, comment) }
			composerImpl.i0(remembered)
		}
		u73.g(
			remembered as nm1, null, false, null, null, null, null,
			`ComposableSingletons$DrinkingCalendarDialogKt`.INSTANCE.`getLambda$1547398020$app_new`(), composerImpl,
			805306368, 510,
		)
	}
	return j05.a
}

private fun confirmComment(
	ym: ym1,
	iy: iy2,
): j05 {
	// The text is read at click time, so whatever the field last wrote is what onSave receives.
	ym.invoke(dayCommentText(iy))
	return j05.a
}

/**
 * Close button slot. onDismiss goes straight to u73.g with no remembered wrapper, so it needs no
 * rebuild check.
 */
private fun closeButtonContent(onDismiss: nm1, composer: zj0, changed: Int): j05 {
	val composerImpl = composer as ek0
	if ((changed and 3) == 2 && composerImpl.F()) {
		composerImpl.S()
	} else {
		u73.g(
			onDismiss, null, false, null, null, null, null,
			`ComposableSingletons$DrinkingCalendarDialogKt`.INSTANCE.`getLambda$224219074$app_new`(), composer,
			805306368, 510,
		)
	}
	return j05.a
}

/**
 * Text-field slot. The shown value is read from the holder on each pass, and the change lambda
 * writes typed text back into it. That lambda is remembered once with no key because the holder it
 * captures is the same one the dialog keeps.
 */
private fun dayCommentField(comment: iy2, composer: zj0, changed: Int): j05 {
	val composerImpl = composer as ek0
	if ((changed and 3) == 2 && composerImpl.F()) {
		composerImpl.S()
	} else {
		val commentText = dayCommentText(comment)
		val modifier = androidx.compose.foundation.layout.c.e(iv2.q, 1.0f)
		var remembered: Any? = composerImpl.O()
		if (remembered === yj0.a) {
			remembered = ym1 { text ->
				setDayCommentText(comment, text as String)
				j05.a
			}
			composerImpl.i0(remembered)
		}
		ka2.c(
			commentText, remembered as ym1, modifier, false, null,
			`ComposableSingletons$DrinkingCalendarDialogKt`.INSTANCE.`getLambda$_1993393246$app_new`(), null, null,
			null, null, null, null, false, null, null, null, false, 4, 0, null, null, null, composerImpl, 1573296,
			100663296, 8126392,
		)
	}
	return j05.a
}

/**
 * Month calendar dialog whose six arguments take slots at bits 1-3 through 16-18. The displayed
 * month starts at the first day of selectedDate's month and moves only through the header arrows,
 * so a later selectedDate does not move it.
 */
fun DrinkingCalendarDialog(
	selectedDate: LocalDate,
	today: LocalDate,
	dailyBac: Map<LocalDate, Float>,
	bacThreshold: Double,
	onDayClick: ym1,
	onDismiss: nm1,
	composer: zj0,
	changed: Int,
) {
	val composerImpl = composer as ek0
	composerImpl.b0(-1817638246)
	var dirty = if ((changed and 6) == 0) (if (composerImpl.i(selectedDate)) 4 else 2) or changed else changed
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (composerImpl.i(today)) 32 else 16)
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (composerImpl.i(dailyBac)) 256 else 128)
	}
	if ((changed and 0xc00) == 0) {
		dirty = dirty or (if (composerImpl.c(bacThreshold)) 2048 else 1024)
	}
	if ((changed and 0x6000) == 0) {
		dirty = dirty or (if (composerImpl.i(onDayClick)) 16384 else 8192)
	}
	if ((0x30000 and changed) == 0) {
		dirty = dirty or (if (composerImpl.i(onDismiss)) 131072 else 65536)
	}
	// 74898 is 2 + 16 + 128 + 1024 + 8192 + 65536, the unchanged bit of all six slots. With bit 0
	// also clear and F() true, the dialog is passed over.
	if ((0x12493 and dirty) == 74898 && composerImpl.F()) {
		composerImpl.S()
	} else {
		var remembered: Any? = composerImpl.O()
		if (remembered === yj0.a) {
			// The held date is always day 1 of a month, and stepping it with plusMonths or
			// minusMonths keeps it on day 1.
			remembered = c74.y(selectedDate.withDayOfMonth(1), p50.Q)
			composerImpl.i0(remembered)
		}
		val displayed = remembered as iy2
		// The fourth argument is null here while DayCommentDialog passes a close slot, so the only
		// button is the second-slot one, which calls onDismiss.
		oy4.b(
			onDismiss,
			sz4.R(1540105042, cn1 { composerArg, changedArg ->
				dismissFromNm(onDismiss, composerArg as zj0, changedArg as Int)
			}, composerImpl),
			null,
			null,
			sz4.R(-1543312690, cn1 { composerArg, changedArg ->
				renderCalendarHeader(today, displayed, composerArg as zj0, changedArg as Int)
			}, composerImpl),
			sz4.R(-1240425299, cn1 { composerArg, changedArg ->
				calendarContent(
					today, selectedDate, dailyBac, bacThreshold, onDayClick, displayed,
					composerArg as zj0, changedArg as Int,
				)
			}, composerImpl),
			null, 0L, 0L, 0L, 0L, 0.0f, null, composerImpl,
			dirty shr 15 and 0xe or 0x1b0030, 16284,
		)
	}
	val scope = composerImpl.w()
	if (scope != null) {
		scope.d = cn1 { composerArg, _ ->
			DrinkingCalendarDialog(
				selectedDate, today, dailyBac, bacThreshold, onDayClick, onDismiss,
				composerArg as zj0, k30.J(changed or 1),
			)
			j05.a
		}
	}
}

private fun dateFromState(iy: iy2): LocalDate = iy.getValue() as LocalDate

private fun setDateState(iy: iy2, date: LocalDate) { iy.setValue(date) }

/**
 * Single button slot for the calendar; its click is onDismiss itself.
 */
private fun dismissFromNm(nm: nm1, zj: zj0, i: Int): j05 {
	val composer = zj as ek0
	if ((i and 3) == 2 && composer.F()) {
		composer.S()
	} else {
		u73.g(
			nm, null, false, null, null, null, null,
			`ComposableSingletons$DrinkingCalendarDialogKt`.INSTANCE.`getLambda$838273589$app_new`(), zj,
			805306368, 510,
		)
	}
	return j05.a
}

// Title row: previous month button, month name, next month button (disabled once today's month is shown)
private fun renderCalendarHeader(today: LocalDate, displayed: iy2, zj: zj0, i: Int): j05 {
	val composer = zj as ek0
	if ((i and 3) == 2 && composer.F()) {
		composer.S()
	} else {
		val modifier = androidx.compose.foundation.layout.c.e(iv2.q, 1.0f)
		val arrangement = x12.e
		val verticalAlignment = jr1.C
		// Every layout node in this file follows the same order. First come the a0 markers and a
		// measure policy, then d0. Next, m(nodeFactory) runs when O is true and l0 otherwise, and
		// t44.m stores the policy and the locals. The compound key is written only when O is true
		// or the stored key differs. Then the materializer runs, and eq0.v closes the node.
		composer.a0(693286680)
		val measurePolicy = yy3.a(arrangement, verticalAlignment, composer)
		composer.a0(-1323940314)
		val compoundKey = composer.P
		val localMap = composer.n()
		val nodeFactory = uj0.b
		val materializer = p76.I(modifier)
		composer.d0()
		if (composer.O) {
			composer.m(nodeFactory)
		} else {
			composer.l0()
		}
		t44.m(composer, uj0.f, measurePolicy)
		t44.m(composer, uj0.e, localMap)
		val setCompoundKey = uj0.g
		if (composer.O || !x12.e(composer.O(), compoundKey)) {
			eq0.s(compoundKey, composer, compoundKey, setCompoundKey)
		}
		materializer.invoke(ac4(composer), composer, 0)
		composer.a0(2058660585)
		// Both arrow lambdas are remembered with no key. They capture only the displayed holder,
		// which the dialog keeps, so they never go stale.
		var previousClick: Any? = composer.O()
		val empty = yj0.a
		if (previousClick === empty) {
			previousClick = nm1 { showPreviousMonth(displayed) }
			composer.i0(previousClick)
		}
		val singletons = `ComposableSingletons$DrinkingCalendarDialogKt`.INSTANCE
		ld5.g(previousClick as nm1, null, false, null, null, singletons.`getLambda$_1007353363$app_new`(), composer, 196614, 30)
		// ofPattern without a locale formats the month name in the default locale.
		val title = dateFromState(displayed).format(DateTimeFormatter.ofPattern("MMMM yyyy"))
		as4.b(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, (composer.l(vz4.a) as tz4).h, composer, 0, 0, 65534)
		var nextClick: Any? = composer.O()
		if (nextClick === empty) {
			nextClick = nm1 { showNextMonth(displayed) }
			composer.i0(nextClick)
		}
		// The previous arrow has no lower limit, but the next arrow gets this test. It is true
		// only when the displayed year is earlier, or the year is the same and the month is
		// earlier. For example, displayed month 2 and today's month 3 of the same year give true,
		// while equal months give false.
		ld5.g(
			nextClick as nm1, null,
			dateFromState(displayed).year < today.year
				|| dateFromState(displayed).year == today.year
				&& dateFromState(displayed).monthValue < today.monthValue,
			null, null,
			singletons.`getLambda$_1429088874$app_new`(), composer, 196614, 26,
		)
		eq0.v(composer, false, true, false, false)
	}
	return j05.a
}

/**
 * minusMonths crosses year boundaries, so month 1 steps back to month 12 of the year before.
 */
private fun showPreviousMonth(iy: iy2): j05 { setDateState(iy, dateFromState(iy).minusMonths(1L)); return j05.a }

/**
 * Nothing here stops stepping forward; only the header's gating test on the next arrow does.
 */
private fun showNextMonth(iy: iy2): j05 { setDateState(iy, dateFromState(iy).plusMonths(1L)); return j05.a }

/**
 * Grid slot. It reads the displayed month on each pass, so an arrow click that writes the holder
 * leads to a grid for the new month.
 */
private fun calendarContent(
	today: LocalDate,
	selectedDate: LocalDate,
	dailyBac: Map<LocalDate, Float>,
	bacThreshold: Double,
	onDayClick: ym1,
	displayed: iy2,
	zj: zj0,
	i: Int,
): j05 {
	val composer = zj as ek0
	if ((i and 3) == 2 && composer.F()) {
		composer.S()
	} else {
		val displayedMonth = dateFromState(displayed)
		val onDayClickChanged = composer.g(onDayClick)
		var remembered: Any? = composer.O()
		if (onDayClickChanged || remembered === yj0.a) {
			// The grid receives this wrapper, rebuilt when g(onDayClick) reports a change.
			// selectDate forwards the date unchanged.
			remembered = ym1 { date -> selectDate(onDayClick, date as LocalDate) }
			composer.i0(remembered)
		}
		MonthCalendarGrid(displayedMonth, today, selectedDate, dailyBac, bacThreshold, remembered as ym1, composer, 0)
	}
	return j05.a
}

private fun selectDate(
	onDateSelected: ym1,
	date: LocalDate,
): j05 {
	onDateSelected.invoke(date)
	return j05.a
}

/**
 * Lays out a column with a weekday header row, one row per week, a spacer and a colour legend.
 * Past days and today get a click lambda and a tint from dailyBac; future days get neither.
 */
private fun MonthCalendarGrid(
	displayedMonth: LocalDate,
	today: LocalDate,
	selectedDate: LocalDate,
	dailyBac: Map<LocalDate, Float>,
	bacThreshold: Double,
	onDayClick: ym1,
	composer: zj0,
	changed: Int,
) {
	val rectangleShape = vq2.s
	val boxAlignment = jr1.w
	val rowAlignment = jr1.B
	val rowArrangement = x12.a
	val spacingAlignment = g0.C
	val composerImpl = composer as ek0
	composerImpl.b0(-265709399)
	var dirty = if ((changed and 6) == 0) (if (composerImpl.i(displayedMonth)) 4 else 2) or changed else changed
	if ((changed and 0x30) == 0) {
		dirty = dirty or (if (composerImpl.i(today)) 32 else 16)
	}
	if ((changed and 0x180) == 0) {
		dirty = dirty or (if (composerImpl.i(selectedDate)) 256 else 128)
	}
	if ((changed and 0xc00) == 0) {
		dirty = dirty or (if (composerImpl.i(dailyBac)) 2048 else 1024)
	}
	if ((changed and 0x6000) == 0) {
		dirty = dirty or (if (composerImpl.c(bacThreshold)) 16384 else 8192)
	}
	if ((changed and 0x30000) == 0) {
		dirty = dirty or (if (composerImpl.i(onDayClick)) 131072 else 65536)
	}
	// Same slot scheme as the dialogs, with six slots. The test is inverted, so the drawing code
	// sits in the first branch and S() sits in the else.
	if ((0x12493 and dirty) != 74898 || !composerImpl.F()) {
		// Example: a 31-day month whose 1st is a Sunday (dayOfWeek value 7) gives 6 leading
		// blanks.
		val daysInMonth = displayedMonth.lengthOfMonth()
		// Weeks start on Monday, so this is the number of empty cells before the 1st
		val leadingBlanks = displayedMonth.withDayOfMonth(1).dayOfWeek.value - 1
		val columnPolicy = sg0.a(eq0.e(2.0f, true, spacingAlignment, composerImpl, -483455358), jr1.E, composerImpl)
		composerImpl.a0(-1323940314)
		val columnKey = composerImpl.P
		val columnLocals = composerImpl.n()
		val nodeFactory = uj0.b
		val modifierCompanion = iv2.q
		val columnMaterializer = p76.I(modifierCompanion)
		composerImpl.d0()
		if (composerImpl.O) {
			composerImpl.m(nodeFactory)
		} else {
			composerImpl.l0()
		}
		val setMeasurePolicy = uj0.f
		t44.m(composerImpl, setMeasurePolicy, columnPolicy)
		val setLocals = uj0.e
		t44.m(composerImpl, setLocals, columnLocals)
		val setCompoundKey = uj0.g
		if (composerImpl.O || !x12.e(composerImpl.O(), columnKey)) {
			eq0.s(columnKey, composerImpl, columnKey, setCompoundKey)
		}
		eq0.t(composerImpl, columnMaterializer, composerImpl, 0, 2058660585)

		// Weekday header row
		val headerModifier = androidx.compose.foundation.layout.c.e(modifierCompanion, 1.0f)
		composerImpl.a0(693286680)
		val headerPolicy = yy3.a(rowArrangement, rowAlignment, composerImpl)
		composerImpl.a0(-1323940314)
		val headerKey = composerImpl.P
		val headerLocals = composerImpl.n()
		val headerMaterializer = p76.I(headerModifier)
		composerImpl.d0()
		if (composerImpl.O) {
			composerImpl.m(nodeFactory)
		} else {
			composerImpl.l0()
		}
		t44.m(composerImpl, setMeasurePolicy, headerPolicy)
		t44.m(composerImpl, setLocals, headerLocals)
		if (composerImpl.O || !x12.e(composerImpl.O(), headerKey)) {
			eq0.s(headerKey, composerImpl, headerKey, setCompoundKey)
		}
		eq0.t(composerImpl, headerMaterializer, composerImpl, 0, 2058660585)
		// Labels run Monday to Sunday to match leadingBlanks, which counts from dayOfWeek.value
		// where Monday is 1.
		val weekdayLabels: Iterable<*> = x12.O(
			*arrayOf(
				y44.i(composerImpl, R.string.bac_calendar_day_mo),
				y44.i(composerImpl, R.string.bac_calendar_day_tu),
				y44.i(composerImpl, R.string.bac_calendar_day_we),
				y44.i(composerImpl, R.string.bac_calendar_day_th),
				y44.i(composerImpl, R.string.bac_calendar_day_fr),
				y44.i(composerImpl, R.string.bac_calendar_day_sa),
				y44.i(composerImpl, R.string.bac_calendar_day_su),
			),
		)
		composerImpl.Z(-424397171)
		val rowScope = cz3.a
		for (label in weekdayLabels) {
			val labelModifier = rowScope.b(modifierCompanion, 1.0f, true)
			composerImpl.a0(733328855)
			val labelPolicy = o30.c(boxAlignment, false, composerImpl)
			composerImpl.a0(-1323940314)
			val labelKey = composerImpl.P
			val labelLocals = composerImpl.n()
			val labelMaterializer = p76.I(labelModifier)
			composerImpl.d0()
			if (composerImpl.O) {
				composerImpl.m(nodeFactory)
			} else {
				composerImpl.l0()
			}
			t44.m(composerImpl, setMeasurePolicy, labelPolicy)
			t44.m(composerImpl, setLocals, labelLocals)
			if (composerImpl.O || !x12.e(composerImpl.O(), labelKey)) {
				eq0.s(labelKey, composerImpl, labelKey, setCompoundKey)
			}
			eq0.t(composerImpl, labelMaterializer, composerImpl, 0, 2058660585)
			val labelStyle = (composerImpl.l(vz4.a) as tz4).o
			as4.b(
				label as String, null, ag0.c((composerImpl.l(hg0.a) as gg0).s, 0.6f, 0.0f, 0.0f, 0.0f, 14), 0L, null, 0L,
				null, 0L, 0, false, 0, 0, labelStyle, composerImpl, 0, 0, 65530,
			)
			eq0.v(composerImpl, false, true, false, false)
		}
		eq0.v(composerImpl, false, false, true, false)
		composerImpl.r(false)

		// One row per week
		val weekCount = (leadingBlanks + daysInMonth + 6) / 7
		composerImpl.Z(1822097761)
		// weekCount rounds blanks plus days up to whole weeks. 6 blanks and 31 days give 43 / 7 =
		// 6 rows, and a 28-day month starting on a Monday gives 34 / 7 = 4.
		for (week in 0 until weekCount) {
			val weekModifier = androidx.compose.foundation.layout.c.e(modifierCompanion, 1.0f)
			composerImpl.a0(693286680)
			val weekPolicy = yy3.a(rowArrangement, rowAlignment, composerImpl)
			composerImpl.a0(-1323940314)
			val weekKey = composerImpl.P
			val weekLocals = composerImpl.n()
			val weekMaterializer = p76.I(weekModifier)
			composerImpl.d0()
			if (composerImpl.O) {
				composerImpl.m(nodeFactory)
			} else {
				composerImpl.l0()
			}
			t44.m(composerImpl, setMeasurePolicy, weekPolicy)
			t44.m(composerImpl, setLocals, weekLocals)
			if (composerImpl.O || !x12.e(composerImpl.O(), weekKey)) {
				eq0.s(weekKey, composerImpl, weekKey, setCompoundKey)
			}
			eq0.t(composerImpl, weekMaterializer, composerImpl, 0, 2058660585)
			composerImpl.Z(-1960258751)
			for (weekday in 0 until 7) {
				// Maps a grid position to a day number. With 2 leading blanks, week 0 weekday 2
				// gives 1, while weekdays 0 and 1 give values below 1 and are drawn as empty
				// cells.
				val day = week * 7 + weekday - leadingBlanks + 1
				if (day >= 1 && day <= daysInMonth) {
					composerImpl.Z(-638107786)
					val date = displayedMonth.withDayOfMonth(day)
					val isFuture = date.isAfter(today)
					// A date missing from dailyBac leaves bac null, so the day takes the last
					// branch and gets ag0.f like a future day.
					val bac = dailyBac[date]
					// A negative value marks a day recorded as sober
					val isSober = bac != null && bac < 0.0f
					val isSelected = date == selectedDate
					val isToday = date == today
					// Day colour, scaled against the threshold when one is set
					val dayColor: Long
					// The order of checks sets precedence: selection beats future, and future
					// beats sober. Only non-future days with a positive value reach the banded
					// colours. A value of exactly 0.0f is neither sober nor positive, so it falls
					// to the last branch.
					if (isSelected) {
						composerImpl.Z(-1960230284)
						dayColor = (composerImpl.l(hg0.a) as gg0).a
						composerImpl.r(false)
					} else if (isFuture) {
						composerImpl.Z(-1960228552)
						composerImpl.r(false)
						dayColor = ag0.f
					} else if (isSober) {
						composerImpl.Z(-1960226722)
						composerImpl.r(false)
						dayColor = vq2.o(0xFF4CAF50)
					} else if (bac != null && !(bac <= 0.0f)) {
						// With a threshold, the band limits are 0.66, 1.33 and 2.0 times it. For a
						// threshold of 0.5 the limits are 0.33, 0.665 and 1.0, so bac 0.4 takes
						// the second band and 1.2 the last. The four colours equal the legend
						// swatches for the light, moderate, heavy and very heavy labels.
						if (bacThreshold > 0.0 && bac <= (bacThreshold * 0.66).toFloat()) {
							composerImpl.Z(-1960219394)
							composerImpl.r(false)
							dayColor = vq2.o(0xFFA5D6A7)
						} else if (bacThreshold > 0.0 && bac <= (bacThreshold * 1.33).toFloat()) {
							composerImpl.Z(-1960215010)
							composerImpl.r(false)
							dayColor = vq2.o(0xFFFFC107)
						} else if (bacThreshold > 0.0 && bac <= (bacThreshold * 2.0).toFloat()) {
							composerImpl.Z(-1960210786)
							composerImpl.r(false)
							dayColor = vq2.o(0xFFFF9800)
						} else if (bacThreshold > 0.0) {
							composerImpl.Z(-1960208194)
							composerImpl.r(false)
							dayColor = vq2.o(0xFFFF5722)
						} else if (bac < 24.0f) {
							composerImpl.Z(-1960203970)
							composerImpl.r(false)
							dayColor = vq2.o(0xFFFFC107)
						} else {
							composerImpl.Z(-1960200194)
							composerImpl.r(false)
							dayColor = vq2.o(0xFFFF5722)
						}
					} else {
						composerImpl.Z(-1960222824)
						composerImpl.r(false)
						dayColor = ag0.f
					}
					val textColor: Long
					if (isSelected) {
						composerImpl.Z(-1960192586)
						textColor = (composerImpl.l(hg0.a) as gg0).b
						composerImpl.r(false)
					} else if (isFuture) {
						composerImpl.Z(-1960189825)
						textColor = ag0.c((composerImpl.l(hg0.a) as gg0).q, 0.3f, 0.0f, 0.0f, 0.0f, 14)
						composerImpl.r(false)
					} else {
						composerImpl.Z(-1960187242)
						textColor = (composerImpl.l(hg0.a) as gg0).q
						composerImpl.r(false)
					}
					val cellModifier = a.j(a.c(rowScope.b(modifierCompanion, 1.0f, true)), 2.0f)
					val circle = ny3.a
					val clippedModifier = d30.p(cellModifier, circle)
					var borderColor = ag0.f
					// ag0.f, used for future and untinted days, is kept as is. Every other colour
					// goes through ag0.c with 1.0f for the selected day and 0.65f otherwise.
					val backgroundColor = if (ag0.d(dayColor, borderColor)) {
						borderColor
					} else {
						ag0.c(dayColor, if (isSelected) 1.0f else 0.65f, 0.0f, 0.0f, 0.0f, 14)
					}
					val backgroundModifier = androidx.compose.foundation.a.b(clippedModifier, backgroundColor, rectangleShape)
					// Today gets an outline unless it is also the selected day
					val borderWidth = if (isToday && !isSelected) 1.0f else 0.0f
					// borderColor starts as ag0.f with width 0.0f. Only today, when not selected,
					// gets width 1.0f and the gg0 a colour, the same colour a selected cell uses
					// for its fill.
					if (isToday && !isSelected) {
						composerImpl.Z(-1960160556)
						borderColor = (composerImpl.l(hg0.a) as gg0).a
						composerImpl.r(false)
					} else {
						composerImpl.Z(-1960159944)
						composerImpl.r(false)
					}
					val borderModifier = ik6.i(backgroundModifier, borderWidth, borderColor, circle)
					val clickModifier: lv2
					// Future days get the bare modifier and no click lambda, so taps on them reach
					// no handler here.
					if (!isFuture) {
						composerImpl.Z(-1960154613)
						// (dirty and 0x70000) == 131072 holds when the onDayClick slot, bits
						// 16-18, records a change. Together with i(date), this rebuilds the lambda
						// when either the handler or the cell's date differs, for example after
						// moving to another month.
						val invalid = ((dirty and 0x70000) == 131072) or composerImpl.i(date)
						var remembered: Any? = composerImpl.O()
						if (invalid || remembered === yj0.a) {
							remembered = nm1 {
								onDayClick.invoke(date)
								j05.a
							}
							composerImpl.i0(remembered)
						}
						clickModifier = androidx.compose.foundation.a.f(modifierCompanion, false, remembered as nm1, 7)
						composerImpl.r(false)
					} else {
						composerImpl.Z(-1960153483)
						composerImpl.r(false)
						clickModifier = modifierCompanion
					}
					val dayModifier = borderModifier.j(clickModifier)
					composerImpl.a0(733328855)
					val dayPolicy = o30.c(boxAlignment, false, composerImpl)
					composerImpl.a0(-1323940314)
					val dayKey = composerImpl.P
					val dayLocals = composerImpl.n()
					val dayMaterializer = p76.I(dayModifier)
					composerImpl.d0()
					if (composerImpl.O) {
						composerImpl.m(nodeFactory)
					} else {
						composerImpl.l0()
					}
					t44.m(composerImpl, setMeasurePolicy, dayPolicy)
					t44.m(composerImpl, setLocals, dayLocals)
					if (composerImpl.O || !x12.e(composerImpl.O(), dayKey)) {
						eq0.s(dayKey, composerImpl, dayKey, setCompoundKey)
					}
					eq0.t(composerImpl, dayMaterializer, composerImpl, 0, 2058660585)
					val dayText = day.toString()
					val dayStyle = (composerImpl.l(vz4.a) as tz4).l
					// Today's number uses dl1.v and every other day uses dl1.s.
					as4.b(
						dayText, null, textColor, 0L, if (isToday) dl1.v else dl1.s, 0L, null, 0L, 0, false, 0, 0,
						dayStyle, composerImpl, 0, 0, 65498,
					)
					eq0.v(composerImpl, false, true, false, false)
					composerImpl.r(false)
				} else {
					// Empty cell before the 1st or after the last day of the month
					composerImpl.Z(-638433286)
					// Blank cells are built from the same rowScope.b(modifierCompanion, 1.0f,
					// true) call as day cells, so both kinds of cell are sized the same way.
					o30.a(a.c(rowScope.b(modifierCompanion, 1.0f, true)), composerImpl, 0)
					composerImpl.r(false)
				}
			}
			eq0.v(composerImpl, false, false, true, false)
			composerImpl.r(false)
		}
		composerImpl.r(false)
		// u94.a with an 8.0f modifier sits between the week rows and the legend.
		u94.a(composerImpl, androidx.compose.foundation.layout.c.g(modifierCompanion, 8.0f))

		// Colour legend
		val legend: Iterable<*>
		// With a threshold set, the legend has five entries: the sober colour plus the four bands.
		// Without one it has three: the sober colour and the two no-threshold colours.
		if (bacThreshold > 0.0) {
			composerImpl.Z(654461162)
			legend = x12.O(
				*arrayOf(
					tb3(ag0(vq2.o(0xFF4CAF50)), y44.i(composerImpl, R.string.bac_legend_sober)),
					tb3(ag0(vq2.o(0xFFA5D6A7)), y44.i(composerImpl, R.string.bac_legend_light)),
					tb3(ag0(vq2.o(0xFFFFC107)), y44.i(composerImpl, R.string.bac_legend_moderate)),
					tb3(ag0(vq2.o(0xFFFF9800)), y44.i(composerImpl, R.string.bac_legend_heavy)),
					tb3(ag0(vq2.o(0xFFFF5722)), y44.i(composerImpl, R.string.bac_legend_very_heavy)),
				),
			)
			composerImpl.r(false)
		} else {
			composerImpl.Z(654911282)
			legend = x12.O(
				*arrayOf(
					tb3(ag0(vq2.o(0xFF4CAF50)), y44.i(composerImpl, R.string.bac_legend_sober)),
					tb3(ag0(vq2.o(0xFFFFC107)), y44.i(composerImpl, R.string.bac_legend_light)),
					tb3(ag0(vq2.o(0xFFFF5722)), y44.i(composerImpl, R.string.bac_legend_heavy)),
				),
			)
			composerImpl.r(false)
		}
		val legendModifier = androidx.compose.foundation.layout.c.e(modifierCompanion, 1.0f)
		val legendPolicy = bj1.c(
			vr(8.0f, true, spacingAlignment),
			eq0.e(4.0f, true, spacingAlignment, composerImpl, 1098475987),
			composerImpl,
		)
		composerImpl.a0(-1323940314)
		val legendKey = composerImpl.P
		val legendLocals = composerImpl.n()
		val legendMaterializer = p76.I(legendModifier)
		composerImpl.d0()
		if (composerImpl.O) {
			composerImpl.m(nodeFactory)
		} else {
			composerImpl.l0()
		}
		t44.m(composerImpl, setMeasurePolicy, legendPolicy)
		t44.m(composerImpl, setLocals, legendLocals)
		if (composerImpl.O || !x12.e(composerImpl.O(), legendKey)) {
			eq0.s(legendKey, composerImpl, legendKey, setCompoundKey)
		}
		eq0.t(composerImpl, legendMaterializer, composerImpl, 0, 2058660585)
		composerImpl.Z(-475652112)
		// Each entry is a tb3 whose q holds an ag0 colour and whose r holds its label. The swatch
		// applies 0.55f through ag0.c, where day cells use 0.65f.
		for (entry in legend) {
			val item = entry as tb3
			val color = (item.q as ag0).a
			val label = item.r as String
			val itemAlignment = jr1.C
			val itemPolicy = yy3.a(eq0.e(4.0f, true, spacingAlignment, composerImpl, 693286680), itemAlignment, composerImpl)
			composerImpl.a0(-1323940314)
			val itemKey = composerImpl.P
			val itemLocals = composerImpl.n()
			val itemMaterializer = p76.I(modifierCompanion)
			composerImpl.d0()
			if (composerImpl.O) {
				composerImpl.m(nodeFactory)
			} else {
				composerImpl.l0()
			}
			t44.m(composerImpl, setMeasurePolicy, itemPolicy)
			t44.m(composerImpl, setLocals, itemLocals)
			if (composerImpl.O || !x12.e(composerImpl.O(), itemKey)) {
				eq0.s(itemKey, composerImpl, itemKey, setCompoundKey)
			}
			eq0.t(composerImpl, itemMaterializer, composerImpl, 0, 2058660585)
			o30.a(
				androidx.compose.foundation.a.b(
					d30.p(androidx.compose.foundation.layout.c.m(modifierCompanion, 10.0f), ny3.a),
					ag0.c(color, 0.55f, 0.0f, 0.0f, 0.0f, 14),
					rectangleShape,
				),
				composerImpl, 0,
			)
			val legendStyle = (composerImpl.l(vz4.a) as tz4).o
			as4.b(
				label, null, (composerImpl.l(hg0.a) as gg0).s, 0L, null, 0L, null, 0L, 0, false, 0, 0, legendStyle,
				composerImpl, 0, 0, 65530,
			)
			eq0.v(composerImpl, false, true, false, false)
		}
		// Two closes follow the loop: the first for the legend node opened with legendPolicy, the
		// second for the outer column opened at the start of the body.
		eq0.v(composerImpl, false, false, true, false)
		eq0.v(composerImpl, false, false, true, false)
		composerImpl.r(false)
	} else {
		composerImpl.S()
	}
	// Same re-run hook as the dialogs, calling the grid again with its six arguments and changed
	// with bit 0 set.
	val scope = composerImpl.w()
	if (scope != null) {
		scope.d = cn1 { composerArg, _ ->
			MonthCalendarGrid(
				displayedMonth, today, selectedDate, dailyBac, bacThreshold, onDayClick,
				composerArg as zj0, k30.J(changed or 1),
			)
			j05.a
		}
	}
}
