/*
 * Mode 0 always accepts an EditText and gives an empty label; any other mode needs a RecyclerView
 * whose adapter holds at least one item.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.R

class PhotoCountValidator(val mode: Int) : PaymentFieldRenderer() {
    override fun resolveLabel(context: Context): String {
        return when(mode) {
            0 -> ""
            else ->  context.getString(R.string.cancellation_refund_validation_error_photo)
        }
    }

    override fun acceptsView(view: View): Boolean {
        return when(mode) {
            0 -> {
                view as EditText
                true
            }
            else -> {
                // A missing adapter counts as zero items and fails.
                view as RecyclerView
                (view.adapter?.itemCount ?: 0) >= 1
            }
        }
    }
}
