package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The product page's report-an-error row (list_item_pd_report_error): one button. */
class ReportErrorBinding(val container: View) : ViewBinding {
    override fun getRoot(): View = container

    companion object {
        @JvmStatic
        fun bind(view: View) = ReportErrorBinding(view)
    }
}
