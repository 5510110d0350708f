/*
 * A receiver value that only wraps a KotlinType and prints it tagged as transient.
 */
package receivers;

import app.kotlin.types.KotlinType;

public final class TransientReceiver extends ReceiverValue {
    public TransientReceiver(KotlinType kotlinType) {
        super(kotlinType);
    }

    @Override
    public final String toString() {
        return "{Transient} : " + getType();
    }
}
