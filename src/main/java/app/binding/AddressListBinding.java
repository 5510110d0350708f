/*
 * Holds the address list screen's root view and its RecyclerView, both handed in by the caller.
 * getRoot returns the same root that was passed to the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The address list screen's binding: its root and the address list.
 */
public final class AddressListBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final RecyclerView listRv;

    public AddressListBinding(@NonNull View rootView, @NonNull RecyclerView listRv) {
        this.rootView = rootView;
        this.listRv = listRv;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
