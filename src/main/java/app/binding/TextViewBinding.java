/*
 * Wraps binding_text_view, whose root is a CSTextView. The inflate overloads inflate and
 * optionally attach the layout, then pass it to bind, which checks for null, casts the root and
 * records variant 0.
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

public final class TextViewBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final CSTextView textView;

   public TextViewBinding(CSTextView textView, int variant) {
      this.variant = variant;
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      // All five branches return textView, so variant does not change the root.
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

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_text_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Turns a null root into a NullPointerException named after rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the layout's root is not a CSTextView, this cast throws ClassCastException.
        return new TextViewBinding((CSTextView) rootView, 0);
    }
}
