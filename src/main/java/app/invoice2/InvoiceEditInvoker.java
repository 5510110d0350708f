/*
 * Implements callback A with one invoke() whose work is chosen by the type code given at
 * construction. Code 0 returns the fragment's argument Bundle. Any other code copies the invoice
 * form's inputs into the request held in the fragment's args, then either saves it through the
 * view model or posts a result Bundle to the parent fragment manager.
 */
package app.invoice2;

import android.os.Bundle;
import android.text.Editable;

import com.rallemex.rallemex.network.model.InvoiceInfoRequest;
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment;
import com.rallemex.corev2.widget.CSTextInputEditText;

import navigation.NavigationHelper;
import g00.O;
import sy.CollectionDetailTag;
import callbacks.A;

public final class InvoiceEditInvoker implements A {
    /**
     * Branch selector for invoke(): 0 returns the arguments, and every other value, such as 1 or
     * -5, runs the form-copy path.
     */
    public final int type;
    public final InvoiceEditFragment fragment;

    public InvoiceEditInvoker(InvoiceEditFragment invoiceEditFragment, int type) {
        this.type = type;
        this.fragment = invoiceEditFragment;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        InvoiceEditFragment invoiceEditFragment = this.fragment;
        switch (type) {
            case 0:
                Bundle arguments = invoiceEditFragment.getArguments();
                if (arguments != null) {
                    return arguments;
                }
                // A fragment created without arguments fails here instead of returning null to the
                // caller.
                throw new IllegalStateException("Fragment " + invoiceEditFragment + " has null arguments");
            default:
                CollectionDetailTag collectionDetailTag = InvoiceEditFragment.Companion;
                InvoiceInfoRequest invoiceInfoRequest = invoiceEditFragment.getArgs().invoiceInfoRequest;
                // These five fields are nulled first, so a submit from a tab other than position 1
                // sends nulls rather than values kept from an earlier call on the same request.
                invoiceInfoRequest.setCompanyName(null);
                invoiceInfoRequest.setTaxNumber(null);
                invoiceInfoRequest.setTaxOffice(null);
                invoiceInfoRequest.setCityId(null);
                invoiceInfoRequest.setDistrictId(null);
                Editable text = invoiceEditFragment.getBinding().addressInput.getText();
                // A null Editable becomes "", so the address is never null after this step; the
                // same fallback is used for each text field below.
                invoiceInfoRequest.setAddress(text != null ? text.toString() : "");
                // Company details are only filled in when the second tab is selected
                if (invoiceEditFragment.getBinding().invoiceTypeTabs.getSelectedTabPosition() == 1) {
                    Editable text2 = invoiceEditFragment.getBinding().companyNameInput.getText();
                    invoiceInfoRequest.setCompanyName(text2 != null ? text2.toString() : "");
                    Editable text3 = invoiceEditFragment.getBinding().taxNumberInput.getText();
                    invoiceInfoRequest.setTaxNumber(text3 != null ? text3.toString() : "");
                    Editable text4 = invoiceEditFragment.getBinding().taxOfficeInput.getText();
                    invoiceInfoRequest.setTaxOffice(text4 != null ? text4.toString() : "");
                    // City and district come from the selectors' keys, not from typed text.
                    invoiceInfoRequest.setCityId(invoiceEditFragment.getBinding().citySelector.getKey());
                    invoiceInfoRequest.setDistrictId(invoiceEditFragment.getBinding().districtSelector.getKey());
                }
                // Name and phone are written only when saving directly; otherwise they keep
                // whatever the request already held.
                if (invoiceEditFragment.getArgs().saveDirectly) {
                    Editable text5 = invoiceEditFragment.getBinding().nameInput.getText();
                    invoiceInfoRequest.setName(text5 != null ? text5.toString() : "");
                    Editable text6 = ((CSTextInputEditText) invoiceEditFragment.getBinding().phoneInput.editText).getText();
                    invoiceInfoRequest.setPhone(text6 != null ? text6.toString() : "");
                }
                // Example: if saveDirectly is false, the parent receives a Bundle with
                // "InvoiceEditFragment_Data" set to true under the request key
                // "InvoiceEditFragment_Request", and no save call is made here.
                if (invoiceEditFragment.getArgs().saveDirectly) {
                    invoiceEditFragment.getViewModel().saveInvoiceInfo(invoiceEditFragment.getArgs().invoiceInfoRequest);
                } else {
                    // Hand the result back to the parent fragment and leave this screen
                    InvoiceEditFragment.Companion.getClass();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("InvoiceEditFragment_Data", true);
                    invoiceEditFragment.getParentFragmentManager().bg(bundle, "InvoiceEditFragment_Request");
                    NavigationHelper.getCurrentEntry(invoiceEditFragment).i();
                }
                // Both outcomes of the non-zero branch return the same O.a value.
                return O.a;
        }
    }
}
