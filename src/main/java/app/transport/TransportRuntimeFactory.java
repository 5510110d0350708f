/*
 * Provider that assembles a new TransportRuntime on each get call by pulling one value from each
 * of its five sources.
 */
package app.transport;

import java.util.concurrent.Executor;

import backend.BackendRegistry;

import app.di.ProviderSource;

import eventstore.EventStore;

import inject.Provider;

import persistence.DatabaseHolder;

import sync.Guard;

public final class TransportRuntimeFactory implements ProviderSource {
    public final Provider backendRegistryProvider;
    public final Provider executorProvider;
    public final Provider guardProvider;
    public final ComponentFactory storeProvider;
    public final Provider schedulerProvider;

    public TransportRuntimeFactory(Provider executorProvider, Provider backendRegistryProvider, ComponentFactory store, Provider schedulerProvider, Provider guardProvider) {
        this.executorProvider = executorProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.storeProvider = store;
        this.schedulerProvider = schedulerProvider;
        this.guardProvider = guardProvider;
    }

    @Override
    public final Object get() {
        // storeProvider must be a ComponentFactory of type 0, since that is the branch that builds
        // an EventStore. Any other type fails this cast with ClassCastException.
        return new TransportRuntime((Executor) this.executorProvider.get(), (BackendRegistry) this.backendRegistryProvider.get(), (EventStore) this.storeProvider.get(), (DatabaseHolder) this.schedulerProvider.get(), (Guard) this.guardProvider.get());
    }
}
