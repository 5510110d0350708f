/*
 * Every operation on the type models lives here, since the model interfaces declare no members and
 * act as opaque handles that implementers pass back into these methods. A type leads to its
 * constructor through constructorOfType or constructorOf, a concrete type to its argument list
 * through argumentsOf, and an argument back to a type through typeOfArgument. Separate methods
 * query and convert nullability, bounds, captured types and constructor kinds.
 */
package typesystem;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

import app.kotlin.types.AV;

public interface TypeModelContext {
    ConcreteTypeModel normalizeConcrete(ConcreteTypeModel p0);

    /**
     * Returns a raw Collection, so callers must cast each element themselves.
     */
    Collection constructorSupertypes(TypeConstructorModel p0);

    boolean isCapturedMarkedNotNull(CapturedTypeModel p0);

    TypeConstructorModel constructorOf(ConcreteTypeModel p0);

    boolean isAnyConstructor(TypeConstructorModel p0);

    CapturedTypeModel asCaptured(SimpleTypeModel p0);

    /**
     * Pairs with argumentListSize on the same list to walk arguments by index.
     */
    TypeArgumentModel argumentAt(TypeArgumentListModel p0, int p1);

    TypeArgumentModel asArgument(TypeModel p0);

    TypeArgumentModel concreteArgumentAt(ConcreteTypeModel p0, int p1);

    /**
     * Returns nothing, so any effect stays on the argument or inside the implementer.
     */
    void checkType(TypeModel p0);

    TypeArgumentModel typeArgumentAt(TypeModel p0, int p1);

    CapturedConstructorModel capturedConstructor(CapturedTypeModel p0);

    int parameterCount(TypeConstructorModel p0);

    boolean isErrorType(TypeModel p0);

    TypeModel lowerTypeOfCaptured(CapturedTypeModel p0);

    BoundedTypeModel asBounded(TypeModel p0);

    boolean isStubType(ConcreteTypeModel p0);

    int argumentListSize(TypeArgumentListModel p0);

    TypeArgumentModel projectionOf(CapturedConstructorModel p0);

    /**
     * Takes a raw ArrayList, so element types aren't checked at compile time.
     */
    TypeModel intersect(ArrayList p0);

    boolean areEqual(ConcreteTypeModel p0, ConcreteTypeModel p1);

    ConcreteTypeModel upperConcrete(TypeModel p0);

    boolean parameterDependsOn(TypeParameterModel p0, TypeConstructorModel p1);

    /**
     * CaptureStatus and TypeVariance come from the Kotlin reflection library's type model package.
     */
    CaptureStatus captureStatus(CapturedTypeModel p0);

    ConcreteTypeModel lowerBound(BoundedTypeModel p0);

    ConcreteTypeModel nonNullableConcrete(ConcreteTypeModel p0);

    boolean isClassConstructor(TypeConstructorModel p0);

    /**
     * The only method taking the imported AV type.
     */
    boolean isSpecialType(AV p0);

    Collection supertypesOf(ConcreteTypeModel p0);

    TypeVariance argumentVariance(TypeArgumentModel p0);

    TypeModel makeNullable(TypeModel p0);

    boolean isDenotable(TypeConstructorModel p0);

    boolean isNullable(TypeModel p0);

    boolean isPrimitive(ConcreteTypeModel p0);

    CapturedTypeModel asCapturedOrNull(ConcreteTypeModel p0);

    boolean isIntersection(TypeConstructorModel p0);

    boolean isMarkedNullable(ConcreteTypeModel p0);

    TypeModel makeNotNull(TypeModel p0);

    boolean isBounded(TypeModel p0);

    boolean areConstructorsEqual(TypeConstructorModel p0, TypeConstructorModel p1);

    ConcreteTypeModel lowerConcrete(TypeModel p0);

    boolean isSingleClassifier(ConcreteTypeModel p0);

    /**
     * Like checkType, returns nothing; its effect is on the argument or the implementer.
     */
    void markChecked(ConcreteTypeModel p0);

    void bindConstructor(ConcreteTypeModel p0, TypeConstructorModel p1);

    boolean isLegacyCaptured(CapturedTypeModel p0);

    int argumentCount(TypeModel p0);

    ConcreteTypeModel upperBound(BoundedTypeModel p0);

    TypeConstructorModel constructorOfType(TypeModel p0);

    ConcreteTypeModel asConcreteOrNull(TypeModel p0);

    boolean isDynamic(TypeModel p0);

    boolean isNothing(TypeModel p0);

    /**
     * The return type is written by its full package path rather than imported.
     */
    app.kotlin.types.C notNullTypeOf(ConcreteTypeModel p0);

    boolean hasBoundedNullability(TypeModel p0);

    boolean isTypeVariableConstructor(TypeConstructorModel p0);

    boolean isNothingConstructor(TypeConstructorModel p0);

    void resolveConcrete(ConcreteTypeModel p0);

    boolean isInlineClass(TypeConstructorModel p0);

    TypeArgumentListModel argumentsOf(ConcreteTypeModel p0);

    TypeModel typeOfArgument(TypeArgumentModel p0);

    TypeParameterModel parameterAt(TypeConstructorModel p0, int p1);

    TypeVariance parameterVariance(TypeParameterModel p0);

    boolean isStarProjection(TypeArgumentModel p0);
}
