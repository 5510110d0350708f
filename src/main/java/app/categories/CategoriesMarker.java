/*
 * Empty marker interface; it declares no methods to implement.
 */
package app.categories;

public interface CategoriesMarker {
}
