/*
 * Abstract base for the singleton sort choices; it holds no state.
 */
package app.home.adapters;

public abstract class SortOption {

    public SortOption() {
    }
}
