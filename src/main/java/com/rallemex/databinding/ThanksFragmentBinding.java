/*
 * Wraps an inflated thanks screen with typed references to its root LinearLayout, seventeen child
 * views and two included layouts bound as LayoutThanksWalletBinding and
 * LayoutThanksVideoCardBinding. Either inflate overload builds the tree and passes it to bind,
 * which walks the ids in a fixed order inside a labelled block. The first absent id breaks out to
 * a single throw that names it. Only a complete lookup reaches the private constructor, so callers
 * can read any public field without null checks.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/thanks_fragment.
 */
public final class ThanksFragmentBinding implements ViewBinding {
    /**
     * Private root returned by getRoot; bind's cast means the layout's top element must be a
     * LinearLayout or a ClassCastException follows.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emailVerifyBanner;

    @NonNull
    public final TextView orderReceivedText;

    @NonNull
    public final TextView successMessageText;

    @NonNull
    public final TextView productCountText;

    /**
     * orderList is only stored; no adapter or layout manager is set here, so the screen's code has
     * to supply both before it shows rows.
     */
    @NonNull
    public final RecyclerView orderList;

    @NonNull
    public final LinearLayout reminderLayout;

    @NonNull
    public final TextView reminderText;

    @NonNull
    public final MaterialButton reminderButton;

    /**
     * wallet and videoCard are nested bindings for included layouts, each built from the view
     * found under its id rather than stored as a plain view.
     */
    @NonNull
    public final LayoutThanksWalletBinding wallet;

    @NonNull
    public final LayoutThanksVideoCardBinding videoCard;

    /**
     * Each amount row (subtotal, discount, total) comes as a LinearLayout plus its TextView,
     * looked up as separate ids with the layout first.
     */
    @NonNull
    public final LinearLayout subtotalLayout;

    @NonNull
    public final TextView subtotalText;

    @NonNull
    public final LinearLayout discountLayout;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final LinearLayout totalLayout;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView billingInfoText;

    @NonNull
    public final LinearLayout loyaltyBanner;

    @NonNull
    public final MaterialButton homeButton;

