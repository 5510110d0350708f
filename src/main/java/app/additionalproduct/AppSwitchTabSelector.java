package app.additionalproduct;

import com.base.widget.AppSwitchTabLayout;

import kotlin.jvm.functions.Function0;

/**
 * Deferred indicator-path builder: id 0 requests path 0 and any other id requests path 1, so only
 * two values are ever produced.
 */
public final class AppSwitchTabSelector implements Function0 {
    public final int id;
    public final AppSwitchTabLayout layout;

    public AppSwitchTabSelector(AppSwitchTabLayout appSwitchTabLayout, int i) {
        this.id = i;
        this.layout = appSwitchTabLayout;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        AppSwitchTabLayout appSwitchTabLayout = this.layout;
        switch (this.id) {
            case 0:
                boolean z = AppSwitchTabLayout.isIndicatorAnimationPending;
                return appSwitchTabLayout.createIndicatorPath(0);
            default:
                boolean z2 = AppSwitchTabLayout.isIndicatorAnimationPending;
                return appSwitchTabLayout.createIndicatorPath(1);
        }
    }
}
