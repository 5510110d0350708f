/*
 * Singleton BaseState holding no data, shared through its INSTANCE field.
 */
package app.model3;

public final class EmptyState extends BaseState {
    public static final EmptyState INSTANCE = new EmptyState();
}
