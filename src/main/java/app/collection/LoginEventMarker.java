package app.collection;

/**
 * Marker implemented by OnChangeLogin; it declares no members.
 */
public interface LoginEventMarker {
}
