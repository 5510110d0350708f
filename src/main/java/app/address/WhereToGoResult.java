/*
 * Result type for where-to-go flows; the sheet callback accepts only its NextAvailableProduct
 * case.
 */
package app.address;

public interface WhereToGoResult {
}
