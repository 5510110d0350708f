/*
 * Binds a labelled text-input layout: a LinearLayout root holding an edit field, its input layout
 * and a label. The inflate overloads inflate binding_input_field, attach it if asked, and pass the
 * root to bind. bind resolves the three children in order and builds a variant 0 binding, or
 * throws naming the first id not found. A second constructor with a different parameter order
 * records variant 1; both constructors fill the same fields.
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
    * Variant 0 takes its parameters in the order edit, layout, label; this is the constructor bind
    * uses.
    */
   public InputFieldBinding(LinearLayout rootView, CSTextInputEditText inputEdit, CSTextInputLayout inputLayout, TextView label) {
      this.variant = 0;
      this.rootView = rootView;
      this.inputEdit = inputEdit;
      this.inputLayout = inputLayout;
      this.label = label;
   }

   /**
    * Variant 1 takes the label first. Only the recorded variant differs from the other
    * constructor.
    */
   public InputFieldBinding(LinearLayout rootView, TextView label, CSTextInputEditText inputEdit, CSTextInputLayout inputLayout) {
      this.variant = 1;
      this.rootView = rootView;
      this.label = label;
      this.inputEdit = inputEdit;
      this.inputLayout = inputLayout;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView.
      switch(this.variant) {
      case 0:
         return this.rootView;
      default:
         return this.rootView;
      }
   }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root receives no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and then adds the view by hand, so root is the
        // layout's own root and never the parent. If attachToParent is true, parent must be
        // non-null, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_input_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputFieldBinding bind(@NonNull View rootView) {
        // id serves both as the current lookup and as the id reported if that lookup fails.
        int id = R.id.inputEdit;
        // Each break leaves the labelled block, skips the return and reaches the throw with id
        // still naming the view not found. For example, if inputEdit is found and inputLayout is
        // null, the message names inputLayout.
        missingId: {
            CSTextInputEditText v_inputEdit = (CSTextInputEditText) ViewFinder.findChildViewById(id, rootView);
            if (v_inputEdit == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            CSTextInputLayout v_inputLayout = (CSTextInputLayout) ViewFinder.findChildViewById(id, rootView);
            if (v_inputLayout == null) {
                break missingId;
            }
            id = R.id.label;
            TextView v_label = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_label == null) {
                break missingId;
            }
            // The root must be a LinearLayout for this cast to succeed.
            return new InputFieldBinding((LinearLayout) rootView, v_inputEdit, v_inputLayout, v_label);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
