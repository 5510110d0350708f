/*
 * Stateless singleton SortOption subtype, counterpart of SortAscending, shared through INSTANCE.
 */
package app.home.adapters;

public final class SortDescending extends SortOption {
    public static final SortDescending INSTANCE = new SortDescending();
}
