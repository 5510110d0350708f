/*
 * Looks up the current process name and whether the process is isolated, and caches both in static
 * fields. From API 28 both come from platform calls. On older versions the name is read from the
 * proc cmdline file for the pid, and the isolation flag comes from CommonUtils.queryIsolated.
 */
package app.util;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import com.google.android.gms.internal.common.zzac;

import app.billing.FormUtils;
import app.util3.CommonUtils;

import checks.Checks;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import support.TextFormat;

public abstract class ProcessInfo {

    public static int cachedPid;
    public static Boolean cachedIsolated;
    public static String processName;

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                int pidVal = cachedPid;
                // Zero marks the pid as not read yet, so myPid is queried only while the cache
                // holds 0.
                if (pidVal == 0) {
                    pidVal = android.os.Process.myPid();
                    cachedPid = pidVal;
                }

                String cachedName = null;
                if (pidVal > 0) {
                    // Read the name from /proc, allowing the disk read under StrictMode
                    BufferedReader reader = null;
                    try {
                        final String procPath = "/proc/" + pidVal + "/cmdline";
                        // Disk reads are allowed only while the reader opens. The old policy is
                        // restored in finally, even when the file cannot be opened.
                        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            reader = new BufferedReader(new FileReader(procPath));
                        } finally {
                            StrictMode.setThreadPolicy(oldPolicy);
                        }

                        String realName = reader.readLine();

                        Checks.notNull(realName);
                        // cmdline separates arguments with NUL bytes; trim strips leading and
                        // trailing NULs and whitespace because they sit at or below the space
                        // character.
                        cachedName = realName.trim();
                    } catch (IOException e) {
                        // the name stays unset when it cannot be read
                    } finally {
                        FormUtils.closeQuietly(reader);
                    }
                }
                // A failed read or a non-positive pid leaves processName null, so the next call
                // tries again.
                processName = cachedName;
            }
        }
        return processName;
    }

    public static boolean isIsolatedProcess() {

        Boolean cached = cachedIsolated;
        if (cached == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                cached = android.os.Process.isIsolated();
            } else {
                try {
                    final Object result = CommonUtils.queryIsolated();
                    Object[] formatArgs = new Object[0];
                    // A null result throws zzac, which is not caught here, so nothing is cached
                    // and the next call queries again.
                    if (result == null) {
                        throw new zzac(TextFormat.format("expected a non-null reference", formatArgs));
                    }
                    cached = (Boolean) result;
                } catch (ReflectiveOperationException e) {
                    cached = false;
                }
            }
            cachedIsolated = cached;
        }

        return cached;
    }
}
