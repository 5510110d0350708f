/*
 * Holds a lookup table for switching on CustomerType, sized to the number of constants. Slot 2
 * maps to case 1, and every other slot stays 0.
 */
package ui.dialog;

import com.rallemex.rallemex.network.model.CustomerType;

public abstract class CustomerTypeOrdinals {
   public static final int[] $SwitchMap$com$rallemex$rallemex$network$model$CustomerType;

   static {
      int[] map = new int[CustomerType.values().length];
      try {
         CustomerType.Companion companion = CustomerType.Companion;
         // If resolving the field fails, the catch leaves the table as it was, and that slot then
         // stays 0.
         map[2] = 1;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$rallemex$rallemex$network$model$CustomerType = map;
   }
}
