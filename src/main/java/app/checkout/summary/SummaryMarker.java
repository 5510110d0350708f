/*
 * Declares no members, so implementing it adds only the type itself.
 */
package app.checkout.summary;

public interface SummaryMarker {
}
