// Stand-in for kotlin-reflect's DeserializedClassDescriptor as DispatchLambda reads it (obfuscated name B): its context (l) and proto container (u).
package kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors;

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationContext;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ProtoContainer;

public final class B {
    public final DeserializationContext l;
    public final ProtoContainer u;

    public B(DeserializationContext l, ProtoContainer u) {
        this.l = l;
        this.u = u;
    }
}
