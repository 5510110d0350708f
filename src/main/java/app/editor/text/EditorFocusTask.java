/*
 * Runnable that TextEditorFragment posts to act on its edit field: mode 1 right after the field is
 * filled, mode 0 half a second after the fragment resumes. It reads the owner's public editText
 * and inputMethodManager fields directly, so it sees whatever they hold when it runs.
 */
package app.editor.text;

import android.text.Editable;
import android.text.Selection;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class EditorFocusTask implements Runnable {
    public final TextEditorFragment owner;
    public final int mode;

    public EditorFocusTask(TextEditorFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // mode 0 focuses the field and shows the keyboard; any other mode moves the cursor to the end
        switch (mode) {
            case 0:
                // The manager is only assigned at the end of the owner's onViewCreated, so this
                // check skips the focus request if the task runs before both fields exist.
                if (owner.inputMethodManager != null && owner.editText != null) {
                    owner.editText.requestFocus();
                    owner.inputMethodManager.showSoftInput(owner.editText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;

            default:
                EditText et = owner.editText;
                if (et != null) {
                    Editable editable = et.getText();
                    // Passing the length as the selection point collapses the selection to a caret
                    // after the last character; for the text "hello" the caret lands at index 5.
                    Selection.setSelection(editable, editable.length());
                }
        }
    }
}
