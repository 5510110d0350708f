/*
 * Binds the LinearLayout from binding_linear_recycler to its RecyclerView child, with the same
 * structure as FrameRecyclerBinding but a LinearLayout root. inflate creates the tree and calls
 * bind, which requires the recycler and otherwise throws a NullPointerException naming it; root
 * and rootView hold the same LinearLayout, which getRoot returns.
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

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

public final class LinearRecyclerBinding implements RootBinding {

    public final LinearLayout root;

    /** The root again, under the name the other layout form gives it. */
    public final LinearLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * rootView is copied from root, so the two always match.
     */
    public LinearRecyclerBinding(LinearLayout root, RecyclerView recyclerView) {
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
    public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LinearRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; addView attaches the row when attachToParent is
        // true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.binding_linear_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearRecyclerBinding bind(@NonNull View rootView) {
        // There is one lookup only, so any failure message names R.id.recyclerView.
        int id = R.id.recyclerView;
        missingId: {
            RecyclerView v_recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_recyclerView == null) {
                break missingId;
            }
            return new LinearRecyclerBinding((LinearLayout) rootView, v_recyclerView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
