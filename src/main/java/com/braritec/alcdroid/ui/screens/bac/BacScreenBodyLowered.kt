/*
 * Builds the body and top bar of the blood-alcohol screen for one day, using a BacScreenState, the
 * BacViewModel's preferences, and its preset and context-tag streams. BacScreenBody emits only a
 * box while state.isLoading. Otherwise it stacks a WarningBar above a box that holds either
 * EmptyDaySection, when the day has no drinks, or a list filled by drinkListItems. That list has
 * an optional hydration row followed by one row per drink, keyed by the drink's id. Every button
 * handler is a small lambda around one BacViewModel call, and it is built again only when the
 * model or state it captures is flagged as different. Before returning, BacScreenBody registers a
 * lambda that calls bacScreenBodyWrapper with the same arguments.
 */
package com.braritec.alcdroid.ui.screens.bac

import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.ui.platform.LocalContext
import com.braritec.alcdroid.R
import com.braritec.alcdroid.data.db.entity.ContextTagEntity
import com.braritec.alcdroid.data.db.entity.DrinkEntity
import com.braritec.alcdroid.data.db.entity.PresetEntity
import java.text.DateFormat
import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import unnamed.b51
import unnamed.cj2
import unnamed.cn1
import unnamed.d30
import unnamed.e8
import unnamed.ek0
import unnamed.eq0
import unnamed.g0
import unnamed.hk3
import unnamed.iv2
import unnamed.j05
import unnamed.jr1
import unnamed.k30
import unnamed.lh4
import unnamed.ng2
import unnamed.ni0
import unnamed.nm1
import unnamed.o30
import unnamed.p76
import unnamed.qa3
import unnamed.ra3
import unnamed.rn
import unnamed.sg0
import unnamed.sk0
import unnamed.sz4
import unnamed.t44
import unnamed.u4
import unnamed.ui2
import unnamed.uj0
import unnamed.uv
import unnamed.vr
import unnamed.x12
import unnamed.yj0
import unnamed.ym1
import unnamed.zj0
import unnamed.zz1

/**
 * Each of the eight arguments from state to onDrinkSecondaryAction owns a three-bit field in
 * changed and dirty. The first field starts at bit 1, and each later field sits three bits higher,
 * so onDrinkSecondaryAction uses bits 22 to 24. Bit 0 lies outside every field.
 */
