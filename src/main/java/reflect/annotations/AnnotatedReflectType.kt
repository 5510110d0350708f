/*
 * Looks up annotations on reflection-backed types by fully qualified name, and treats two
 * instances as equal exactly when they wrap the same Java type.
 */
package reflect.annotations

import app.kotlin.descriptor.DescriptorExtension
import classmapping.ClassTypes
import names.FqName
import java.lang.reflect.Type

internal abstract class AnnotatedReflectType: DescriptorExtension {

    abstract val javaType: Type

    /**
     * Converts each annotation's annotation class to a Java class and then to a fully qualified
     * name, and returns the first one that matches, or null.
     */
    override fun resolveType(fqName: FqName): AnnotationValue? {
        return annotations.firstOrNull {
            val typeFqName = ClassNames.forClass(ClassTypes.toJavaClass(ClassTypes.annotationClassOf(it.value))).toFqName()
            typeFqName == fqName
        }
    }

    final override fun equals(other: Any?) =
        other is AnnotatedReflectType && this.javaType == other.javaType

    final override fun hashCode() = javaType.hashCode()

    final override fun toString() = "${javaClass.name}: $javaType"
}
