/*
 * Packs one of two screen callbacks into a single one-argument function. The constructor that is
 * used fixes the kind code and what the shared fields hold. invoke casts those fields back and
 * passes them, with its argument, to an achievements helper or a settings helper.
 */
package unnamed;

import com.braritec.alcdroid.ui.screens.achievements.AchievementsScreenKt;
import com.braritec.alcdroid.ui.screens.settings.SettingsScreenKt;
import com.braritec.alcdroid.ui.screens.settings.SettingsViewModel;

import java.util.List;

public final class ScreenLambda implements UnaryFunction {
    public final int kind;
    public final Object source;
    public final StateHandle handler;
    public final boolean flag;

    public ScreenLambda(List unlocked, boolean showToasts, MutableStateHandle onToastShown) {
        this.kind = 0;
        this.source = unlocked;
        this.handler = onToastShown;
        this.flag = showToasts;
    }

    public ScreenLambda(boolean finishedLaunch, SettingsViewModel viewModel, StateHandle cancelDialog) {
        this.kind = 1;
        this.flag = finishedLaunch;
        this.source = viewModel;
        this.handler = cancelDialog;
    }

    @Override
    public final Object invoke(Object variable) {
        switch (kind) {
            case 0: {
                List unlocked = (List) source;
                MutableStateHandle onToastShown = (MutableStateHandle) handler;
                // The argument must be a CallScope, or the cast throws ClassCastException.
                CallScope scope = (CallScope) variable;
                return AchievementsScreenKt.achievementsEffect(
                    unlocked,
                    flag,
                    onToastShown,
                    scope
                );
            }
            default: {
                SettingsViewModel viewModel = (SettingsViewModel) source;
                // A null argument throws NullPointerException when unboxed. The stored flag, set
                // from the constructor's finishedLaunch, goes first and this value goes last.
                boolean finishedLaunch = (Boolean) variable;
                return SettingsScreenKt.settingsLaunchEffect(
                    flag,
                    viewModel,
                    handler,
                    finishedLaunch
                );
            }
        }
    }
}
