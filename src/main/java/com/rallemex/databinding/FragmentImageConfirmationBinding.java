/*
 * Binds the image confirmation layout: a FrameLayout root holding 21 required views. These cover a
 * content area with a remaining-time row, an image inside a frame, five TwoLineTextView rows, four
 * TextViews, and a button row with reject, confirm and order-detail buttons. They also cover a
 * separate no-content block with its title and button. Both inflate overloads inflate detached,
 * attach only on request and call bind. bind checks every id in field order and throws the
 * NullPointerException from missing on the first one absent. Because of this, the content views
 * and the no-content views must all exist in the layout together for a binding to be created.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;
import com.seltavel.widget.TwoLineTextView;

/**
 * View binding of layout/fragment_image_confirmation.
 */
public final class FragmentImageConfirmationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * contentLayout and noContent are both required fields, so each is looked up whether or not it
     * is currently shown.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout remainingTimeParent;

    @NonNull
    public final TextView remainingTime;

    /**
     * The frame and the image inside it are looked up separately, and each must carry its own id.
     */
    @NonNull
    public final FrameLayout imgFrame;

    @NonNull
    public final ImageView img;

    /**
     * orderNo, productPrice, deliveryDate, status and sellerNote share the TwoLineTextView type;
     * each is bound from its own id.
     */
    @NonNull
    public final TwoLineTextView orderNo;

    @NonNull
    public final TwoLineTextView productPrice;

    @NonNull
    public final TwoLineTextView deliveryDate;

    @NonNull
    public final TwoLineTextView status;

    @NonNull
    public final TwoLineTextView sellerNote;

    @NonNull
    public final TextView info;

    @NonNull
    public final TextView infoMessage;

    @NonNull
    public final TextView warnInfo;

    @NonNull
    public final TextView warnSuccess;

    /**
     * buttonsLayout is bound on its own, apart from the three buttons declared after it, which are
     * each looked up by their own id.
     */
    @NonNull
    public final LinearLayout buttonsLayout;

    @NonNull
    public final MaterialButton btnReject;

    @NonNull
    public final MaterialButton btnConfirm;

    @NonNull
    public final MaterialButton orderDetailButton;

    @NonNull
    public final LinearLayout noContent;

    @NonNull
    public final TextView noContentTitle;

    @NonNull
    public final MaterialButton noContentButton;

    /**
     * Private: bind passes all 21 views in field order, once each lookup has returned non-null.
     */
    private FragmentImageConfirmationBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout contentLayout, @NonNull LinearLayout remainingTimeParent, @NonNull TextView remainingTime, @NonNull FrameLayout imgFrame, @NonNull ImageView img, @NonNull TwoLineTextView orderNo, @NonNull TwoLineTextView productPrice, @NonNull TwoLineTextView deliveryDate, @NonNull TwoLineTextView status, @NonNull TwoLineTextView sellerNote, @NonNull TextView info, @NonNull TextView infoMessage, @NonNull TextView warnInfo, @NonNull TextView warnSuccess, @NonNull LinearLayout buttonsLayout, @NonNull MaterialButton btnReject, @NonNull MaterialButton btnConfirm, @NonNull MaterialButton orderDetailButton, @NonNull LinearLayout noContent, @NonNull TextView noContentTitle, @NonNull MaterialButton noContentButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.remainingTimeParent = remainingTimeParent;
        this.remainingTime = remainingTime;
        this.imgFrame = imgFrame;
        this.img = img;
        this.orderNo = orderNo;
        this.productPrice = productPrice;
        this.deliveryDate = deliveryDate;
        this.status = status;
        this.sellerNote = sellerNote;
        this.info = info;
        this.infoMessage = infoMessage;
        this.warnInfo = warnInfo;
        this.warnSuccess = warnSuccess;
        this.buttonsLayout = buttonsLayout;
        this.btnReject = btnReject;
        this.btnConfirm = btnConfirm;
        this.orderDetailButton = orderDetailButton;
        this.noContent = noContent;
        this.noContentTitle = noContentTitle;
        this.noContentButton = noContentButton;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentImageConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentImageConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false here, so the inflated root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.fragment_image_confirmation, parent, false);
        // A true attachToParent needs a non-null parent; otherwise addView throws
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentImageConfirmationBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so a failure always names the view just tried;
        // lookups after the first miss never run.
        int id;
        id = R.id.contentLayout;
        // findViewById casts to the declared variable type. A view with this id but another class
        // throws ClassCastException here instead of reaching the null check.
        LinearLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.remainingTimeParent;
        LinearLayout remainingTimeParent = rootView.findViewById(id);
        if (remainingTimeParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.remainingTime;
        TextView remainingTime = rootView.findViewById(id);
        if (remainingTime == null) {
            throw missing(rootView, id);
        }
        id = R.id.imgFrame;
        FrameLayout imgFrame = rootView.findViewById(id);
        if (imgFrame == null) {
            throw missing(rootView, id);
        }
        id = R.id.img;
        ImageView img = rootView.findViewById(id);
        if (img == null) {
            throw missing(rootView, id);
        }
        id = R.id.orderNo;
        // If a view with this id is a plain TextView and not a TwoLineTextView, the assignment
        // throws ClassCastException; the same holds for the four rows that follow.
        TwoLineTextView orderNo = rootView.findViewById(id);
        if (orderNo == null) {
            throw missing(rootView, id);
        }
        id = R.id.productPrice;
        TwoLineTextView productPrice = rootView.findViewById(id);
        if (productPrice == null) {
            throw missing(rootView, id);
        }
        id = R.id.deliveryDate;
        TwoLineTextView deliveryDate = rootView.findViewById(id);
        if (deliveryDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.status;
        TwoLineTextView status = rootView.findViewById(id);
        if (status == null) {
            throw missing(rootView, id);
        }
        id = R.id.sellerNote;
        TwoLineTextView sellerNote = rootView.findViewById(id);
        if (sellerNote == null) {
            throw missing(rootView, id);
        }
        // info, infoMessage, warnInfo and warnSuccess are four separate TextViews, and each is
        // checked on its own.
        id = R.id.info;
        TextView info = rootView.findViewById(id);
        if (info == null) {
            throw missing(rootView, id);
        }
        id = R.id.infoMessage;
        TextView infoMessage = rootView.findViewById(id);
        if (infoMessage == null) {
            throw missing(rootView, id);
        }
        id = R.id.warnInfo;
        TextView warnInfo = rootView.findViewById(id);
        if (warnInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.warnSuccess;
        TextView warnSuccess = rootView.findViewById(id);
        if (warnSuccess == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonsLayout;
        LinearLayout buttonsLayout = rootView.findViewById(id);
        if (buttonsLayout == null) {
            throw missing(rootView, id);
        }
        // The three buttons are resolved one by one; a missing btnConfirm, for instance, is
        // reported even when btnReject was found.
        id = R.id.btnReject;
        MaterialButton btnReject = rootView.findViewById(id);
        if (btnReject == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnConfirm;
        MaterialButton btnConfirm = rootView.findViewById(id);
        if (btnConfirm == null) {
            throw missing(rootView, id);
        }
        id = R.id.orderDetailButton;
        MaterialButton orderDetailButton = rootView.findViewById(id);
        if (orderDetailButton == null) {
            throw missing(rootView, id);
        }
        // The no-content block is checked last. If its ids are missing, the lookups fail only
        // after all 18 earlier views have been found.
        id = R.id.noContent;
        LinearLayout noContent = rootView.findViewById(id);
        if (noContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.noContentTitle;
        TextView noContentTitle = rootView.findViewById(id);
        if (noContentTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.noContentButton;
        MaterialButton noContentButton = rootView.findViewById(id);
        if (noContentButton == null) {
            throw missing(rootView, id);
        }
        // The root passed to bind must be a FrameLayout, or this cast throws ClassCastException
        // after every lookup has already succeeded.
        return new FragmentImageConfirmationBinding((FrameLayout) rootView, contentLayout, remainingTimeParent, remainingTime, imgFrame, img, orderNo, productPrice, deliveryDate, status, sellerNote, info, infoMessage, warnInfo, warnSuccess, buttonsLayout, btnReject, btnConfirm, orderDetailButton, noContent, noContentTitle, noContentButton);
    }

    /**
     * Returns the exception so callers write throw missing(...), which lets the compiler treat
     * each branch as ending; the message adds the resource's full name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
