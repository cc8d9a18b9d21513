/*
 * Captures a double, a map, two sets and a boolean, and for each date passed to invoke runs one of
 * two rolling-average checks from ChallengesViewModel$recompute$2, passing those values in field
 * order with the date last. mode comes from the constructor: 0 picks rollingAvgAtOrBelowGoal and
 * any other value picks rollingAvgAtOrBelowLimit, so a mode of 2 behaves like 1.
 */
package com.braritec.alcdroid.ui.screens.goals;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;

import unnamed.ym1;

public final class RecomputeWithGoalFunction implements ym1 {
    // Selects which of the two recompute checks is applied to a date.
    public final int mode;
    public final double counts;
    public final Map loggedIds;
    public final Set goal;
    public final Set drinkIds;
    public final boolean flag;

    public RecomputeWithGoalFunction(double counts, Map loggedIds, Set goal, Set drinkIds, boolean flag, int mode) {
        this.mode = mode;
        this.counts = counts;
        this.loggedIds = loggedIds;
        this.goal = goal;
        this.drinkIds = drinkIds;
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ChallengesViewModel$recompute$2.rollingAvgAtOrBelowGoal(this.counts, this.loggedIds, this.goal, this.drinkIds, this.flag, (LocalDate) obj);
            default:
                return ChallengesViewModel$recompute$2.rollingAvgAtOrBelowLimit(this.counts, this.loggedIds, this.goal, this.drinkIds, this.flag, (LocalDate) obj);
        }
    }
}
