/*
 * Function0 that returns the CSToastImp's resolved binding when kind is 0, and the result of
 * buildAlerter for any other kind. One class can thus supply either member of the same toast.
 */
package ui.toast;

import kotlin.jvm.functions.Function0;

import com.rallemex.library.components.toast.CSToastImp;

public final class ToastDelegate implements Function0 {
   public final int kind;
   public final CSToastImp toast;

   public ToastDelegate(CSToastImp toast, int kind) {
      this.kind = kind;
      this.toast = toast;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Both branches call static helpers on CSToastImp and pass the bound toast instance.
            return CSToastImp.resolveBinding(this.toast);
         default:
            return CSToastImp.buildAlerter(this.toast);
      }
   }
}
