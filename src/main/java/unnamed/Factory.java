package unnamed;

/**
 * A provider made by generated code: each get() builds the object from the factory's own
 * providers.
 */
public interface Factory<T> extends Provider<T> {
}
