/*
 * Routes a dialog's dismiss callback to one of six reactions chosen by kind, casting target to the
 * type that kind expects. The reactions are: notifying the current navigation entry, clearing an
 * IvrFragment's dialog, navigating up, clearing a city search, running a plain callback, or
 * resetting a DropDownTextView. A kind paired with the wrong target fails with ClassCastException
 * at dismiss time.
 */
package ui.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.base.widget.DropDownTextView;
import com.rallemex.rallemex.ivr.IvrFragment;
import com.rallemex.rallemex.ui.cytalia.ProductQuestionsAndAnswersFragment;
import com.rallemex.rallemex.ui.checkout.city.CitySearchFragment;

import app.text2.Futures;

import kotlin.jvm.functions.Function0;

import navigation.NavigationHelper;

import kotlin.reflect.KProperty;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
   public final int kind;
   public final Object target;

   public DialogDismissListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      switch (this.kind) {
         case 0:
            Futures.handleDismiss(NavigationHelper.getCurrentEntry((Fragment)this.target), null);
            return;
         case 1:
            ((IvrFragment)this.target).setDialog(null);
            return;
         case 2: {
            ProductQuestionsAndAnswersFragment fragment = (ProductQuestionsAndAnswersFragment)this.target;
            KProperty[] properties = ProductQuestionsAndAnswersFragment.delegatedProperties;
            // Dismissing also leaves the screen, going one step up from the fragment's current
            // entry.
            NavigationHelper.getCurrentEntry(fragment).navigateUp();
            return;
         }
         case 3: {
            CitySearchFragment fragment = (CitySearchFragment)this.target;
            KProperty[] properties = CitySearchFragment.delegatedProperties;
            // The search is cleared only while the fragment is resumed and no suggestion is
            // pending. A dismiss while paused, or with a suggestion pending, keeps the current
            // search.
            if (fragment.isResumed() && !fragment.getPendingSuggest()) {
               fragment.clearSearch();
            }

            return;
         }
         case 4:
            ((Function0)this.target).invoke();
            return;
         // Every kind above 4 ends here: the view forgets its dialog and drops focus.
         default:
            ((DropDownTextView)this.target).dialog = null;
            ((DropDownTextView)this.target).clearFocus();
      }
   }
}
