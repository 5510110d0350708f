/*
 * Adds permitUnsafeIntentLaunch to a StrictMode VM policy builder and returns that builder.
 */
package app.util;

import android.os.StrictMode;

public abstract class StrictModePolicies {

    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
