package app.binding;

import android.view.View;

import com.rallemex.corev2.widget.CSTextView;

import core.RootBinding;

public final class TextViewBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final CSTextView textView;

   public TextViewBinding(CSTextView textView, int variant) {
      this.variant = variant;
      this.textView = textView;
   }

   /**
    * Every variant, including unlisted ones, returns the same text view, so variant only records
    * which layout was used.
    */
   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.textView;
      case 1:
         return this.textView;
      case 2:
         return this.textView;
      case 3:
         return this.textView;
      default:
         return this.textView;
      }
   }
}
