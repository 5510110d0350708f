/*
 * Declares an empty marker interface without any members or methods.
 */
package app.tormemex;

public interface Tag {}
