// Stand-in for kotlin-reflect's TypeDeserializer as DispatchLambda reads it (obfuscated name A): its deserialization context.
package kotlin.reflect.jvm.internal.impl.serialization.deserialization;

public final class A {
    public final DeserializationContext a;

    public A(DeserializationContext a) {
        this.a = a;
    }
}
