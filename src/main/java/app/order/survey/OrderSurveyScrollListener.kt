/*
 * Hides the keyboard when the user starts dragging the survey list.
 */
package app.order.survey

import androidx.recyclerview.widget.RecyclerView
import com.rallemex.rallemex.ui.order.survey.OrderSurveyFragment
import app.util3.CommonUtils

internal class OrderSurveyScrollListener(private val fragment: OrderSurveyFragment) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Settling and idle states are ignored, and nothing happens while the fragment is not
        // resumed.
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING && this.fragment.isResumed) {
            CommonUtils.hideKeyboard(this.fragment)
        }
    }
}
