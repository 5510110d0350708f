package com.base.helper.apprating

import androidx.fragment.app.DialogFragment
import com.base.helper.analytics.SegmentManager

/** The rate-us popup; its buttons and comment form report through the listeners. */
class RateUsInformationDialog : DialogFragment() {

    lateinit var segmentManager: SegmentManager
    var onActionListener: ((RateUsDialogAction) -> ActionResult)? = null
    var onCommentSubmitListener: ((RateUsComment) -> Unit)? = null

    companion object {
        const val TAG = "RateUsInformationDialog"

        fun newInstance() = RateUsInformationDialog()
    }
}
