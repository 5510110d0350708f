package app.review2;

/**
 * Marker interface without any members.
 */
public interface StateListener {
}
