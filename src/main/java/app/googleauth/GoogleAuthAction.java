/*
 * Defers a call into GoogleManagement: kind 0 runs primaryAction and any other kind runs
 * secondaryAction, both on the held management instance, and invoke returns that call's result.
 */
package app.googleauth;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.ui.auth.management.GoogleManagement;

public final class GoogleAuthAction
implements Function0 {
    public final int kind;
    public final GoogleManagement management;

    public GoogleAuthAction(GoogleManagement googleManagement, int n) {
        this.kind = n;
        this.management = googleManagement;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 0) {
            return GoogleManagement.secondaryAction(this.management);
        }
        return GoogleManagement.primaryAction(this.management);
    }
}
