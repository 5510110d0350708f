/*
 * Declares no members, so implementing it adds only the type itself.
 */
package app.products.filter;

public interface FilterListener {
}
