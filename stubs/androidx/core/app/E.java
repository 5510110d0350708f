// Stand-in for androidx.core's ActivityRecreator lookups (package-private there): the
// ActivityThread.performStopActivity methods, with and without the reason argument (null where the
// platform has none).
package androidx.core.app;

import android.os.IBinder;
import java.lang.reflect.Method;

public final class E {
    public static final Method d = find(IBinder.class, boolean.class, String.class);
    public static final Method e = find(IBinder.class, boolean.class);

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
