/*
 * Supplies lazily built RecyclerView parts for the address select sheet. A single class uses an
 * int selector to pick which body invoke runs. Selector 0 builds the address list adapter from the
 * selected address id in the sheet's arguments, with a selector-1 AddressSelectCallback bound to
 * the same sheet. Any other value returns a linear layout manager for the sheet.
 */
package addressselect;

import com.rallemex.rallemex.ui.address.select.AddressSelectSheet;

import addresslist.AddressListAdapter;

import kotlin.jvm.functions.Function0;

import app.ui3.RecyclerViewExtensionsKt;

public final class AddressSelectSheetAction implements Function0 {

    // selects which of the merged callback bodies runs
    public final int classId;
    public final AddressSelectSheet sheet;

    public AddressSelectSheetAction(AddressSelectSheet addressSelectSheet, int classId) {
        this.classId = classId;
        this.sheet = addressSelectSheet;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int classId = this.classId;
        AddressSelectSheet sheet = this.sheet;
        switch (classId) {
            case 0: {
                AddressSelectSheet.Companion companion = AddressSelectSheet.Companion;
                return new AddressListAdapter(sheet.argsLazy.getValue().getSelectedAddressId(), new AddressSelectCallback(sheet, 1));
            }
            default: {
                AddressSelectSheet.Companion companion = AddressSelectSheet.Companion;
                return RecyclerViewExtensionsKt.linearLayoutManager(sheet, false, 1, null);
            }
        }
    }
}
