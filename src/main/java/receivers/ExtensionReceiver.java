/*
 * A receiver value for an extension, pairing a non-null KotlinType with the descriptor it belongs
 * to.
 */
package receivers;

import app.kotlin.types.KotlinType;

import callables.CallableDescriptor;

import descriptors.Descriptor;

public final class ExtensionReceiver extends ReceiverValue {
    public final CallableDescriptor receiverType;

    public ExtensionReceiver(Descriptor descriptor, KotlinType kotlinType) {
        // The null check runs in a static helper because the superclass call must come first. A
        // null type throws IllegalArgumentException naming receiverType.
        super(requireType(kotlinType));
        // Cast without a check, so a descriptor that is not a CallableDescriptor fails with
        // ClassCastException.
        this.receiverType = (CallableDescriptor) descriptor;
    }

    private static KotlinType requireType(KotlinType kotlinType) {
        if (kotlinType == null) {
            String format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", "receiverType", "kotlin/reflect/jvm/internal/impl/resolve/scopes/receivers/ExtensionReceiver", "<init>");
            throw new IllegalArgumentException(format);
        }
        return kotlinType;
    }

    @Override
    public final String toString() {
        return getType() + ": Ext {" + this.receiverType + "}";
    }
}
