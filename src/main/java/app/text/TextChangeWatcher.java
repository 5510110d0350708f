/*
 * Adapts Android's TextWatcher to a single Function1 callback that receives the current text as a
 * String. The mode decides which hook reports: mode 0 reports from afterTextChanged, every other
 * mode from onTextChanged, and beforeTextChanged reports for none.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

public final class TextChangeWatcher implements TextWatcher {
    public final int mode;
    public final Function1 callback;

    public TextChangeWatcher(int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
    }

    private final void ignoreAfterChange(Editable s) {
    }

    private final void ignoreBeforeChange(int start, int count, int after, CharSequence s) {
    }

    private final void ignoreOnChange(int start, int before, int count, CharSequence s) {
    }

    private final void ignoreTextEvent(int start, int before, int count, CharSequence s) {
    }

    // Mode 0 reports the text after each change, any other mode while it changes
    @Override
    public final void afterTextChanged(Editable s) {
        switch (this.mode) {
            case 0:
                // A null Editable becomes the empty string, so the callback always receives a
                // non-null String.
                String str = s != null ? s.toString() : null;
                if (str == null) {
                    str = "";
                }
                this.callback.invoke(str);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // The switch has no cases, so this hook does nothing in any mode.
        switch (this.mode) {
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (this.mode) {
            case 0:
                break;
            default:
                // Example: in mode 1, typing c after ab invokes the callback with abc while the
                // change is being applied.
                String str =
                        s != null ? s.toString() : null;
                if (str == null) {
                    str = "";
                }
                this.callback.invoke(str);
                break;
        }
    }
}
