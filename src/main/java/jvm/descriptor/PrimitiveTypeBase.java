/*
 * Base for primitive type values. It holds one shared instance per JVM primitive kind, eight in
 * all, and formats each through TypeFormatter in toString. Neither this class nor its subclass
 * overrides equals, so two values for the same kind are equal only when they are the same
 * instance.
 */
package jvm.descriptor;

import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType;

public abstract class PrimitiveTypeBase {
   public static final PrimitiveTypeValue booleanType = new PrimitiveTypeValue(JvmPrimitiveType.BOOLEAN);
   public static final PrimitiveTypeValue charType = new PrimitiveTypeValue(JvmPrimitiveType.CHAR);
   public static final PrimitiveTypeValue byteType = new PrimitiveTypeValue(JvmPrimitiveType.BYTE);
   public static final PrimitiveTypeValue shortType = new PrimitiveTypeValue(JvmPrimitiveType.SHORT);
   public static final PrimitiveTypeValue intType = new PrimitiveTypeValue(JvmPrimitiveType.INT);
   public static final PrimitiveTypeValue floatType = new PrimitiveTypeValue(JvmPrimitiveType.FLOAT);
   public static final PrimitiveTypeValue longType = new PrimitiveTypeValue(JvmPrimitiveType.LONG);
   public static final PrimitiveTypeValue doubleType = new PrimitiveTypeValue(JvmPrimitiveType.DOUBLE);

   @Override
   public final String toString() {
      return TypeFormatter.format(this);
   }
}
