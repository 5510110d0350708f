/*
 * Binds the payment info layout's single RecyclerView, inflating the layout first when inflate is
 * used. The root is kept as a plain View, so bind accepts a root of any view type without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

/**
 * The payment information list: a FrameLayout root holding the RecyclerView rv.
 */
public final class PaymentInfo implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final RecyclerView rv;

    public PaymentInfo(@NonNull View root, @NonNull RecyclerView rv) {
        this.root = root;
        this.rv = rv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PaymentInfo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater only takes layout params from parent; attaching happens below, and with
        // attachToParent true a null parent fails there.
        View root = inflater.inflate(R.layout.binding_payment_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentInfo bind(@NonNull View rootView) {
        int id = R.id.rv;
        // The list is found through ViewFinder.findChildViewById rather than findViewById. A null
        // result stops binding with an exception carrying the resource name of rv.
        RecyclerView rv = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
        if (rv == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return new PaymentInfo(rootView, rv);
    }
}
