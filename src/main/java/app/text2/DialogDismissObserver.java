/*
 * Ties a bottom sheet dialog to a lifecycle. The dialog is always dismissed on destroy, and also
 * on stop when dismissOnStop is set.
 */
package app.text2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogDismissObserver implements DefaultLifecycleObserver {
    public final BottomSheetDialog dialog;
    /**
     * Fixed at construction. When it is false, the dialog stays showing across stop and only
     * destroy closes it.
     */
    public final boolean dismissOnStop;

    public DialogDismissObserver(BottomSheetDialog dialog, boolean dismissOnStop) {
        this.dialog = dialog;
        this.dismissOnStop = dismissOnStop;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.dialog.dismiss();
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        if (this.dismissOnStop) {
            this.dialog.dismiss();
        }
    }
}
