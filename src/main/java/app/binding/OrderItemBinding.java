/*
 * Gathers the child views of several order and basket row layouts into one class with shared field
 * names. Two factories build it: inflateBasketProduct fills variant 0 from
 * list_item_basket_product through direct findViewById calls, and inflate loads list_item_order
 * and hands its root to bind, which requires six children and builds variant 3. Each constructor
 * sets the fields its variant does not use to null. getRoot returns root for variants 0 to 2 and
 * rootView for variant 3.
 */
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

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.rallemex.rallemex.R;

import core.RootBinding;
import app.helper.ViewFinder;
import app.ui.binding.MultiKindBinding;

/**
 * Three constructors fix variants 0–2, and root is always a LinearLayout. Other fields use shared
 * supertypes because the concrete class in each role changes with the variant. actionItem is
 * Object because variant 1 stores a binding there, not a View. Parameter order differs between
 * constructors, so arguments must follow each signature. Variant 3 is the order list row built by
 * bind: its root is rootView and only its own fields (actionButtons ... trackStatusButton) are set.
 */
public final class OrderItemBinding implements RootBinding {

    /**
     * Set by the constructor chosen, never by an argument: 0, 1, 2 or 3. Callers must check it
     * before reading variant-specific fields, since the others are null.
     */
    public final int variant;
    /**
     * Null in variant 3, where rootView holds the root instead.
     */
    public final LinearLayout root;

    /**
     * Typed View because variants 0 and 1 put a NetworkImageView here and variant 2 a StepperView.
     */
    public final View imageView;

    /**
     * A LinearLayout in variants 0 and 1, a RecyclerView in variant 2.
     */
    public final ViewGroup contentLayout;

    public final TextView titleView;

    /**
     * A StrikeLineView in variants 0 and 1, a MaterialButton in variant 2.
     */
    public final TextView primaryTextView;

    public final View secondaryView;

    /**
     * An AdditionalProductView in variant 0, a CouponStatusButton in variant 1 and an
     * OrderBasicInfoView in variant 2.
     */
    public final View infoView;

    /**
     * Holds an AppCompatImageButton in variant 0, a MultiKindBinding in variant 1 and a
     * MaterialButton in variant 2; cast it according to variant.
     */
    public final Object actionItem;

    public final View actionContainer;

    public final View actionButton;

    public final View extraView;

    public final TextView subtitleView;

    public final TextView descriptionView;

    public final TextView footerView;

    /**
     * actionButtons through trackStatusButton are set only by the variant 3 constructor and are
     * null in variants 0 to 2.
     */
    public final LinearLayout actionButtons;

    public final View badge;

    public final MaterialButton detailButton;

    /** Typed plain View, so bind can use its ViewGroup argument as root without a cast. */
    public final View rootView;

    public final TextView header;

    public final OrderBasicInfoView orderBasicInfo;

    public final MaterialButton trackStatusButton;

