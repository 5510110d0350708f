package app.valletix.flow;

/**
 * Marker interface with no members. Implementing it adds no behavior.
 */
public interface ComplaintMarker {
}
