/*
 * Touch listener whose behavior is chosen by a kind code. It delegates to the Braze feed fragment,
 * to an edit-text helper, or simply gives the touched view focus.
 */
package app.dispatch;

import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;
import com.rallemex.corev2.extension.EditTextExtensionsKt;

public final class FocusTouchListener implements View.OnTouchListener {
   public final int kind;

   public FocusTouchListener(int kind) {
      this.kind = kind;
   }

   /**
    * Only kind 0 can report the event as consumed. Kind 1 and the default always return false, so
    * the view's own touch handling still runs. The default requests focus only when the view lacks
    * it.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      boolean hasFocus;
      switch (this.kind) {
         case 0:
            return BrazeFeedFragment.bk(view, event);
         case 1:
            EditTextExtensionsKt.handleParentTouch(view, event);
            break;
         default:
            hasFocus = view.hasFocus();
            if (!hasFocus) {
               view.requestFocus();
            }
      }

      return false;
   }
}
