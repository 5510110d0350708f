/*
 * Watches a path for files moved into it. On each event it passes the event's path to every
 * registered listener, in registration order.
 */
package datastore;

import android.os.FileObserver;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class FileEventObserver extends FileObserver {
    public static final LinkedHashMap<String, Object> cache = new LinkedHashMap();
    public static final Object lock = new Object();
    /**
     * Copy-on-write means onEvent iterates a snapshot. A listener added or removed during delivery
     * affects only later events.
     */
    public final CopyOnWriteArrayList<Function1<String, ?>> listeners = new CopyOnWriteArrayList();

    public FileEventObserver(String str) {
        // Only files moved into the watched path raise events.
        super(str, FileObserver.MOVED_TO);
    }


    @Override
    public final void onEvent(int event, String path) {
        // Every registered listener receives the affected path
        Iterator iterator = this.listeners.iterator();

        // The event mask is ignored, and only the path reaches the listeners.
        while (iterator.hasNext()) {
            ((Function1) iterator.next()).invoke(path);
        }

    }
}
