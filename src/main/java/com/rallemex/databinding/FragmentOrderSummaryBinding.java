package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_order_summary: the texts of the address the order goes to. Used
 * by com.rallemex.rallemex.ui.checkout.summary.OrderSummaryFragment.
 */
public final class FragmentOrderSummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addressName;

    @NonNull
    public final TextView contactName;

    @NonNull
    public final TextView addressLine;

    @NonNull
    public final TextView place;

    private FragmentOrderSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView addressName, @NonNull TextView contactName, @NonNull TextView addressLine, @NonNull TextView place) {
        this.rootView = rootView;
        this.addressName = addressName;
        this.contactName = contactName;
        this.addressLine = addressLine;
        this.place = place;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderSummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderSummaryBinding bind(@NonNull View rootView) {
        int id = R.id.addressName;
        TextView addressName = rootView.findViewById(id);
        if (addressName != null) {
            id = R.id.contactName;
            TextView contactName = rootView.findViewById(id);
            if (contactName != null) {
                id = R.id.addressLine;
                TextView addressLine = rootView.findViewById(id);
                if (addressLine != null) {
                    id = R.id.place;
                    TextView place = rootView.findViewById(id);
                    if (place != null) {
                        return new FragmentOrderSummaryBinding((LinearLayout) rootView, addressName, contactName, addressLine, place);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
