/*
 * Holds a root view, an untyped content object and a kind that tells getRoot which class to cast
 * the root to. The one factory, inflate, builds the home see-all list item. It inflates that
 * layout detached from parent, requires the link TextView, and stores it as content with kind 12
 * and the root cast to FrameLayout. getRoot's case 12 casts to FrameLayout, matching what inflate
 * stores.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.views.NoDataView;
import com.base.widget.OrderUpdateBoxView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.productdetail.views.SalesInfoTextView;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupDeliveryView;
import com.rallemex.corev2.widget.CSDynamicWidthLinearLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.helper.ViewFinder;
import app.review2.CheckoutStepItem;
import androidx.viewbinding.ViewBinding;

public final class SeeAllBinding implements ViewBinding {
    /**
     * Typed as Object, so callers must cast it to the view they expect. inflate stores a TextView
     * here.
     */
    public final Object content;
    public final View root;
    public final int kind;

    /**
     * The parameter order is kind, root, content, unlike the field order. Nothing checks that kind
     * matches the class of root.
     */
    public SeeAllBinding(int kind, View root, Object content) {
        this.kind = kind;
        this.root = root;
        this.content = content;
    }
    
    public static SeeAllBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Passing false keeps the item out of parent, and inflate never adds it. The caller must
        // attach it.
        View view = inflater.inflate(R.layout.list_item_home_see_all, parent, false);
        TextView link = (TextView) ViewFinder.findView(R.id.home_see_all_link_tv, view);
        if (link == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.home_see_all_link_tv)));
        }
        // The cast to FrameLayout throws ClassCastException if the layout's root is another type.
        return new SeeAllBinding(12, (FrameLayout) view, link);
    }

    @Override
    public final View getRoot() {
        // Each kind from 0 to 20 names one class, with several kinds sharing FrameLayout,
        // LinearLayout or MaterialCardView. Any other value falls to LinearLayout. A kind whose
        // class does not match the stored root throws ClassCastException at the cast.
        switch(this.kind) {
            case 0:
                return (RelativeLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (GroupDeliveryView) this.root;
            case 3:
                return (CheckoutStepItem) this.root;
            case 4:
                return (NoDataView) this.root;
            case 5:
                return (CSDynamicWidthLinearLayout) this.root;
            case 6:
                return (AppCompatTextView) this.root;
            case 7:
                return (FrameLayout) this.root;
            case 8:
                return (FrameLayout) this.root;
            case 9:
                return (LinearLayout) this.root;
            case 10:
                return (MaterialCardView) this.root;
            case 11:
                return (MaterialCardView) this.root;
            case 12:
                return (FrameLayout) this.root;
            case 13:
                return (OrderUpdateBoxView) this.root;
            case 14:
                return (SalesInfoTextView) this.root;
            case 15:
                return (LinearLayout) this.root;
            case 16:
                return (FrameLayout) this.root;
            case 17:
                return (MaterialRadioButton) this.root;
            case 18:
                return (FrameLayout) this.root;
            case 19:
                return (ConstraintLayout) this.root;
            case 20:
                return (FrameLayout) this.root;
            
            default:
                return (LinearLayout) this.root;
        }
    }
}
