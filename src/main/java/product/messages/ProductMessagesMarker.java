package product.messages;

/**
 * Marker interface for product message types; it declares no methods.
 */
public interface ProductMessagesMarker {
}
