/*
 * Exposes the declared annotations of a reflected type variable as a descriptor, with equality and
 * hash code based only on that type variable.
 */
package reflect.annotations

import app.kotlin.descriptor.AnnotatedDescriptor
import com.google.android.gms.internal.measurement.FE
import names.FqName
import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable

internal class TypeVariableAnnotations(
    private val typeVariable: TypeVariable<*>,
) : ReflectElement(), AnnotatedDescriptor {
    override fun resolveType(fqName: FqName): AnnotationValue? {
        // A type variable that is not an AnnotatedElement gives null here and an empty list from
        // annotations, so callers get no annotations rather than an exception.
        return (typeVariable as? AnnotatedElement)?.declaredAnnotations
            ?.let { FE.m(it, fqName) }
    }

    /**
     * Instances wrapping equal type variables compare equal, which keeps this consistent with
     * hashCode below.
     */
    override fun equals(other: Any?) =
        other is TypeVariableAnnotations &&
            this.typeVariable == other.typeVariable

    override val annotations: Collection<AnnotationValue>
        get() = (typeVariable as? AnnotatedElement)?.declaredAnnotations
            ?.let { FE.p(it) } ?: emptyList()

    override fun hashCode() = typeVariable.hashCode()

    override fun toString() = "${TypeVariableAnnotations::class.java.name}: $typeVariable"
}
