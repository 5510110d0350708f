/*
 * Base for zone rule loaders: subclasses implement load, and two shared static atomics hold an
 * initialized flag and a provider reference.
 */
package app.timezone;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ZoneProviderBase {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    public static final AtomicReference providerRef = new AtomicReference();

    public abstract void load();
}