private fun BacScreenBody(
    state: BacScreenState,
    date: LocalDate,
    model: BacViewModel,
    contentPadding: qa3,
    emptyDayFlag: Boolean,
    onEmptyDayAction: nm1,
    onDrinkAction: ym1,
    onDrinkSecondaryAction: ym1,
    composer: zj0,
    changed: Int
) {
    val zero = 0
    val composerImpl = composer as ek0
    composerImpl.b0(-68303429)
    var dirty: Int
    // Each block fills an argument's field only when the caller left that field zero. It writes
    // the higher value (4, 32, 256 and so on) when the check on that argument returns true, and
    // the lower value (2, 16, 128 and so on) otherwise. A field the caller already set is carried
    // over unchanged.
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(state)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(date)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.i(model)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.g(contentPadding)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(emptyDayFlag)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onEmptyDayAction)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onDrinkAction)) 1048576 else 524288)
    }
    val dirtyFlags = if ((0xc00000 and changed) == 0) dirty or (if (composerImpl.i(onDrinkSecondaryAction)) 8388608 else 4194304) else dirty

    // The mask 0x492493 selects bit 0 plus the lower flag bit of every field. If every check above
    // returned false, dirty is 2+16+128+1024+8192+65536+524288+4194304 = 4793490, which matches,
    // so the body is replaced by S() when F() also returns true. A single true check, or bit 0
    // being set, breaks the match and the body runs.
    if ((0x492493 and dirtyFlags) == 4793490 && composerImpl.F()) {
        composerImpl.S()
    } else {
        // Preferences are read on every run of the body and become keys of the drink-row lambda
        // below. A changed unit, drink size or clock format therefore rebuilds that lambda.
        val volumeUnit = model.prefs.volumeUnit
        val alcoholUnit = model.prefs.alcoholUnit
        val standardDrinkSize = model.prefs.standardDrinkSize
        model.prefs.energyUnit
        val currencyUnit = model.prefs.currencyUnit
        val showFunContent = model.prefs.showFunContent
        val unloggedAsSober = model.prefs.unloggedAsSober
        val context = composerImpl.l(LocalContext) as Context
        // Reading the clock format needs the Context taken from LocalContext. The result reaches
        // both the warning bar and every drink row.
        val is24HourClock = model.prefs.is24HourClock(context)
        val presetsState = d30.B(model.presets, composerImpl)
        val presetsChanged = composerImpl.g(presetsOf(presetsState))
        var remembered: Any? = composerImpl.O()
        val empty = yj0.a
        // Lower-cased preset names, rebuilt whenever the preset list changes
        if (presetsChanged || remembered == empty) {
            val iterable = presetsOf(presetsState)
            val list = ArrayList<String>(iterable.size)
            for (entity: PresetEntity in iterable) {
                // Locale.ROOT makes the lower-casing independent of the device language. After
                // toSet, names that differ only in case, such as Beer and beer, become one entry.
                // An empty preset list gives an empty set.
                val name = entity.name.lowercase(Locale.ROOT)
                list.add(name)
            }
            remembered = list.toSet()
            composerImpl.i0(remembered)
        }
        // presetNames is one of the keys of the drink-row lambda, so a new set of names also
        // rebuilds the rows.
        val presetNames = remembered as Set<String>
        val contextTagsState = d30.B(model.allContextTags, composerImpl)
        // While loading, only a box with the padded fill-size modifier and one hk3.b call is
        // emitted. The restart lambda is registered inside this branch because the early return
        // skips the registration at the end of the function.
        if (state.isLoading) {
            composerImpl.Z(988105477)
            val modifier = androidx.compose.foundation.layout.a.i(androidx.compose.foundation.layout.c.c, contentPadding)
            val alignment = jr1.w
            composerImpl.a0(733328855)
            val measurePolicy = o30.c(alignment, false, composerImpl)
            composerImpl.a0(-1323940314)
            val compositeKeyHash = composerImpl.P
            val localMap = composerImpl.n()
            val nodeFactory = uj0.b
            val content = p76.I(modifier)
            composerImpl.d0()
            if (composerImpl.O) {
                composerImpl.m(nodeFactory)
            } else {
                composerImpl.l0()
            }
            t44.m(composerImpl, uj0.f, measurePolicy)
            t44.m(composerImpl, uj0.e, localMap)
            val setCompositeKeyHash = uj0.g
            if (composerImpl.O || !x12.e(composerImpl.O(), compositeKeyHash)) {
                eq0.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            eq0.t(composerImpl, content, composerImpl, zero, 2058660585)
            hk3.b(null, 0L, 0.0f, 0L, 0, composerImpl, 0, 31)
            eq0.v(composerImpl, false, true, false, false)
            composerImpl.r(false)
            val restartScope = composerImpl.w()
            if (restartScope != null) {
                restartScope.d = cn1 { given0, given1 ->
                    bacScreenBodyWrapper(state, date, model, contentPadding, emptyDayFlag, onEmptyDayAction,
                        onDrinkAction, onDrinkSecondaryAction, changed, given0 as zj0, given1 as Int)
                }
            }
            return
        }
        // The non-loading path is a column: the warning bar on top, then a box filling the rest
        // that holds either the empty-day section or the drink list.
        composerImpl.Z(988322663)
        composerImpl.r(false)
        val fillMaxSize: FillElement = androidx.compose.foundation.layout.c.c
        val modifier = androidx.compose.foundation.layout.a.i(fillMaxSize, contentPadding)
        composerImpl.a0(-483455358)
        val measurePolicy = sg0.a(x12.c, jr1.E, composerImpl)
        composerImpl.a0(-1323940314)
        val compositeKeyHash = composerImpl.P
        val localMap = composerImpl.n()
        val nodeFactory = uj0.b
        val content = p76.I(modifier)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.l0()
        }
        val setMeasurePolicy = uj0.f
        t44.m(composerImpl, setMeasurePolicy, measurePolicy)
        val setLocalMap = uj0.e
        t44.m(composerImpl, setLocalMap, localMap)
        val setCompositeKeyHash = uj0.g
        if (composerImpl.O || !x12.e(composerImpl.O(), compositeKeyHash)) {
            eq0.s(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
        }
        eq0.t(composerImpl, content, composerImpl, zero, 2058660585)
        val warningBarStatus = state.warningBarStatus
        // Both dismiss handlers capture only model. Each is rebuilt only when the check on model
        // returns true or when O() returns yj0.a, meaning nothing has been stored yet.
        val dismissUntilNextChanged = composerImpl.i(model)
        var rememberedDismissUntilNext: Any? = composerImpl.O()
        if (dismissUntilNextChanged || rememberedDismissUntilNext == empty) {
            rememberedDismissUntilNext = nm1 { dismissUntilNextDrinkAction(model) }
            composerImpl.i0(rememberedDismissUntilNext)
        }
        val onDismissUntilNextDrink = rememberedDismissUntilNext as nm1
        val dismissTodayChanged = composerImpl.i(model)
        var rememberedDismissToday: Any? = composerImpl.O()
        if (dismissTodayChanged || rememberedDismissToday == empty) {
            rememberedDismissToday = nm1 { dismissForTodayAction(model) }
            composerImpl.i0(rememberedDismissToday)
        }
        WarningBar(
            warningBarStatus, onDismissUntilNextDrink, rememberedDismissToday as nm1, is24HourClock,
            androidx.compose.foundation.layout.a.k(iv2.q, 16.0f, 4.0f), composerImpl, 24576, 0
        )
        composerImpl.a0(733328855)
        val boxMeasurePolicy = o30.c(jr1.s, false, composerImpl)
        composerImpl.a0(-1323940314)
        val boxKeyHash = composerImpl.P
        val boxLocalMap = composerImpl.n()
        val boxContent = p76.I(fillMaxSize)
        composerImpl.d0()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.l0()
        }
        t44.m(composerImpl, setMeasurePolicy, boxMeasurePolicy)
        t44.m(composerImpl, setLocalMap, boxLocalMap)
        if (composerImpl.O || !x12.e(composerImpl.O(), boxKeyHash)) {
            eq0.s(boxKeyHash, composerImpl, boxKeyHash, setCompositeKeyHash)
        }
        eq0.t(composerImpl, boxContent, composerImpl, zero, 2058660585)
        // An empty todaysDrinks list selects EmptyDaySection even if hydration was logged for the
        // day, so drinkListItems is reached only when at least one drink exists.
        if (state.todaysDrinks.isEmpty()) {
            composerImpl.Z(-1684260027)
            val selectedDate = state.selectedDate
            val loggedDay = state.isLoggedDay
            val toggleChanged = composerImpl.i(model) or composerImpl.i(state)
            var rememberedToggle: Any? = composerImpl.O()
            if (toggleChanged || rememberedToggle == empty) {
                // The toggle captures state and sends the negation of the isLoggedDay it saw when
                // it was built: a logged day is sent false and an unlogged day true. It is rebuilt
                // whenever the check on model or on state returns true, which keeps that captured
                // value current.
                rememberedToggle = nm1 { toggleLogDayAction(model, state) }
                composerImpl.i0(rememberedToggle)
            }
            val onToggleLogDay = rememberedToggle as nm1
            // dirtyFlags and 0x70 keeps the date field in place as EmptyDaySection's second field.
            // Shifting left by 3 moves emptyDayFlag's field from bits 13 to 15 up to bits 16 to
            // 18, and onEmptyDayAction's field from bits 16 to 18 up to bits 19 to 21, matching
            // their sixth and seventh positions in that call. 0x6000000 writes the value 6 into
            // the ninth field, which belongs to fillMaxSize.
            val shiftedFlags = dirtyFlags shl 3
            EmptyDaySection(selectedDate, date, loggedDay, unloggedAsSober, showFunContent, emptyDayFlag, onEmptyDayAction,
                onToggleLogDay, fillMaxSize, composerImpl,
                dirtyFlags and 0x70 or 0x6000000 or (0x70000 and shiftedFlags) or (0x380000 and shiftedFlags), 0)
            composerImpl.r(false)
        } else {
            composerImpl.Z(-1683583948)
            val listPadding = ra3(16.0f, 8.0f, 16.0f, 96.0f)
            val arrangement = vr(8.0f, true, g0.C)
            // The row lambda is rebuilt when onDrinkAction's field equals 1048576 or
            // onDrinkSecondaryAction's field equals 8388608, the values written when their checks
            // returned true. It is also rebuilt when any other captured value is flagged changed:
            // state, date, model, presetNames, the units, the drink size, the tag state or the
            // clock format.
            val itemsChanged = ((dirtyFlags and 0x380000) == 1048576) or
                (composerImpl.i(state) or composerImpl.i(date) or composerImpl.i(model) or composerImpl.i(presetNames) or
                    composerImpl.g(volumeUnit) or composerImpl.g(alcoholUnit) or composerImpl.e(standardDrinkSize) or
                    composerImpl.g(currencyUnit) or composerImpl.g(contextTagsState)) or
                ((dirtyFlags and 0x1c00000) == 8388608) or composerImpl.h(is24HourClock)
            var rememberedItems: Any? = composerImpl.O()
            if (itemsChanged || rememberedItems == empty) {
                // The stored lambda runs drinkListItems with the list scope each time the list
                // asks for its content, so the rows always read the state and preferences captured
                // at the last rebuild.
                val itemsContent = ym1 { listScope ->
                    drinkListItems(state, date, model, presetNames, volumeUnit, alcoholUnit, standardDrinkSize,
                        currencyUnit, onDrinkAction, onDrinkSecondaryAction, is24HourClock, contextTagsState,
                        listScope as cj2)
                }
                composerImpl.i0(itemsContent)
                rememberedItems = itemsContent
            }
            k30.c(fillMaxSize, null, listPadding, arrangement, null, null, false, rememberedItems as ym1, composerImpl,
                24582, 234)
            composerImpl.r(false)
        }
        eq0.v(composerImpl, false, true, false, false)
        eq0.v(composerImpl, false, true, false, false)
    }
    // The restart lambda is registered after both full and skipped passes. It passes the original
    // changed rather than dirtyFlags, so every argument is checked again on re-entry.
    val restartScope = composerImpl.w() ?: return
    restartScope.d = cn1 { given0, given1 ->
        bacScreenBodyWrapper(state, date, model, contentPadding, emptyDayFlag, onEmptyDayAction, onDrinkAction,
            onDrinkSecondaryAction, changed, given0 as zj0, given1 as Int)
    }
}

