/*
 * Routes a dialog button click to an action stored in the dialog's IxmeTorData, choosing it by the
 * variant fixed at construction. Variant 0 runs the close action, 1 the primary action and any
 * other value the secondary action. Each action receives the fragment itself and is skipped when
 * the data holder or the action is null.
 */
package app.ixmetor;

import android.view.View;

import kotlin.Lazy;

import kotlin.jvm.functions.Function1;

public final class DialogClickListener implements View.OnClickListener {
    public final int variant;
    public final IxmeTorFragment dialog;

    public DialogClickListener(IxmeTorFragment ixmeTorFragment, int variant) {
        this.variant = variant;
        this.dialog = ixmeTorFragment;
    }

    @Override
    public final void onClick(View view) {
        int variant = this.variant;
        IxmeTorFragment ixmeTorFragment = this.dialog;
        switch (variant) {
            case 0: {
                Lazy<IxmeTorData> dialogData = ixmeTorFragment.mIxmeTorData;
                if (dialogData != null) {
                    Function1 closeAction = dialogData.getValue().getCloseClickAction();
                    if (closeAction != null) {
                        closeAction.invoke(ixmeTorFragment);
                    }
                }
                // This runs after the close action even when no action is set or the data holder
                // is null, so variant 0 always ends in dismissDialog.
                ixmeTorFragment.dismissDialog(false, false, false);
                return;
            }
            case 1: {
                Lazy<IxmeTorData> dialogData = ixmeTorFragment.mIxmeTorData;
                if (dialogData != null) {
                    Function1 primaryAction = dialogData.getValue().getPrimaryClickAction();
                    if (primaryAction != null) {
                        primaryAction.invoke(ixmeTorFragment);
                    }
                }
                // Variants 1 and other values do not dismiss the dialog here.
                return;
            }
            default: {
                Lazy<IxmeTorData> dialogData = ixmeTorFragment.mIxmeTorData;
                if (dialogData != null) {
                    Function1 secondaryAction = dialogData.getValue().getSecondaryClickAction();
                    if (secondaryAction != null) {
                        secondaryAction.invoke(ixmeTorFragment);
                    }
                }
                return;
            }
        }
    }
}
