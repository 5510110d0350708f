/*
 * Shows the version row either as a tappable update area or as plain text, depending on whether
 * the item reports a new version. The binding's first part is the update area's own binding and
 * its second part is the plain text, matching how DockMenuAdapter builds it. openStore passes the
 * package name and storeUrl to CommonUtils.openPlayStore and reports any failure instead of
 * throwing.
 */
package dock.menu

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import reporting.ErrorReporter
import app.ui.binding.MultiKindBinding
import app.ui2.BindingViewHolder
import app.ui3.setDebouncedClick
import app.util3.CommonUtils
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView
import com.google.android.material.button.MaterialButton

class DockTextViewHolder(
        val binding: MultiKindBinding
) :  BindingViewHolder(binding) {
    override fun bindItem(data: Any) { bindVersion(data as Version) }

    fun bindVersion(data: Version) {
        val multiKindBinding = binding
        // This and updateAreaBinding read the same update-area binding; one supplies the root, the
        // other the click targets and current-version text.
        val contentVersionUpdateAreaBinding: MultiKindBinding = multiKindBinding.first as MultiKindBinding
        val normalVersion = multiKindBinding.second as CSTextView
        val updateAreaBinding: MultiKindBinding = multiKindBinding.first  as MultiKindBinding
        val updateAreaRoot: ConstraintLayout = contentVersionUpdateAreaBinding.root as ConstraintLayout
        val visibility = data.isNewVersion
        // Exactly one of the update area and the plain
        // version text shows.
        updateAreaRoot.setVisibility(if (visibility) View.VISIBLE else View.GONE)
        normalVersion.setVisibility(if (!visibility) View.VISIBLE else View.GONE)
        if(visibility) {
            // Clicks are wired only while the update area shows; the root and the button each get
            // a handler, told apart by the last argument.
            setDebouncedClick(updateAreaBinding.root as ConstraintLayout, action = VersionClickHandler(this, data, 0))
            setDebouncedClick(updateAreaBinding.second as MaterialButton, action = VersionClickHandler(this, data, 1))
            (updateAreaBinding.first as TextView).text = getFormattedString(R.string.section_version, "6.9.0", "97684")
        }
        else normalVersion.text = getFormattedString(R.string.section_version, "6.9.0", "97684")


    }

    fun openStore(data: Version) {
       try {
            val applicationContext = viewContext
            CommonUtils.openPlayStore(applicationContext, applicationContext.getPackageName(), data.storeUrl)
        } catch (e: Throwable) {
            ErrorReporter.getInstance().report(e)
        }
    }


}
