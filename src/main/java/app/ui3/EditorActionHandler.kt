/*
 * Editor-action listener with two modes chosen by kind. Kind 0 hands the event to the shared
 * onEditorAction for an EditText. Any other kind treats source as a LifecycleBinder whose callback
 * lists the form's views, and moves input to the first field that still needs attention. If no
 * such field exists, it hides the keyboard and clears focus.
 */
package app.ui3

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.alerter.LifecycleBinder
import com.base.widget.DropDownTextView
import com.rallemex.corev2.extension.onEditorAction
import com.google.android.material.textfield.TextInputLayout
import app.util3.CommonUtils

class EditorActionHandler(
    private val kind: Int,
    private val source: Any
) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean = when (kind) {
        // The cast requires source to be an EditText whenever kind is 0.
        0 -> onEditorAction(source as EditText, view, action, event)

        else -> {
            val binder = source as LifecycleBinder
            with(binder.callback) {
                // Returning false for other actions lets the framework handle them itself.
                if (action != EditorInfo.IME_ACTION_NEXT && action != EditorInfo.IME_ACTION_DONE) {
                    return false
                }

                // Views are checked in callback order. A drop-down with no key chosen yet is
                // opened and consumes the action; a drop-down that has a key is passed over.
                for (v in this()) {
                    if (v is DropDownTextView) {
                        if (v.getKey() != null) {
                            continue
                        }
                        v.performClick()
                        return true
                    }
                    if (v !is EditText) {
                        continue
                    }
                    // Filled fields without an error are skipped
                    val hasEffectiveText = v.text?.isNotEmpty() == true
                    // Each EditText must sit two levels below a TextInputLayout, or the cast
                    // throws. A field is skipped when it has text and no error, or when it or its
                    // layout is not visible.
                    if (hasEffectiveText &&
                        (v.parent.parent as TextInputLayout).error?.isNotEmpty() != true
                    ) {
                        continue
                    }
                    if (v.visibility != View.VISIBLE ||
                        (v.parent.parent as TextInputLayout).visibility != View.VISIBLE
                    ) {
                        continue
                    }
                    CommonUtils.showKeyboard(v.context, v)
                    return true
                }

                // Reached only when every field is filled or hidden; the action is still consumed
                // by returning true.
                this().firstOrNull(View::hasFocus)?.run {
                    if (hasFocus()) {
                        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
                            ?.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                        clearFocus()
                    }
                }
                true
            }
        }
    }
}
