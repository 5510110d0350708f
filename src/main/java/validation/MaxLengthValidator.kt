/*
 * Checks either that a Checkable view is checked (mode 0) or that an EditText holds at most
 * maxLength characters (any other mode).
 */
package validation

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.EditText
import com.rallemex.rallemex.R

class MaxLengthValidator(private val maxLength: Int, private val mode: Int) : PaymentFieldRenderer() {

    override fun resolveLabel(context: Context): String {
        return when(mode) {
            0 -> {
            // In mode 0, maxLength is used as the string resource id of the label.
            context.getString(this.maxLength)
        }
            else -> {
            context.getString(R.string.valid_max_char_count)
            }
        }
    }

    override fun acceptsView(view: View): Boolean {
        return when(mode) {
            0 -> {
            (view as? Checkable) ?. let {
                it.isChecked
            } ?:false
            }
            else -> {
            view as EditText
            view.text.length <= maxLength
            }
        }
    }
}
