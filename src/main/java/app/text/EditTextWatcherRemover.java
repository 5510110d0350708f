package app.text;

import android.widget.EditText;

import androidx.lifecycle.AG;

import app.review.FieldTextWatcher;

/**
 * Detaches the field watcher when the owner is destroyed, so the EditText stops calling into it.
 */
public final class EditTextWatcherRemover implements androidx.lifecycle.H {
    public final EditText editText;
    public final FieldTextWatcher watcher;

    public EditTextWatcherRemover(EditText editText, FieldTextWatcher watcher) {
        this.editText = editText;
        this.watcher = watcher;
    }

    @Override
    public final void onDestroy(AG owner) {
        this.editText.removeTextChangedListener(this.watcher);
    }
}
