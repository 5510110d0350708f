/*
 * Click handler for CytaLiaFragment whose action is picked by the index given at construction.
 * Index 0 runs the fragment's validator. Any other index navigates from the current navigation
 * entry to a content template sheet of type AskingQuestionCriteria. The clicked view is not used.
 */
package app.ui.actions2;

import android.view.View;

import com.seltavel.codex.models.ContentTemplateType;
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment;

import app.navigation.directions.ContentTemplateSheetAction;
import navigation.NavigationHelper;
import androidx.navigation.NavController;

public final class CytaLiaClickListener implements View.OnClickListener {
   public final int index;
   public final CytaLiaFragment fragment;

   public CytaLiaClickListener(CytaLiaFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int index = this.index;
      CytaLiaFragment fragment = this.fragment;
      switch(index) {
      case 0: {
         fragment.getValidator().validate();
         return;
      }
      default: {
         NavController holder = NavigationHelper.getCurrentEntry(fragment);
         ContentTemplateType type = ContentTemplateType.AskingQuestionCriteria;
         holder.navigate(new ContentTemplateSheetAction(type));
         return;
      }
      }
   }
}
