/*
 * Provider that builds one of two components, chosen by its type. Type 0 builds a SchedulerConfig
 * that maps each Priority to a ConfigEntry; any other type builds a single-thread executor wrapped
 * in an ExecutorWrapper. Each get call creates new objects.
 */
package app.transport;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig$Flag;

import app.di.ProviderSource;

import clock.WallClock;

import dispatch2.ConfigEntry;
import dispatch2.SchedulerConfig;

import executors.ExecutorWrapper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Executors;

public final class ProviderFactory implements ProviderSource {
    public final int type;

    public ProviderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0: {
                WallClock clock = new WallClock(12);
                HashMap configs = new HashMap();
                Set flags = Collections.EMPTY_SET;
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                // DEFAULT gets 30000 and 86400000 with no flags. HIGHEST below differs only in its
                // first value, 1000.
                ConfigEntry defaultEntry = new ConfigEntry(30000L, 86400000L, flags);
                configs.put(Priority.DEFAULT, defaultEntry);
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                ConfigEntry highestEntry = new ConfigEntry(1000L, 86400000L, flags);
                configs.put(Priority.HIGHEST, highestEntry);
                if (flags == null) {
                    throw new NullPointerException("Null flags");
                }
                SchedulerConfig$Flag[] idleFlags = {SchedulerConfig$Flag.DEVICE_IDLE};
                Set idleFlagSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
                if (idleFlagSet == null) {
                    throw new NullPointerException("Null flags");
                }
                // VERY_LOW uses 86400000 for both values. It is the only entry with a flag,
                // DEVICE_IDLE, held in an unmodifiable set.
                ConfigEntry veryLowEntry = new ConfigEntry(86400000L, 86400000L, idleFlagSet);
                configs.put(Priority.VERY_LOW, veryLowEntry);
                // Three priorities are put into the map, so this throws if Priority declares more
                // constants than those three.
                if (configs.keySet().size() < Priority.values().length) {
                    throw new IllegalStateException("Not all priorities have been configured");
                }
                new HashMap();
                return new SchedulerConfig(clock, configs);
            }
            default:
                // Each call starts a new single-thread executor, so tasks submitted through one
                // wrapper run one at a time in submission order.
                return new ExecutorWrapper(Executors.newSingleThreadExecutor());
        }
    }
}
