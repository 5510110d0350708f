/*
 * Enabled-state callback whose onEnabledChanged ignores every change.
 */
package app.activity;

import backpress.EnabledStateCallback;

public final class NoOpCallback extends EnabledStateCallback {
    @Override // backpress.EnabledStateCallback
    public final void onEnabledChanged(boolean enabled) {
    }
}
