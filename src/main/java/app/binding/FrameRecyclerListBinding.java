/*
 * Binds a layout whose FrameLayout root contains a RecyclerView with id recyclerView. inflate
 * reads binding_frame_recycler_list, attaches it to the parent only when asked, and passes the
 * root to bind. bind looks up the list and either builds the binding or throws, naming the id that
 * was not found. getRoot returns the frame so callers can place the whole layout.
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
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FrameRecyclerListBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final RecyclerView recyclerView;

   public FrameRecyclerListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static FrameRecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameRecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false for attaching, and the optional addView follows. Passing
        // true with a null parent fails at that call.
        View root = inflater.inflate(R.layout.binding_frame_recycler_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The labeled block acts as an early exit: break missingId skips the return and reaches the
     * throw with id still holding the id that failed. Here only recyclerView is looked up, so that
     * is the only name the message can report.
     */
    @NonNull
    public static FrameRecyclerListBinding bind(@NonNull View rootView) {
        int id = R.id.recyclerView;
        missingId: {
            RecyclerView v_recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_recyclerView == null) {
                break missingId;
            }
            // The FrameLayout cast runs only after the child is found, so a missing child is
            // reported before a wrong root type would be.
            return new FrameRecyclerListBinding((FrameLayout) rootView, v_recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
