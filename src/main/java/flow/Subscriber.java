package flow;

/**
 * The interface protocol for a Subscriber.
 *
 */
public interface Subscriber {

    /**
     * Receives the Subscription used later to request items or cancel.
     */
    void onSubscribe(Subscription s);

    void onNext(Object t);

    void onError(Throwable t);

    void onComplete();
}
