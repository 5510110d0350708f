// Stand-in for kotlin-reflect's internal KotlinJvmBinaryClass annotation visitors (class annotation, argument and array-argument visitors).
package visitors

import constants.ClassLiteral
import naming.ClassIdentifier
import naming.SimpleName
import sources.SourceInfo

interface AnnotationVisitor {
    fun visitAnnotation(classId: ClassIdentifier, source: SourceInfo?): ArgumentVisitor?
    fun visitEnd()
}

interface ArgumentVisitor {
    fun visit(name: SimpleName, value: Any?)
    fun visitClassLiteral(name: SimpleName?, value: ClassLiteral?)
    fun visitEnum(name: SimpleName?, enumClassId: ClassIdentifier?, entryName: SimpleName?)
    fun visitArray(name: SimpleName): ArrayArgumentVisitor?
    fun visitNestedAnnotation(classId: ClassIdentifier?, name: SimpleName?): ArgumentVisitor?
    fun visitEnd()
}

/**
 * Only plain values and the end reach this stub, whereas kotlin-reflect's array visitor also takes
 * enum entries, class literals and nested annotations.
 */
interface ArrayArgumentVisitor {
    fun visit(value: Any?)
    fun visitEnd()
}
