/*
 * Scans SystemPaths.paths for entries that exist and that this process can write. It records them
 * joined by ", " under "hasWritableSystemPaths" in AppServices.detections and returns true if any
 * qualify.
 */
package app.security;


import java.io.File;
import java.util.ArrayList;

public abstract class WritablePathDetector {
    public static final int DEFAULT_VALUE = 0;

    public static boolean hasWritableSystemPaths() {
        Object paths = SystemPaths.paths;
        ArrayList arrayList = new ArrayList();
        for (Object next : (Iterable) paths) {
            File file = new File((String) next);
            if (file.exists() && file.canWrite()) {
                arrayList.add(next);
            }
        }
        AppServices.detections.put("hasWritableSystemPaths", String.join(", ", arrayList));
        return !arrayList.isEmpty();
    }
}
