// Stand-in for kotlin-reflect's internal FunctionDescriptor.CopyBuilder (and the descriptor types it names): only the setters the app's dispatcher implements.
package descriptors

import annotations.AnnotationSet
import jvminfo.VisibilityKind
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import naming.SimpleName
import receivers.ReceiverParameter
import types.TypeModel

/**
 * Unlike kotlin-reflect's CopyBuilder, which is generic in the descriptor type it builds, this one
 * is not, so its setters return a plain CopyBuilder and build gives a FunctionModel.
 */
interface CopyBuilder {
    fun setOwner(owner: DeclarationOwner): CopyBuilder
    fun setModality(modality: Modality?): CopyBuilder
    fun setVisibility(visibility: VisibilityKind): CopyBuilder
    fun setKind(kind: CallableMemberDescriptor.Kind?): CopyBuilder
    fun setName(name: SimpleName): CopyBuilder
    fun setValueParameters(parameters: List<*>): CopyBuilder
    fun setTypeParameters(parameters: List<*>): CopyBuilder
    fun setReturnType(type: TypeModel): CopyBuilder
    fun setDispatchReceiverParameter(receiver: ReceiverParameter?): CopyBuilder
    fun setSignatureChange(): CopyBuilder
    fun setPreserveSourceElement(): CopyBuilder
    fun setDropOriginalInContainingParts(): CopyBuilder
    fun setHiddenToOvercomeSignatureClash(): CopyBuilder
    fun setHiddenForResolutionEverywhereBesideSupercalls(): CopyBuilder
    fun setJustForTypeSubstitution(): CopyBuilder
    fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): CopyBuilder
    fun build(): FunctionModel
}

/** Stands for kotlin-reflect's DeclarationDescriptor. */
interface DeclarationOwner

/** Stands for kotlin-reflect's FunctionDescriptor. */
interface FunctionModel
