/*
 * Abstract type argument, either a type with a variance kind or a star projection. Equality,
 * hashing and rendering are all built from the three abstract accessors, so subclasses only supply
 * those values and substitution.
 */
package app.kotlin.types;

import app.types3.Sentinel;
import kotlin.reflect.jvm.internal.impl.types.Variance;
import s30.TypeParameterMarker;

public abstract class TypeProjection implements TypeParameterMarker {

    public abstract KotlinType getType();

    public abstract Variance getProjectionKind();

    public abstract boolean isStarProjection();

    public abstract TypeProjection substitute(Sentinel s);

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TypeProjection)) return false;

        TypeProjection casted = (TypeProjection) other;

        // A star projection only equals another star projection, and the kind and type must match
        // as well; kinds compare by reference, which holds for enum constants.
        return isStarProjection() == casted.isStarProjection() &&
                getProjectionKind() == casted.getProjectionKind() &&
                getType().equals(casted.getType());
    }

    @Override
    public final int hashCode() {
        int result = getProjectionKind().hashCode();
        // All error types hash alike, so for a kind hash h the result is 31*h+19; otherwise star
        // projections use 17, so equal star projections with different stored types still hash the
        // same.
        boolean isError = TypeUtils.isErrorType(getType());

        if (isError) {
            result = 31 * result + 19;
        } else {
            result = 31 * result + (!isStarProjection() ? getType().hashCode() : 17);
        }

        return result;
    }

    @Override
    public final String toString() {
        if (isStarProjection()) {
            return "*";
        }
        // Invariant arguments print just the type; any other kind prints the kind's text, a space,
        // then the type.
        return getProjectionKind() == Variance.INVARIANT ? getType().toString() : getProjectionKind() + " " + getType();
    }
}
