/*
 * Copies permission values from incoming items into InvoiceViewModel state. The int kind fixed at
 * construction decides which item type is expected and which state fields are written.
 */
package app.invoice;

import app.model6.ContactPermissions;

import app.ui3.LiveDataExtensionsKt;

import com.rallemex.rallemex.ui.checkout.invoice.InvoiceViewModel;

import com.rallemex.data.models.CsContractModel;

import io.reactivex.functions.Consumer;

public final class InvoiceContractConsumer
implements Consumer {
    public final InvoiceViewModel invoice;
    public final int kind;

    public InvoiceContractConsumer(InvoiceViewModel invoiceViewModel, int n) {
        this.kind = n;
        this.invoice = invoiceViewModel;
    }

    @Override
    public final void accept(Object object) {
        // Kinds 0 and 1 expect a CsContractModel and push one value each through setOrPostValue.
        // Any other item type there fails the cast with ClassCastException.
        switch (this.kind) {
            case 0: {
                CsContractModel model = (CsContractModel)object;
                LiveDataExtensionsKt.setOrPostValue(this.invoice.taxNumberState, model.getPermission());
                return;
            }
            case 1: {
                CsContractModel model = (CsContractModel)object;
                LiveDataExtensionsKt.setOrPostValue(this.invoice.emailState, model.getPersonelDataPermission());
                return;
            }
        }
        // Every other kind expects ContactPermissions and stores the negation of each flag. Unlike
        // the branches above, it calls setValue directly; for example, isPermittedDataAlias true
        // sets phoneState to false.
        ContactPermissions permissions = (ContactPermissions)object;
        InvoiceViewModel invoiceViewModel = this.invoice;
        invoiceViewModel.phoneState.setValue(!permissions.isPermittedDataAlias());
        invoiceViewModel.addressState.setValue(!permissions.isGeneralAlias());
    }
}
