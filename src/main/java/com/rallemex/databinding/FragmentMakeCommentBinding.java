/*
 * Binds fragment_make_comment's LinearLayout root to a product header (image, name, rating bar,
 * review count) and the user's rating bar with its error text. It also binds a comment input with
 * a counter, a photo list, a name check box, a send button and a no-data view. bind checks 22 ids
 * one after another and stops at the first one that is absent, throwing the NullPointerException
 * that missing builds. inflate inflates the layout and hands the root to bind.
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
import com.base.views.NoDataView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;
import com.willy.ratingbar.BaseRatingBar;

/**
 * View binding of layout/fragment_make_comment.
 */
public final class FragmentMakeCommentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NetworkImageView productImage;

    @NonNull
    public final TextView productName;

    /**
     * productRatingGroup and productRatingBar are found separately from the root; bind does not
     * check that one lies inside the other.
     */
    @NonNull
    public final LinearLayout productRatingGroup;

    /**
     * productRatingBar and ratingBar share the type BaseRatingBar but are separate views under
     * separate ids, so mixing them up compiles and reads or writes the wrong bar.
     */
    @NonNull
    public final BaseRatingBar productRatingBar;

    @NonNull
    public final TextView productReviewCount;

    @NonNull
    public final TextView givePointToProduct;

    @NonNull
    public final BaseRatingBar ratingBar;

    @NonNull
    public final TextView ratingError;

    @NonNull
    public final TextView reviewBoughtProduct;

    @NonNull
    public final TextView commentCriteria;

    @NonNull
    public final LinearLayout commentContainer;

    /**
     * commentParent and comment are each found by id from the root; the binding holds them
     * independently and does not link them to each other.
     */
    @NonNull
    public final TextInputLayout commentParent;

    @NonNull
    public final TextInputEditText comment;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TextView uploadPhotoTv;

    @NonNull
    public final TextView uploadPhotoDescTv;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final CheckBox showCustomerName;

    @NonNull
    public final TextView processingPersonalData;

    @NonNull
    public final LinearLayout buttonContainer;

    @NonNull
    public final MaterialButton productCommentSend;

    @NonNull
    public final NoDataView noData;

    /**
     * Private, with bind as its only caller; each of the 22 arguments is stored once, and the
     * fields never change afterwards.
     */
    private FragmentMakeCommentBinding(@NonNull LinearLayout rootView, @NonNull NetworkImageView productImage, @NonNull TextView productName, @NonNull LinearLayout productRatingGroup, @NonNull BaseRatingBar productRatingBar, @NonNull TextView productReviewCount, @NonNull TextView givePointToProduct, @NonNull BaseRatingBar ratingBar, @NonNull TextView ratingError, @NonNull TextView reviewBoughtProduct, @NonNull TextView commentCriteria, @NonNull LinearLayout commentContainer, @NonNull TextInputLayout commentParent, @NonNull TextInputEditText comment, @NonNull TextView textCount, @NonNull TextView uploadPhotoTv, @NonNull TextView uploadPhotoDescTv, @NonNull RecyclerView rv, @NonNull CheckBox showCustomerName, @NonNull TextView processingPersonalData, @NonNull LinearLayout buttonContainer, @NonNull MaterialButton productCommentSend, @NonNull NoDataView noData) {
        this.rootView = rootView;
        this.productImage = productImage;
        this.productName = productName;
        this.productRatingGroup = productRatingGroup;
        this.productRatingBar = productRatingBar;
        this.productReviewCount = productReviewCount;
        this.givePointToProduct = givePointToProduct;
        this.ratingBar = ratingBar;
        this.ratingError = ratingError;
        this.reviewBoughtProduct = reviewBoughtProduct;
        this.commentCriteria = commentCriteria;
        this.commentContainer = commentContainer;
        this.commentParent = commentParent;
        this.comment = comment;
        this.textCount = textCount;
        this.uploadPhotoTv = uploadPhotoTv;
        this.uploadPhotoDescTv = uploadPhotoDescTv;
        this.rv = rv;
        this.showCustomerName = showCustomerName;
        this.processingPersonalData = processingPersonalData;
        this.buttonContainer = buttonContainer;
        this.productCommentSend = productCommentSend;
        this.noData = noData;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers need no cast to use the
     * root.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMakeCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with false lets the inflater create layout params that suit parent without
     * attaching, so attaching is left to the next lines; when attachToParent is true, parent must
     * be non-null for addView to work.
     */
    @NonNull
    public static FragmentMakeCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_make_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMakeCommentBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the exception can name it; the order matters because
        // only the first absent id is reported.
        int id;
        id = R.id.productImage;
        NetworkImageView productImage = rootView.findViewById(id);
        if (productImage == null) {
            // Throwing the returned exception here, rather than inside missing, lets the compiler
            // see that the branch ends, so no placeholder return is needed. Example: if
            // productImage is absent, no other id is looked up and the message ends in
            // ":id/productImage".
            throw missing(rootView, id);
        }
        id = R.id.productName;
        TextView productName = rootView.findViewById(id);
        if (productName == null) {
            throw missing(rootView, id);
        }
        id = R.id.productRatingGroup;
        LinearLayout productRatingGroup = rootView.findViewById(id);
        if (productRatingGroup == null) {
            throw missing(rootView, id);
        }
        id = R.id.productRatingBar;
        BaseRatingBar productRatingBar = rootView.findViewById(id);
        if (productRatingBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.productReviewCount;
        TextView productReviewCount = rootView.findViewById(id);
        if (productReviewCount == null) {
            throw missing(rootView, id);
        }
        id = R.id.givePointToProduct;
        TextView givePointToProduct = rootView.findViewById(id);
        if (givePointToProduct == null) {
            throw missing(rootView, id);
        }
        id = R.id.ratingBar;
        BaseRatingBar ratingBar = rootView.findViewById(id);
        if (ratingBar == null) {
            throw missing(rootView, id);
        }
        id = R.id.ratingError;
        TextView ratingError = rootView.findViewById(id);
        if (ratingError == null) {
            throw missing(rootView, id);
        }
        id = R.id.reviewBoughtProduct;
        TextView reviewBoughtProduct = rootView.findViewById(id);
        if (reviewBoughtProduct == null) {
            throw missing(rootView, id);
        }
        id = R.id.commentCriteria;
        TextView commentCriteria = rootView.findViewById(id);
        if (commentCriteria == null) {
            throw missing(rootView, id);
        }
        id = R.id.commentContainer;
        LinearLayout commentContainer = rootView.findViewById(id);
        if (commentContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.commentParent;
        TextInputLayout commentParent = rootView.findViewById(id);
        if (commentParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.comment;
        TextInputEditText comment = rootView.findViewById(id);
        if (comment == null) {
            throw missing(rootView, id);
        }
        id = R.id.textCount;
        TextView textCount = rootView.findViewById(id);
        if (textCount == null) {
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
        id = R.id.rv;
        RecyclerView rv = rootView.findViewById(id);
        if (rv == null) {
            throw missing(rootView, id);
        }
        id = R.id.showCustomerName;
        CheckBox showCustomerName = rootView.findViewById(id);
        if (showCustomerName == null) {
            throw missing(rootView, id);
        }
        id = R.id.processingPersonalData;
        TextView processingPersonalData = rootView.findViewById(id);
        if (processingPersonalData == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonContainer;
        LinearLayout buttonContainer = rootView.findViewById(id);
        if (buttonContainer == null) {
            throw missing(rootView, id);
        }
        id = R.id.productCommentSend;
        MaterialButton productCommentSend = rootView.findViewById(id);
        if (productCommentSend == null) {
            throw missing(rootView, id);
        }
        id = R.id.noData;
        NoDataView noData = rootView.findViewById(id);
        if (noData == null) {
            throw missing(rootView, id);
        }
        // The cast requires the root to be a LinearLayout. The arguments must follow the
        // constructor's parameter order, and swapping two of the same type, such as two TextViews,
        // compiles and binds the wrong view to each field.
        return new FragmentMakeCommentBinding((LinearLayout) rootView, productImage, productName, productRatingGroup, productRatingBar, productReviewCount, givePointToProduct, ratingBar, ratingError, reviewBoughtProduct, commentCriteria, commentContainer, commentParent, comment, textCount, uploadPhotoTv, uploadPhotoDescTv, rv, showCustomerName, processingPersonalData, buttonContainer, productCommentSend, noData);
    }

    /**
     * Builds the exception but does not throw it, so each caller must throw it itself;
     * getResourceName turns the id into a "package:type/entry" string, for example one ending in
     * ":id/noData" for the last lookup.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
