package callbacks

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import actions.ConfirmAction
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R

/**
 * The same-day delivery question's callbacks; [kind] picks the branch. Kind 20 fills the question
 * dialog ([first] its text, [second] what agreeing runs); kind 21 is the tap on the same-day
 * button ([first] the phone number to call, [second] the fragment).
 */
class AlertCallback(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            20 -> {
                val builder = value as CSMaterialAlertDialogBuilder
                builder.setMessage(first as CharSequence)
                builder.setPositiveButton(R.string.warning_okay) { _, _ -> (second as ConfirmAction).invoke() }
                builder.setNegativeButton(R.string.do_cancel, null)
            }
            else -> {
                val fragment = second as Fragment
                fragment.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + first as String)))
            }
        }
    }
}
