/*
 * Descriptor type for an array, holding its element type.
 */
package jvm.descriptor

class ArrayType(val elementType: PrimitiveTypeBase) : PrimitiveTypeBase()
