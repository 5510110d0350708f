package ui.dialog;

/**
 * Marker type with no members for fragment events.
 */
public interface FragmentEvent {
}
