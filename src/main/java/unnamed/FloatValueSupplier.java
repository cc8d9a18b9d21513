/*
 * Computes a float on demand from one stored input, picking one of two screen helpers by a kind
 * code fixed at construction, and returns it boxed as an Object.
 */
package unnamed;

import com.braritec.alcdroid.ui.screens.goals.DrawerGoalsSectionKt;
import com.braritec.alcdroid.ui.screens.stats.StatsCardsKt;

public final class FloatValueSupplier implements ValueProvider {
    public final int kind;
    public final float value;

    public FloatValueSupplier(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        float value = this.value;
        float result;
        // Kind 0 selects the goals-drawer helper, and any other kind, such as 1 or -1, falls to
        // the stats-card helper.
        switch (kind) {
            case 0: {
                result = DrawerGoalsSectionKt.drawerGoalValue(value);
                break;
            }
            default: {
                result = StatsCardsKt.statsCardValue(value);
                break;
            }
        }
        return result;
    }
}
