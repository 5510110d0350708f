/*
 * Base for type objects that compare and hash by structure: classifier, arguments and nullability.
 * It does not compare by identity. Subclasses supply the constructor, scope, nullability queries
 * and nullability-changing copies. equals delegates to TypeEquality under DefaultTypeContext.
 * toString renders through TypeRenderer without the flag that render takes as its second argument.
 */
package app.types;

import app.helper.BundleFactory;

import descriptors.ClassifierRef;
import descriptors.MemberScope;
import descriptors.TypeConstructor;

import renderer.Product;
import renderer.TypeRenderer;

import s30.DefinitelyNotNullMarker;
import s30.KotlinTypeMarker;
import s30.SimpleTypeSubMarker;
import s30.TypeArgumentListMarker;
import s30.TypeConstructorMarker;

import kotlin.jvm.functions.Function0;

import checker.TypeEquality;

public abstract class AbstractTypeImpl
        implements DefinitelyNotNullMarker,
        TypeArgumentListMarker,
        SimpleTypeSubMarker,
        TypeConstructorMarker,
        TypeConstructor {
    public final Product delegate;

    /**
     * Reuses function0 as the delegate when it is already a Product, otherwise wraps it with
     * BundleFactory.create. A null function leaves delegate null.
     */
    public AbstractTypeImpl( Function0 function0) {
        Product product = function0 instanceof Product ? (Product)function0 : null;
        if (product == null) {
            product = function0 != null ? BundleFactory.create(null, function0) : null;
            this.delegate = product;
        } else {
            this.delegate = product;
        }
    }

    public abstract TypeConstructor getConstructor();

    public abstract MemberScope getMemberScope();

    public abstract boolean isMarkedNullable();

    public abstract boolean isStubType();

    public abstract boolean isDefinitelyNotNull();

    public abstract boolean isError();

    public abstract AbstractTypeImpl withNullability( boolean flag);

    public abstract AbstractTypeImpl withNullabilityFlag( boolean flag);

    /**
     * Only another AbstractTypeImpl can be equal. Anything else, including null, yields false
     * without reaching TypeEquality.
     */
    @Override
    public boolean equals( Object object) {
        boolean bl = object instanceof AbstractTypeImpl;
        if (!bl) {
            bl = false;
        } else {
            bl = TypeEquality.equalTypes(DefaultTypeContext.instance, this, (KotlinTypeMarker)object);
        }
        return bl;
    }

    @Override
    public int hashCode() {
        ClassifierRef classifierRef = this.getClassifier();
        int hash = classifierRef != null ? classifierRef.hashCode() : 0;
        int prefix = hash * 31;
        int result = this.getArguments().hashCode();
        hash = 31;
        result += prefix;
        result *= hash;
        boolean bl = this.isNullableType();
        return result + Boolean.hashCode(bl);
    }

    public abstract AbstractTypeImpl makeNullable();

    public abstract AbstractTypeImpl makeNotNull();

    @Override
    public String toString() {
        return TypeRenderer.render(this, false);
    }
}
