/*
 * Binds the address entry form's views to typed fields. These are text inputs, three drop-down
 * fields each with its input layout, a combined country and phone element, and the add button.
 * inflate creates the layout and passes its root to bind. bind checks each id in order inside one
 * labeled block, and the first absent view breaks out to a single NullPointerException naming it.
 * The country and phone element is found as a plain view and wrapped by MultiKindBinding.bindPhone
 * rather than stored as a widget.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.MultiKindBinding;
import com.base.widget.DropDownTextView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_address_detail.
 */
public final class FragmentAddressDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputEditText addressEtName;

    /**
     * Built from the view with id countryWithPhone through MultiKindBinding.bindPhone, not from a
     * direct findViewById cast.
     */
    @NonNull
    public final MultiKindBinding countryWithPhone;

    @NonNull
    public final CSTextInputEditText userinfoEtMap;

    @NonNull
    public final CSTextInputEditText placeName;

    /**
     * The layout and drop-down pairs (cityParent/city, districtParent/district,
     * regionParent/region) are separate lookups, so the layout must give both the wrapper and the
     * inner field their own ids.
     */
    @NonNull
    public final CSTextInputLayout cityParent;

    @NonNull
    public final DropDownTextView city;

    @NonNull
    public final CSTextInputLayout districtParent;

    @NonNull
    public final DropDownTextView district;

    @NonNull
    public final CSTextInputLayout regionParent;

    @NonNull
    public final DropDownTextView region;

    @NonNull
    public final MaterialButton addressBtnAdd;

    private FragmentAddressDetailBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputEditText addressEtName, @NonNull MultiKindBinding countryWithPhone, @NonNull CSTextInputEditText userinfoEtMap, @NonNull CSTextInputEditText placeName, @NonNull CSTextInputLayout cityParent, @NonNull DropDownTextView city, @NonNull CSTextInputLayout districtParent, @NonNull DropDownTextView district, @NonNull CSTextInputLayout regionParent, @NonNull DropDownTextView region, @NonNull MaterialButton addressBtnAdd) {
        this.rootView = rootView;
        this.addressEtName = addressEtName;
        this.countryWithPhone = countryWithPhone;
        this.userinfoEtMap = userinfoEtMap;
        this.placeName = placeName;
        this.cityParent = cityParent;
        this.city = city;
        this.districtParent = districtParent;
        this.district = district;
        this.regionParent = regionParent;
        this.region = region;
        this.addressBtnAdd = addressBtnAdd;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentAddressDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so that inflate returns the layout root; attaching, when
        // requested, is done below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_address_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks eleven ids in the order of the fields and stops at the first one that is absent.
     */
    @NonNull
    public static FragmentAddressDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block, leaving id set to the view that was not
        // found.
        missingId: {
            id = R.id.addressEtName;
            CSTextInputEditText addressEtName = rootView.findViewById(id);
            if (addressEtName == null) {
                break missingId;
            }
            id = R.id.countryWithPhone;
            // Fetched as a plain View because the field holds the result of bindPhone rather than
            // the view itself.
            View countryWithPhoneView = rootView.findViewById(id);
            if (countryWithPhoneView == null) {
                break missingId;
            }
            // The bindPhone call comes right after the null check, so it is never handed a null
            // view from this lookup.
            MultiKindBinding countryWithPhone = MultiKindBinding.bindPhone(countryWithPhoneView);
            id = R.id.userinfoEtMap;
            CSTextInputEditText userinfoEtMap = rootView.findViewById(id);
            if (userinfoEtMap == null) {
                break missingId;
            }
            id = R.id.placeName;
            CSTextInputEditText placeName = rootView.findViewById(id);
            if (placeName == null) {
                break missingId;
            }
            id = R.id.cityParent;
            CSTextInputLayout cityParent = rootView.findViewById(id);
            if (cityParent == null) {
                break missingId;
            }
            id = R.id.city;
            DropDownTextView city = rootView.findViewById(id);
            if (city == null) {
                break missingId;
            }
            id = R.id.districtParent;
            CSTextInputLayout districtParent = rootView.findViewById(id);
            if (districtParent == null) {
                break missingId;
            }
            id = R.id.district;
            DropDownTextView district = rootView.findViewById(id);
            if (district == null) {
                break missingId;
            }
            id = R.id.regionParent;
            CSTextInputLayout regionParent = rootView.findViewById(id);
            if (regionParent == null) {
                break missingId;
            }
            id = R.id.region;
            DropDownTextView region = rootView.findViewById(id);
            if (region == null) {
                break missingId;
            }
            id = R.id.addressBtnAdd;
            MaterialButton addressBtnAdd = rootView.findViewById(id);
            if (addressBtnAdd == null) {
                break missingId;
            }
            // Reached only if all eleven lookups succeeded; the cast requires the layout root to
            // be a LinearLayout.
            return new FragmentAddressDetailBinding((LinearLayout) rootView, addressEtName, countryWithPhone, userinfoEtMap, placeName, cityParent, city, districtParent, district, regionParent, region, addressBtnAdd);
        }
        // Runs only after a break. For example, with district absent, id holds R.id.district and
        // the message ends in ":id/district", even though cityParent and city were found.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
