/*
 * Extends TypeCheckerRoot with a DEFAULT constant bound to DefaultTypes.INSTANCE.
 */
package app.types3;

public interface DefaultTypeRoot extends TypeCheckerRoot {
    DefaultTypes DEFAULT = DefaultTypes.INSTANCE;
}
