package app.binding;

import android.view.View;

import com.rallemex.corev2.widget.CSTextView;

import core.RootBinding;

public final class TextPairBinding2 implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final CSTextView primaryText;
   public final CSTextView secondaryText;

   public TextPairBinding2(CSTextView primaryText, CSTextView secondaryText, int variant) {
      this.variant = variant;
      this.primaryText = primaryText;
      this.secondaryText = secondaryText;
   }

   /**
    * All five listed variants and the default return primaryText. secondaryText is never the root,
    * whatever variant the caller passes.
    */
   @Override
   public final View getRoot() {
      switch(this.variant) {
      case 0:
         return this.primaryText;
      case 1:
         return this.primaryText;
      case 2:
         return this.primaryText;
      case 3:
         return this.primaryText;
      case 4:
         return this.primaryText;
      default:
         return this.primaryText;
      }
   }
}
