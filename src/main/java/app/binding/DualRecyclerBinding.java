/*
 * Binds a layout whose root is a RecyclerView and exposes it through four fields. bind passes the
 * same root view for both constructor arguments, so root, recyclerView, rootView and iconEnd all
 * point at one RecyclerView when the binding is built through inflate or bind.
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

import androidx.recyclerview.widget.RecyclerView;

import core.RootBinding;

public final class DualRecyclerBinding implements RootBinding {

    public final RecyclerView root;

    public final RecyclerView recyclerView;

    /** The same views under the names the other layout form gives them: rootView is root, iconEnd the second list. */
    public final RecyclerView rootView;

    public final RecyclerView iconEnd;

    /**
     * The constructor can take two distinct views; only bind makes them the same one.
     */
    public DualRecyclerBinding(RecyclerView root, RecyclerView recyclerView) {
        super();
        this.root = root;
        this.recyclerView = recyclerView;
        this.rootView = root;
        this.iconEnd = recyclerView;
    }

    @Override  // core.RootBinding
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params here; attaching is done by addView when attachToParent
        // is true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.binding_dual_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DualRecyclerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Both arguments are the root cast to RecyclerView, which throws ClassCastException for
        // any other root type.
        return new DualRecyclerBinding((RecyclerView) rootView, (RecyclerView) rootView);
    }
}
