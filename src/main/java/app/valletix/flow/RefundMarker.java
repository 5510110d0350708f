package app.valletix.flow;

/**
 * Declares no members. It only tags the types that implement it.
 */
public interface RefundMarker {
}
