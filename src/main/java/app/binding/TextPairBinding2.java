/*
 * Binds binding_text_pair2, whose root is a CSTextView. bind puts that single root into both
 * primaryText and secondaryText with variant 0, so for bindings built here both fields are the
 * same view. Other variant values come only from callers using the constructor directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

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

   @Override
   public final View getRoot() {
      // Every case, 0 through 4 and any other value, returns primaryText.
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

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextPairBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so root is the CSTextView itself. Attaching needs a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_text_pair2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextPairBinding2 bind(@NonNull View rootView) {
        // Turns a null root into a NullPointerException named after rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The same view fills both fields.
        return new TextPairBinding2((CSTextView) rootView, (CSTextView) rootView, 0);
    }
}
