/*
 * Exposes a static INSTANCE of a subclass that adds no members to its superclass.
 */
package app.types3;

public final class StrictTypeChecker extends kotlin.reflect.jvm.internal.impl.types.checker.A {
    public static final StrictTypeChecker INSTANCE = new StrictTypeChecker();
}
