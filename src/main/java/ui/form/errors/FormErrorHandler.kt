/*
 * Shows each validation error on the widget it belongs to, walking the list in order and picking
 * the treatment by the widget's runtime type. Text fields get the message on their TextInputLayout
 * plus focus and keyboard, checkboxes get a tint and maybe a dialog, and lists get a snackbar from
 * their fragment. As a Function1 it fits any (List<ValidationError>) -> Unit parameter.
 */
package ui.form.errors

import android.widget.AutoCompleteTextView
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.TextCallback
import app.util3.CommonUtils
import com.base.widget.CSCheckBox
import com.base.widget.DropDownTextView
import com.google.android.material.textfield.TextInputLayout
import fragments.PresenterHost
import p.DialogHelper
import validation.ValidationError

object FormErrorHandler : Function1<List<ValidationError>, Unit> {

    override fun invoke(errors: List<ValidationError>) {
        for (error in errors) {
            val view = error.view
            val message = error.message

            // Only the first matching branch runs, so an AutoCompleteTextView, being an EditText,
            // never reaches the EditText branch.
            when (view) {
                is DropDownTextView -> {
                    val items = view.getItems()
                    // The error and focus are set only when there is nothing to pick; the click
                    // runs either way.
                    if (items == null || items.isEmpty()) {
                        (view.getParent().getParent() as TextInputLayout).setError(message)
                        view.requestFocus()
                    }
                    view.performClick()
                }
                is AutoCompleteTextView -> {
                    (view as AutoCompleteTextView).showDropDown()
                }
                is EditText -> {
                    // The field must sit two levels below a TextInputLayout, or this cast throws
                    // ClassCastException.
                    val parentLayout = view.getParent().getParent() as TextInputLayout
                    parentLayout.setError(message)
                    view.requestFocus()
                    view.performClick()
                    CommonUtils.showKeyboard(parentLayout.getContext(), view)
                }
                is CSCheckBox -> {
                    view.applyTint()
                    if (view.showDialogWithError) {
                        DialogHelper.showDialog(
                            view.context,
                            true,
                            true,
                            { TextCallback(message, 26)(it) }
                        )
                    }
                }
                is TextInputLayout -> {
                    view.setError(message)
                    view.requestFocus()
                    view.performClick()
                    CommonUtils.showKeyboard(view.getContext(), view)
                }
                is RecyclerView -> {
                    val fragment = FragmentManager.findFragment<Fragment>(view)
                    // A fragment that is not a PresenterHost gets no message.
                    if (fragment is PresenterHost) {
                        ErrorSnackbars.showError(fragment, message)
                    }
                }
            }
        }
    }
}
