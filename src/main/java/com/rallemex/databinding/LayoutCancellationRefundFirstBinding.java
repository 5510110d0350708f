/*
 * Collects eleven views of layout layout_cancellation_refund_first under a LinearLayout root, so a
 * screen can read and fill them through fields. The inflate overloads create the tree and pass its
 * root to bind. bind looks up each view by id in the same order as the fields and throws at the
 * first one absent. missing builds the NullPointerException but does not throw it; bind throws it,
 * so each failed branch plainly ends and the compiler knows no value follows.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.base.widget.OrderBasicInfoView;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_cancellation_refund_first.
 */
public final class LayoutCancellationRefundFirstBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OrderBasicInfoView orderBasicInfo;

    /**
     * reasonMainDropdownLayout and reasonMainDropdown are separate ids, and bind requires both.
     * Removing either from the XML makes bind throw.
     */
    @NonNull
    public final CSTextInputLayout reasonMainDropdownLayout;

    @NonNull
    public final DropDownTextView reasonMainDropdown;

    @NonNull
    public final CSTextInputLayout descParent;

    @NonNull
    public final CSTextInputEditText desc;

    @NonNull
    public final LinearLayout uploadPhotoLayout;

    @NonNull
    public final TextView uploadPhotoTv;

    @NonNull
    public final TextView uploadPhotoDescTv;

    @NonNull
    public final TextView uploadPhotoErrorTv;

    /**
     * bind sets no adapter on this RecyclerView, so the owning screen must attach one before any
     * items appear.
     */
    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final CheckBox contract;

    private LayoutCancellationRefundFirstBinding(@NonNull LinearLayout rootView, @NonNull OrderBasicInfoView orderBasicInfo, @NonNull CSTextInputLayout reasonMainDropdownLayout, @NonNull DropDownTextView reasonMainDropdown, @NonNull CSTextInputLayout descParent, @NonNull CSTextInputEditText desc, @NonNull LinearLayout uploadPhotoLayout, @NonNull TextView uploadPhotoTv, @NonNull TextView uploadPhotoDescTv, @NonNull TextView uploadPhotoErrorTv, @NonNull RecyclerView rv, @NonNull CheckBox contract) {
        this.rootView = rootView;
        this.orderBasicInfo = orderBasicInfo;
        this.reasonMainDropdownLayout = reasonMainDropdownLayout;
        this.reasonMainDropdown = reasonMainDropdown;
        this.descParent = descParent;
        this.desc = desc;
        this.uploadPhotoLayout = uploadPhotoLayout;
        this.uploadPhotoTv = uploadPhotoTv;
        this.uploadPhotoDescTv = uploadPhotoDescTv;
        this.uploadPhotoErrorTv = uploadPhotoErrorTv;
        this.rv = rv;
        this.contract = contract;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCancellationRefundFirstBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form passes no parent, so the root's XML layout attributes are not
        // applied against any container's params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCancellationRefundFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach false, the inflater returns the layout's own root rather than parent, and it
        // still uses parent to build that root's layout params.
        View root = inflater.inflate(R.layout.layout_cancellation_refund_first, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCancellationRefundFirstBinding bind(@NonNull View rootView) {
        int id;
        // Ids are tried in field order and id always holds the one just tried, so the message
        // names the first view absent. For example, if desc is missing, the first four lookups
        // succeed and the fifth throws for R.id.desc.
        id = R.id.orderBasicInfo;
        OrderBasicInfoView orderBasicInfo = rootView.findViewById(id);
        if (orderBasicInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.reasonMainDropdownLayout;
        CSTextInputLayout reasonMainDropdownLayout = rootView.findViewById(id);
        if (reasonMainDropdownLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.reasonMainDropdown;
        DropDownTextView reasonMainDropdown = rootView.findViewById(id);
        if (reasonMainDropdown == null) {
            throw missing(rootView, id);
        }
        id = R.id.descParent;
        CSTextInputLayout descParent = rootView.findViewById(id);
        if (descParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.desc;
        CSTextInputEditText desc = rootView.findViewById(id);
        if (desc == null) {
            throw missing(rootView, id);
        }
        id = R.id.uploadPhotoLayout;
        LinearLayout uploadPhotoLayout = rootView.findViewById(id);
        if (uploadPhotoLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.uploadPhotoTv;
        TextView uploadPhotoTv = rootView.findViewById(id);
        if (uploadPhotoTv == null) {
            throw missing(rootView, id);
        }
        id = R.id.uploadPhotoDescTv;
        TextView uploadPhotoDescTv = rootView.findViewById(id);
        if (uploadPhotoDescTv == null) {
            throw missing(rootView, id);
        }
        id = R.id.uploadPhotoErrorTv;
        TextView uploadPhotoErrorTv = rootView.findViewById(id);
        if (uploadPhotoErrorTv == null) {
            throw missing(rootView, id);
        }
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            throw missing(rootView, id);
        }
        id = R.id.contract;
        CheckBox contract = rootView.findViewById(id);
        if (contract == null) {
            throw missing(rootView, id);
        }
        // The cast requires the layout root to be a LinearLayout. The eleven views found above go
        // straight into the private constructor, which stores them without further checks.
        return new LayoutCancellationRefundFirstBinding((LinearLayout) rootView, orderBasicInfo, reasonMainDropdownLayout, reasonMainDropdown, descParent, desc, uploadPhotoLayout, uploadPhotoTv, uploadPhotoDescTv, uploadPhotoErrorTv, rv, contract);
    }

    private static NullPointerException missing(View rootView, int id) {
        // getResourceName gives the package:type/entry form of the id, so the message shows the
        // XML id rather than the raw integer.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