/**
 * Reads the preset list held by the value from d30.B. It is used both as the change key and as the
 * source of the lower-cased name set.
 */
private fun presetsOf(lh: lh4): List<PresetEntity> {
    return lh.value as List<PresetEntity>
}

private fun contextTagsOf(lh: lh4): List<ContextTagEntity> {
    return lh.value as List<ContextTagEntity>
}

/**
 * ORs bit 0 into the saved changed value before applying k30.J and calling BacScreenBody; bit 0 is
 * part of that function's skip mask. It returns j05.a so that it fits the two-argument cn1 lambda.
 */
private fun bacScreenBodyWrapper(
    state: BacScreenState,
    date: LocalDate,
    model: BacViewModel,
    contentPadding: qa3,
    emptyDayFlag: Boolean,
    onEmptyDayAction: nm1,
    onDrinkAction: ym1,
    onDrinkSecondaryAction: ym1,
    changed: Int,
    composer: zj0,
    recomposeFlags: Int
): j05 {
    BacScreenBody(state, date, model, contentPadding, emptyDayFlag, onEmptyDayAction, onDrinkAction,
        onDrinkSecondaryAction, composer, k30.J(changed or 1))
    return j05.a
}

/**
 * Each of these three handlers wraps exactly one BacViewModel call and returns j05.a so it can be
 * stored as an nm1.
 */
