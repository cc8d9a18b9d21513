/*
 * Captures a LinkedHashMap and a float, and for each date passed to invoke calls one of two BAC
 * checks from ChallengesViewModel$recompute$2. mode 0 picks dailyBacAtOrBelow, and every other
 * mode picks dailyBacAtOrBelowLimit.
 */
package com.braritec.alcdroid.ui.screens.goals;

import java.time.LocalDate;
import java.util.LinkedHashMap;

import unnamed.ym1;

public final class LoggedDayMapFunction implements ym1 {
    // Selects which of the two recompute checks is applied to a date.
    public final int mode;
    public final LinkedHashMap counts;
    public final float loggedIds;

    public LoggedDayMapFunction(LinkedHashMap counts, float loggedIds, int mode) {
        this.mode = mode;
        this.counts = counts;
        this.loggedIds = loggedIds;
    }

    /**
     * obj must be a LocalDate or null, and any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                return ChallengesViewModel$recompute$2.dailyBacAtOrBelow(this.counts, this.loggedIds, (LocalDate) obj);
            default:
                return ChallengesViewModel$recompute$2.dailyBacAtOrBelowLimit(this.counts, this.loggedIds, (LocalDate) obj);
        }
    }
}
