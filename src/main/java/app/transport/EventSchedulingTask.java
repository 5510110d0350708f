/*
 * Runnable that hands one encoded event to its named transport backend and reports the outcome
 * through an ErrorCallback. It looks the backend up in the runtime's registry and lets the backend
 * encode the payload. It then stores the result inside a transaction on the runtime's guard.
 */
package app.transport;

import backend.TransportBackend;

import com.google.firebase.messaging.P;

import encoding.BackendEncoder;

import eventmodel.EventContext;
import eventmodel.Metadata2;

import java.util.logging.Logger;

import persistence.SQLEventStore;

import sync.Guard;

import app.transport2.ErrorCallback;

public final class EventSchedulingTask implements Runnable {
    public final TransportRuntime runtime;
    public final EventContext event;
    public final ErrorCallback callback;
    public final Metadata2 encodedPayload;

    public EventSchedulingTask(TransportRuntime runtime, EventContext event, ErrorCallback callback, Metadata2 encodedPayload) {
        this.runtime = runtime;
        this.event = event;
        this.callback = callback;
        this.encodedPayload = encodedPayload;
    }

    @Override
    public final void run() {
        EventContext event = this.event;
        String transportName = event.backendName;
        ErrorCallback eventCallback = this.callback;
        Metadata2 encodedPayload = this.encodedPayload;
        TransportRuntime runtime = this.runtime;
        Logger logger = TransportRuntime.logger;
        try {
            TransportBackend backend = runtime.backendRegistry.get(transportName);
            if (backend == null) {
                String str = "Transport backend '" + transportName + "' is not registered";
                logger.warning(str);
                // An unregistered backend is reported as an IllegalArgumentException carrying the
                // same text as the warning, and nothing is stored.
                eventCallback.onError(new IllegalArgumentException(str));
            } else {
                Metadata2 encoded = ((BackendEncoder) backend).encode(encodedPayload);
                Guard guard = runtime.guard;
                P p = new P(runtime, event, encoded, 1);
                ((SQLEventStore) guard).runInTransaction(p);
                // A null argument signals success; this line is reached only after the transaction
                // call returns normally.
                eventCallback.onError(null);
            }
        } catch (Exception e) {
            // Any Exception from lookup, encoding or the transaction is logged and passed to the
            // callback, so run does not rethrow it.
            logger.warning("Error scheduling event " + e.getMessage());
            eventCallback.onError(e);
        }
    }
}
