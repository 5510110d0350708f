/*
 * Clears the edit text's hint when the field gains focus and runs the given action when it loses
 * focus.
 */
package app.text2;

import android.view.View;
import android.widget.EditText;

import app.actions.DispatchAction;

public final class HintFocusListener implements View.OnFocusChangeListener {
    public final EditText editText;
    public final DispatchAction onFocusLost;

    public HintFocusListener(EditText editText, DispatchAction dispatchAction) {
        this.editText = editText;
        this.onFocusLost = dispatchAction;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        if (z) {
            this.editText.setHint((CharSequence) null);
        } else {
            // Nothing here puts the hint back. The only thing that happens on focus loss is
            // invoking the action.
            this.onFocusLost.invoke();
        }
    }
}
