/*
 * Turns horizontal drags into day changes on the BAC screen. invoke wires four callbacks that
 * share a running drag distance and a direction lock. Drag start copies the current state into
 * frozenState. Each move shifts the content and, once the distance passes 30% of the screen width,
 * selects the adjacent date at most once per drag. Drag end or cancel clears the tracking and
 * launches a settle animation. A later day can be reached only from a past date.
 */
package com.braritec.alcdroid.ui.screens.bac

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import java.time.LocalDate
import java.time.chrono.ChronoLocalDate
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * track sets swipeDirection to 1 for the next day or -1 for the previous day. release treats 0 as
 * a drag that changed no date.
 */
internal class BacScreenSwipeEffect(
    private val screenWidthPx: Float,
    private val currentStateState: State<BacScreenState>,
    private val isSwipeAnimating: MutableState<Boolean>,
    private val frozenState: MutableState<BacScreenState>,
    private val scope: CoroutineScope,
    private val swipeDirection: MutableIntState,
    private val animOffsetX: Animatable<Float, AnimationVector1D>,
    private val currentDateState: State<LocalDate>,
    private val currentTodayState: State<ChronoLocalDate>,
    private val viewModel: BacViewModel
) {
    internal suspend operator fun invoke(pointerInputScope: PointerInputScope) {
        // Example: on a 1080 px wide screen a drag must travel more than 324 px to change the day.
        val swipeThresholdPx = screenWidthPx * .3f
        // Mutable boxes shared by the callbacks for this invoke call: the summed drag distance,
        // and whether this drag already changed the date.
        val swipeOffset = Ref.FloatRef()
        val directionLocked = Ref.BooleanRef()
        val settle: (Offset) -> Unit = { change ->
            settleSwipeIfIdle(
                currentStateState,
                directionLocked,
                swipeOffset,
                isSwipeAnimating,
                frozenState,
                change
            )
        }
        val release: () -> Unit = {
            releaseSwipe(
                swipeOffset, directionLocked,
                scope, swipeDirection, isSwipeAnimating, screenWidthPx, animOffsetX
            )
        }

        // Drag cancel always runs the cancel animation, even if this drag already selected a new
        // date.
        val reset: () -> Unit = {
            resetSwipeAndSnapBack(
                swipeOffset, directionLocked,
                scope, animOffsetX, swipeDirection, isSwipeAnimating
            )
        }
        val track: (PointerInputChange, Float) -> Unit = { change, dragAmount ->
            trackSwipeDrag(
                currentDateState, currentTodayState, swipeOffset,
                animOffsetX, scope, directionLocked,
                swipeThresholdPx, viewModel, isSwipeAnimating, swipeDirection,
                change, dragAmount
            )
        }
        // Suspends while the pointer input is active, reusing the same boxes for every drag.
        pointerInputScope.detectHorizontalDragGestures(
            onDragStart = settle,
            onDragEnd = release,
            onDragCancel = reset,
            onHorizontalDrag = track
        )
    }
    private companion object {
        /** Freezes the shown state and clears the drag tracking when a drag starts while no swipe animation runs. */
        private fun settleSwipeIfIdle(
            currentState: State<BacScreenState>, directionLocked: Ref.BooleanRef,
            offset: Ref.FloatRef, isSwipeAnimating: MutableState<Boolean>,
            frozenState: MutableState<BacScreenState>, change: Offset
        ) {
            if (!isSwipeAnimating.value) {
                frozenState.value = currentState.value
                directionLocked.element = false
                offset.element = 0f
            }
        }

        /**
         * Clears the tracking at once, then runs the cancel animation in a new coroutine so the
         * gesture callback returns without waiting.
         */
        private fun resetSwipeAndSnapBack(
            offset: Ref.FloatRef, directionLocked: Ref.BooleanRef,
            scope: CoroutineScope, animOffsetX: Animatable<Float, AnimationVector1D>,
            swipeDirection: MutableIntState, isSwipeAnimating: MutableState<Boolean>
        ) {
            offset.element = 0f
            directionLocked.element = false
            scope.launch {
                snapBackSwipe(
                    animOffsetX = animOffsetX,
                    swipeDirection = swipeDirection,
                    isSwipeAnimating = isSwipeAnimating
                )
            }
        }

        private fun releaseSwipe(
            offset: Ref.FloatRef, directionLocked: Ref.BooleanRef,
            scope: CoroutineScope, swipeDirection: MutableIntState,
            isSwipeAnimating: MutableState<Boolean>, screenWidthPx: Float,
            animOffsetX: Animatable<Float, AnimationVector1D>
        ) {
            offset.element = 0f
            directionLocked.element = false
            // A non-zero value means this drag selected a new date. The flag is raised before the
            // launch, so drags starting meanwhile are ignored by track and do not refreeze the
            // state.
            if (swipeDirection.intValue != 0) {
                isSwipeAnimating.value = true
                scope.launch {
                    completeSwipe(
                        screenWidthPx = screenWidthPx,
                        animOffsetX = animOffsetX,
                        swipeDirection = swipeDirection,
                        isSwipeAnimating = isSwipeAnimating
                    )
                }
            } else {
                // The date did not change, so only the content offset returns to rest.
                scope.launch { resetOffset(animOffsetX) }
            }
        }

        private fun trackSwipeDrag(
            currentDate: State<LocalDate>, currentToday: State<ChronoLocalDate>,
            offset: Ref.FloatRef,
            animOffsetX: Animatable<Float, AnimationVector1D>, scope: CoroutineScope,
            directionLocked: Ref.BooleanRef,
            swipeThresholdPx: Float, viewModel: BacViewModel,
            isSwipeAnimating: MutableState<Boolean>, swipeDirection: MutableIntState,
            change: PointerInputChange, dragAmount: Float
        ) {
            // While a swipe animation runs, moves are dropped entirely, so neither the content
            // offset nor the date changes.
            if (isSwipeAnimating.value) return
            val isPast = currentDate.value.isBefore(currentToday.value)
            offset.element += dragAmount
            // Each move launches its own snap. The target is computed from the animatable's value
            // when that coroutine runs, not from the accumulated offset.
            scope.launch {
                var newOffset = animOffsetX.value + dragAmount

                // On today, the content cannot be dragged towards the next day
                if (!isPast && newOffset < 0f) {
                    newOffset = 0f
                }

                animOffsetX.snapTo(newOffset)
            }

            // Checked on every move until this drag locks a direction. Example: with threshold
            // 324, an offset of -400 gives dir 1 (the next day), and +400 gives dir -1 (the
            // previous day).
            if (!directionLocked.element && abs(offset.element) > swipeThresholdPx) {
                val dir = if (offset.element < 0) 1 else -1
                // Moving to the next day is only allowed from a past date
                if (dir > 0 && !isPast) return

                // The lock is set only after the checks, so a refused forward drag on today is
                // rechecked on every move and never locks. Once the lock is set, the rest of this
                // drag selects no further date.
                directionLocked.element = true
                swipeDirection.intValue = dir
                val newDate =
                    if (dir > 0) currentDate.value.plusDays(1) else currentDate.value.minusDays(1)
                // The new date is one day away from the date current at this move; for example, a
                // left drag from day N selects day N+1.
                viewModel.selectDate(newDate)
            }
        }
    }
}

// Snaps the day content back after a cancelled swipe.
internal suspend fun snapBackSwipe(
    animOffsetX: Animatable<Float, AnimationVector1D>,
    swipeDirection: MutableIntState,
    isSwipeAnimating: MutableState<Boolean>,
) = BacSwipeCancelAnimation(animOffsetX, swipeDirection, isSwipeAnimating).run()

// Slides the old day out after the new date was selected.
internal suspend fun completeSwipe(
    screenWidthPx: Float,
    animOffsetX: Animatable<Float, AnimationVector1D>,
    swipeDirection: MutableIntState,
    isSwipeAnimating: MutableState<Boolean>,
) = BacSwipeReleaseAnimation(animOffsetX, screenWidthPx, swipeDirection, isSwipeAnimating).run()

// Springs a drag that did not reach the threshold back to rest.
internal suspend fun resetOffset(animOffsetX: Animatable<Float, AnimationVector1D>) =
    BacOffsetFadeIn(animOffsetX).run()
