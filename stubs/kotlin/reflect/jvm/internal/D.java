// Stand-in for kotlin-reflect's KDeclarationContainerImpl.LOCAL_PROPERTY_SIGNATURE (the JVM
// signature form of a local delegated property), under the short name the app's copy of its
// caller factory uses; that field is internal to the library.
package kotlin.reflect.jvm.internal;

public final class D {
    public static final kotlin.text.Regex a = new kotlin.text.Regex("<v#(\\d+)>");

    private D() {
    }
}
