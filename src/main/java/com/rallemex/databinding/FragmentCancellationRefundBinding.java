/*
 * Binds the fragment_cancellation_refund layout: two included sections, each wrapped in its own
 * binding, and two MaterialButtons. bind finds each included root by id and binds it right away,
 * before looking up the next id, so the first section is bound before the second is searched for.
 * Any absent view ends the process with a NullPointerException naming its id. The finished binding
 * keeps all four children.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_cancellation_refund.
 */
public final class FragmentCancellationRefundBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The binding of the included layout found by id first, rather than the raw view.
     */
    @NonNull
    public final LayoutCancellationRefundFirstBinding first;

    @NonNull
    public final LayoutCancellationRefundSecondBinding second;

    @NonNull
    public final MaterialButton goOn;

    @NonNull
    public final MaterialButton returnOrders;

    private FragmentCancellationRefundBinding(@NonNull LinearLayout rootView, @NonNull LayoutCancellationRefundFirstBinding first, @NonNull LayoutCancellationRefundSecondBinding second, @NonNull MaterialButton goOn, @NonNull MaterialButton returnOrders) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.goOn = goOn;
        this.returnOrders = returnOrders;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCancellationRefundBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCancellationRefundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout's root, not parent, is what bind receives.
        View root = inflater.inflate(R.layout.fragment_cancellation_refund, parent, false);
        // parent must be non-null here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCancellationRefundBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.first;
        View firstView = rootView.findViewById(id);
        if (firstView == null) {
            throw missing(rootView, id);
        }
        // Hands the found view to LayoutCancellationRefundFirstBinding.bind. The second section
        // follows the same pattern with its own binding class.
        LayoutCancellationRefundFirstBinding first = LayoutCancellationRefundFirstBinding.bind(firstView);
        id = R.id.second;
        View secondView = rootView.findViewById(id);
        if (secondView == null) {
            throw missing(rootView, id);
        }
        LayoutCancellationRefundSecondBinding second = LayoutCancellationRefundSecondBinding.bind(secondView);
        id = R.id.goOn;
        MaterialButton goOn = rootView.findViewById(id);
        if (goOn == null) {
            throw missing(rootView, id);
        }
        id = R.id.returnOrders;
        MaterialButton returnOrders = rootView.findViewById(id);
        if (returnOrders == null) {
            throw missing(rootView, id);
        }
        // Fails with ClassCastException unless the root is a LinearLayout.
        return new FragmentCancellationRefundBinding((LinearLayout) rootView, first, second, goOn, returnOrders);
    }

    /**
     * Returns the exception for callers to throw, its message built from the id's resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
