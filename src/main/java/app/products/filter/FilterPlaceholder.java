/*
 * Empty class used as the type of FilterCategoryFragment's companion.
 */
package app.products.filter;

public final class FilterPlaceholder {
}
