/*
 * Provider that builds a fresh component on every get call, choosing by its type what to assemble
 * from the three sources it holds. The field names fit only type 0; the other branch casts the
 * same fields to different factory classes.
 */
package app.transport;

import android.content.Context;

import app.di.ProviderSource;

import clock.MonotonicClock;
import clock.WallClock;

import com.google.firebase.messaging.AC;

import dispatch2.EventTaskHolder;
import dispatch2.EventTaskHolderFactory;
import dispatch2.MessagingFactory;
import dispatch2.SchedulerConfig;

import eventmodel.RuntimeComponents;

import eventstore.EventStore;

import inject.Provider;

import persistence.DatabaseHolder;

public final class ComponentFactory implements ProviderSource {
    public final int type;
    public final Provider contextProvider;
    public final Provider clockProvider;
    public final ProviderSource configFactory;

    public ComponentFactory(Provider contextProvider, Provider clockProvider, ProviderSource configFactory, int i) {
        this.type = i;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.configFactory = configFactory;
    }

    // Type 0 builds the event store, any other type the runtime components
    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                // Type 0 needs contextProvider to yield a Context and clockProvider a
                // DatabaseHolder. configFactory must be a ProviderFactory that returns a
                // SchedulerConfig. Any other objects fail with ClassCastException.
                return new EventStore((Context) this.contextProvider.get(), (DatabaseHolder) this.clockProvider.get(), (SchedulerConfig) ((ProviderFactory) this.configFactory).get(), 7);
            default:
                // This branch creates new WallClock and MonotonicClock instances on each call, so
                // separately built runtime components do not share clocks.
                return new RuntimeComponents(new WallClock(12), new MonotonicClock(12), (TransportRuntimeBase) ((TransportRuntimeFactory) this.contextProvider).get(), (EventTaskHolder) ((EventTaskHolderFactory) this.clockProvider).get(), (AC) ((MessagingFactory) this.configFactory).get());
        }
    }
}
