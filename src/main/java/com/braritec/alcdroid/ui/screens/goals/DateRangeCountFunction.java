/*
 * Captures two LocalDate values, a set and an int, and for a given date runs one of two week
 * checks from ChallengesViewModel$recompute$2, passing those fields in order with the date last.
 * mode is passed in: 0 selects weekDrinkingDaysCountWithinLimit, and any other value selects
 * weekDrinkingDaysWithinLimit. The callee's result is returned as it comes, without boxing here.
 */
package com.braritec.alcdroid.ui.screens.goals;

import java.time.LocalDate;
import java.util.Set;

import unnamed.ym1;

public final class DateRangeCountFunction implements ym1 {
    // Selects which of the two recompute checks is applied to a date.
    public final int mode;
    public final LocalDate counts;
    public final LocalDate loggedIds;
    public final Set goal;
    public final int drinkIds;

    public DateRangeCountFunction(LocalDate counts, LocalDate loggedIds, Set goal, int drinkIds, int mode) {
        this.mode = mode;
        this.counts = counts;
        this.loggedIds = loggedIds;
        this.goal = goal;
        this.drinkIds = drinkIds;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ChallengesViewModel$recompute$2.weekDrinkingDaysCountWithinLimit(this.counts, this.loggedIds, this.goal, this.drinkIds, (LocalDate) obj);
            default:
                return ChallengesViewModel$recompute$2.weekDrinkingDaysWithinLimit(this.counts, this.loggedIds, this.goal, this.drinkIds, (LocalDate) obj);
        }
    }
}
