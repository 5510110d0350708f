/*
 * Holds the quantity sheet's root LinearLayout, its NumberPickerView and its save button. Both
 * inflate overloads build the sheet from its layout and pass it to bind. bind finds the two views
 * and calls the private constructor, and a missing view ends in a NullPointerException that names
 * it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import com.base.views.NumberPickerView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_basket_product_quantity_picker: the basket's quantity sheet: the quantity wheel and the save button.
 */
public final class SheetBasketProductQuantityPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final NumberPickerView quantityPicker;

    @NonNull
    public final MaterialButton btnSave;

    private SheetBasketProductQuantityPickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPickerView quantityPicker, @NonNull MaterialButton btnSave) {
        this.rootView = rootView;
        this.quantityPicker = quantityPicker;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetBasketProductQuantityPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetBasketProductQuantityPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params to the inflater; with attachToParent true, addView
        // below needs that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_basket_product_quantity_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetBasketProductQuantityPickerBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives one shared failure path. Each null result breaks out to the
        // throw below, with id still holding the id just searched, and only a full set of views
        // reaches the return inside the block. For example, if btnSave is absent, id is
        // R.id.btnSave when the message is built.
        missingId: {
            id = R.id.quantityPicker;
            NumberPickerView quantityPicker = rootView.findViewById(id);
            if (quantityPicker == null) {
                break missingId;
            }
            id = R.id.btnSave;
            MaterialButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
                break missingId;
            }
            return new SheetBasketProductQuantityPickerBinding((LinearLayout) rootView, quantityPicker, btnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
