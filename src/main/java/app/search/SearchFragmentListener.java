/*
 * Declares a marker interface with no methods to implement.
 */
package app.search;

public interface SearchFragmentListener {
}
