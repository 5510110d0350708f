// Stand-in for kotlin-reflect's KClassImpl as DispatchLambda reads it (obfuscated name C): its Java class (b).
package kotlin.reflect.jvm.internal;

public final class C {
    public final Class<?> b;

    public C(Class<?> b) {
        this.b = b;
    }
}
