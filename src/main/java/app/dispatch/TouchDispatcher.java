/*
 * Touch listener that interprets its target object according to a kind code. It forwards events to
 * a feed fragment, gesture detectors or a plain function, or adjusts focus, double-tap state or
 * parent interception itself.
 */
package app.dispatch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.braze.ui.BrazeFeedFragment;
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment;
import com.rallemex.corev2.widget.CSNoneCopyPasteEditText;

import com.rallemex.databinding.CytaLiaFragmentBinding;
import kotlin.jvm.functions.Function2;
import app.camera.CameraGestureHandler;
import gestures.GestureHelper;
import kotlin.reflect.KProperty;
import taps.DoubleTapGestureDetector;

public final class TouchDispatcher implements View.OnTouchListener {
   public final int kind;
   /**
    * Its runtime type must match the kind. For example, kind 4 needs a CameraGestureHandler, or
    * the cast throws ClassCastException.
    */
   public final Object target;

   public TouchDispatcher(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Only kinds 0, 1, 3 and 4 can consume the event. Kinds 2 and 5 and the default always return
    * false, so other listeners and the view still see the touch.
    */
   public final boolean onTouch(View view, MotionEvent event) {
      switch (this.kind) {
         case 0:
            return BrazeFeedFragment.bm((BrazeFeedFragment)this.target, view, event);
         case 1:
            return GestureHelper.Detector.handleTouch((GestureHelper.Detector)this.target, view, event);
         case 2:
            CSNoneCopyPasteEditText editText = (CSNoneCopyPasteEditText)this.target;
            int initFlag = CSNoneCopyPasteEditText.initFlag;
            editText.clearFocus();
            return false;
         case 3:
            // The result is unboxed, so a function returning null throws NullPointerException.
            return (Boolean) ((Function2)this.target).invoke(view, event);
         case 4:
            CameraGestureHandler handler = (CameraGestureHandler)this.target;
            // The scale detector sees every event first. The gesture detector is consulted only
            // when no scale gesture is in progress, and its result then replaces the scale result.
            boolean handled = handler.scaleDetector.onTouchEvent(event);
            if (!handler.scaleDetector.isInProgress()) {
               handled = handler.gestureDetector.onTouchEvent(event);
            }

            return handled;
         case 5:
            DoubleTapGestureDetector detector = (DoubleTapGestureDetector)this.target;
            // The interval uses uptimeMillis, so wall-clock changes cannot
            // skew it.
            if (event.getAction() == MotionEvent.ACTION_UP) {
               // For example, a last tap at 1000 and an up at 1250 gives 250, which is within 300,
               // so the state resets and becomes active. An up at 1400 gives 400, which
               // deactivates it. A negative gap also deactivates.
               long elapsed = SystemClock.uptimeMillis() - detector.lastTapTime;
               if (elapsed < 0L || elapsed > 300L) {
                  detector.active = false;
               } else {
                  detector.reset();
                  detector.active = true;
               }

               // Recorded on every up event, matched or not, so each tap is measured from the one
               // before it.
               detector.lastTapTime = SystemClock.uptimeMillis();
            }

            return false;
         default:
            // Any kind above 5 treats the target as the fragment's view binding.
            CytaLiaFragmentBinding binding = (CytaLiaFragmentBinding)this.target;
            KProperty[] delegatedProperties = CytaLiaFragment.delegatedProperties;
            // Asks the question field's parents not to intercept for the whole gesture, and releases
            // them on ACTION_UP (masked action 1).
            binding.question.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getActionMasked() == 1) {
               binding.question.getParent().requestDisallowInterceptTouchEvent(false);
            }

            return false;
      }
   }
}
