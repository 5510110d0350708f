/*
 * Wraps an inflated where-to-go sheet: its root LinearLayout, a recommended-address LinearLayout
 * and RadioGroup, and an included address form held as its own AddressFormBinding. bind looks the
 * three ids up in order, binds the included form from its root view, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.binding.AddressFormBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_where_to_go.
 */
public final class SheetWhereToGoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout recommendedAddressRoot;

    @NonNull
    public final RadioGroup recommendedAddressGroup;

    /**
     * A nested binding rather than a plain view, built from the view found under R.id.singleView.
     */
    @NonNull
    public final AddressFormBinding singleView;

    private SheetWhereToGoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout recommendedAddressRoot, @NonNull RadioGroup recommendedAddressGroup, @NonNull AddressFormBinding singleView) {
        this.rootView = rootView;
        this.recommendedAddressRoot = recommendedAddressRoot;
        this.recommendedAddressGroup = recommendedAddressGroup;
        this.singleView = singleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetWhereToGoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetWhereToGoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout parameters only; addView below attaches when asked and then needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.sheet_where_to_go, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetWhereToGoBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks out with id still holding the failed id, so the throw after the
        // block reports it; success returns from inside.
        missingId: {
            id = R.id.recommendedAddressRoot;
            LinearLayout recommendedAddressRoot = rootView.findViewById(id);
            if (recommendedAddressRoot == null) {
                break missingId;
            }
            id = R.id.recommendedAddressGroup;
            RadioGroup recommendedAddressGroup = rootView.findViewById(id);
            if (recommendedAddressGroup == null) {
                break missingId;
            }
            id = R.id.singleView;
            View singleViewView = rootView.findViewById(id);
            if (singleViewView == null) {
                break missingId;
            }
            // Runs only once the singleView root is found; anything AddressFormBinding.bind throws
            // passes straight up uncaught, so its failures are not reported through the message
            // below.
            AddressFormBinding singleView = AddressFormBinding.bind(singleViewView);
            return new SheetWhereToGoBinding((LinearLayout) rootView, recommendedAddressRoot, recommendedAddressGroup, singleView);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
