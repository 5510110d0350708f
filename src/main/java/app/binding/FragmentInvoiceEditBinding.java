/*
 * Binds the invoice edit form: a tab bar, the name, company, tax office, tax number and address
 * fields with their input layouts, an included phone layout bound as its own binding, three
 * drop-downs, further input layouts, two more edit fields, a message text and the save button.
 * inflate builds the layout detached, adds it to a parent if asked, and hands its root to bind.
 * bind looks up all twenty-four views in a fixed order and throws on the first one that is absent,
 * so a binding exists only when every view is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.base.widget.DropDownTextView;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.databinding.LayoutInvoicePhoneBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_invoice_edit.
 */
public final class FragmentInvoiceEditBinding implements ViewBinding {
    /**
     * Private and never null; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final CSTextInputLayout nameSurnameParent;

    @NonNull
    public final CSTextInputEditText nameSurname;

    /**
     * Not a view but the nested binding of the included phone layout, built from the view found
     * under countryWithPhone.
     */
    @NonNull
    public final LayoutInvoicePhoneBinding countryWithPhone;

    @NonNull
    public final CSTextInputLayout companyParent;

    @NonNull
    public final CSTextInputEditText company;

    @NonNull
    public final CSTextInputLayout taxOfficeParent;

    @NonNull
    public final CSTextInputEditText taxOffice;

    @NonNull
    public final CSTextInputLayout taxNoParent;

    @NonNull
    public final CSTextInputEditText taxNo;

    @NonNull
    public final CSTextInputLayout addressParent;

    @NonNull
    public final CSTextInputEditText address;

    /**
     * Typed as an input layout rather than a drop-down, unlike districtList.
     */
    @NonNull
    public final CSTextInputLayout cityList;

    @NonNull
    public final CSTextInputLayout taxName;

    @NonNull
    public final CSTextInputLayout taxAddress;

    @NonNull
    public final CSTextInputLayout taxNumber;

    @NonNull
    public final DropDownTextView primaryDropDown;

    @NonNull
    public final DropDownTextView secondaryDropDown;

    @NonNull
    public final DropDownTextView districtList;

    @NonNull
    public final CSTextInputLayout invoiceResponse;

    @NonNull
    public final CSTextInputEditText firstValidatedField;

    @NonNull
    public final CSTextInputEditText secondValidatedField;

    @NonNull
    public final TextView exemptMessage;

    @NonNull
    public final MaterialButton save;

