package flow;

/**
 * The interface protocol for establishing a Subscription.
 *
 */
public interface Subscription {

    /**
     * Asks for n further items; cancel ends the subscription instead.
     */
    void request(long n);

    void cancel();
}
