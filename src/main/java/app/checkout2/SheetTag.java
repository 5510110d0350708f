package app.checkout2;

/**
 * Marker interface with no members.
 */
public interface SheetTag {}
