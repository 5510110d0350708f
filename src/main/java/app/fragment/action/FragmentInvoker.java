package app.fragment.action;

import androidx.fragment.app.Fragment;

import app.navigation.directions.NavDirectionFactoryKt;
import app.ui3.BackPressUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.NavigationHelper;

/**
 * One Function0 for two fragment actions, chosen by n: 0 opens the auth destination and any other
 * value navigates up.
 */
public final class FragmentInvoker implements Function0<Object> {
    public final Fragment fragment;
    public final int n;

    public FragmentInvoker(Fragment fragment, int n) {
        this.n = n;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Every value other than 0 falls through to navigateUp.
        switch (this.n) {
            case 0:
                return openAuth(this.fragment);
            default:
                return navigateUp(this.fragment);
        }
    }

    /**
     * Both actions return Unit.INSTANCE, so callers get the same result whichever branch ran.
     */
    private Object openAuth(Fragment fragment) {
        NavigationHelper.getCurrentEntry(fragment).navigate(NavDirectionFactoryKt.authAction("", -1, "", "", false, null, ""));
        Unit unit;
        unit = Unit.INSTANCE;
        return unit;
    }

    private Object navigateUp(Fragment fragment) {
        BackPressUtils.navigateUpQuietly(fragment);
        Unit unit;
        unit = Unit.INSTANCE;
        return unit;
    }
}
