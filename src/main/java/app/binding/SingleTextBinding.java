/*
 * Wraps binding_single_text, whose root is a CSTextView. The inflate overloads inflate it, attach
 * it to parent if asked, and pass it to bind. bind casts the root and keeps it as the binding's
 * only view.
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

public final class SingleTextBinding implements RootBinding {
   public final CSTextView textView;

   public SingleTextBinding(CSTextView textView) {
      this.textView = textView;
   }

   @Override
   public final View getRoot() {
      return this.textView;
   }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent without attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and adds the view by hand when requested. If
        // attachToParent is true and parent is null, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_single_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleTextBinding bind(@NonNull View rootView) {
        // The annotation does not enforce non-null at runtime; this check does.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // If the layout's root is not a CSTextView, this cast throws ClassCastException.
        return new SingleTextBinding((CSTextView) rootView);
    }
}