private fun dismissUntilNextDrinkAction(model: BacViewModel): j05 {
    model.dismissWarningUntilNextDrink()
    return j05.a
}

private fun dismissForTodayAction(model: BacViewModel): j05 {
    model.dismissWarningForToday()
    return j05.a
}

private fun toggleLogDayAction(model: BacViewModel, state: BacScreenState): j05 {
    model.toggleLogDay(!state.isLoggedDay)
    return j05.a
}

/**
 * Adds the list content: an optional hydration row first, then one row per drink. When
 * selectedDate equals date, the hydration row appears whenever hydrationEnabled is set, because
 * this function is only called with drinks present. On any other selected date it also needs
 * hydrationCount above 0, so another day with a count of 0 gets no hydration row.
 */
private fun drinkListItems(
    state: BacScreenState,
    date: LocalDate,
    model: BacViewModel,
    presetNames: Set<String>,
    volumeUnit: String,
    alcoholUnit: String,
    standardDrinkSize: Int,
    currencyUnit: String,
    onDrinkAction: ym1,
    onDrinkSecondaryAction: ym1,
    is24HourClock: Boolean,
    contextTagsState: lh4,
    listScope: cj2
): j05 {
    if (state.hydrationEnabled && (state.selectedDate == date && state.todaysDrinks.isNotEmpty() ||
            state.selectedDate != date && state.hydrationCount > 0)) {
        val hydrationItem = { itemScope: Any?, itemComposer: Any?, itemFlags: Any? ->
            hydrationSectionBody(state, date, model, itemScope as ng2, itemComposer as zj0, itemFlags as Int)
        }
        cj2.a(listScope, ni0(hydrationItem, true, -1222951860), 3)
    }
    val todaysDrinks: List<DrinkEntity> = state.todaysDrinks
    // itemKey maps each drink to its id through drinkItemId. keyFactory, contentTypeFactory and
    // itemContent all index the same todaysDrinks list, and size is passed with them so that they
    // cover exactly its entries.
    val itemKey = ym1 { drink -> drinkItemId(drink as DrinkEntity) }
    val contentTypeDefault = `BacScreenKt$BacScreenBody$lambda$5$2$1$0$$inlined$items$default$1`.INSTANCE
    val size = todaysDrinks.size
    val keyFactory = `BacScreenKt$BacScreenBody$lambda$5$2$1$0$$inlined$items$default$2`(itemKey, todaysDrinks)
    val contentTypeFactory = `BacScreenKt$BacScreenBody$lambda$5$2$1$0$$inlined$items$default$3`(contentTypeDefault,
        todaysDrinks)
    // Each drink row receives the presetNames set, all units, both drink callbacks, the tag state
    // and the clock format captured by the lambda that called this function.
    val itemContent = `BacScreenKt$BacScreenBody$lambda$5$2$1$0$$inlined$items$default$4`(todaysDrinks, presetNames,
        volumeUnit, alcoholUnit, standardDrinkSize, currencyUnit, model, onDrinkAction, onDrinkSecondaryAction, state,
        date, is24HourClock, contextTagsState)
    val itemComposable = ni0(itemContent, true, -632812321)
    (listScope as ui2).Z(size, keyFactory, contentTypeFactory, itemComposable)
    return j05.a
}

