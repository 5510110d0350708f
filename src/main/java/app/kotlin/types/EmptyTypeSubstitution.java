package app.kotlin.types;

/**
 * {@link EmptyTypeSubstitution} is a auxiliary-object that provides null-substitution implementation.
 */
public final class EmptyTypeSubstitution extends TypeProjectionBase {

    @Override
    public final TypeProjection substitute(KotlinType key) { return null; }

    @Override
    public final String toString() {
        return "Empty TypeSubstitution";
    }
}
