/*
 * Socket platform built from a given class, which is handed straight to the base.
 */
package jalnerel;

public final class ClassBasedPlatform extends SocketPlatformBase {
    public ClassBasedPlatform(Class targetClass) throws NoSuchMethodException {
        super(targetClass);
    }
}
