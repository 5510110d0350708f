package product.messages;

/**
 * Abstract base with no members; subclasses add all behaviour.
 */
public abstract class ProductMessagesBase {
}
