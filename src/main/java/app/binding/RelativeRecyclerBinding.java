/*
 * Inflates or binds a RelativeLayout root that holds a RecyclerView with id list. bind looks that
 * child up and throws with its resource name if it is absent. Otherwise it builds the object,
 * whose alias fields repeat the same two views under their other names.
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
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RelativeRecyclerBinding implements ViewBinding {
    public final RelativeLayout layout;
    public final RecyclerView list;

    /** The same views under the names the other layout form gives them: rootView is layout, recyclerView is list. */
    public final RelativeLayout rootView;

    public final RecyclerView recyclerView;

    /**
     * The aliases are filled from the same arguments, so layout is always the same reference as
     * rootView, and list the same as recyclerView.
     */
    public RelativeRecyclerBinding(RelativeLayout layout, RecyclerView list) {
        this.layout = layout;
        this.list = list;
        this.rootView = layout;
        this.recyclerView = list;
    }
    
    @Override
    public final View getRoot() {
        return this.layout;
    }

    @NonNull
    public static RelativeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is attached to parent only after inflation and only when asked. A null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.binding_relative_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeRecyclerBinding bind(@NonNull View rootView) {
        int id = R.id.list;
        missingId: {
            RecyclerView v_list = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (v_list == null) {
                break missingId;
            }
            // The root must be a RelativeLayout, or this cast throws ClassCastException.
            return new RelativeRecyclerBinding((RelativeLayout) rootView, v_list);
        }
        String missingName = rootView.getResources().getResourceName(id);
        // Example: if no child with id list exists, the message ends with that id's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
