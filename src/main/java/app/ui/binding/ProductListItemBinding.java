/*
 * Binds list-item layouts whose root and up to four children are kept as plain View fields, with
 * kind telling getRoot which root type to cast to. Many constructors store the same argument types
 * into different slots, so which field holds a child depends on the overload chosen. The bind and
 * inflate factories look up required children through ViewFinder and throw a NullPointerException
 * naming the first missing id. Kind 11 is the one case whose layout root lives in third rather
 * than root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.views.CountDownView;
import com.base.widget.CSAlertView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.productdetail.views.ProductDetailEditableButton;
import com.rallemex.rallemex.ui.address.views.AddressListItem;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupProductView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.helper.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ProductListItemBinding implements ViewBinding {
    public final int kind;
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;

    /**
     * Positional mapping: arguments two to five fill first through fourth in order.
     */
    public ProductListItemBinding(View view, TextView view2, View view3, TextView view4, TextView view5, int kind) {
        this.kind = kind;
        this.root = view;
        this.first = view2;
        this.second = view3;
        this.third = view4;
        this.fourth = view5;
    }

    /**
     * Resolves to the kind 19 constructor, so reviewButton lands in fourth, productImage in
     * second, deliveryDate in first and productName in third; tvDeliveryDateHeader must exist but
     * is not kept.
     */
    public static ProductListItemBinding bind(View view) {
        int id = R.id.btnReviewProduct;
        MaterialButton reviewButton = (MaterialButton) ViewFinder.find(R.id.btnReviewProduct, view);
        if (reviewButton != null) {
            id = R.id.ivProduct;
            NetworkImageView productImage = (NetworkImageView) ViewFinder.find(R.id.ivProduct, view);
            if (productImage != null) {
                id = R.id.tvDeliveryDate;
                TextView deliveryDate = (TextView) ViewFinder.find(R.id.tvDeliveryDate, view);
                if (deliveryDate != null) {
                    id = R.id.tvDeliveryDateHeader;
                    if ((TextView) ViewFinder.find(R.id.tvDeliveryDateHeader, view) != null) {
                        id = R.id.tvProductName;
                        TextView productName = (TextView) ViewFinder.find(R.id.tvProductName, view);
                        if (productName != null) {
                            return new ProductListItemBinding((LinearLayout) view, reviewButton, productImage, deliveryDate, productName);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ProductListItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout params and the caller attaches
        // the view.
        View view = layoutInflater.inflate(R.layout.list_item_home_active_order, viewGroup, false);
        int id = R.id.image;
        NetworkImageView image = (NetworkImageView) ViewFinder.find(R.id.image, view);
        if (image != null) {
            id = R.id.name;
            TextView name = (TextView) ViewFinder.find(R.id.name, view);
            if (name != null) {
                id = R.id.orderNumber;
                TextView orderNumber = (TextView) ViewFinder.find(R.id.orderNumber, view);
                if (orderNumber != null) {
                    id = R.id.status;
                    TextView status = (TextView) ViewFinder.find(R.id.status, view);
                    if (status != null) {
                        // Matches the ViewGroup, View and three TextView overload, the most
                        // specific one: image goes to second, name to first, orderNumber to third
                        // and status to fourth, with kind 12.
                        return new ProductListItemBinding((MaterialCardView) view, image, name, orderNumber, status, 12);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Kind 2 returns root without a cast, and unlisted kinds fall back to the LinearLayout
        // cast.
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (CSAlertView) this.root;
            case 2:
                return this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (CountDownView) this.root;
            case 5:
                return (LinearLayout) this.root;
            case 6:
                return (AddressListItem) this.root;
            case 7:
                return (GroupProductView) this.root;
            case 8:
                return (ConstraintLayout) this.root;
            case 9:
                return (ProductDetailEditableButton) this.root;
            case 10:
                return (MaterialCardView) this.root;
            case 11:
                // The kind 11 constructor keeps the FrameLayout root in third and a LinearLayout
                // in root, so third is returned here.
                return (FrameLayout) this.third;
            case 12:
                return (MaterialCardView) this.root;
            case 13:
                return (LinearLayout) this.root;
            case 14:
                return (FrameLayout) this.root;
            case 15:
                return (LinearLayout) this.root;
            case 16:
                return (LinearLayout) this.root;
            case 17:
                return (MaterialCardView) this.root;
            case 18:
                return (LinearLayout) this.root;
            case 19:
                return (LinearLayout) this.root;
            case 20:
                return (LinearLayout) this.root;
            case 21:
                return (ConstraintLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }

    /**
     * Slot order differs from the other generic overloads: view2 goes to third, view3 to fourth
     * and view4 to second.
     */
    public ProductListItemBinding(ViewGroup viewGroup, View view, View view2, View view3, View view4, int kind) {
        this.kind = kind;
        this.root = viewGroup;
        this.first = view;
        this.third = view2;
        this.fourth = view3;
        this.second = view4;
    }

    /**
     * Here the first View goes to fourth, the two TextViews to first and third, and the last View
     * to second.
     */
    public ProductListItemBinding(ViewGroup viewGroup, View view, TextView textView, TextView textView2, View view2, int kind) {
        this.kind = kind;
        this.root = viewGroup;
        this.fourth = view;
        this.first = textView;
        this.third = textView2;
        this.second = view2;
    }

    /**
     * The leading View goes to second and the three TextViews fill first, third and fourth in
     * order.
     */
    public ProductListItemBinding(ViewGroup viewGroup, View view, TextView textView, TextView textView2, TextView textView3, int kind) {
        this.kind = kind;
        this.root = viewGroup;
        this.second = view;
        this.first = textView;
        this.third = textView2;
        this.fourth = textView3;
    }

    /**
     * This and the following constructors fix their own kind, and their parameter names give the
     * slot each child lands in.
     */
    public ProductListItemBinding(ConstraintLayout root, TextView first, MaterialButton fourth, NetworkImageView second, TextView third) {
        this.kind = 8;
        this.root = root;
        this.first = first;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
    }

    /**
     * Kind 11: root holds the LinearLayout, while the FrameLayout that getRoot returns is stored
     * in third.
     */
    public ProductListItemBinding(FrameLayout third, LinearLayout root, NetworkImageView fourth, LinearLayout second, TextView first) {
        this.kind = 11;
        this.third = third;
        this.root = root;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
    }

    public ProductListItemBinding(LinearLayout root, AppCompatImageView third, AppCompatImageView fourth, NetworkImageView second, TextView first) {
        this.kind = 5;
        this.root = root;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
    }

    public ProductListItemBinding(ProductDetailEditableButton root, ImageView fourth, TextView first, ImageView second, ImageView extraImage, TextView third) {
        this.kind = 9;
        this.root = root;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ProductListItemBinding(ConstraintLayout root, TextView first, NetworkImageView fourth, TextView third, ConstraintLayout second) {
        this.kind = 21;
        this.root = root;
        this.first = first;
        this.fourth = fourth;
        this.third = third;
        this.second = second;
    }

    public ProductListItemBinding(LinearLayout root, MaterialButton fourth, NetworkImageView second, TextView first, TextView third) {
        this.kind = 19;
        this.root = root;
        this.fourth = fourth;
        this.second = second;
        this.first = first;
        this.third = third;
    }

    public ProductListItemBinding(CountDownView root, TextView first, TextView third, TextView fourth, TextView second, TextView extraText, TextView extraText2,
            TextView extraText3) {
        this.kind = 4;
        this.root = root;
        this.first = first;
        this.third = third;
        this.fourth = fourth;
        this.second = second;
    }
}
