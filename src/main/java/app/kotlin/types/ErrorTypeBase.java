/*
 * Abstract BaseType subclass that declares nothing itself; its subclasses supply all behaviour.
 */
package app.kotlin.types;

public abstract class ErrorTypeBase extends BaseType {}
