/*
 * Navigation arguments for the question screen, holding one required product id. fromBundle
 * rejects a bundle lacking productId with IllegalArgumentException, since there is no default.
 * Equality and the hash depend only on productId.
 */
package app.ui.actions2;

import android.os.Bundle;

import utils.HashUtils;

import androidx.navigation.NavArgs;

public final class CytaLiaArgs implements NavArgs {
   public final int productId;

   public CytaLiaArgs(int productId) {
      this.productId = productId;
   }

   public static final CytaLiaArgs fromBundle(Bundle bundle) {
      // Bundle.getInt returns 0 for a missing key, so this presence check is what tells an absent
      // id apart from an id of 0.
      if(!HashUtils.hasArgument(bundle, "bundle", CytaLiaArgs.class, "productId")) {
         throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
      }

      int productId = bundle.getInt("productId");
      return new CytaLiaArgs(productId);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }
      if(!(other instanceof CytaLiaArgs)) {
         return false;
      }
      CytaLiaArgs args = (CytaLiaArgs) other;
      return this.productId == args.productId;
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.productId);
   }

   @Override
   public final String toString() {
      return "CytaLiaFragmentArgs(productId=" + this.productId + ")";
   }
}
