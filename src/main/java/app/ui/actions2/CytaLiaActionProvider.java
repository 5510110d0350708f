/*
 * Callback for CytaLiaFragment whose action is picked by the index given at construction. Index 0
 * returns the fragment's arguments Bundle and throws IllegalStateException when it is null. Any
 * other index submits the question form. It hides the keyboard and reads the product id from the
 * args, plus the dropdown key, checkbox and question text from the binding. It then builds a
 * SellerQuestionPostUseCase request and runs it through the view model, which tracks the returned
 * disposable.
 */
package app.ui.actions2;

import android.os.Bundle;
import android.text.Editable;

import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionPostUseCase;
import com.rallemex.rallemex.ui.cytalia.ask.CytaLiaFragment;

import core.Unit;
import reflection.KProperty;
import adapters.LambdaAdapter;
import app.util3.CommonUtils;
import app.text2.TextHelper;

import kotlin.jvm.functions.Function0;

public final class CytaLiaActionProvider implements Function0 {
   public final int index;
   public final CytaLiaFragment fragment;

   public CytaLiaActionProvider(CytaLiaFragment fragment, int index) {
      this.index = index;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      int index = this.index;
      CytaLiaFragment fragment = this.fragment;
      switch(index) {
      case 0: {
         Bundle arguments = fragment.getArguments();
         if(arguments == null) {
            throw new IllegalStateException("Fragment " + fragment + " has null arguments");
         }

         return arguments;
      }
      default: {
         CommonUtils.hideKeyboard(fragment);
         KProperty[] properties = CytaLiaFragment.bindingProperties;
         CytaLiaViewModel viewModel = (CytaLiaViewModel) fragment.viewModelDelegate.getValue();
         int productId = ((CytaLiaArgs) fragment.argsDelegate.getValue()).productId;
         Integer key = fragment.getBinding().dropdown.getKey();
         // With nothing selected the dropdown key is null, and 0 is sent instead.
         int selectedKey = key != null ? key.intValue() : 0;
         // The request gets the negation of the checkbox state, so a checked box sends false.
         boolean isUnchecked = !fragment.getBinding().checkBox.isChecked();
         Editable text = fragment.getBinding().questionInput.getText();
         String input;
         if(text != null) {
            input = text.toString();
         } else {
            input = null;
         }

         // Null text becomes an empty string, so normalizeWhitespace is never given null.
         String question = TextHelper.normalizeWhitespace(input == null ? "" : input);
         SellerQuestionPostUseCase.Request request = new SellerQuestionPostUseCase.Request(isUnchecked, productId, question, selectedKey);
         viewModel.trackDisposable(viewModel.questionPostUseCase.execute(request, new LambdaAdapter(14, viewModel)));
         return Unit.INSTANCE;
      }
      }
   }
}
