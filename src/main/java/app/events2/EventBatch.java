/*
 * Holds a named list of event strings and a label, plus one static listener set. Each getter
 * returns null when ClassLoadGuard reports crashing, or when the body throws after the Throwable
 * is handed to ClassLoadGuard, so callers must accept null.
 */
package app.events2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import app.util.ClassLoadGuard;

public final class EventBatch {
    /**
     * One set is shared by all batches, and copy-on-write allows iteration while the set is
     * changed concurrently.
     */
    public static final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    public final List<String> items;
    public final String name;
    public final String label;

    public EventBatch(String name, List<String> events, String label) {
        this.name = name;
        this.label = label;
        this.items = events;
    }

    public static final CopyOnWriteArraySet getListeners() {
        if (ClassLoadGuard.isCrashing(EventBatch.class)) {
            return null;
        }
        try {
            return listeners;
        } catch (Throwable e) {
            ClassLoadGuard.handleThrowable(EventBatch.class, e);
            return null;
        }
    }

    public final String getName() {
        if (ClassLoadGuard.isCrashing(this)) {
            return null;
        }
        try {
            return this.name;
        } catch (Throwable e) {
            ClassLoadGuard.handleThrowable(this, e);
            return null;
        }
    }

    public final ArrayList getItems() {
        if (ClassLoadGuard.isCrashing(this)) {
            return null;
        }
        try {
            // This returns a copy, so callers can't change items through it; a null items list
            // throws here and yields null.
            return new ArrayList((Collection) this.items);
        } catch (Throwable e) {
            ClassLoadGuard.handleThrowable(this, e);
            return null;
        }
    }
}