    /**
     * Variant 0 constructor: primaryTextView and secondaryView receive StrikeLineViews, actionItem
     * and actionContainer receive image buttons, and the seven variant 3 fields are set to null
     * first.
     */
    public OrderItemBinding(LinearLayout root, LinearLayout contentLayout, AdditionalProductView infoView, StrikeLineView primaryTextView, StrikeLineView secondaryView, AppCompatImageButton actionItem, AppCompatImageButton actionContainer, AppCompatButton actionButton, ImageView extraView, TextView titleView, TextView subtitleView, NetworkImageView imageView, TextView descriptionView, TextView footerView) {
        super();
        this.actionButtons = null;
        this.badge = null;
        this.detailButton = null;
        this.rootView = null;
        this.header = null;
        this.orderBasicInfo = null;
        this.trackStatusButton = null;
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
     * Variant 1 constructor: infoView takes a CouponStatusButton and actionItem a MultiKindBinding
     * rather than a view; the arguments after root follow a different order from variants 0 and 2.
     */
    public OrderItemBinding(LinearLayout root, CouponStatusButton infoView, MultiKindBinding actionItem, ConstraintLayout actionContainer, AppCompatImageView actionButton, NetworkImageView imageView, LinearLayout contentLayout, AppCompatTextView extraView, AppCompatTextView subtitleView, TextView titleView, AppCompatTextView descriptionView, AppCompatTextView footerView, StrikeLineView primaryTextView, StrikeLineView secondaryView) {
        super();
        this.actionButtons = null;
        this.badge = null;
        this.detailButton = null;
        this.rootView = null;
        this.header = null;
        this.orderBasicInfo = null;
        this.trackStatusButton = null;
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
     * Variant 2 constructor: contentLayout is a RecyclerView, imageView a StepperView, and several
     * roles hold MaterialButtons or FrameLayouts.
     */
    public OrderItemBinding(LinearLayout root, RecyclerView contentLayout, TextView titleView, OrderBasicInfoView infoView, MaterialButton primaryTextView, FrameLayout secondaryView, MaterialButton actionItem, FrameLayout actionContainer, MaterialButton actionButton, FrameLayout extraView, StepperView imageView, TextView subtitleView, TextView descriptionView, TextView footerView) {
        super();
        this.actionButtons = null;
        this.badge = null;
        this.detailButton = null;
        this.rootView = null;
        this.header = null;
        this.orderBasicInfo = null;
        this.trackStatusButton = null;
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


    /**
     * Variant 3, the order list row: the fields of variants 0-2 are null.
     */
    public OrderItemBinding(@NonNull View rootView, @NonNull LinearLayout actionButtons, @NonNull View badge, @NonNull MaterialButton detailButton, @NonNull TextView header, @NonNull OrderBasicInfoView orderBasicInfo, @NonNull MaterialButton trackStatusButton) {
        super();
        this.variant = 3;
        this.root = null;
        this.imageView = null;
        this.contentLayout = null;
        this.titleView = null;
        this.primaryTextView = null;
        this.secondaryView = null;
        this.infoView = null;
        this.actionItem = null;
        this.actionContainer = null;
        this.actionButton = null;
        this.extraView = null;
        this.subtitleView = null;
        this.descriptionView = null;
        this.footerView = null;
        this.rootView = rootView;
        this.actionButtons = actionButtons;
        this.badge = badge;
        this.detailButton = detailButton;
        this.header = header;
        this.orderBasicInfo = orderBasicInfo;
        this.trackStatusButton = trackStatusButton;
    }

    @NonNull
    public static OrderItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated detached, so parent only supplies layout params; addView attaches it when
        // attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast to ViewGroup is needed because bind takes a ViewGroup and uses it as rootView.
        return bind((ViewGroup) root);
    }

    /** Variant 0, the basket's cart line (list_item_basket_product). */
    @NonNull
    public static OrderItemBinding inflateBasketProduct(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast to LinearLayout throws ClassCastException if the layout root is another class.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.list_item_basket_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Arguments follow the variant 0 constructor's order: basketProductPlus goes to
        // actionItem, basketProductMinus to actionContainer, basketProductQuantity to actionButton
        // and basketProductRemove to extraView. Unlike bind, these lookups are not checked: an
        // absent id leaves its field null, and a view of another class makes its cast throw
        // ClassCastException.
        return new OrderItemBinding(root, (LinearLayout) root.findViewById(R.id.basketProductAdditionalGroup), (AdditionalProductView) root.findViewById(R.id.basketProductAdditional),
                (StrikeLineView) root.findViewById(R.id.basketProductOldPrice), (StrikeLineView) root.findViewById(R.id.basketProductPrice), (AppCompatImageButton) root.findViewById(R.id.basketProductPlus),
                (AppCompatImageButton) root.findViewById(R.id.basketProductMinus), (AppCompatButton) root.findViewById(R.id.basketProductQuantity), (ImageView) root.findViewById(R.id.basketProductRemove),
                (TextView) root.findViewById(R.id.basketProductName), (TextView) root.findViewById(R.id.basketProductAttributes), (NetworkImageView) root.findViewById(R.id.basketProductImage),
                (TextView) root.findViewById(R.id.basketProductDelivery), (TextView) root.findViewById(R.id.basketProductInfo));
    }

   @NonNull
   public static OrderItemBinding bind(@NonNull ViewGroup group) {
      // missingId always names the child being looked up, so the exception reports the first
      // absent one; with actionButtons and badge present but no detailBtn, the chain stops with
      // missingId at R.id.detailBtn.
      int missingId = R.id.actionButtons;
      // Each lookup runs only after the previous one succeeded, in the order actionButtons, badge,
      // detailBtn, header, orderBasicInfo, trackStatusBtn.
      LinearLayout buttons = (LinearLayout)ViewFinder.findOptionalView(R.id.actionButtons, group);
      if (buttons != null) {
         missingId = R.id.badge;
         View badgeView = ViewFinder.findOptionalView(R.id.badge, group);
         if (badgeView != null) {
            missingId = R.id.detailBtn;
            MaterialButton detailBtn = (MaterialButton)ViewFinder.findOptionalView(R.id.detailBtn, group);
            if (detailBtn != null) {
               missingId = R.id.header;
               TextView headerView = (TextView)ViewFinder.findOptionalView(R.id.header, group);
               if (headerView != null) {
                  missingId = R.id.orderBasicInfo;
                  OrderBasicInfoView basicInfo = (OrderBasicInfoView)ViewFinder.findOptionalView(R.id.orderBasicInfo, group);
                  if (basicInfo != null) {
                     missingId = R.id.trackStatusBtn;
                     MaterialButton trackStatusBtn = (MaterialButton)ViewFinder.findOptionalView(R.id.trackStatusBtn, group);
                     if (trackStatusBtn != null) {
                        // group becomes rootView, while root stays null for this variant.
                        return new OrderItemBinding(group, buttons, badgeView, detailBtn, headerView, basicInfo, trackStatusBtn);
                     }
                  }
               }
            }
         }
      }

      String resourceName = group.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

    @Override
    public final View getRoot() {
        // Variant 2 has no case of its own and falls through to the final return of root, as would
        // any value outside 0 to 3.
        switch(this.variant) {
            case 0: {
                return this.root;
            }
            case 1: {
                return this.root;
            }
            case 3: {
                // Variant 3 leaves root null, so rootView must be returned here.
                return this.rootView;
            }
        }

        return this.root;
    }
}
