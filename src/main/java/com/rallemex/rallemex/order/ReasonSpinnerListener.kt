/*
 * Reacts to the reason spinner. A real choice rebuilds the sub-reason spinner and the description
 * field for that reason, and the placeholder hides them again. Positions are offset by one because
 * entry 0 is the placeholder.
 */
package com.rallemex.rallemex.order

import android.view.View
import android.widget.AdapterView
import com.rallemex.rallemex.R
import unnamed.OrderTrackSpinnerAdapter

internal class ReasonSpinnerListener(private val fragment: OrderRefundFragment) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(adapter: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when {
            position != 0 -> {
                val reasonsList = mutableListOf<String>()
                // Position 3 selects reasons[2].
                val reason = fragment.getRefundModelOf()?.reasons?.get(position - 1)
                val names = reason?.subReasons?.map{ it.name } ?: listOf()
                reasonsList.addAll(names)
                // The placeholder goes first, so sub-reason position 1 maps to subReasons[0] in
                // submitRefund.
                reasonsList.add(0, fragment.context?.getString(R.string.sp_general_choose) ?: "")

                with(fragment.requireBinding().subReasonSpinner) {
                    this.adapter =
                        OrderTrackSpinnerAdapter(fragment.context, R.layout.ordertrack_more_spinner_row, reasonsList)

                    onItemSelectedListener = fragment.emptyListenerOf()
                }
                // Same rule as the single-reason path: id 497 hides and clears the description,
                // and any other id shows it.
                if (reason!!.id != 497) {
                    fragment.requireBinding().descriptionInput.visibility = View.VISIBLE
                } else {
                    with(fragment.requireBinding()) {
                        descriptionInput.visibility = View.GONE
                        descriptionInput.text.clear()
                    }
                }

                with(fragment.requireBinding()) {
                    selectedReasonText.visibility = View.VISIBLE
                    subReasonLayout.visibility = View.VISIBLE
                    selectedReasonText.text = reason.name
                }
            }
            else -> {
                with(fragment.requireBinding()) {
                    // Removing the adapter discards any earlier sub-reason choice, and the layout
                    // hides until a real reason is chosen.
                    subReasonSpinner.adapter = null
                    subReasonSpinner.onItemSelectedListener = null
                    descriptionInput.visibility = View.GONE
                    selectedReasonText.visibility = View.GONE
                    subReasonLayout.visibility = View.GONE
                }
            }
        }
    }

    override fun onNothingSelected(adapter: AdapterView<*>?) {
    }
}
