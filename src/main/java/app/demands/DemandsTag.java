/*
 * Declares an empty marker interface with no members or methods.
 */
package app.demands;

public interface DemandsTag {}
