package app.survey

import android.view.View
import android.widget.TextView
import app.model6.SurveyItem
import app.ui2.BaseViewHolder

class BlankItemHolder(view: View) : BaseViewHolder(view, 0) {
    override fun bindItem(data: Any) {
        // Binding anything but SurveyItem.Alert throws ClassCastException; the row shows the
        // alert's text.
        (itemView as TextView).setText((data as SurveyItem.Alert).resourceId)
    }
}
