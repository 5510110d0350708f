/*
 * Handles support screen callbacks, picked by type. A sent contact message's response opens a
 * dialog, and a new row list is submitted to the adapter. A tapped SupportItem either navigates,
 * dials, or opens WhatsApp. The dial path first asks for CALL_PHONE and then runs
 * SupportFragmentAction type 3.
 */
package app.contact

import android.content.Intent
import android.net.Uri
import com.rallemex.rallemex.R
import app.viewholders.SupportListAdapter
import com.rallemex.rallemex.ui.support.SupportFragment
import dialogs.DialogHelper
import app.dispatch.BranchingCallback
import app.dispatch.DispatchRunnable
import app.model6.ContactMessageResponse
import app.model6.GeneralSettingsModel
import navigation.NavigationHelper
import supportitems.SupportItem

internal class SupportFragmentCallbackAction(val fragment: SupportFragment, val type: Int) : (Any?) -> Any? {

    override operator fun invoke(p1: Any?): Any? {
        when (this.type) {
            0 -> {
                val response = p1 as ContactMessageResponse
                DialogHelper.show(fragment, true, false, { BranchingCallback(23, response, fragment)(it) }, 2)
                return Unit
            }
            1 -> {
                (this.fragment.adapter as SupportListAdapter).submitList(p1 as List<Any?>, DispatchRunnable(10, fragment))
                return Unit
            }
            else -> {
                val item = p1 as SupportItem
                val supportOrderModel = item.basketItem
                // A row with a basketItem navigates with that item and ignores actionType.
                if (supportOrderModel != null) {
                    NavigationHelper.getCurrentEntry(fragment).navigate(supportOrderModel)
                } else {
                    // Any actionType other than 1 or 2 does nothing.
                    when (item.actionType) {
                        // The dial action runs only inside the permission helper's callback.
                        1 -> fragment.permissionHelper.requestPermissions(arrayOf("android.permission.CALL_PHONE")) { SupportFragmentAction(this.fragment, 3)() }
                        // runCatching swallows any failure in this block, such as no app handling
                        // the intent, so the tap can end silently.
                        2 -> runCatching {
                            val analyticsManager = fragment.analyticsManager
                            analyticsManager.logEvent("Bize Ula\u015f\u0131n", "WhatsApp Butonu T\u0131klama", fragment.getString(R.string.analytics_label_click))
                            // If the WhatsApp setting is missing, an intent is still built and
                            // started.
                            val openUrl = fragment.getSupportViewModel().appBehaviour.generalSettings.value?.whatsApp?.link
                            val uri = Uri.parse(openUrl ?: "")
                            fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                        }
                    }
                }

                return Unit
            }
        }
    }
}
