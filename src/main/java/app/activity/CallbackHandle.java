/*
 * Keeps one back-press callback's enabled state and its link to a registration. setEnabled records
 * the requested state but turns the handle on only while the dispatcher is enabled too, and asks
 * the processor to update only when that effective state changes. unregister removes the handle
 * from its registration and processor, first clearing any in-progress gesture the handle owns.
 */
package app.activity;

import backpress.BackCallback;
import backpress.BackEventProcessor;
import backpress.CallbackRegistration;
import kotlin.collections.EmptyList;

public final class CallbackHandle {
    public final NoOp dispatcher;
    public final BackCallback callback;
    public final EmptyList handlers;
    public final EmptyList handlersCopy;
    /**
     * Effective state, equal to wantsEnabled and dispatcher.enabled together; setEnabled(true)
     * with a disabled dispatcher leaves this false and triggers no update.
     */
    public boolean enabled;
    public boolean wantsEnabled;
    public CallbackRegistration registry;

    public CallbackHandle(NoOp dispatcher, BackCallback onBackPressedCallback) {
        boolean dispatcherEnabled = dispatcher.enabled;
        this.callback = onBackPressedCallback;
        this.handlers = EmptyList.INSTANCE;
        this.handlersCopy = handlers;
        this.enabled = dispatcherEnabled;
        this.dispatcher = dispatcher;
        this.wantsEnabled = true;
    }

    public final void unregister() {
        CallbackRegistration registration = this.registry;
        if (registration != null && registration.handles.remove(this)) {
            BackEventProcessor processor = registration.processor;
            processor.getClass();
            // When this handle owns the in-progress gesture, the dispatcher's cancel runs if
            // progressState is -1, and the gesture fields are reset so the processor keeps no
            // reference to a removed handle.
            if (equals(processor.inProgress)) {
                if (processor.progressState == -1) {
                    NoOp noOp = this.dispatcher;
                    noOp.cancel();
                }
                processor.inProgress = null;
                processor.progressState = 0;
                processor.progressEvent = null;
            }
            processor.registered.remove(this);
            processor.enabledHandles.remove(this);
            this.registry = null;
            processor.update();
        }
    }

    public final void setEnabled(boolean enabled) {
        this.wantsEnabled = enabled;
        boolean newEnabled = enabled && this.dispatcher.enabled;
        if (this.enabled != newEnabled) {
            this.enabled = newEnabled;
            CallbackRegistration registration = this.registry;
            if (registration != null) {
                BackEventProcessor processor = registration.processor;
                if (processor != null) {
                    processor.update();
                }
            }
        }
    }
}
