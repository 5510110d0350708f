/*
 * Immutable holder for the pieces an event scheduling step needs: backend registry, guard,
 * executor, event store and a DatabaseHolder, all fixed at construction.
 */
package app.transport;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

import backend.BackendRegistry;

import eventmodel.RuntimeComponents;

import eventstore.EventStore;

import persistence.DatabaseHolder;

import sync.Guard;

public final class TransportRuntime implements TransportRuntimeBase {
    /**
     * The shared logger is named after RuntimeComponents, not this class, and EventSchedulingTask
     * writes its warnings through it.
     */
    public static final Logger logger = Logger.getLogger(RuntimeComponents.class.getName());
    public final BackendRegistry backendRegistry;
    public final Guard guard;
    public final Executor executor;
    public final EventStore store;
    public final DatabaseHolder workScheduler;

    public TransportRuntime(Executor executor, BackendRegistry backendRegistry, EventStore store, DatabaseHolder workScheduler, Guard guard) {
        this.executor = executor;
        this.backendRegistry = backendRegistry;
        this.store = store;
        this.workScheduler = workScheduler;
        this.guard = guard;
    }
}
