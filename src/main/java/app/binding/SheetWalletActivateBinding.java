/*
 * Wraps the wallet activation sheet, whose only required child is the view with ID auth. bind
 * finds that view and passes it to LayoutWalletCreateAuthBinding.bind, so callers reach the form
 * through a nested binding and not through plain views. The inflate overloads create the layout
 * and end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.databinding.LayoutWalletCreateAuthBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_wallet_activate: the wallet activation sheet's phone form.
 */
public final class SheetWalletActivateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LayoutWalletCreateAuthBinding auth;

    private SheetWalletActivateBinding(@NonNull LinearLayout rootView, @NonNull LayoutWalletCreateAuthBinding auth) {
        this.rootView = rootView;
        this.auth = auth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetWalletActivateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetWalletActivateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so that the layout root, not the parent, is what bind receives.
        View root = inflater.inflate(R.layout.sheet_wallet_activate, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetWalletActivateBinding bind(@NonNull View rootView) {
        int id = R.id.auth;
        View authView = rootView.findViewById(id);
        // A missing auth view throws at once, naming its full resource name.
        if (authView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The found view becomes the root of the nested binding, and its own bind runs before this
        // binding is built.
        return new SheetWalletActivateBinding((LinearLayout) rootView, LayoutWalletCreateAuthBinding.bind(authView));
    }
}
