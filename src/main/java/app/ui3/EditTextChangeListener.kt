/*
 * Adapts a text-change callback to a plain (Editable) -> Unit function by capturing every argument
 * that dispatchDomainTextChange needs. The EditText is held only weakly, and text and holder are
 * passed as mutable Ref boxes, so values written into them are shared by every call made through
 * this listener.
 */
package app.ui3

import android.text.Editable
import android.text.style.ForegroundColorSpan
import android.widget.EditText
import androidx.lifecycle.Y
import autocomplete.SuggestionCompleter
import com.rallemex.corev2.extension.dispatchDomainTextChange
import com.google.android.material.textfield.TextInputLayout
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref

class EditTextChangeListener(
    private val viewRef: WeakReference<EditText>,
    private val textRef: Ref.ObjectRef<String>,
    private val lifecycleOwner: Y,
    private val holderRef: Ref.ObjectRef<TextInputLayout>,
    private val colorSpan: ForegroundColorSpan,
    private val state: SuggestionCompleter
) : Function1<Editable, Unit> {

    /**
     * Each edit forwards the same captured objects together with the new Editable.
     */
    override fun invoke(editable: Editable) {
        dispatchDomainTextChange(
            viewRef,
            textRef,
            lifecycleOwner,
            holderRef,
            colorSpan,
            state,
            editable
        )
    }
}
