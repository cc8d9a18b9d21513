/*
 * Adapts two per-date calculations from ChallengesViewModel$recompute$2 into an invoke(Object)
 * callback over a captured map, two sets and a boolean. The constructor's argument order fixes
 * which calculation runs: starting with the Map gives mode 1, dailyAlcoholOrMissing, and starting
 * with the boolean gives mode 0, dailyBudgetStatus. Both calculations receive the fields in the
 * same order, with the date last, and the double result is boxed.
 */
package com.braritec.alcdroid.ui.screens.goals;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;

import unnamed.ym1;

public final class ConsumptionSumFunction implements ym1 {
    // Selects which of the two recompute values is computed for a date.
    public final int mode;
    public final Map counts;
    public final Set loggedIds;
    public final Set goal;
    public final boolean drinkIds;

    public ConsumptionSumFunction(Map counts, Set loggedIds, Set goal, boolean drinkIds) {
        this.mode = 1;
        this.counts = counts;
        this.loggedIds = loggedIds;
        this.goal = goal;
        this.drinkIds = drinkIds;
    }

    @Override
    public final Object invoke(Object obj) {
        double dailyBudgetStatus;
        switch (this.mode) {
            case 0:
                dailyBudgetStatus = ChallengesViewModel$recompute$2.dailyBudgetStatus(this.counts, this.loggedIds, this.goal, this.drinkIds, (LocalDate) obj);
                break;
            default:
                dailyBudgetStatus = ChallengesViewModel$recompute$2.dailyAlcoholOrMissing(this.counts, this.loggedIds, this.goal, this.drinkIds, (LocalDate) obj);
                break;
        }
        return Double.valueOf(dailyBudgetStatus);
    }

    /**
     * This overload takes the same four values as the other constructor, only reordered, and that
     * order is what lets Java tell the two apart.
     */
    public ConsumptionSumFunction(boolean drinkIds, Map counts, Set loggedIds, Set goal) {
        this.mode = 0;
        this.drinkIds = drinkIds;
        this.counts = counts;
        this.loggedIds = loggedIds;
        this.goal = goal;
    }
}
