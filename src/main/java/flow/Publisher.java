package flow;

/**
 * The interface protocol for a Publisher.
 *
 */
public interface Publisher {
    /**
     * Connects the given Subscriber to the signals this Publisher emits.
     */
    void subscribe(Subscriber s);
}
