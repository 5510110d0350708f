/*
 * Wraps an inflated sender-info sheet in an object that holds its root LinearLayout and fourteen
 * child views found by id. Either inflate overload turns the layout resource into a view tree and
 * passes it to bind. bind looks up each id in a fixed order and stops at the first one absent,
 * throwing a NullPointerException whose message missing builds. Callers read the public final
 * fields afterward, and none of them changes once the object is built.
 */
package com.rallemex.databinding;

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
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_sender_info.
 */
public final class SheetSenderInfoBinding implements ViewBinding {
    /**
     * The tree's top view, kept private and exposed only through getRoot; bind casts the passed
     * view to LinearLayout, so a root of another type fails with ClassCastException before this is
     * set.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CSTextInputEditText senderInfoEtName;

    @NonNull
    public final CSTextInputEditText senderInfoEtPhone;

    /**
     * Each of the three location fields comes as a CSTextInputLayout plus a DropDownTextView,
     * found by separate ids in bind, the layout before its drop-down.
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
    public final CSTextInputEditText senderInfoEtMap;

    @NonNull
    public final CSTextInputEditText senderInfoEtSenderCompany;

    @NonNull
    public final CSTextInputEditText senderInfoEtSenderTax;

    @NonNull
    public final CSTextInputEditText senderInfoEtSenderTaxNo;

    @NonNull
    public final TextView exemptMessage;

    @NonNull
    public final MaterialButton senderInfoBtnSave;

    /**
     * Private, so bind is the only way to build one; since bind rejects every null lookup first,
     * each field of an instance refers to a real view.
     */
    private SheetSenderInfoBinding(@NonNull LinearLayout rootView, @NonNull CSTextInputEditText senderInfoEtName, @NonNull CSTextInputEditText senderInfoEtPhone, @NonNull CSTextInputLayout cityParent, @NonNull DropDownTextView city, @NonNull CSTextInputLayout districtParent, @NonNull DropDownTextView district, @NonNull CSTextInputLayout regionParent, @NonNull DropDownTextView region, @NonNull CSTextInputEditText senderInfoEtMap, @NonNull CSTextInputEditText senderInfoEtSenderCompany, @NonNull CSTextInputEditText senderInfoEtSenderTax, @NonNull CSTextInputEditText senderInfoEtSenderTaxNo, @NonNull TextView exemptMessage, @NonNull MaterialButton senderInfoBtnSave) {
        this.rootView = rootView;
        this.senderInfoEtName = senderInfoEtName;
        this.senderInfoEtPhone = senderInfoEtPhone;
        this.cityParent = cityParent;
        this.city = city;
        this.districtParent = districtParent;
        this.district = district;
        this.regionParent = regionParent;
        this.region = region;
        this.senderInfoEtMap = senderInfoEtMap;
        this.senderInfoEtSenderCompany = senderInfoEtSenderCompany;
        this.senderInfoEtSenderTax = senderInfoEtSenderTax;
        this.senderInfoEtSenderTaxNo = senderInfoEtSenderTaxNo;
        this.exemptMessage = exemptMessage;
        this.senderInfoBtnSave = senderInfoBtnSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is never attached and its XML layout parameters are not
     * resolved against any container.
     */
    @NonNull
    public static SheetSenderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null because addView is called on it
     * directly.
     */
    @NonNull
    public static SheetSenderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater create layout parameters suited
        // to parent without adding the view; the explicit addView below does the attaching, so the
        // returned root is the sheet itself either way.
        View root = inflater.inflate(R.layout.sheet_sender_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetSenderInfoBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when a lookup returns null it still holds the id
        // that failed; for example, if only region is absent, the seven lookups before it succeed
        // and the error names a resource of the form package:id/region.
        int id;
        id = R.id.senderInfoEtName;
        CSTextInputEditText senderInfoEtName = rootView.findViewById(id);
        if (senderInfoEtName == null) {
            throw missing(rootView, id);
        }
        id = R.id.senderInfoEtPhone;
        CSTextInputEditText senderInfoEtPhone = rootView.findViewById(id);
        if (senderInfoEtPhone == null) {
            throw missing(rootView, id);
        }
        id = R.id.cityParent;
        CSTextInputLayout cityParent = rootView.findViewById(id);
        if (cityParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.city;
        DropDownTextView city = rootView.findViewById(id);
        if (city == null) {
            throw missing(rootView, id);
        }
        id = R.id.districtParent;
        CSTextInputLayout districtParent = rootView.findViewById(id);
        if (districtParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.district;
        DropDownTextView district = rootView.findViewById(id);
        if (district == null) {
            throw missing(rootView, id);
        }
        id = R.id.regionParent;
        CSTextInputLayout regionParent = rootView.findViewById(id);
        if (regionParent == null) {
            throw missing(rootView, id);
        }
        id = R.id.region;
        DropDownTextView region = rootView.findViewById(id);
        if (region == null) {
            throw missing(rootView, id);
        }
        id = R.id.senderInfoEtMap;
        CSTextInputEditText senderInfoEtMap = rootView.findViewById(id);
        if (senderInfoEtMap == null) {
            throw missing(rootView, id);
        }
        id = R.id.senderInfoEtSenderCompany;
        CSTextInputEditText senderInfoEtSenderCompany = rootView.findViewById(id);
        if (senderInfoEtSenderCompany == null) {
            throw missing(rootView, id);
        }
        id = R.id.senderInfoEtSenderTax;
        CSTextInputEditText senderInfoEtSenderTax = rootView.findViewById(id);
        if (senderInfoEtSenderTax == null) {
            throw missing(rootView, id);
        }
        id = R.id.senderInfoEtSenderTaxNo;
        CSTextInputEditText senderInfoEtSenderTaxNo = rootView.findViewById(id);
        if (senderInfoEtSenderTaxNo == null) {
            throw missing(rootView, id);
        }
        id = R.id.exemptMessage;
        TextView exemptMessage = rootView.findViewById(id);
        if (exemptMessage == null) {
            throw missing(rootView, id);
        }
        id = R.id.senderInfoBtnSave;
        MaterialButton senderInfoBtnSave = rootView.findViewById(id);
        if (senderInfoBtnSave == null) {
            throw missing(rootView, id);
        }
        // Reached only after all fourteen lookups succeed; the arguments follow the constructor's
        // parameter order, which must match field for field since several share a type.
        return new SheetSenderInfoBinding((LinearLayout) rootView, senderInfoEtName, senderInfoEtPhone, cityParent, city, districtParent, district, regionParent, region, senderInfoEtMap, senderInfoEtSenderCompany, senderInfoEtSenderTax, senderInfoEtSenderTaxNo, exemptMessage, senderInfoBtnSave);
    }

    /**
     * Returns rather than throws the exception so each call site can write throw missing(...),
     * letting the compiler see that the path ends; getResourceName turns the int id back into a
     * readable name for the message.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
