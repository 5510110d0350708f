/*
 * Lifecycle observer that detaches a FieldTextWatcher from an EditText when its owner is
 * destroyed, so the watcher gets no text changes after that point. It acts only once it has been
 * added to a lifecycle.
 */
package app.text;

import android.widget.EditText;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.review.FieldTextWatcher;

public final class EditTextWatcherRemover implements DefaultLifecycleObserver {
    public final EditText editText;
    public final FieldTextWatcher watcher;

    public EditTextWatcherRemover(EditText editText, FieldTextWatcher watcher) {
        this.editText = editText;
        this.watcher = watcher;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.editText.removeTextChangedListener(this.watcher);
    }
}
