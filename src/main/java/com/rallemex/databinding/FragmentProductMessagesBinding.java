/*
 * Binds the product messages layout to its message RecyclerView and the NoDataView beside it.
 * inflate creates the root and passes it to bind. bind looks up both ids and throws the exception
 * built by missing when either is absent. The root must be a FrameLayout.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_product_messages.
 */
public final class FragmentProductMessagesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView productMessages;

    @NonNull
    public final NoDataView noData;

    private FragmentProductMessagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView productMessages, @NonNull NoDataView noData) {
        this.rootView = rootView;
        this.productMessages = productMessages;
        this.noData = noData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProductMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProductMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never delegated to the inflater; a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_product_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProductMessagesBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.productMessages;
        RecyclerView productMessages = rootView.findViewById(id);
        if (productMessages == null) {
            // missing only builds the exception. Throwing it here lets the compiler see this
            // branch end, so productMessages is known to be non-null below.
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        return new FragmentProductMessagesBinding((FrameLayout) rootView, productMessages, noData);
    }

    /**
     * Builds, without throwing, a NullPointerException whose message is the fixed prefix joined
     * with the id's full resource name from the root's Resources.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
