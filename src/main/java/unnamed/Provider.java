package unnamed;

/**
 * Supplies an instance when asked; the generated factories of the use cases implement it and read
 * their dependencies through it.
 */
public interface Provider<T> {

    T get();
}
