/*
 * Holds the views of several unrelated layouts under one set of field names, with variant
 * recording which layout filled them. bind reads a phone number form and builds variant 1, and
 * inflate fills a SimpleProductView as variant 3; two constructors take the variant as an argument
 * and two fix it at 3 and 4. The named getters cast the shared fields back to the classes a
 * variant stores, and getRoot casts rootLayout the same way, so a getter or variant that does not
 * match the stored view throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.views.AlternateProduct;
import com.base.views.BadgeView;
import com.base.views.FavoriteIconView;
import com.base.widget.CSCheckBox;
import com.base.widget.MonitoringEditText;
import com.base.widget.PriceView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.shared.views.GroupView;
import com.rallemex.rallemex.ui.shared.view.SimpleProductView;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;

import core.RootBinding;
import app.helper.ViewFinder;

public final class PhoneNumberFormBinding implements RootBinding {

    /**
     * getRoot has cases 0 to 6 plus a default; 5, 6 and any other value are all cast to
     * LinearLayout.
     */
    public final int variant;
    public final ViewGroup rootLayout;

    public final View buttonView;

    /**
     * Typed Object so that any value fits; bind stores the term checkbox here, and inflate the
     * favorite icon view.
     */
    public final Object toggleItem;

    public final View inputView;

    /**
     * Typed Object because bind stores a TextPairBinding2 here rather than a view, while variants
     * 3 and 4 store text views.
     */
    public final Object messageItem;

    public final View fieldLayout;

    /**
     * Parameter order differs from the next constructor: buttonView comes second here and last
     * there.
     */
    public PhoneNumberFormBinding(final ViewGroup rootLayout, final MaterialButton buttonView, final ViewGroup toggleItem, final View inputView, final Object messageItem, final ViewGroup fieldLayout, final int variant) {
        super();
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.buttonView = buttonView;
        this.toggleItem = toggleItem;
        this.inputView = inputView;
        this.messageItem = messageItem;
        this.fieldLayout = fieldLayout;
    }

    /**
     * toggleItem is the Object parameter here and messageItem a View, the reverse of the
     * constructor above.
     */
    public PhoneNumberFormBinding(final ViewGroup rootLayout, final Object toggleItem, final View inputView, final View messageItem, final View fieldLayout, final View buttonView, final int variant) {
        super();
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.toggleItem = toggleItem;
        this.inputView = inputView;
        this.messageItem = messageItem;
        this.fieldLayout = fieldLayout;
        this.buttonView = buttonView;
    }

    /**
     * Variant 3: productName goes into messageItem, productCargo into buttonView, favView into
     * toggleItem, productImg into inputView and productPrice into fieldLayout.
     */
    public PhoneNumberFormBinding(final SimpleProductView rootLayout, final FavoriteIconView toggleItem, final PriceView fieldLayout, final AppCompatTextView messageItem, final NetworkImageView inputView, final AppCompatTextView buttonView) {
        super();
        this.variant = 3;
        this.rootLayout = rootLayout;
        this.toggleItem = toggleItem;
        this.fieldLayout = fieldLayout;
        this.messageItem = messageItem;
        this.inputView = inputView;
        this.buttonView = buttonView;
    }

    /**
     * Variant 4, with a MaterialCardView root and a GroupView in buttonView.
     */
    public PhoneNumberFormBinding(final MaterialCardView rootLayout, final CSTextView toggleItem, final TextView messageItem, final View inputView, final LinearLayout fieldLayout, final GroupView buttonView) {
        super();
        this.variant = 4;
        this.rootLayout = rootLayout;
        this.toggleItem = toggleItem;
        this.messageItem = messageItem;
        this.inputView = inputView;
        this.fieldLayout = fieldLayout;
        this.buttonView = buttonView;
    }

    /** Inflates SimpleProductView's children (view_simple_product, a merge) into it: variant 3. */
    public static PhoneNumberFormBinding inflate(final android.view.LayoutInflater inflater, final SimpleProductView parent) {
        // With parent as root and no attach flag, the inflater attaches the merge's children
        // directly to parent, so parent itself becomes rootLayout.
        inflater.inflate(R.layout.view_simple_product, parent);
        // These lookups are not checked, so an absent id leaves its field null.
        return new PhoneNumberFormBinding(parent, (FavoriteIconView) parent.findViewById(R.id.favView),
                (PriceView) parent.findViewById(R.id.productPrice), (AppCompatTextView) parent.findViewById(R.id.productName),
                (NetworkImageView) parent.findViewById(R.id.productImg), (AppCompatTextView) parent.findViewById(R.id.productCargo));
    }

    /** Variant 3's views under SimpleProductView's names. */
    public NetworkImageView getProductImg() { return (NetworkImageView) inputView; }

    /**
     * Casts without checking variant, so it suits only bindings whose messageItem holds an
     * AppCompatTextView, as variant 3's does.
     */
    public AppCompatTextView getProductName() { return (AppCompatTextView) messageItem; }

    public AppCompatTextView getProductCargo() { return (AppCompatTextView) buttonView; }

    public FavoriteIconView getFavView() { return (FavoriteIconView) toggleItem; }

    /** Variant 0's views under AlternateProduct's names. */
    public NetworkImageView getProductImage() { return (NetworkImageView) inputView; }

    /**
     * Reads fieldLayout as a PriceView, which variant 3 also stores there.
     */
    public PriceView getPriceView() { return (PriceView) fieldLayout; }

    public BadgeView getBadgeBinding() { return (BadgeView) toggleItem; }

    public MaterialButton getProductBtn() { return (MaterialButton) buttonView; }

    public static PhoneNumberFormBinding bind(final View rootView) {
        // missingId follows the lookup in progress: with btnSave, checkboxTerm and edtPhoneNumber
        // found but no errorPhoneNumberLayout, it ends at R.id.errorPhoneNumberLayout and the
        // message names that.
        int missingId = R.id.btnSave;
        MaterialButton saveButton = (MaterialButton) ViewFinder.findView(R.id.btnSave, rootView);
        if(saveButton != null) {
            missingId = R.id.checkboxTerm;
            CSCheckBox termCheckBox = (CSCheckBox) ViewFinder.findView(R.id.checkboxTerm, rootView);
            if(termCheckBox != null) {
                missingId = R.id.edtPhoneNumber;
                MonitoringEditText phoneNumberText = (MonitoringEditText) ViewFinder.findView(R.id.edtPhoneNumber, rootView);
                if(phoneNumberText != null) {
                    missingId = R.id.errorPhoneNumberLayout;
                    View errorView = ViewFinder.findView(R.id.errorPhoneNumberLayout, rootView);
                    if(errorView != null) {
                        // The cast assumes errorPhoneNumberLayout is a CSTextView and throws
                        // ClassCastException otherwise.
                        CSTextView errorText = (CSTextView) errorView;
                        // The error text is passed twice, together with 5, to TextPairBinding2,
                        // and that object, not the view, becomes messageItem.
                        TextPairBinding2 errorBinding = new TextPairBinding2(errorText, errorText, 5);
                        missingId = R.id.txtInputPhoneNumber;
                        TextInputLayout phoneNumberLayout = (TextInputLayout) ViewFinder.findView(R.id.txtInputPhoneNumber, rootView);
                        if(phoneNumberLayout != null) {
                            // The root must be a ConstraintLayout, matching getRoot's case 1.
                            return new PhoneNumberFormBinding(((ConstraintLayout)rootView), saveButton, termCheckBox, phoneNumberText, errorBinding, phoneNumberLayout, 1);
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @Override
    public final View getRoot() {
        switch(this.variant) {
            case 0: {
                // Each case casts rootLayout to the class its variant is built with, so a mismatch
                // throws ClassCastException rather than returning.
                return ((AlternateProduct)this.rootLayout);
            }
            case 1: {
                return ((ConstraintLayout)this.rootLayout);
            }
            case 2: {
                return ((GroupView)this.rootLayout);
            }
            case 3: {
                return ((SimpleProductView)this.rootLayout);
            }
            case 4: {
                return ((MaterialCardView)this.rootLayout);
            }
            case 5: 
            case 6: {
                return ((LinearLayout)this.rootLayout);
            }
            default: {
                return ((LinearLayout)this.rootLayout);
            }
        }
    }
}
