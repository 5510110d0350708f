/*
 * Inflates the section alert layout and binds its danger, info and success text views into a
 * ListItemSectionAlertBinding. As a function object, it can be passed as an inflate function:
 * invoke inflates the layout, optionally attaches it, then calls bind.
 */
package com.rallemex.rallemex.ui.common.alertsection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import app.binding.ListItemSectionAlertBinding
import app.helper.ViewFinder

internal object AlertSectionInflater : (LayoutInflater, ViewGroup?, Boolean) -> ListItemSectionAlertBinding {
    override fun invoke(inflater: LayoutInflater, viewGroup: ViewGroup?, attachToRoot: Boolean): ListItemSectionAlertBinding {
        // Inflating detached returns the layout's own root, and attaching happens below; with
        // attachToRoot true, a null viewGroup fails at the !! check.
        val view = inflater.inflate(R.layout.list_item_section_alert, viewGroup, false)
        if (attachToRoot) {
            viewGroup!!.addView(view)
        }
        return bind(view)
    }

    // Looks up the required child views and reports the first one that is missing.
    private fun bind(rootView: View): ListItemSectionAlertBinding {
        var missingId: Int
        val id_danger = R.id.danger
        // missingId is set before each lookup, so if danger and info are found but success is not,
        // the exception names R.id.success.
        missingId = id_danger
        val danger = ViewFinder.findChildViewById(id_danger, rootView) as CSTextView?
        if (danger != null) {
            val id_info = R.id.info
            missingId = id_info
            val info = ViewFinder.findChildViewById(id_info, rootView) as CSTextView?
            if (info != null) {
                val id_success = R.id.success
                missingId = id_success
                val success = ViewFinder.findChildViewById(id_success, rootView) as CSTextView?
                if (success != null) {
                    return ListItemSectionAlertBinding(rootView as LinearLayout, danger, info, success)
                }
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
