/*
 * Describes a type constructor: its built-ins, its parameters, whether it is inner, its supertypes
 * and the declaration it comes from.
 */
package app.kotlin.types;

import java.util.Collection;
import java.util.List;

import builtins.KotlinBuiltIns;
import descriptors.DeclarationDescriptor;
import s30.TypeArgumentMarker;

public interface TypeConstructorInfo extends TypeArgumentMarker {

    KotlinBuiltIns getBuiltIns();

    List getParameters();

    boolean isInner();

    Collection getSupertypes();

    DeclarationDescriptor getDeclarationDescriptor();
}
