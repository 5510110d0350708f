package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;

import core.RootBinding;

public final class InputFieldBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final LinearLayout rootView;
   public final TextView label;
   public final CSTextInputEditText inputEdit;
   public final CSTextInputLayout inputLayout;

   /**
    * The two constructors take the same types in a different order. The argument order alone picks
    * the overload, and so the variant.
    */
   public InputFieldBinding(LinearLayout rootView, CSTextInputEditText inputEdit, CSTextInputLayout inputLayout, TextView label) {
      this.variant = 0;
      this.rootView = rootView;
      this.inputEdit = inputEdit;
      this.inputLayout = inputLayout;
      this.label = label;
   }

   public InputFieldBinding(LinearLayout rootView, TextView label, CSTextInputEditText inputEdit, CSTextInputLayout inputLayout) {
      this.variant = 1;
      this.rootView = rootView;
      this.label = label;
      this.inputEdit = inputEdit;
      this.inputLayout = inputLayout;
   }

   /**
    * Both variants share one root type, so the result does not depend on variant.
    */
   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.rootView;
      default:
         return this.rootView;
      }
   }
}
