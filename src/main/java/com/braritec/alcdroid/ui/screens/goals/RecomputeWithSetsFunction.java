/*
 * Captures a map, a double, a set and a boolean, and for each date given to invoke runs one of two
 * checks from ChallengesViewModel$recompute$2, passing the fields in that order with the date
 * last. mode 0 picks dailyBacAtOrBelowTarget, and any other mode picks dailyAlcoholAtOrBelowGoal.
 * The callee's result is returned as it comes.
 */
package com.braritec.alcdroid.ui.screens.goals;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;

import unnamed.ym1;

public final class RecomputeWithSetsFunction implements ym1 {
    // Selects which of the two recompute checks is applied to a date.
    public final int mode;
    public final Map counts;
    public final double loggedIds;
    public final Set goal;
    public final boolean drinkIds;

    public RecomputeWithSetsFunction(Map counts, double loggedIds, Set goal, boolean drinkIds, int mode) {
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
                return ChallengesViewModel$recompute$2.dailyBacAtOrBelowTarget(this.counts, this.loggedIds, this.goal, this.drinkIds, (LocalDate) obj);
            default:
                return ChallengesViewModel$recompute$2.dailyAlcoholAtOrBelowGoal(this.counts, this.loggedIds, this.goal, this.drinkIds, (LocalDate) obj);
        }
    }
}
