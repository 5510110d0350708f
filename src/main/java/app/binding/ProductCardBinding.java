/*
 * Gathers the child views of three card layouts under one set of role names, with variant
 * recording which layout filled them. inflate creates binding_product_card and calls bind, which
 * requires eight children and builds variant 0; variants 1 and 2 come only from their
 * constructors. getRoot returns cardView for variant 0 and container otherwise, each cast to the
 * class that variant stores.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.rallemex.corev2.widget.CSCardView;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;

import core.RootBinding;

public final class ProductCardBinding implements RootBinding {

    public final int variant;
    /**
     * Each field is typed by a common supertype of the classes the variants put there; for
     * example, cardView holds a MaterialCardView in variants 0 and 2 but a MaterialCheckBox in
     * variant 1.
     */
    public final TextView titleView;

    /**
     * A child LinearLayout in variant 0, where the card is the root, but the root itself in
     * variants 1 and 2.
     */
    public final ViewGroup container;

    /**
     * Returned by getRoot for variant 0; in variant 1 it is a checkbox, not the root.
     */
    public final View cardView;

    public final TextView actionView;

    public final View imageView;

    public final TextView subtitleView;

    public final View detailView;

    public final View leadingView;

    public final View trailingView;

    /**
     * Variant 0: cardView is the layout root and container is a child LinearLayout.
     */
    public ProductCardBinding(MaterialCardView cardView, MaterialButton actionView, NetworkImageView imageView, TextView titleView, LinearLayout container, ShapeableImageView leadingView, ShapeableImageView trailingView, TextView subtitleView, TextView detailView) {
        super();
        this.variant = 0;
        this.cardView = cardView;
        this.actionView = actionView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.container = container;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    /**
     * Variant 1: container is the root LinearLayout, actionView and imageView are CSTextViews, and
     * trailingView is a CSCardView.
     */
    public ProductCardBinding(LinearLayout container, MaterialCheckBox cardView, CSTextView actionView, CSTextView imageView, AppCompatImageView detailView, ImageView leadingView, TextView titleView, TextView subtitleView, CSCardView trailingView) {
        super();
        this.variant = 1;
        this.container = container;
        this.cardView = cardView;
        this.actionView = actionView;
        this.imageView = imageView;
        this.detailView = detailView;
        this.leadingView = leadingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.trailingView = trailingView;
    }

    /**
     * Variant 2: container is the root FrameLayout, and actionView, leadingView and trailingView
     * are all MaterialButtons.
     */
    public ProductCardBinding(FrameLayout container, MaterialCardView cardView, MaterialButton actionView, MaterialButton leadingView, MaterialButton trailingView, TextView titleView, TextView subtitleView, TextView detailView, NetworkImageView imageView) {
        super();
        this.variant = 2;
        this.container = container;
        this.cardView = cardView;
        this.actionView = actionView;
        this.leadingView = leadingView;
        this.trailingView = trailingView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        // Variant 2, and any value without a case, reaches the FrameLayout cast below.
        switch(this.variant) {
            case 0: {
                return ((MaterialCardView)this.cardView);
            }
            case 1: {
                return ((LinearLayout)this.container);
            }
        }

        return ((FrameLayout)this.container);
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent gives layout params only; the view is attached by addView when attachToParent is
        // true, so parent must then be non-null.
        View root = inflater.inflate(R.layout.binding_product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the message names the first absent child; with
        // actionView, imageView and titleView present but no container, it reports R.id.container.
        int id = R.id.actionView;
        // Children are looked up in the order actionView, imageView, titleView, container,
        // leadingView, trailingView, subtitleView, detailView, and a null at any step breaks out
        // before the rest.
        missingId: {
            MaterialButton v_actionView = (MaterialButton) ViewFinder.findChildViewById(id, rootView);
            if (v_actionView == null) {
                break missingId;
            }
            id = R.id.imageView;
            NetworkImageView v_imageView = (NetworkImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_imageView == null) {
                break missingId;
            }
            id = R.id.titleView;
            TextView v_titleView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_titleView == null) {
                break missingId;
            }
            id = R.id.container;
            LinearLayout v_container = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (v_container == null) {
                break missingId;
            }
            id = R.id.leadingView;
            ShapeableImageView v_leadingView = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_leadingView == null) {
                break missingId;
            }
            id = R.id.trailingView;
            ShapeableImageView v_trailingView = (ShapeableImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_trailingView == null) {
                break missingId;
            }
            id = R.id.subtitleView;
            TextView v_subtitleView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_subtitleView == null) {
                break missingId;
            }
            id = R.id.detailView;
            TextView v_detailView = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_detailView == null) {
                break missingId;
            }
            // Arguments follow the variant 0 constructor, whose order differs from the other two,
            // and the root cast requires a MaterialCardView.
            return new ProductCardBinding((MaterialCardView) rootView, v_actionView, v_imageView, v_titleView, v_container, v_leadingView, v_trailingView, v_subtitleView, v_detailView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
