/*
 * Substitution keyed by type constructor: substitute takes the key type's constructor and asks
 * getProjection for the matching projection.
 */
package app.kotlin.types;

public abstract class TypeSubstitutionBase extends TypeProjectionBase {

    public static final IdentityTransformer instance = new IdentityTransformer();

    @Override
    public final TypeProjection substitute(KotlinType key) {
        return getProjection(key.getConstructor());
    }

    public abstract TypeProjection getProjection(TypeConstructorInfo key);

}
