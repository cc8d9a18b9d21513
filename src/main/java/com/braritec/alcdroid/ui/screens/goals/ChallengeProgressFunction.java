/*
 * Wraps one of two per-date calculations from ChallengesViewModel$recompute$2 as an invoke(Object)
 * callback. The constructor chosen fixes mode: the (Set, Set, boolean) overload sets 0 and the
 * (Map, Set, boolean) overload sets 1. invoke casts its argument to LocalDate, runs the matching
 * calculation and boxes the double result.
 */
package com.braritec.alcdroid.ui.screens.goals;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;

import unnamed.ym1;

public final class ChallengeProgressFunction implements ym1 {
    // Selects which of the two recompute values is computed for a date.
    public final int mode;
    // A Set in mode 0, a Map in mode 1.
    public final Object loggedIds;
    public final Set counts;
    public final boolean goal;

    public ChallengeProgressFunction(Set counts, Set loggedIds, boolean goal) {
        this.mode = 0;
        this.counts = counts;
        this.loggedIds = loggedIds;
        this.goal = goal;
    }

    @Override
    public final Object invoke(Object obj) {
        double dayDrinkingStatus;
        switch (this.mode) {
            case 0:
                // In mode 0, counts is passed first and loggedIds second. In mode 1 the order
                // flips, and the Map comes first.
                dayDrinkingStatus = ChallengesViewModel$recompute$2.dayDrinkingStatus(this.counts, (Set) this.loggedIds, this.goal, (LocalDate) obj);
                break;
            default:
                dayDrinkingStatus = ChallengesViewModel$recompute$2.dailyAlcoholOrZero((Map) this.loggedIds, this.counts, this.goal, (LocalDate) obj);
                break;
        }
        return Double.valueOf(dayDrinkingStatus);
    }

    public ChallengeProgressFunction(Map loggedIds, Set counts, boolean goal) {
        this.mode = 1;
        this.loggedIds = loggedIds;
        this.counts = counts;
        this.goal = goal;
    }
}
