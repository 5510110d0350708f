package com.rallemex.rallemex.ui.myreviews.sheet

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetNextUnreviewedBinding
import kotlinx.parcelize.Parcelize

/**
 * Offered after a review is sent: reviewing the next unreviewed product, or closing. The choice
 * goes back to the screen that opened the sheet.
 */
class NextUnreviewedSheet : BaseSheet(29) {

    /** The choice made on the sheet. */
    sealed class Action : Parcelable {
        @Parcelize
        object Close : Action()

        @Parcelize
        data class ReviewNext(val data: NextUnreviewedData) : Action()
    }

    companion object {
        const val REQUEST_KEY = "NextUnreviewedSheet_Request"
        const val ARG_KEY = "NextUnreviewedSheet.Arg"

        /** Delivers the sheet's choice to [fragment]; a result without a choice is ignored. */
        fun onResult(fragment: Fragment, callback: (Action) -> Unit) {
            fragment.setFragmentResultListener(REQUEST_KEY) { _, bundle ->
                BundleCompat.getParcelable(bundle, ARG_KEY, Action::class.java)?.let(callback)
            }
        }
    }

    private val binding by viewBinding(SheetNextUnreviewedBinding::bind)

    private val data: NextUnreviewedData by lazy {
        BundleCompat.getParcelable(requireArguments(), "data", NextUnreviewedData::class.java)!!
    }

    override fun getDefaultTitle(): String? = data.sheetsTitle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.nextUnreviewedMessage.text = data.sheetsMessage
        binding.nextUnreviewedProduct.text = data.nextReviewData
        binding.nextUnreviewedRemaining.text = data.remainingReviewCount
        binding.nextUnreviewedReview.setOnClickListener { finish(Action.ReviewNext(data)) }
        binding.nextUnreviewedClose.setOnClickListener { finish(Action.Close) }
    }

    /** The sheet closes first, so that the screen beneath, given the choice, may open the next form over it. */
    private fun finish(action: Action) {
        findNavController().popBackStack()
        setFragmentResult(REQUEST_KEY, bundleOf(ARG_KEY to action))
    }
}
