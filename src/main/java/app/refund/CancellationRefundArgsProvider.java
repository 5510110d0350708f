/*
 * Callback for CancellationRefundFragment whose action is picked by the index given at
 * construction. Index 0 returns the fragment's arguments Bundle. Any other index posts a
 * ShowWarning for the current state's notification to the view model's events, then returns Unit.
 */
package app.refund;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.rallemex.rallemex.network.model.order.Notification;
import com.rallemex.rallemex.order.CancellationRefundFragment;

import core.Unit;
import reflection.KProperty;

import kotlin.jvm.functions.Function0;

public final class CancellationRefundArgsProvider implements Function0 {
   public final int index;
   public final CancellationRefundFragment fragment;

   public CancellationRefundArgsProvider(CancellationRefundFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      CancellationRefundFragment fragment = this.fragment;
      switch(index) {
      case 0: {
         Bundle arguments = fragment.getArguments();
         // Throwing here means index 0 never hands a null Bundle to its caller.
         if(arguments == null) {
            String message = "Fragment " + fragment + " has null arguments";
            throw new IllegalStateException(message);
         }

         return arguments;
      }
      default: {
         KProperty[] properties = CancellationRefundFragment.bindingProperties;
         CancellationRefundViewModel viewModel = fragment.getViewModel();
         MutableLiveData events = viewModel.events;
         ViewState state = (ViewState) viewModel.stateLiveData.getValue();
         // State, firstState and notification may each be null; if any of them is, no event is
         // posted and Unit is still returned.
         if(state != null) {
            FirstState firstState = state.firstState;
            if(firstState != null) {
               Notification notification = firstState.notification;
               if(notification != null) {
                  events.setValue(new ShowWarning(notification));
               }
            }
         }

         return Unit.INSTANCE;
      }
      }
   }
}
