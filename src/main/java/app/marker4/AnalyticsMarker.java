/*
 * Empty marker interface with no members, used only as a type.
 */
package app.marker4;

public interface AnalyticsMarker {
}
