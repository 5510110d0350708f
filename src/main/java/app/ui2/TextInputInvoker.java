/*
 * Defers one of two static CSTextInputLayout calls, made with the captured context, layout and
 * index, until invoke(): mode 0 calls createStyledAttr, any other mode calls
 * createShapeAppearance, and the call's result is returned.
 */
package app.ui2;

import android.content.Context;

import com.rallemex.corev2.widget.CSTextInputLayout;

public final class TextInputInvoker implements callbacks.A {
    public final Context context;
    public final int index;
    public final CSTextInputLayout layout;
    public final int mode;

    /**
     * Argument order is context, layout, index, then mode.
     */
    public TextInputInvoker(Context context, CSTextInputLayout cSTextInputLayout, int i, int i2) {
        this.mode = i2;
        this.context = context;
        this.layout = cSTextInputLayout;
        this.index = i;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CSTextInputLayout cSTextInputLayout = this.layout;
                int i = this.index;
                return CSTextInputLayout.createStyledAttr(this.context, cSTextInputLayout, i);
            default:
                CSTextInputLayout cSTextInputLayout2 = this.layout;
                int i2 = this.index;
                return CSTextInputLayout.createShapeAppearance(this.context, cSTextInputLayout2, i2);
        }
    }
}
