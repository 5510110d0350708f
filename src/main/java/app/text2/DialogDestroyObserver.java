/*
 * Dismisses the given AlertDialog when the observed lifecycle reaches destroy, so the dialog is
 * closed together with its lifecycle owner.
 */
package app.text2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import androidx.appcompat.app.AlertDialog;

public final class DialogDestroyObserver implements DefaultLifecycleObserver {

    public final AlertDialog job;

    public DialogDestroyObserver(AlertDialog jobVar) {
        this.job = jobVar;
    }

    @Override // androidx.lifecycle.DefaultLifecycleObserver
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        this.job.dismiss();
    }
}
