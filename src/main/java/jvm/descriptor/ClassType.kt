/*
 * Descriptor type for a class, identified by its internal name.
 */
package jvm.descriptor

class ClassType(val internalName: String) : PrimitiveTypeBase()
