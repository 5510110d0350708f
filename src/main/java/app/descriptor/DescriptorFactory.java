/*
 * Defers building a class's type through the context's Operation until invoke. It derives new
 * TypeAttributes in two copies. The first copy sets a default type taken from the type
 * constructor's built-ins, and the second adds the scope's type parameters. transform then
 * receives the class descriptor and the combined attributes.
 */
package app.descriptor;

import app.kotlin.types.KotlinTypeBase;
import app.kotlin.types.TypeConstructorInfo;
import app.magical.view.Operation;

import kotlin.jvm.functions.Function0;

import descriptors.ClassDescriptor;
import descriptors.DeclarationDescriptor;

import resolve.ResolverContext;

import typeparams.TypeParameterScope;

public final class DescriptorFactory implements Function0 {
    public final ResolverContext context;
    public final ClassDescriptor classDescriptor;
    public final TypeAttributes attributes;
    public final TypeConstructorInfo typeConstructorInfo;
    public final TypeParameterScope typeParameters;

    @Override
    public final Object invoke() {
        Operation operation = (Operation) this.context.operation;
        DeclarationDescriptor builtIns2 = this.typeConstructorInfo.getBuiltIns2();
        // A null getBuiltIns2 leaves the default type null instead of failing.
        KotlinTypeBase defaultType = builtIns2 != null ? builtIns2.getDefaultType() : null;
        // The inner copy's result feeds the outer one, so the type parameters are added on top of
        // the default-type change.
        return operation.transform(this.classDescriptor, TypeAttributes.copy(TypeAttributes.copy(this.attributes, null, false, null, defaultType, 31), null, this.typeParameters.getTypeParameters(), null, null, 59));
    }

    public DescriptorFactory(ResolverContext context, ClassDescriptor classDescriptor, TypeAttributes attributes, TypeConstructorInfo typeConstructorInfo, TypeParameterScope typeParameters) {
        this.context = context;
        this.classDescriptor = classDescriptor;
        this.attributes = attributes;
        this.typeConstructorInfo = typeConstructorInfo;
        this.typeParameters = typeParameters;
    }
}
