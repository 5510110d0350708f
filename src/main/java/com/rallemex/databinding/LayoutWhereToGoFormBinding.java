package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_where_to_go_form.
 */
public final class LayoutWhereToGoFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputEditText recipientNameInput;

    @NonNull
    public final MaterialButton recipientContactButton;

    @NonNull
    public final CSTextInputLayout phoneInput;

    @NonNull
    public final DropDownTextView cityInput;

    @NonNull
    public final DropDownTextView districtInput;

    @NonNull
    public final DropDownTextView neighborhoodInput;

    @NonNull
    public final AutoCompleteTextView regionInput;

    @NonNull
    public final CSTextInputEditText addressInput;

    @NonNull
    public final LinearLayout senderInfoLayout;

    @NonNull
    public final MaterialButton continueButton;

    private LayoutWhereToGoFormBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputEditText recipientNameInput, @NonNull MaterialButton recipientContactButton, @NonNull CSTextInputLayout phoneInput, @NonNull DropDownTextView cityInput, @NonNull DropDownTextView districtInput, @NonNull DropDownTextView neighborhoodInput, @NonNull AutoCompleteTextView regionInput, @NonNull CSTextInputEditText addressInput, @NonNull LinearLayout senderInfoLayout, @NonNull MaterialButton continueButton) {
        this.rootView = rootView;
        this.recipientNameInput = recipientNameInput;
        this.recipientContactButton = recipientContactButton;
        this.phoneInput = phoneInput;
        this.cityInput = cityInput;
        this.districtInput = districtInput;
        this.neighborhoodInput = neighborhoodInput;
        this.regionInput = regionInput;
        this.addressInput = addressInput;
        this.senderInfoLayout = senderInfoLayout;
        this.continueButton = continueButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWhereToGoFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWhereToGoFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_where_to_go_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWhereToGoFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recipientNameInput;
            CSTextInputEditText recipientNameInput = rootView.findViewById(id);
            if (recipientNameInput == null) {
                break missingId;
            }
            id = R.id.recipientContactButton;
            MaterialButton recipientContactButton = rootView.findViewById(id);
            if (recipientContactButton == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            CSTextInputLayout phoneInput = rootView.findViewById(id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.cityInput;
            DropDownTextView cityInput = rootView.findViewById(id);
            if (cityInput == null) {
                break missingId;
            }
            id = R.id.districtInput;
            DropDownTextView districtInput = rootView.findViewById(id);
            if (districtInput == null) {
                break missingId;
            }
            id = R.id.neighborhoodInput;
            DropDownTextView neighborhoodInput = rootView.findViewById(id);
            if (neighborhoodInput == null) {
                break missingId;
            }
            id = R.id.regionInput;
            AutoCompleteTextView regionInput = rootView.findViewById(id);
            if (regionInput == null) {
                break missingId;
            }
            id = R.id.addressInput;
            CSTextInputEditText addressInput = rootView.findViewById(id);
            if (addressInput == null) {
                break missingId;
            }
            id = R.id.senderInfoLayout;
            LinearLayout senderInfoLayout = rootView.findViewById(id);
            if (senderInfoLayout == null) {
                break missingId;
            }
            id = R.id.continueButton;
            MaterialButton continueButton = rootView.findViewById(id);
            if (continueButton == null) {
                break missingId;
            }
            return new LayoutWhereToGoFormBinding((LinearLayout) rootView, recipientNameInput, recipientContactButton, phoneInput, cityInput, districtInput, neighborhoodInput, regionInput, addressInput, senderInfoLayout, continueButton);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
