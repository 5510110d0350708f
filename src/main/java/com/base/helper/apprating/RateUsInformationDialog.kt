package com.base.helper.apprating

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.base.helper.analytics.SegmentManager
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import com.rallemex.rallemex.R

/**
 * The rate-us popup: it asks whether the user rates the app in the store; Yes and No report YES and
 * NO to the action listener. It shows no comment form.
 */
class RateUsInformationDialog : DialogFragment() {

    lateinit var segmentManager: SegmentManager
    var onActionListener: ((RateUsDialogAction) -> ActionResult)? = null
    var onCommentSubmitListener: ((RateUsComment) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        CSMaterialAlertDialogBuilder(requireContext(), 0, false)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.app_pre_rating_positive) { _, _ -> onActionListener?.invoke(RateUsDialogAction.YES) }
            .setNegativeButton(R.string.app_pre_rating_negative) { _, _ -> onActionListener?.invoke(RateUsDialogAction.NO) }
            .create()

    companion object {
        const val TAG = "RateUsInformationDialog"

        fun newInstance() = RateUsInformationDialog()
    }
}
