package app.types;

import com.rallemex.rallemex.dock.account.AccountFragment;
import com.rallemex.shared.managers.AnalyticsManager;

/**
 * Field injection of the account screen (its members injector).
 */
public final class FragmentInjector {
    private FragmentInjector() {
    }

    public static void injectAnalytics(AccountFragment instance, AnalyticsManager analyticsManager) {
        instance.analyticsManager = analyticsManager;
    }
}
