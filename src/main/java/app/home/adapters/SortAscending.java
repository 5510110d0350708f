/*
 * Stateless singleton SortOption subtype, shared through its INSTANCE field.
 */
package app.home.adapters;

public final class SortAscending extends SortOption {
    public static final SortAscending INSTANCE = new SortAscending();
}
