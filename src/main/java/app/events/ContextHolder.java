/*
 * Wraps a single Android Context, assigned once in the constructor.
 */
package app.events;

import android.content.Context;

public final class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
