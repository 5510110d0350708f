package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.views.StepperView;
import com.base.widget.AdditionalProductView;
import com.base.widget.OrderBasicInfoView;
import com.rallemex.rallemex.coupon.component.CouponStatusButton;
import com.rallemex.corev2.widget.NetworkImageView;
import com.seltavel.widget.StrikeLineView;
import com.google.android.material.button.MaterialButton;

import core.RootBinding;
import app.ui.binding.MultiKindBinding;

/**
 * Three constructors fix variants 0–2, and root is always a LinearLayout. Other fields use shared
 * supertypes because the concrete class in each role changes with the variant. actionItem is
 * Object because variant 1 stores a binding there, not a View. Parameter order differs between
 * constructors, so arguments must follow each signature.
 */
public final class OrderItemBinding implements RootBinding {

    public final int variant;
    public final LinearLayout root;

    public final View imageView;

    public final ViewGroup contentLayout;

    public final TextView titleView;

    public final TextView primaryTextView;

    public final View secondaryView;

    public final View infoView;

    public final Object actionItem;

    public final View actionContainer;

    public final View actionButton;

    public final View extraView;

    public final TextView subtitleView;

    public final TextView descriptionView;

    public final TextView footerView;

    /**
     * Variant 0. primaryTextView and secondaryView are StrikeLineViews, infoView is an
     * AdditionalProductView, and actionItem and actionContainer are both image buttons.
     */
    public OrderItemBinding(LinearLayout root, LinearLayout contentLayout, AdditionalProductView infoView, StrikeLineView primaryTextView, StrikeLineView secondaryView, AppCompatImageButton actionItem, AppCompatImageButton actionContainer, AppCompatButton actionButton, ImageView extraView, TextView titleView, TextView subtitleView, NetworkImageView imageView, TextView descriptionView, TextView footerView) {
        super();
        this.variant = 0;
        this.root = root;
        this.contentLayout = contentLayout;
        this.infoView = infoView;
        this.primaryTextView = primaryTextView;
        this.secondaryView = secondaryView;
        this.actionItem = actionItem;
        this.actionContainer = actionContainer;
        this.actionButton = actionButton;
        this.extraView = extraView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }

    /**
     * Variant 1. infoView is a CouponStatusButton and actionItem is a MultiKindBinding, so it must
     * be cast to that binding rather than to View.
     */
    public OrderItemBinding(LinearLayout root, CouponStatusButton infoView, MultiKindBinding actionItem, ConstraintLayout actionContainer, AppCompatImageView actionButton, NetworkImageView imageView, LinearLayout contentLayout, AppCompatTextView extraView, AppCompatTextView subtitleView, TextView titleView, AppCompatTextView descriptionView, AppCompatTextView footerView, StrikeLineView primaryTextView, StrikeLineView secondaryView) {
        super();
        this.variant = 1;
        this.root = root;
        this.infoView = infoView;
        this.actionItem = actionItem;
        this.actionContainer = actionContainer;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.extraView = extraView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
        this.primaryTextView = primaryTextView;
        this.secondaryView = secondaryView;
    }

    /**
     * Variant 2. contentLayout is a RecyclerView, imageView a StepperView and primaryTextView a
     * MaterialButton. Code that expects an image or a text view in those fields must check variant
     * first.
     */
    public OrderItemBinding(LinearLayout root, RecyclerView contentLayout, TextView titleView, OrderBasicInfoView infoView, MaterialButton primaryTextView, FrameLayout secondaryView, MaterialButton actionItem, FrameLayout actionContainer, MaterialButton actionButton, FrameLayout extraView, StepperView imageView, TextView subtitleView, TextView descriptionView, TextView footerView) {
        super();
        this.variant = 2;
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.infoView = infoView;
        this.primaryTextView = primaryTextView;
        this.secondaryView = secondaryView;
        this.actionItem = actionItem;
        this.actionContainer = actionContainer;
        this.actionButton = actionButton;
        this.extraView = extraView;
        this.imageView = imageView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        // Returns root for every variant.
        switch(this.variant) {
            case 0: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
        }

        return this.root;
    }
}
