package app.text2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Dismisses the dialog when its lifecycle owner is destroyed, and also on stop when dismissOnStop
 * is set.
 */
public final class DialogDismissObserver implements DefaultLifecycleObserver {
    public final BottomSheetDialog dialog;
    public final boolean dismissOnStop;

    public DialogDismissObserver(BottomSheetDialog i2, boolean z) {
        this.dialog = i2;
        this.dismissOnStop = z;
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
