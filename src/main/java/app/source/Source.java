/*
 * Interface that joins two type markers and adds resolve, which returns a TypeProjection.
 */
package app.source;

import app.kotlin.types.TypeConstructorInfo;
import app.kotlin.types.TypeProjection;
import s30.CapturedTypeMarker;

public interface Source extends TypeConstructorInfo, CapturedTypeMarker {
    TypeProjection resolve();
}
