/*
 * Handles a dialog button click in one of two ways: it opens the direction's button link from the
 * fragment's current navigation entry, or it runs a UserInfoAction.
 */
package ui.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import app.model6.CustomerDeactivate;

import app.text2.Futures;

import navigation.NavigationHelper;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
   public final boolean openLink;
   public final CustomerDeactivate direction;
   public final Fragment fragment;
   public final boolean hasCallback;
   public final UserInfoAction callback;

   public ConfirmClickListener(boolean openLink, Fragment fragment, CustomerDeactivate direction, boolean hasCallback, UserInfoAction callback) {
      this.openLink = openLink;
      this.fragment = fragment;
      this.direction = direction;
      this.hasCallback = hasCallback;
      this.callback = callback;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // openLink wins when both flags are set. When neither is set the listener does nothing.
      if (this.openLink) {
         Futures.openLink(NavigationHelper.getCurrentEntry(this.fragment), this.direction.getButtonLink(), null, false, false, false, null, 62);
      } else if (this.hasCallback) {
         // callback is dereferenced only when hasCallback is true, so it may be null otherwise.
         this.callback.invoke();
      }
   }
}
