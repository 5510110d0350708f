package app.util;

// A tag/marker interface with no methods.
public interface Marker {}