    /**
     * Private, so bind is the only caller; it receives nineteen children in declaration order, and
     * since many share TextView or LinearLayout types, a swapped argument would still compile.
     */
    private ThanksFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emailVerifyBanner, @NonNull TextView orderReceivedText, @NonNull TextView successMessageText, @NonNull TextView productCountText, @NonNull RecyclerView orderList, @NonNull LinearLayout reminderLayout, @NonNull TextView reminderText, @NonNull MaterialButton reminderButton, @NonNull LayoutThanksWalletBinding wallet, @NonNull LayoutThanksVideoCardBinding videoCard, @NonNull LinearLayout subtotalLayout, @NonNull TextView subtotalText, @NonNull LinearLayout discountLayout, @NonNull TextView discountText, @NonNull LinearLayout totalLayout, @NonNull TextView totalText, @NonNull TextView billingInfoText, @NonNull LinearLayout loyaltyBanner, @NonNull MaterialButton homeButton) {
        this.rootView = rootView;
        this.emailVerifyBanner = emailVerifyBanner;
        this.orderReceivedText = orderReceivedText;
        this.successMessageText = successMessageText;
        this.productCountText = productCountText;
        this.orderList = orderList;
        this.reminderLayout = reminderLayout;
        this.reminderText = reminderText;
        this.reminderButton = reminderButton;
        this.wallet = wallet;
        this.videoCard = videoCard;
        this.subtotalLayout = subtotalLayout;
        this.subtotalText = subtotalText;
        this.discountLayout = discountLayout;
        this.discountText = discountText;
        this.totalLayout = totalLayout;
        this.totalText = totalText;
        this.billingInfoText = billingInfoText;
        this.loyaltyBanner = loyaltyBanner;
        this.homeButton = homeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThanksFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThanksFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means parent only supplies layout parameters; attaching happens below
        // when asked, and then needs a non-null parent.
        View root = inflater.inflate(R.layout.thanks_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThanksFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks out with id still holding the failed id; for example, if
        // discountText alone is absent, the thirteen lookups before it succeed and the message
        // names the discountText resource.
        missingId: {
            id = R.id.emailVerifyBanner;
            LinearLayout emailVerifyBanner = rootView.findViewById(id);
            if (emailVerifyBanner == null) {
                break missingId;
            }
            id = R.id.orderReceivedText;
            TextView orderReceivedText = rootView.findViewById(id);
            if (orderReceivedText == null) {
                break missingId;
            }
            id = R.id.successMessageText;
            TextView successMessageText = rootView.findViewById(id);
            if (successMessageText == null) {
                break missingId;
            }
            id = R.id.productCountText;
            TextView productCountText = rootView.findViewById(id);
            if (productCountText == null) {
                break missingId;
            }
            id = R.id.orderList;
            RecyclerView orderList = rootView.findViewById(id);
            if (orderList == null) {
                break missingId;
            }
            id = R.id.reminderLayout;
            LinearLayout reminderLayout = rootView.findViewById(id);
            if (reminderLayout == null) {
                break missingId;
            }
            id = R.id.reminderText;
            TextView reminderText = rootView.findViewById(id);
            if (reminderText == null) {
                break missingId;
            }
            id = R.id.reminderButton;
            MaterialButton reminderButton = rootView.findViewById(id);
            if (reminderButton == null) {
                break missingId;
            }
            id = R.id.wallet;
            View walletView = rootView.findViewById(id);
            if (walletView == null) {
                break missingId;
            }
            // The included wallet is bound before videoCard is looked up, so anything
            // LayoutThanksWalletBinding.bind throws surfaces uncaught and ahead of any later
            // missing id.
            LayoutThanksWalletBinding wallet = LayoutThanksWalletBinding.bind(walletView);
            id = R.id.videoCard;
            View videoCardView = rootView.findViewById(id);
            if (videoCardView == null) {
                break missingId;
            }
            // Same for videoCard: its bind runs only after its root view is found, and its own
            // failures bypass the message below.
            LayoutThanksVideoCardBinding videoCard = LayoutThanksVideoCardBinding.bind(videoCardView);
            id = R.id.subtotalLayout;
            LinearLayout subtotalLayout = rootView.findViewById(id);
            if (subtotalLayout == null) {
                break missingId;
            }
            id = R.id.subtotalText;
            TextView subtotalText = rootView.findViewById(id);
            if (subtotalText == null) {
                break missingId;
            }
            id = R.id.discountLayout;
            LinearLayout discountLayout = rootView.findViewById(id);
            if (discountLayout == null) {
                break missingId;
            }
            id = R.id.discountText;
            TextView discountText = rootView.findViewById(id);
            if (discountText == null) {
                break missingId;
            }
            id = R.id.totalLayout;
            LinearLayout totalLayout = rootView.findViewById(id);
            if (totalLayout == null) {
                break missingId;
            }
            id = R.id.totalText;
            TextView totalText = rootView.findViewById(id);
            if (totalText == null) {
                break missingId;
            }
            id = R.id.billingInfoText;
            TextView billingInfoText = rootView.findViewById(id);
            if (billingInfoText == null) {
                break missingId;
            }
            id = R.id.loyaltyBanner;
            LinearLayout loyaltyBanner = rootView.findViewById(id);
            if (loyaltyBanner == null) {
                break missingId;
            }
            id = R.id.homeButton;
            MaterialButton homeButton = rootView.findViewById(id);
            if (homeButton == null) {
                break missingId;
            }
            // Reached only when all nineteen lookups succeed and both nested binds return; the
            // argument order follows the constructor's parameters.
            return new ThanksFragmentBinding((LinearLayout) rootView, emailVerifyBanner, orderReceivedText, successMessageText, productCountText, orderList, reminderLayout, reminderText, reminderButton, wallet, videoCard, subtotalLayout, subtotalText, discountLayout, discountText, totalLayout, totalText, billingInfoText, loyaltyBanner, homeButton);
        }
        // Shared exit for every break above: getResourceName turns the remembered id into a
        // readable name of the form package:id/entry for the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
