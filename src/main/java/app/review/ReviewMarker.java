package app.review;

/**
 * Declares no members; implementing it only tags a type.
 */
public interface ReviewMarker {}
