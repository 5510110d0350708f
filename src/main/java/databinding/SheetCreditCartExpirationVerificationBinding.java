/*
 * Binds the card expiry sheet: a LinearLayout root with a description text, month and year
 * drop-downs and a verify button. inflate builds sheet_credit_cart_expiration_verification and
 * passes it to bind. bind finds the four views from the root and builds the holder, or throws a
 * NullPointerException naming the first id not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_credit_cart_expiration_verification.
 */
public final class SheetCreditCartExpirationVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final DropDownTextView months;

    @NonNull
    public final DropDownTextView years;

    @NonNull
    public final MaterialButton verifyBtn;

    private SheetCreditCartExpirationVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView desc, @NonNull DropDownTextView months, @NonNull DropDownTextView years, @NonNull MaterialButton verifyBtn) {
        this.rootView = rootView;
        this.desc = desc;
        this.months = months;
        this.years = years;
        this.verifyBtn = verifyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCreditCartExpirationVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCreditCartExpirationVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params to the inflater; with attachToParent true,
        // addView below needs that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_credit_cart_expiration_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCreditCartExpirationVerificationBinding bind(@NonNull View rootView) {
        int id;
        // A null result breaks to the throw after the block while id still holds the id just
        // searched. For example, with years absent, desc and months are found, id becomes
        // R.id.years, and the message names years.
        missingId: {
            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }
            id = R.id.months;
            DropDownTextView months = rootView.findViewById(id);
            if (months == null) {
                break missingId;
            }
            // months and years are both DropDownTextView, so only their ids keep them apart; the
            // types cannot catch a swap.
            id = R.id.years;
            DropDownTextView years = rootView.findViewById(id);
            if (years == null) {
                break missingId;
            }
            id = R.id.verifyBtn;
            MaterialButton verifyBtn = rootView.findViewById(id);
            if (verifyBtn == null) {
                break missingId;
            }
            // Reached only with all four views found; the root must itself be a LinearLayout for
            // this cast.
            return new SheetCreditCartExpirationVerificationBinding((LinearLayout) rootView, desc, months, years, verifyBtn);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
