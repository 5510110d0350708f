/*
 * Singleton callback whose invoke always returns Kotlin's shared EmptyList, after first reading
 * SignatureSets.entries.
 */
package jvm.descriptor;

import java.util.Set;

import kotlin.collections.EmptyList;

import callbacks.Function0;

public final class EmptyListSupplier implements Function0 {
   public static final EmptyListSupplier instance = new EmptyListSupplier();

   @Override
   public final Object invoke() {
      // Reading the field makes sure SignatureSets is initialized.
      Set entries = SignatureSets.entries;
      return EmptyList.INSTANCE;
   }
}
