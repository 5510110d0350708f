/*
 * Dialog button listener for an app update prompt; on click it clears the helper's stored dialog,
 * and one kind also confirms the update.
 */
package app.callbacks4;

import android.content.DialogInterface;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final com.base.helper.AppUpdateHelper helper;

    public DialogClickHandler(com.base.helper.AppUpdateHelper appUpdateHelper, int i) {
        this.kind = i;
        this.helper = appUpdateHelper;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kinds 0 and 1 only clear the dialog; any other kind calls appUpdateManager.confirm()
        // first and then clears it.
        switch (this.kind) {
            case 0:
                this.helper.dialog = null;
                return;
            case 1:
                this.helper.dialog = null;
                return;
            default:
                com.base.helper.AppUpdateHelper appUpdateHelper = this.helper;
                appUpdateHelper.appUpdateManager.confirm();
                appUpdateHelper.dialog = null;
                return;
        }
    }
}
