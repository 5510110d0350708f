/*
 * PrimitiveTypeBase subclass that wraps one JvmPrimitiveType; PrimitiveTypeBase's constants hold
 * one per kind.
 */
package jvm.descriptor;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public final class PrimitiveTypeValue extends PrimitiveTypeBase {
   public final JvmPrimitiveType primitiveType;

   public PrimitiveTypeValue(JvmPrimitiveType primitiveType) {
      this.primitiveType = primitiveType;
   }
}
