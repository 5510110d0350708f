/*
 * Empty marker interface; it declares no methods to implement.
 */
package ordermessages;

public interface OrderMessageMarker {
}
