/*
 * Handles clicks on a CSCheckBox. It flips the checked state, drops any error tint when the box is
 * set to clear it on click, then forwards the click to the box's own listener. Every id value runs
 * these same steps in the same order.
 */
package app.additionalproduct;

import android.view.View;

import com.base.widget.CSCheckBox;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final int id;
    public final CSCheckBox checkBox;

    public CheckBoxClickListener(CSCheckBox cSCheckBox, int i) {
        this.id = i;
        this.checkBox = cSCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CSCheckBox cSCheckBox = this.checkBox;
        switch (this.id) {
            case 0: {
                int style = CSCheckBox.DEFAULT_STYLE;
                // Toggling comes first, so both the error reset and the forwarded listener see the
                // new checked state.
                cSCheckBox.toggle();
                // Clear the error tint once the user interacts with the box
                if (cSCheckBox.clearErrorOnClick && cSCheckBox.errorShown) {
                    // The flag is reset together with the tint, which keeps the error state and
                    // its look in step. Passing null to setSupportButtonTintList removes the
                    // custom tint list from the inner MaterialCheckBox.
                    cSCheckBox.errorShown = false;
                    ((MaterialCheckBox) cSCheckBox.binding.checkBox).setSupportButtonTintList(null);
                }
                View.OnClickListener listener = cSCheckBox.clickListener;
                if (listener != null) {
                    // The listener receives the CSCheckBox itself, not the view passed to this
                    // onClick. With a null listener, the click ends after the toggle.
                    listener.onClick(cSCheckBox);
                }
                return;
            }
            default: {
                int style = CSCheckBox.DEFAULT_STYLE;
                cSCheckBox.toggle();
                if (cSCheckBox.clearErrorOnClick && cSCheckBox.errorShown) {
                    cSCheckBox.errorShown = false;
                    ((MaterialCheckBox) cSCheckBox.binding.checkBox).setSupportButtonTintList(null);
                }
                View.OnClickListener listener = cSCheckBox.clickListener;
                if (listener != null) {
                    listener.onClick(cSCheckBox);
                }
                return;
            }
        }
    }
}
