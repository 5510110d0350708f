/*
 * Declares an empty marker interface; it defines no members or methods.
 */
package app.orders2;

public interface OrderSheetTag {}
