package app.review2;

/**
 * Marker interface with no members.
 */
public interface ValueProvider {
}
