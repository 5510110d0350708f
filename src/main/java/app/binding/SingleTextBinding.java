package app.binding;

import android.view.View;

import com.rallemex.corev2.widget.CSTextView;

import core.RootBinding;

/**
 * Single-layout binding with no variant; the text view itself is the root.
 */
public final class SingleTextBinding implements RootBinding {
   public final CSTextView textView;

   public SingleTextBinding(CSTextView textView) {
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.textView;
   }
}
