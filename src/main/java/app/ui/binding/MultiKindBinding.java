/*
 * Holds the root and two child views of one of many small layouts, with an int kind telling
 * getRoot which concrete type to cast the root to. Static factories inflate or take a layout and
 * look up required children by id through ViewFinder. They stop at the first missing child with a
 * NullPointerException naming that id's resource. Each factory passes a fixed kind, e.g. 5 for
 * bindPhone and 26 for inflateHomeSlider. For kinds 7, 8 and 20 the card kept in first, not root,
 * is the layout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.base.views.CountDownView;
import com.base.views.DiscountTimerView;
import com.base.widget.CSCheckBox;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView;
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView;
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent;
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.seltavel.widget.AspectRatioFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import app.helper.ViewFinder;
import app.review2.OrderStepItemView;
import me.relex.circleindicator.CircleIndicator2;
import androidx.viewbinding.ViewBinding;

public final class MultiKindBinding implements ViewBinding {
    /**
     * Picks the cast in getRoot; factories pass a fixed value, while the ContractsComponent and
     * ConstraintLayout constructors set 4 and 1 themselves.
     */
    public final int kind;
    /**
     * Usually the layout root, but the MaterialCardView constructor stores its TextView here and
     * keeps the card in first.
     */
    public final View root;
    /**
     * Typed Object so one class can hold any child type; callers must cast back to what the
     * factory stored, e.g. CSTextInputEditText for kind 5.
     */
    public final Object first;
    public final Object second;

    /**
     * Kind must agree with the type of root, or getRoot throws ClassCastException.
     */
    public MultiKindBinding(ViewGroup root, Object first, Object second, int kind) {
        this.kind = kind;
        this.root = root;
        this.first = first;
        this.second = second;
    }

    /**
     * Kind 5: the CSTextInputLayout is stored twice, as root and as second, so either field
     * reaches it. The cast to the layout happens only after the phone child is found.
     */
    public static MultiKindBinding bindPhone(View view) {
        CSTextInputEditText cSTextInputEditText = (CSTextInputEditText) ViewFinder.find(R.id.phone, view);
        if (cSTextInputEditText == null) {
            String resourceName = view.getResources().getResourceName(R.id.phone);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        CSTextInputLayout cSTextInputLayout = (CSTextInputLayout) view;
        return new MultiKindBinding(cSTextInputLayout, cSTextInputEditText, cSTextInputLayout, 5);
    }

    public static MultiKindBinding bindCouponsEmpty(View view) {
        // id tracks the child being looked up, so the exception names the first missing one: a
        // missing long text reports tvCouponsEmptyLayoutLongText, a missing short text reports
        // tvCouponsEmptyLayoutText.
        int id = R.id.tvCouponsEmptyLayoutLongText;
        AppCompatTextView longText = (AppCompatTextView) ViewFinder.find(R.id.tvCouponsEmptyLayoutLongText, view);
        if (longText != null) {
            id = R.id.tvCouponsEmptyLayoutText;
            AppCompatTextView text = (AppCompatTextView) ViewFinder.find(R.id.tvCouponsEmptyLayoutText, view);
            if (text != null) {
                return new MultiKindBinding((LinearLayout) view, longText, text, 10);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Kind 21. id moves to txtDateLabel only after that lookup fails, and the root is cast to
     * LinearLayout before the date label is searched.
     */
    public static MultiKindBinding bindDateLabel(View view) {
        int id = R.id.imgBtnCouponInfo;
        AppCompatImageView couponInfo = (AppCompatImageView) ViewFinder.find(R.id.imgBtnCouponInfo, view);
        if (couponInfo != null) {
            LinearLayout linearLayout = (LinearLayout) view;
            TextView dateLabel = (TextView) ViewFinder.find(R.id.txtDateLabel, view);
            if (dateLabel != null) {
                return new MultiKindBinding(linearLayout, couponInfo, dateLabel, 21);
            }
            id = R.id.txtDateLabel;
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MultiKindBinding inflateCameraOrGallery(LayoutInflater layoutInflater) {
        // Inflated with no parent, so the root view gets no layout params from a container.
        View view = layoutInflater.inflate(R.layout.dialog_camera_or_gallery, null, false);
        int id = R.id.camera;
        CSTextView camera = (CSTextView) ViewFinder.find(R.id.camera, view);
        if (camera != null) {
            id = R.id.gallery;
            CSTextView gallery = (CSTextView) ViewFinder.find(R.id.gallery, view);
            if (gallery != null) {
                id = R.id.topLine;
                // topLine must exist but is not kept; only camera and gallery are stored, under
                // kind 11.
                if ((AppCompatImageView) ViewFinder.find(R.id.topLine, view) != null) {
                    return new MultiKindBinding((LinearLayout) view, camera, gallery, 11);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MultiKindBinding inflateConditionalDiscount(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout params and the view is not
        // added to it here.
        View view = layoutInflater.inflate(R.layout.list_item_conditional_discount, viewGroup, false);
        int id = R.id.additional_discount_time_tv;
        DiscountTimerView discountTimer = (DiscountTimerView) ViewFinder.find(R.id.additional_discount_time_tv, view);
        if (discountTimer != null) {
            id = R.id.additional_discount_tv;
            TextView discountText = (TextView) ViewFinder.find(R.id.additional_discount_tv, view);
            if (discountText != null) {
                id = R.id.arrow;
                // The arrow image is required but not stored; the timer and the text are kept
                // under kind 18.
                if ((AppCompatImageView) ViewFinder.find(R.id.arrow, view) != null) {
                    return new MultiKindBinding((LinearLayout) view, discountTimer, discountText, 18);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MultiKindBinding inflateHomeCountDown(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.list_item_home_count_down, viewGroup, false);
        int id = R.id.countDown;
        CountDownView countDown = (CountDownView) ViewFinder.find(R.id.countDown, view);
        if (countDown != null) {
            id = R.id.image;
            NetworkImageView image = (NetworkImageView) ViewFinder.find(R.id.image, view);
            if (image != null) {
                return new MultiKindBinding((FrameLayout) view, countDown, image, 25);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Kind 26: indicator goes to first and the slider RecyclerView to second, matching getRoot's
     * AspectRatioFrameLayout cast for 26.
     */
    public static MultiKindBinding inflateHomeSlider(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View view = layoutInflater.inflate(R.layout.list_item_home_slider_vp, viewGroup, false);
        int id = R.id.sliderPI;
        CircleIndicator2 indicator = (CircleIndicator2) ViewFinder.find(R.id.sliderPI, view);
        if (indicator != null) {
            id = R.id.sliderRv;
            RecyclerView slider = (RecyclerView) ViewFinder.find(R.id.sliderRv, view);
            if (slider != null) {
                return new MultiKindBinding((AspectRatioFrameLayout) view, indicator, slider, 26);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Casts without checking kind; it succeeds only when root is a FrameLayout, as for kind 25
     * from inflateHomeCountDown.
     */
    public FrameLayout getFrameLayout() {
        return (FrameLayout) this.root;
    }

    /**
     * Succeeds for kind 26 bindings from inflateHomeSlider, whose root is an
     * AspectRatioFrameLayout.
     */
    public AspectRatioFrameLayout getAspectRatioLayout() {
        return (AspectRatioFrameLayout) this.root;
    }

    @Override
    public final View getRoot() {
        // Unlisted kinds, e.g. 29 or -1, fall through to the FrameLayout cast.
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            case 1:
                return (ConstraintLayout) this.root;
            case 2:
                return (CytaLiaListItemBottomBarView) this.root;
            case 3:
                return (CommentListItemBottomBarView) this.root;
            case 4:
                return (ContractsComponent) this.root;
            case 5:
                return (CSTextInputLayout) this.root;
            case 6:
                return (LinearLayout) this.root;
            case 7:
                // Kinds 7, 8 and 20 return first, because the MaterialCardView constructor keeps
                // the card there and a TextView in root.
                return (MaterialCardView) this.first;
            case 8:
                return (MaterialCardView) this.first;
            case 9:
                return (ConstraintLayout) this.root;
            case 10:
                return (LinearLayout) this.root;
            case 11:
                return (LinearLayout) this.root;
            case 12:
                return (OrderStepItemView) this.root;
            case 13:
                return (LinearLayout) this.root;
            case 14:
                return (FrameLayout) this.root;
            case 15:
                return (FrameLayout) this.root;
            case 16:
                return (LinearLayout) this.root;
            case 17:
                return (CSDynamicWidthLinearLayout) this.root;
            case 18:
                return (LinearLayout) this.root;
            case 19:
                return (LinearLayout) this.root;
            case 20:
                return (MaterialCardView) this.first;
            case 21:
                return (LinearLayout) this.root;
            case 22:
                return (LinearLayout) this.root;
            case 23:
                return (LinearLayout) this.root;
            case 24:
                return (FrameLayout) this.root;
            case 25:
                return (FrameLayout) this.root;
            case 26:
                return (AspectRatioFrameLayout) this.root;
            case 27:
                return (RelativeLayout) this.root;
            case 28:
                return (LinearLayout) this.root;
            default:
                return (FrameLayout) this.root;
        }
    }

    /**
     * Used for kinds 7, 8 and 20: the card goes to first, textView to root and view to second.
     */
    public MultiKindBinding(MaterialCardView materialCardView, TextView textView, View view, int kind) {
        this.kind = kind;
        this.first = materialCardView;
        this.root = textView;
        this.second = view;
    }

    /**
     * Always kind 4: the component is root, firstCheckBox goes to first and secondCheckBox to
     * second.
     */
    public MultiKindBinding(ContractsComponent contractsComponent, CSCheckBox firstCheckBox, TextView textView, CSCheckBox secondCheckBox) {
        this.kind = 4;
        this.root = contractsComponent;
        this.first = firstCheckBox;
        this.second = secondCheckBox;
    }

    /**
     * Always kind 1, with arguments stored crosswise: the ShapeableImageView goes to second and
     * the plain ImageView to first.
     */
    public MultiKindBinding(ConstraintLayout constraintLayout, ShapeableImageView shapeableImageView, ImageView imageView) {
        this.kind = 1;
        this.root = constraintLayout;
        this.second = shapeableImageView;
        this.first = imageView;
    }
}
