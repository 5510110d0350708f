/*
 * Empty final class with no members or state of its own.
 */
package app.products.filter;

public final class FilterHolder {
}
