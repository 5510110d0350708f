/*
 * Pairs a class with a binary source; equality and hashing use the class alone, so the source
 * never affects comparison.
 */
package app.reflect.descriptor

import app.reflect.source.BinarySource
import app.text2.Futures
import jvm.descriptor.MetadataVisitor

class BinaryClassInfo(val klass: Class<*>, val binarySource: BinarySource) {

    fun getClassFilePath(): String {
        // For example, a.b.Outer$Inner becomes a/b/Outer$Inner.class.
        return klass.name.replace('.', '/') + ".class"
    }

    fun visitAnnotations(visitor: MetadataVisitor) {
        klass.declaredAnnotations.forEach { Futures.processAnnotation(visitor, it) }
        // Called once after all annotations, even when the class declares none.
        visitor.visitEnd()
    }

    override fun equals(other: Any?): Boolean {
        return other is BinaryClassInfo && klass == other.klass
    }

    override fun hashCode(): Int {
        return klass.hashCode()
    }

    override fun toString(): String {
        return "${BinaryClassInfo::class.java.name}: $klass"
    }
}
