/*
 * Contract for objects that store and return an Android Context.
 */
package app.context;

import android.content.Context;

public interface ContextHolder {
    void setContext(Context context);
    Context getContext();
}
