/*
 * Passes all six InputFilter arguments unchanged to filterInput and returns its result. Under the
 * InputFilter contract, null keeps the typed input as is.
 */
package app.ui3;

import android.text.InputFilter;
import android.text.Spanned;

import com.rallemex.corev2.extension.EditTextExtensionsKt;

public final class ExtensionInputFilter implements InputFilter {
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return EditTextExtensionsKt.filterInput(source, start, end, dest, dstart, dend);
    }
}
