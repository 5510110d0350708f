/*
 * Binds an already-inflated address form by looking up each required child view by id and keeping
 * the results in public final fields. bind checks the ids in one fixed order and writes each into
 * the shared local id before its lookup. Whichever lookup comes back null therefore leaves id
 * naming that view. Control then falls out of the nested checks, or leaves the labeled block by
 * break, and reaches a single throw that reports the resource name. Only when every lookup
 * succeeds is the constructor called, with the root view cast to LinearLayout, which getRoot then
 * returns.
 */
package app.binding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.widget.CSCheckBox;
import com.base.widget.DropDownTextView;
import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.google.android.material.button.MaterialButton;

import app.helper.ViewFinder;
import app.ui.binding.MultiKindBinding;
import androidx.viewbinding.ViewBinding;

/**
 * Every field is set once in the constructor. When an instance is built through bind, each field
 * is non-null and is a child found under root, except countryWithPhone, which is a nested binding
 * rather than a view.
 */
public final class AddressFormBinding implements ViewBinding {
    public final LinearLayout root;
    public final CSTextInputEditText address;
    public final CSTextInputLayout addressParent;
    public final DropDownTextView city;
    public final CSTextInputLayout cityParent;
    public final MultiKindBinding countryWithPhone;
    public final TextView deliverySection;
    public final DropDownTextView district;
    public final CSTextInputLayout districtParent;
    public final MaterialButton goOn;
    public final CSTextInputEditText name;
    public final CSTextInputLayout nameParent;
    public final CSCheckBox phonePerm;
    public final CSTextInputEditText placeName;
    public final CSTextInputLayout placeNameParent;
    public final LinearLayout receiverSection;
    public final DropDownTextView region;
    public final CSTextInputLayout regionParent;
    public final MaterialButton selectSavedAddress;
    public final AutoCompleteTextView regionInput;
    public final LinearLayout senderInfoLayout;
    public final CSTextInputEditText neighborhoodInput;

    /**
     * Stores each argument as given, with no checks. Arguments are positional and several share a
     * type: six CSTextInputLayout, four CSTextInputEditText, three DropDownTextView and three
     * LinearLayout. Swapping two of the same type still compiles and binds the wrong views.
     */
    public AddressFormBinding(LinearLayout root, CSTextInputEditText address, CSTextInputLayout addressParent,
            DropDownTextView city, CSTextInputLayout cityParent, MultiKindBinding countryWithPhone,
            TextView deliverySection, DropDownTextView district, CSTextInputLayout districtParent, MaterialButton goOn,
            CSTextInputEditText name, CSTextInputLayout nameParent, CSCheckBox phonePerm, CSTextInputEditText placeName,
            CSTextInputLayout placeNameParent, LinearLayout receiverSection, DropDownTextView region,
            CSTextInputLayout regionParent, MaterialButton selectSavedAddress, AutoCompleteTextView regionInput,
            LinearLayout senderInfoLayout, CSTextInputEditText neighborhoodInput) {
        this.root = root;
        this.address = address;
        this.addressParent = addressParent;
        this.city = city;
        this.cityParent = cityParent;
        this.countryWithPhone = countryWithPhone;
        this.deliverySection = deliverySection;
        this.district = district;
        this.districtParent = districtParent;
        this.goOn = goOn;
        this.name = name;
        this.nameParent = nameParent;
        this.phonePerm = phonePerm;
        this.placeName = placeName;
        this.placeNameParent = placeNameParent;
        this.receiverSection = receiverSection;
        this.region = region;
        this.regionParent = regionParent;
        this.selectSavedAddress = selectSavedAddress;
        this.regionInput = regionInput;
        this.senderInfoLayout = senderInfoLayout;
        this.neighborhoodInput = neighborhoodInput;
    }
    
