/*
 * Exposes one shared instance through a static field; the class holds no state.
 */
package thanks;

public final class EventHolder {
    public static final EventHolder instance = new EventHolder();
}
