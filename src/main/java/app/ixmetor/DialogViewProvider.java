/*
 * Returns either the dialog's data or one of its child views when invoked, choosing by the variant
 * given at construction. Variant 0 reads IxmeTorData from the fragment arguments. Variants 1 to 4
 * return the icon, the two message views and the button row. Variants 5 and 6 return the two
 * action buttons, whose ids depend on the dialog data's autoDismiss flag. Any other value returns
 * the close button.
 */
package app.ixmetor;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import androidx.core.os.BundleCompat;

import kotlin.jvm.functions.Function0;

import com.rallemex.rallemex.R;
import com.google.android.material.button.MaterialButton;

public final class DialogViewProvider implements Function0 {
    public final int variant;
    public final IxmeTorFragment dialog;

    public DialogViewProvider(IxmeTorFragment ixmeTorFragment, int variant) {
        this.variant = variant;
        this.dialog = ixmeTorFragment;
    }

    @Override
    public final Object invoke() {
        int variant = this.variant;
        IxmeTorFragment ixmeTorFragment = this.dialog;
        switch (variant) {
            case 0: {
                // Falls back to a new IxmeTorData when there are no arguments or no "IxmeTorArg"
                // entry, so this variant never returns null.
                Bundle arguments = ixmeTorFragment.getArguments();
                if (arguments != null) {
                    IxmeTorData ixmeTorData = BundleCompat.getParcelable(arguments, "IxmeTorArg", IxmeTorData.class);
                    if (ixmeTorData != null) {
                        return ixmeTorData;
                    }
                }
                return new IxmeTorData();
            }
            case 1: {
                // getView is null before the fragment's view is created and after it is destroyed,
                // so every variant other than 0 can return null and callers must check for it.
                View root = ixmeTorFragment.getView();
                if (root != null) {
                    return (ImageView) root.findViewById(R.id.icon);
                }
                return null;
            }
            case 2: {
                View root = ixmeTorFragment.getView();
                if (root != null) {
                    return (TextView) root.findViewById(R.id.primaryMessage);
                }
                return null;
            }
            case 3: {
                View root = ixmeTorFragment.getView();
                if (root != null) {
                    return (TextView) root.findViewById(R.id.secondaryMessage);
                }
                return null;
            }
            case 4: {
                View root = ixmeTorFragment.getView();
                if (root != null) {
                    return (LinearLayout) root.findViewById(R.id.buttonsLinearlayout);
                }
                return null;
            }
            case 5: {
                View root = ixmeTorFragment.getView();
                if (root != null) {
                    // When autoDismiss is true this variant returns negativeButton and variant 6
                    // returns positiveButton; when it is false the two swap. For example,
                    // autoDismiss false gives positiveButton here.
                    return (MaterialButton) root.findViewById(ixmeTorFragment.getDialogData().getAutoDismiss() ? R.id.negativeButton : R.id.positiveButton);
                }
                return null;
            }
            case 6: {
                View root = ixmeTorFragment.getView();
                if (root != null) {
                    return (MaterialButton) root.findViewById(ixmeTorFragment.getDialogData().getAutoDismiss() ? R.id.positiveButton : R.id.negativeButton);
                }
                return null;
            }
            default: {
                // A layout without a closeButton id also yields null here.
                View root = ixmeTorFragment.getView();
                View closeButton;
                return (root == null || (closeButton = root.findViewById(R.id.closeButton)) == null) ? null : (AppCompatImageButton) closeButton;
            }
        }
    }
}