    /**
     * Private, so only bind builds instances, after every lookup has returned a non-null view;
     * this is what makes the NonNull field annotations hold.
     */
    private FragmentInvoiceEditBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull CSTextInputLayout nameSurnameParent, @NonNull CSTextInputEditText nameSurname, @NonNull LayoutInvoicePhoneBinding countryWithPhone, @NonNull CSTextInputLayout companyParent, @NonNull CSTextInputEditText company, @NonNull CSTextInputLayout taxOfficeParent, @NonNull CSTextInputEditText taxOffice, @NonNull CSTextInputLayout taxNoParent, @NonNull CSTextInputEditText taxNo, @NonNull CSTextInputLayout addressParent, @NonNull CSTextInputEditText address, @NonNull CSTextInputLayout cityList, @NonNull CSTextInputLayout taxName, @NonNull CSTextInputLayout taxAddress, @NonNull CSTextInputLayout taxNumber, @NonNull DropDownTextView primaryDropDown, @NonNull DropDownTextView secondaryDropDown, @NonNull DropDownTextView districtList, @NonNull CSTextInputLayout invoiceResponse, @NonNull CSTextInputEditText firstValidatedField, @NonNull CSTextInputEditText secondValidatedField, @NonNull TextView exemptMessage, @NonNull MaterialButton save) {
        this.rootView = rootView;
        this.tabs = tabs;
        this.nameSurnameParent = nameSurnameParent;
        this.nameSurname = nameSurname;
        this.countryWithPhone = countryWithPhone;
        this.companyParent = companyParent;
        this.company = company;
        this.taxOfficeParent = taxOfficeParent;
        this.taxOffice = taxOffice;
        this.taxNoParent = taxNoParent;
        this.taxNo = taxNo;
        this.addressParent = addressParent;
        this.address = address;
        this.cityList = cityList;
        this.taxName = taxName;
        this.taxAddress = taxAddress;
        this.taxNumber = taxNumber;
        this.primaryDropDown = primaryDropDown;
        this.secondaryDropDown = secondaryDropDown;
        this.districtList = districtList;
        this.invoiceResponse = invoiceResponse;
        this.firstValidatedField = firstValidatedField;
        this.secondValidatedField = secondValidatedField;
        this.exemptMessage = exemptMessage;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same LinearLayout that bind received.
        return rootView;
    }

    @NonNull
    public static FragmentInvoiceEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for a detached inflate: no parent, nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentInvoiceEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflating returns the layout's own root, not the parent, so
        // bind searches inside the new layout. The parent, when given, only supplies layout
        // parameters.
        View root = inflater.inflate(R.layout.fragment_invoice_edit, parent, false);
        // Attaching is done by hand after inflating, so with attachToParent true the parent must
        // be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the new root whether or not it was attached.
        return bind(root);
    }

    @NonNull
    public static FragmentInvoiceEditBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup and read after the labeled block ends, so it names
        // whichever view broke out.
        int id;
        missingId: {
            id = R.id.tabs;
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) {
                // Each null check breaks out of the block instead of throwing directly, so one
                // throw site serves all twenty-four views.
                break missingId;
            }
            id = R.id.nameSurnameParent;
            CSTextInputLayout nameSurnameParent = rootView.findViewById(id);
            if (nameSurnameParent == null) {
                break missingId;
            }
            id = R.id.nameSurname;
            CSTextInputEditText nameSurname = rootView.findViewById(id);
            if (nameSurname == null) {
                break missingId;
            }
            // The included phone layout is first found as a plain View, so a missing include
            // breaks out with this id before any nested binding is attempted.
            id = R.id.countryWithPhone;
            View countryWithPhoneView = rootView.findViewById(id);
            if (countryWithPhoneView == null) {
                break missingId;
            }
            // Only a missing countryWithPhone view leads to the throw below. Whatever
            // LayoutInvoicePhoneBinding.bind does with the included views happens inside that call
            // and is not caught here.
            LayoutInvoicePhoneBinding countryWithPhone = LayoutInvoicePhoneBinding.bind(countryWithPhoneView);
            id = R.id.companyParent;
            CSTextInputLayout companyParent = rootView.findViewById(id);
            if (companyParent == null) {
                break missingId;
            }
            id = R.id.company;
            CSTextInputEditText company = rootView.findViewById(id);
            if (company == null) {
                break missingId;
            }
            id = R.id.taxOfficeParent;
            CSTextInputLayout taxOfficeParent = rootView.findViewById(id);
            if (taxOfficeParent == null) {
                break missingId;
            }
            id = R.id.taxOffice;
            CSTextInputEditText taxOffice = rootView.findViewById(id);
            if (taxOffice == null) {
                break missingId;
            }
            id = R.id.taxNoParent;
            CSTextInputLayout taxNoParent = rootView.findViewById(id);
            if (taxNoParent == null) {
                break missingId;
            }
            id = R.id.taxNo;
            CSTextInputEditText taxNo = rootView.findViewById(id);
            if (taxNo == null) {
                break missingId;
            }
            id = R.id.addressParent;
            CSTextInputLayout addressParent = rootView.findViewById(id);
            if (addressParent == null) {
                break missingId;
            }
            id = R.id.address;
            CSTextInputEditText address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }
            // The generic findViewById casts at this assignment, as with every lookup here. A view
            // of another type under cityList therefore throws ClassCastException rather than
            // breaking out.
            id = R.id.cityList;
            CSTextInputLayout cityList = rootView.findViewById(id);
            if (cityList == null) {
                break missingId;
            }
            id = R.id.taxName;
            CSTextInputLayout taxName = rootView.findViewById(id);
            if (taxName == null) {
                break missingId;
            }
            id = R.id.taxAddress;
            CSTextInputLayout taxAddress = rootView.findViewById(id);
            if (taxAddress == null) {
                break missingId;
            }
            id = R.id.taxNumber;
            CSTextInputLayout taxNumber = rootView.findViewById(id);
            if (taxNumber == null) {
                break missingId;
            }
            // The three drop-downs are checked in the order primary, secondary, district. If two
            // are absent, only the earlier one is reported.
            id = R.id.primaryDropDown;
            DropDownTextView primaryDropDown = rootView.findViewById(id);
            if (primaryDropDown == null) {
                break missingId;
            }
            id = R.id.secondaryDropDown;
            DropDownTextView secondaryDropDown = rootView.findViewById(id);
            if (secondaryDropDown == null) {
                break missingId;
            }
            id = R.id.districtList;
            DropDownTextView districtList = rootView.findViewById(id);
            if (districtList == null) {
                break missingId;
            }
            id = R.id.invoiceResponse;
            CSTextInputLayout invoiceResponse = rootView.findViewById(id);
            if (invoiceResponse == null) {
                break missingId;
            }
            // The two validated edit fields follow invoiceResponse. A layout lacking only
            // secondValidatedField fails at the twenty-second lookup, after twenty-one successes.
            id = R.id.firstValidatedField;
            CSTextInputEditText firstValidatedField = rootView.findViewById(id);
            if (firstValidatedField == null) {
                break missingId;
            }
            id = R.id.secondValidatedField;
            CSTextInputEditText secondValidatedField = rootView.findViewById(id);
            if (secondValidatedField == null) {
                break missingId;
            }
            id = R.id.exemptMessage;
            TextView exemptMessage = rootView.findViewById(id);
            if (exemptMessage == null) {
                break missingId;
            }
            // save is the last lookup, so reaching the constructor below means all twenty-four
            // views were found.
            id = R.id.save;
            MaterialButton save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }
            // The root is cast to LinearLayout, so the layout's top view must be one. Otherwise a
            // ClassCastException is thrown, not the missing-view error.
            return new FragmentInvoiceEditBinding((LinearLayout) rootView, tabs, nameSurnameParent, nameSurname, countryWithPhone, companyParent, company, taxOfficeParent, taxOffice, taxNoParent, taxNo, addressParent, address, cityList, taxName, taxAddress, taxNumber, primaryDropDown, secondaryDropDown, districtList, invoiceResponse, firstValidatedField, secondValidatedField, exemptMessage, save);
        }
        // getResourceName gives the full resource name of the failing id, placed after the fixed
        // prefix, so the exception tells which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
