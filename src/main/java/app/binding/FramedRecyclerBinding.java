/*
 * Binds a layout whose FrameLayout root contains a RecyclerView with id rightBottomImage. inflate
 * reads binding_framed_recycler, attaches it only when asked, and passes the root to bind. bind
 * looks up that one child and either returns the binding or throws, naming the id. getRoot returns
 * the frame, and rightBottomImage is the list inside it.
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

public final class FramedRecyclerBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final RecyclerView rightBottomImage;

   public FramedRecyclerBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rightBottomImage) {
      this.rootView = rootView;
      this.rightBottomImage = rightBottomImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static FramedRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramedRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand afterwards, so attachToParent true
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_framed_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * break missingId leaves the block with id still set to rightBottomImage, and the code after
     * the block turns it into a resource name for the NullPointerException. On success the return
     * inside the block means that code is never reached.
     */
    @NonNull
    public static FramedRecyclerBinding bind(@NonNull View rootView) {
        int id = R.id.rightBottomImage;
        missingId: {
            RecyclerView v_rightBottomImage = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_rightBottomImage == null) {
                break missingId;
            }
            return new FramedRecyclerBinding((FrameLayout) rootView, v_rightBottomImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
