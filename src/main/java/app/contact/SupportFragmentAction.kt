/*
 * Runs one of several support screen actions, picked by type: building the list adapter, returning
 * the fragment, reading the view model and nav args, or dialing the company's default phone. Every
 * branch except 0 and 1 returns Unit.
 */
package app.contact

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.rallemex.rallemex.ui.support.SupportFragment
import androidx.core.content.ContextCompat as PermissionCompat
import app.viewholders.SupportListAdapter

internal class SupportFragmentAction(
    private val fragment: SupportFragment,
    private val type: Int
) : () -> Any? {

    override operator fun invoke(): Any? {

        when (this.type) {
            // Item clicks from this adapter are handled by SupportFragmentCallbackAction type 2.
            0 -> return SupportListAdapter(this.fragment.getSupportViewModel(), this.fragment.contactViewModel, SupportFragmentCallbackAction(this.fragment, 2))
            1 -> return this.fragment
            2 -> {
                this.fragment.getSupportViewModel()
                this.fragment.navArgs
            }
            else -> {
                val intent = Intent("android.intent.action.CALL")
                // If the setting is missing at any level, the number is empty and the intent
                // targets "tel:" with nothing after it.
                var defaultPhone = this.fragment.getSupportViewModel().appBehaviour.generalSettings.value?.companyInformation?.defaultPhone ?: ""

                // Only one leading plus is removed, so "+123" becomes "tel:123".
                if (defaultPhone.startsWith("+", false)) {
                    defaultPhone = defaultPhone.substring(1)
                }
                intent.data = Uri.parse("tel:$defaultPhone")
                // Without the permission nothing happens.
                if (PermissionCompat.checkSelfPermission(this.fragment.requireContext(), "android.permission.CALL_PHONE") == PackageManager.PERMISSION_GRANTED) {
                    this.fragment.startActivity(intent)
                }
            }
        }

        return Unit
    }
}
