/*
 * Wraps one TypeProjection as a captured-type marker. The constructor does not set supertypes, so
 * it is null until assigned. toString prints the projection as CapturedType(projection).
 */
package app.types;

import java.util.ArrayList;

import descriptors.TypeProjection;

import s30.CapturedTypeMarker;

public final class CapturedType
        implements CapturedTypeMarker {
    public ArrayList supertypes;
    public final TypeProjection typeProjection;

    public CapturedType(TypeProjection typeProjection) {
        this.typeProjection = typeProjection;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CapturedType(");
        stringBuilder.append(this.typeProjection);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