/**
 * Body of the hydration row. The test (flags and 0x11) == 16 requires bit 4 set and bit 0 clear
 * before F() and S() can skip it. Its three handlers capture only model, so each is rebuilt when
 * the check on model returns true or when nothing has been stored yet.
 */
private fun hydrationSectionBody(
    state: BacScreenState,
    date: LocalDate,
    model: BacViewModel,
    itemScope: ng2,
    composer: zj0,
    flags: Int
): j05 {
    if ((flags and 0x11) == 16 && (composer as ek0).F()) {
        (composer as ek0).S()
    } else {
        val hydrationCount = state.hydrationCount
        val showHydrationReminder = state.showHydrationReminder
        // isSelectedDay tells HydrationLogHint whether the viewed day is the day passed in as
        // date.
        val isSelectedDay = state.selectedDate == date
        val composerImpl = composer as ek0
        val logChanged = composerImpl.i(model)
        var rememberedLog: Any? = composerImpl.O()
        val empty = yj0.a
        if (logChanged || rememberedLog == empty) {
            rememberedLog = nm1 {
                model.logHydrationNow()
                j05.a
            }
            composerImpl.i0(rememberedLog)
        }
        val onLogHydration = rememberedLog as nm1
        val decrementChanged = composerImpl.i(model)
        var rememberedDecrement: Any? = composerImpl.O()
        if (decrementChanged || rememberedDecrement == empty) {
            rememberedDecrement = nm1 {
                model.decrementHydrationNow()
                j05.a
            }
            composerImpl.i0(rememberedDecrement)
        }
        val onDecrementHydration = rememberedDecrement as nm1
        val dismissChanged = composerImpl.i(model)
        var rememberedDismiss: Any? = composerImpl.O()
        if (dismissChanged || rememberedDismiss == empty) {
            rememberedDismiss = nm1 {
                model.dismissHydrationReminder()
                j05.a
            }
            composerImpl.i0(rememberedDismiss)
        }
        HydrationLogHint(hydrationCount, showHydrationReminder, isSelectedDay, onLogHydration, onDecrementHydration,
            rememberedDismiss as nm1, composerImpl, 0)
    }
    return j05.a
}

private fun drinkItemId(entity: DrinkEntity): Any? {
    return entity.id
}

