/*
 * Extends TypeSystemContext with mapping steps that turn type markers into Kotlin type values. The
 * flexible, simple, captured and nullable cases each yield a KotlinTypeBase. An intersection of
 * two sub-markers yields an UnwrappedType, and typeContext supplies the KotlinBuiltIns used for
 * them.
 */
package app.types3;

import app.kotlin.types.KotlinType;
import app.kotlin.types.KotlinTypeBase;
import app.kotlin.types.UnwrappedType;
import builtins.KotlinBuiltIns;
import s30.SimpleTypeMarker;
import s30.SimpleTypeSubMarker;
import s30.TypeArgumentListMarker;
import s30.TypeSystemContext;

public interface TypeMapper extends TypeSystemContext {
    KotlinTypeBase mapFlexible(SimpleTypeMarker simpleTypeMarker);
    KotlinTypeBase mapSimple(TypeArgumentListMarker typeArgumentListMarker);
    KotlinTypeBase mapCaptured(KotlinType kotlinType2);
    KotlinBuiltIns typeContext();
    KotlinTypeBase mapNullable(TypeArgumentListMarker typeArgumentListMarker);
    UnwrappedType mapIntersection(SimpleTypeSubMarker simpleTypeSubMarker, SimpleTypeSubMarker simpleTypeSubMarker2);
}
