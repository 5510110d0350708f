/*
 * Zero-argument Boolean supplier bound to a SenderInfoSheet that reports whether a selector holds
 * a value. Kind 0 checks the city selector's key, and any other kind checks the district
 * selector's key. The result is true exactly when getKey() returns non-null, so an empty but
 * non-null key still counts as selected.
 */
package app.garvadex.sender;

import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet;

import kotlin.jvm.functions.Function0;

import tags.CollectionDetailTag;

public final class SenderInfoSupplier implements Function0 {

    public final int kind;

    public final SenderInfoSheet sheet;

    public SenderInfoSupplier(SenderInfoSheet senderInfoSheet, int i) {
        this.kind = i;
        this.sheet = senderInfoSheet;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        SenderInfoSheet senderInfoSheet = this.sheet;
        // Starts false and becomes true only when the checked key is non-null.
        boolean z = false;
        switch (this.kind) {
            case 0:
                CollectionDetailTag collectionDetailTag = SenderInfoSheet.Companion;
                if (senderInfoSheet.getBinding().citySelector.getKey() != null) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                CollectionDetailTag collectionDetailTag2 = SenderInfoSheet.Companion;
                if (senderInfoSheet.getBinding().districtSelector.getKey() != null) {
                    z = true;
                }
                return Boolean.valueOf(z);
        }
    }
}
