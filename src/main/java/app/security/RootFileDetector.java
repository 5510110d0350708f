/*
 * Checks a fixed list of paths linked to root tools and returns true if any of them exists.
 */
package app.security;


import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class RootFileDetector implements SecurityCheck {
    public final List rootPaths = java.util.Arrays.asList(new String[]{
            "/system/bin/busybox", "/system/xbin/busybox", "/sbin/busybox",
            "/system/app/RootExplorer.apk", "/system/app/Superuser.apk",
            "/system/xbin/daemonsu", "/data/adb/magisk", "/sbin/.magisk",
            "/cache/.disable_magisk", "/dev/.magisk.unblock", "/data/adb/modules"
    });

    @Override
    public final boolean detect() {
        List ps = this.rootPaths;
        ArrayList mutableList = new ArrayList();
        for (Object next : (Iterable) ps) {
            if (new File((String) next).exists()) {
                mutableList.add(next);
            }
        }
        // Each call overwrites "rootFiles" with the paths found, joined by ", ". The value is an
        // empty string when none exist.
        AppServices.detections.put("rootFiles", String.join(", ", mutableList));
        return !mutableList.isEmpty();
    }
}
