/*
 * Binds the discount sheet: a LinearLayout root holding the couponCode input, the couponCodeText
 * label and the discountBtn button. inflate builds sheet_discount and hands it to bind. bind
 * searches the three ids in order and returns the holder only when all are found; otherwise it
 * throws a NullPointerException naming the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_discount.
 */
public final class SheetDiscountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText couponCode;

    @NonNull
    public final TextView couponCodeText;

    @NonNull
    public final MaterialButton discountBtn;

    private SheetDiscountBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText couponCode, @NonNull TextView couponCodeText, @NonNull MaterialButton discountBtn) {
        this.rootView = rootView;
        this.couponCode = couponCode;
        this.couponCodeText = couponCodeText;
        this.discountBtn = discountBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the inflater; with attachToParent true, addView
        // below needs that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_discount, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetDiscountBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out here to the shared throw, and id keeps the last id searched.
        // So if couponCodeText and discountBtn are both absent, the message names couponCodeText.
        missingId: {
            id = R.id.couponCode;
            TextInputEditText couponCode = rootView.findViewById(id);
            if (couponCode == null) {
                break missingId;
            }
            id = R.id.couponCodeText;
            TextView couponCodeText = rootView.findViewById(id);
            if (couponCodeText == null) {
                break missingId;
            }
            id = R.id.discountBtn;
            MaterialButton discountBtn = rootView.findViewById(id);
            if (discountBtn == null) {
                break missingId;
            }
            // Reached only when all three views were found; the cast fails with ClassCastException
            // if the root is not a LinearLayout.
            return new SheetDiscountBinding((LinearLayout) rootView, couponCode, couponCodeText, discountBtn);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
