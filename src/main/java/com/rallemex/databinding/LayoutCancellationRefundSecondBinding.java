/*
 * Binds layout layout_cancellation_refund_second under a LinearLayout root. It holds order info,
 * three TextViews, a LinearLayout, and an included layout exposed as its own
 * LayoutRefundDetailBinding. The inflate overloads build the tree and pass the root to bind, which
 * checks each id in field order and throws at the first gap. The include is found as a plain View
 * and handed to LayoutRefundDetailBinding.bind only after that check.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.OrderBasicInfoView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_cancellation_refund_second.
 */
public final class LayoutCancellationRefundSecondBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OrderBasicInfoView orderBasicInfo;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView error;

    @NonNull
    public final TextView alertSuccess;

    @NonNull
    public final LinearLayout messageArea;

    /**
     * This is a nested binding, not a view: its views are reached through it, and its root is the
     * view with id refundDetail.
     */
    @NonNull
    public final LayoutRefundDetailBinding refundDetail;

    private LayoutCancellationRefundSecondBinding(@NonNull LinearLayout rootView, @NonNull OrderBasicInfoView orderBasicInfo, @NonNull TextView title, @NonNull TextView error, @NonNull TextView alertSuccess, @NonNull LinearLayout messageArea, @NonNull LayoutRefundDetailBinding refundDetail) {
        this.rootView = rootView;
        this.orderBasicInfo = orderBasicInfo;
        this.title = title;
        this.error = error;
        this.alertSuccess = alertSuccess;
        this.messageArea = messageArea;
        this.refundDetail = refundDetail;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCancellationRefundSecondBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so attaching is off and the root gets no container-specific layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCancellationRefundSecondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_cancellation_refund_second, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCancellationRefundSecondBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.orderBasicInfo;
        OrderBasicInfoView orderBasicInfo = rootView.findViewById(id);
        if (orderBasicInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            throw missing(rootView, id);
        }
        id = R.id.error;
        TextView error = rootView.findViewById(id);
        if (error == null) {
            throw missing(rootView, id);
        }
        id = R.id.alertSuccess;
        TextView alertSuccess = rootView.findViewById(id);
        if (alertSuccess == null) {
            throw missing(rootView, id);
        }
        id = R.id.messageArea;
        LinearLayout messageArea = rootView.findViewById(id);
        if (messageArea == null) {
            throw missing(rootView, id);
        }
        // The include's id is looked up as a plain View because the field's type is a binding
        // class, not a widget type.
        id = R.id.refundDetail;
        View refundDetailView = rootView.findViewById(id);
        if (refundDetailView == null) {
            throw missing(rootView, id);
        }
        // This runs after every other view has been found, so a missing view in the outer layout
        // is reported before the nested bind is tried.
        LayoutRefundDetailBinding refundDetail = LayoutRefundDetailBinding.bind(refundDetailView);
        return new LayoutCancellationRefundSecondBinding((LinearLayout) rootView, orderBasicInfo, title, error, alertSuccess, messageArea, refundDetail);
    }

    private static NullPointerException missing(View rootView, int id) {
        // Returns the exception instead of throwing it, so callers write throw missing(...) and
        // the compiler sees that each failed branch ends there.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
