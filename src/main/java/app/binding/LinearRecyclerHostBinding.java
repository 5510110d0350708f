/*
 * Binds a layout whose LinearLayout root contains a RecyclerView with id mainImage, held in a
 * field of that name. inflate reads binding_linear_recycler_host, adds it to the parent only when
 * asked, and passes the root to bind. bind looks up that list and returns the binding, or throws a
 * NullPointerException naming the missing id. getRoot hands back the LinearLayout so callers can
 * place the whole layout.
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

public final class LinearRecyclerHostBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final RecyclerView mainImage;

   public LinearRecyclerHostBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mainImage) {
      this.rootView = rootView;
      this.mainImage = mainImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static LinearRecyclerHostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearRecyclerHostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and then added with addView. Passing true for
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_linear_recycler_host, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * break missingId skips the return and reaches the throw with id still R.id.mainImage. The
     * LinearLayout cast happens only once the child is known to exist, so a missing child is
     * reported before any cast error.
     */
    @NonNull
    public static LinearRecyclerHostBinding bind(@NonNull View rootView) {
        int id = R.id.mainImage;
        missingId: {
            RecyclerView v_mainImage = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_mainImage == null) {
                break missingId;
            }
            return new LinearRecyclerHostBinding((LinearLayout) rootView, v_mainImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
