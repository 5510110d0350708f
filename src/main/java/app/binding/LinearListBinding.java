/*
 * Binds a layout whose LinearLayout root contains a RecyclerView with id leftIcon, held in a field
 * of the same name. inflate reads binding_linear_list, attaches it only when asked, and hands the
 * root to bind. bind looks up the list and builds the binding, or throws a NullPointerException
 * naming the id if it is absent. getRoot returns the LinearLayout.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LinearListBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView leftIcon;

   public LinearListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView leftIcon) {
      this.rootView = rootView;
      this.leftIcon = leftIcon;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation passes false for attaching and relies on the addView that follows, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.binding_linear_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, break missingId can only be reached when leftIcon is absent, and the
     * message then names that id. The root is cast to LinearLayout only after the list is found.
     */
    @NonNull
    public static LinearListBinding bind(@NonNull View rootView) {
        int id = R.id.leftIcon;
        missingId: {
            RecyclerView v_leftIcon = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_leftIcon == null) {
                break missingId;
            }
            return new LinearListBinding((LinearLayout) rootView, v_leftIcon);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
