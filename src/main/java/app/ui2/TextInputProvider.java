/*
 * Defers one static CSTextInputLayout call, made with the captured context and layout, until
 * invoke(): mode 0 calls getBoxStrokeWidthDefault, 1 calls resolveHintColor, 2 calls
 * resolveEndIconColor and any other mode calls resolveIconTintFromAttr. The result is not stored,
 * so every invoke makes the call again.
 */
package app.ui2;

import android.content.Context;

import com.rallemex.corev2.widget.CSTextInputLayout;

public final class TextInputProvider implements callbacks.A {
    public final Context context;
    public final CSTextInputLayout layout;
    public final int mode;

    /**
     * The two-argument form fixes mode 0.
     */
    public TextInputProvider(Context context, CSTextInputLayout cSTextInputLayout) {
        this.mode = 0;
        this.layout = cSTextInputLayout;
        this.context = context;
    }

    public TextInputProvider(Context context, CSTextInputLayout cSTextInputLayout, int i) {
        this.mode = i;
        this.context = context;
        this.layout = cSTextInputLayout;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                CSTextInputLayout cSTextInputLayout = this.layout;
                return CSTextInputLayout.getBoxStrokeWidthDefault(this.context, cSTextInputLayout);
            case 1:
                CSTextInputLayout cSTextInputLayout2 = this.layout;
                return CSTextInputLayout.resolveHintColor(this.context, cSTextInputLayout2);
            case 2:
                CSTextInputLayout cSTextInputLayout3 = this.layout;
                return CSTextInputLayout.resolveEndIconColor(this.context, cSTextInputLayout3);
            default:
                CSTextInputLayout cSTextInputLayout4 = this.layout;
                return CSTextInputLayout.resolveIconTintFromAttr(this.context, cSTextInputLayout4);
        }
    }
}
