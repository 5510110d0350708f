/*
 * Binds the order detail screen: a RecyclerView, a nested pay info section bound through its own
 * LayoutOrderDetailPayBinding, and the ivr button, all under a LinearLayout root. inflate inflates
 * detached, attaches by hand if asked, then calls bind, which checks each view in order and throws
 * the exception that missing builds for the first one not found.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/order_detail_fragment2.
 */
public final class OrderDetailFragment2Binding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView orderDetailRv;

    @NonNull
    public final LayoutOrderDetailPayBinding payInfo;

    @NonNull
    public final MaterialButton ivr;

    private OrderDetailFragment2Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView orderDetailRv, @NonNull LayoutOrderDetailPayBinding payInfo, @NonNull MaterialButton ivr) {
        this.rootView = rootView;
        this.orderDetailRv = orderDetailRv;
        this.payInfo = payInfo;
        this.ivr = ivr;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OrderDetailFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderDetailFragment2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.order_detail_fragment2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderDetailFragment2Binding bind(@NonNull View rootView) {
        int id;
        id = R.id.orderDetailRv;
        RecyclerView orderDetailRv = rootView.findViewById(id);
        if (orderDetailRv == null) {
            throw missing(rootView, id);
        }
        id = R.id.payInfo;
        // The payInfo view is fetched as a plain View and checked here, so a missing section is
        // reported by this class's id name before the nested binding's own bind runs on it.
        View payInfoView = rootView.findViewById(id);
        if (payInfoView == null) {
            throw missing(rootView, id);
        }
        // Any failure inside LayoutOrderDetailPayBinding.bind propagates out of this method before
        // ivr is looked up.
        LayoutOrderDetailPayBinding payInfo = LayoutOrderDetailPayBinding.bind(payInfoView);
        id = R.id.ivr;
        MaterialButton ivr = rootView.findViewById(id);
        if (ivr == null) {
            throw missing(rootView, id);
        }
        return new OrderDetailFragment2Binding((LinearLayout) rootView, orderDetailRv, payInfo, ivr);
    }

    /**
     * Builds but does not throw the exception, which is why each caller writes throw
     * missing(rootView, id).
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
