package dialogs

import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R

/** The product detail cargo notice: [message] with the same-day note under it; confirming runs [onRetry]. */
fun Fragment.showCargoPopup(message: CharSequence, sameDay: CharSequence?, link: String?, onRetry: () -> Unit) =
    DialogHelper.showDialog(this, true, false, { builder ->
        builder.setMessage(if (sameDay.isNullOrEmpty()) message else TextUtils.concat(message, "\n", sameDay))
        builder.setPositiveButton(R.string.warning_okay) { dialog, _ ->
            dialog.dismiss()
            onRetry()
        }
    })

/** Tells that the product can't be bought now. */
fun Fragment.showNotAvailable(message: String, redirectLink: String) =
    DialogHelper.showDialog(this, true, false, { builder ->
        builder.setMessage(message)
        builder.setPositiveButton(R.string.warning_okay) { dialog, _ -> dialog.dismiss() }
    })
