/*
 * Shows no item data; binding only casts each item to SurveyItem.Alert.
 */
package app.survey

import android.view.View
import app.model6.SurveyItem
import app.ui2.BaseViewHolder

class BlankItemHolder(view: View) : BaseViewHolder(view, 0) {
    override fun bindItem(data: Any) {
        data as SurveyItem.Alert
    }
}