/**
 * Builds the top bar. Its eight arguments use the same three-bit fields and the same 4793490 skip
 * test as BacScreenBody.
 */
private fun BacTopBar(
    selectedDate: LocalDate,
    currentDay: LocalDate,
    headerText: String,
    onTitleAction: nm1,
    onTitleSecondAction: nm1,
    onTitleThirdAction: nm1,
    onBarAction: nm1,
    navigationState: b51,
    composer: zj0,
    changed: Int
) {
    val composerImpl = composer as ek0
    composerImpl.b0(91369647)
    var dirty: Int
    if ((changed and 6) == 0) {
        dirty = (if (composerImpl.i(selectedDate)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.i(currentDay)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(headerText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.i(onTitleAction)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.i(onTitleSecondAction)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onTitleThirdAction)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.i(onBarAction)) 1048576 else 524288)
    }
    val base = if ((0xc00000 and changed) == 0) dirty or (if (composerImpl.g(navigationState)) 8388608 else 4194304) else dirty
    if ((base and 0x492493) == 4793490 && composerImpl.F()) {
        composerImpl.S()
    } else {
        var remembered: Any? = composerImpl.O()
        val empty = yj0.a
        // The sk0 wrapping the value from zz1.v is built only when O() returns yj0.a, with no
        // other key. Its field q is therefore reused on every later pass and handed to e8 together
        // with navigationState.
        if (remembered == empty) {
            val newScope = zz1.v(composerImpl)
            val canceller = sk0(newScope)
            composerImpl.i0(canceller)
            remembered = canceller
        }
        val coroutineScope = (remembered as sk0).q
        // isCurrentDay compares the viewed date with currentDay and is passed to the title lambda.
        val isCurrentDay = x12.e(selectedDate, currentDay)
        val currentDayChanged = composerImpl.g(currentDay)
        var rememberedOtherDay: Any? = composerImpl.O()
        // isOtherDay is recalculated only when currentDay is flagged changed, not when the clock
        // passes midnight on its own. For example, if currentDay is yesterday while
        // LocalDate.now() is today, isOtherDay is true and the label becomes
        // bac_current_session_label. When currentDay equals today, the label is bac_today_label.
        if (currentDayChanged || rememberedOtherDay == empty) {
            rememberedOtherDay = !x12.e(currentDay, LocalDate.now())
            composerImpl.i0(rememberedOtherDay)
        }
        val isOtherDay = rememberedOtherDay as Boolean
        val selectedDateChanged = composerImpl.g(selectedDate)
        var rememberedFormatted: Any? = composerImpl.O()
        if (selectedDateChanged || rememberedFormatted == empty) {
            // The date becomes the epoch milliseconds of its start in the system default zone,
            // because DateFormat formats a java.util.Date. Style 2 is DateFormat.MEDIUM in the
            // default locale, and the text is rebuilt only when selectedDate is flagged changed.
            val toEpochMilli = selectedDate.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
            rememberedFormatted = DateFormat.getDateInstance(2).format(Date(toEpochMilli))
            composerImpl.i0(rememberedFormatted)
        }
        val formattedDate = rememberedFormatted as String
        val labelRes = if (isOtherDay) R.string.bac_current_session_label else R.string.bac_today_label
        // rn.b receives three lambdas wrapped by sz4.R. The first renders bacTopBarTitle with the
        // three title handlers, labelRes, the formatted date and headerText. The second is built
        // by e8 from the stored q and navigationState, and the third by u4 from onBarAction.
        rn.b(
            sz4.R(556374123, cn1 { given0, given1 ->
                bacTopBarTitle(onTitleAction, isCurrentDay, onTitleThirdAction, onTitleSecondAction, labelRes,
                    formattedDate, headerText, given0 as zj0, given1 as Int)
            }, composerImpl),
            null,
            sz4.R(1162148905, e8(coroutineScope, 2, navigationState), composerImpl),
            sz4.R(-2010264224, u4(onBarAction, 4), composerImpl),
            null,
            null,
            composerImpl,
            3462,
            114
        )
    }
    // Unlike in BacScreenBody, the value stored here is a uv built from the eight arguments and
    // the original changed.
    val restartScope = composerImpl.w()
    if (restartScope != null) {
        restartScope.d = uv(selectedDate, currentDay, headerText, onTitleAction, onTitleSecondAction,
            onTitleThirdAction, onBarAction, navigationState, changed)
    }
}
