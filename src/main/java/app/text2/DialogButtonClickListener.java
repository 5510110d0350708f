/*
 * Handles button taps in a bottom sheet dialog for ConfirmDialogBuilder. A which value of 0 runs
 * the builder's positive action and any other value runs its negative action. Either way, the
 * dialog is cancelled afterwards.
 */
package app.text2;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class DialogButtonClickListener implements View.OnClickListener {
    public final int which;
    public final ConfirmDialogBuilder owner;
    public final BottomSheetDialog dialog;

    public DialogButtonClickListener(ConfirmDialogBuilder owner, BottomSheetDialog dialog, int which) {
        this.which = which;
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                // The action is fetched at click time, so an action set on the builder after this
                // listener was created is still used.
                Function0 positiveAction = owner.getPositiveAction();
                if (positiveAction != null) {
                    positiveAction.invoke();
                }
                // Cancel runs after the action, so the action sees the dialog still open. Cancel
                // also runs when no action is set.
                dialog.cancel();
                return;
            default:
                Function0 negativeAction = owner.getNegativeAction();
                if (negativeAction != null) {
                    negativeAction.invoke();
                }
                dialog.cancel();
                return;
        }
    }
}
