/*
 * Binds the FrameLayout from binding_frame_recycler to the RecyclerView inside it. inflate creates
 * the views and passes the root to bind, which requires the recyclerView child and otherwise
 * throws a NullPointerException with its resource name; root and rootView hold the same frame, and
 * getRoot returns it.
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

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

public final class FrameRecyclerBinding implements RootBinding {

    public final FrameLayout root;

    /** The root again, under the name the other layout form gives it. */
    public final FrameLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * rootView is filled from root, so the two fields cannot differ.
     */
    public FrameRecyclerBinding(FrameLayout root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
        this.rootView = root;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout params come from parent while the view stays detached; attaching happens below
        // only when asked, so parent must then be non-null.
        View root = inflater.inflate(R.layout.binding_frame_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameRecyclerBinding bind(@NonNull View rootView) {
        // Only one child is required, so id stays R.id.recyclerView for the error message.
        int id = R.id.recyclerView;
        missingId: {
            RecyclerView v_recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_recyclerView == null) {
                break missingId;
            }
            return new FrameRecyclerBinding((FrameLayout) rootView, v_recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