    /**
     * Expects the root of the address layout. It must be a LinearLayout, or the cast at
     * construction throws ClassCastException after all lookups pass. Example: if address and
     * addressParent are found but city is not, id holds R.id.city when control reaches the throw,
     * so the message names city's resource.
     */
    public static AddressFormBinding bind(View view) {
        // id starts at the first lookup's value, so a missing address is reported correctly even
        // though no assignment comes before it inside the block.
        int id = R.id.address;
        // The labeled block lets the later lookups exit with break instead of nesting further.
        // Both kinds of exit land on the same throw below.
        missing: {
        CSTextInputEditText address = (CSTextInputEditText) ViewFinder.findView(id, view);
        if (address != null) {
            id = R.id.addressParent;
            CSTextInputLayout addressParent = (CSTextInputLayout) ViewFinder.findView(id, view);
            if (addressParent != null) {
                id = R.id.city;
                DropDownTextView city = (DropDownTextView) ViewFinder.findView(id, view);
                if (city != null) {
                    id = R.id.cityParent;
                    CSTextInputLayout cityParent = (CSTextInputLayout) ViewFinder.findView(id, view);
                    if (cityParent != null) {
                        id = R.id.countryWithPhone;
                        // Found as a plain View, then handed to bindPhone, which builds the
                        // nested binding from it.
                        View countryWithPhoneView = ViewFinder.findView(id, view);
                        if (countryWithPhoneView != null) {
                            // bindPhone runs only after the null check above, so it is never
                            // handed null. A failure inside it propagates from here, not through
                            // the missing-view message.
                            MultiKindBinding countryWithPhone = MultiKindBinding.bindPhone(countryWithPhoneView);
                            id = R.id.deliverySection;
                            TextView deliverySection = (TextView) ViewFinder.findView(id, view);
                            if (deliverySection != null) {
                                id = R.id.district;
                                DropDownTextView district = (DropDownTextView) ViewFinder.findView(id, view);
                                if (district != null) {
                                    id = R.id.districtParent;
                                    CSTextInputLayout districtParent = (CSTextInputLayout) ViewFinder.findView(id, view);
                                    if (districtParent != null) {
                                        id = R.id.goOn;
                                        MaterialButton goOn = (MaterialButton) ViewFinder.findView(id, view);
                                        if (goOn != null) {
                                            id = R.id.name;
                                            CSTextInputEditText name = (CSTextInputEditText) ViewFinder.findView(id, view);
                                            if (name != null) {
                                                id = R.id.nameParent;
                                                CSTextInputLayout nameParent = (CSTextInputLayout) ViewFinder.findView(id, view);
                                                if (nameParent != null) {
                                                    id = R.id.phonePerm;
                                                    CSCheckBox phonePerm = (CSCheckBox) ViewFinder.findView(id, view);
                                                    if (phonePerm != null) {
                                                        id = R.id.placeName;
                                                        CSTextInputEditText placeName = (CSTextInputEditText) ViewFinder.findView(id, view);
                                                        if (placeName != null) {
                                                            id = R.id.placeNameParent;
                                                            CSTextInputLayout placeNameParent = (CSTextInputLayout) ViewFinder.findView(id, view);
                                                            if (placeNameParent != null) {
                                                                id = R.id.receiverSection;
                                                                LinearLayout receiverSection = (LinearLayout) ViewFinder.findView(id, view);
                                                                if (receiverSection != null) {
                                                                    id = R.id.region;
                                                                    DropDownTextView region = (DropDownTextView) ViewFinder.findView(id, view);
                                                                    if (region != null) {
                                                                        id = R.id.regionParent;
                                                                        CSTextInputLayout regionParent = (CSTextInputLayout) ViewFinder.findView(id, view);
                                                                        if (regionParent != null) {
                                                                            id = R.id.selectSavedAddress;
                                                                            MaterialButton selectSavedAddress = (MaterialButton) ViewFinder.findView(id, view);
                                                                            if (selectSavedAddress != null) {
                                                                                // whereToGo must be present for binding to succeed,
                                                                                // yet its result is only null-checked and is not
                                                                                // stored in any field.
                                                                                id = R.id.whereToGo;
                                                                                if ((LinearLayout) ViewFinder.findView(id, view) != null) {
                                                                                    id = R.id.regionInput;
                                                                                    AutoCompleteTextView regionInput = (AutoCompleteTextView) ViewFinder.findView(id, view);
                                                                                    // The remaining three checks use break instead of
                                                                                    // nesting. A break reaches the throw with id still
                                                                                    // set to the view that was missing.
                                                                                    if (regionInput == null) break missing;
                                                                                    id = R.id.senderInfoLayout;
                                                                                    LinearLayout senderInfoLayout = (LinearLayout) ViewFinder.findView(id, view);
                                                                                    if (senderInfoLayout == null) break missing;
                                                                                    id = R.id.neighborhoodInput;
                                                                                    CSTextInputEditText neighborhoodInput = (CSTextInputEditText) ViewFinder.findView(id, view);
                                                                                    if (neighborhoodInput == null) break missing;
                                                                                    // The argument order must match the constructor's
                                                                                    // parameter order exactly. Because many arguments
                                                                                    // share a type, the compiler would not catch two
                                                                                    // swapped views.
                                                                                    AddressFormBinding binding = new AddressFormBinding((LinearLayout) view, address, addressParent, city, cityParent, countryWithPhone, deliverySection, district, districtParent, goOn, name, nameParent, phonePerm, placeName, placeNameParent, receiverSection, region, regionParent, selectSavedAddress, regionInput, senderInfoLayout, neighborhoodInput);
                                                                                    return binding;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into a full name,
        // such as a package prefix followed by ":id/city". It throws Resources.NotFoundException
        // if the id is unknown to the resources.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    /**
     * Returns the view that was passed to bind, not any of the looked-up children.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

}
