package player.watchdog;

/**
 * A one-argument callback; what the argument is depends on the implementer.
 */
public interface Callback {
    void invoke(Object value);
}
