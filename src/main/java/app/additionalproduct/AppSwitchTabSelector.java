/*
 * Defers building an indicator path on an AppSwitchTabLayout. Id 0 calls createIndicatorPath(0),
 * and every other id calls createIndicatorPath(1).
 */
package app.additionalproduct;

import com.base.widget.AppSwitchTabLayout;

import kotlin.jvm.functions.Function0;

public final class AppSwitchTabSelector implements Function0 {
    public final int id;
    public final AppSwitchTabLayout layout;

    public AppSwitchTabSelector(AppSwitchTabLayout layout, int id) {
        this.id = id;
        this.layout = layout;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        // The path is created anew on each invoke and returned as an Object.
        switch (this.id) {
            case 0:
                return this.layout.createIndicatorPath(0);
            default:
                return this.layout.createIndicatorPath(1);
        }
    }
}
