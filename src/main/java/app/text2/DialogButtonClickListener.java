package app.text2;

import android.view.View;

import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * which 0 runs the positive action and any other value the negative one. A null action is skipped,
 * and the dialog is cancelled either way.
 */
public final class DialogButtonClickListener implements View.OnClickListener {
    public final int which;
    public final ConfirmDialogBuilder owner;
    public final BottomSheetDialog dialog;

    public DialogButtonClickListener(ConfirmDialogBuilder confirmDialogBuilder, BottomSheetDialog i2, int i3) {
        this.which = i3;
        this.owner = confirmDialogBuilder;
        this.dialog = i2;
    }

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0:
                Function0 function0 = owner.getPositiveAction();
                if (function0 != null) {
                    function0.invoke();
                }
                // The action runs before the cancel.
                dialog.cancel();
                return;
            default:
                Function0 function02 = owner.getNegativeAction();
                if (function02 != null) {
                    function02.invoke();
                }
                dialog.cancel();
                return;
        }
    }
}
