package com.rallemex.rallemex.ui.comment.list

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import app.base2.BaseBottomSheet
import app.model6.ReviewSortFilter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.SheetCommentFilterSortBinding
import com.rallemex.rallemex.R

/**
 * The comment list's sort sheet (action_commentListFragment_to_commentFilterSortSheetFragment):
 * one radio button for each sorting of the last comments page ("sortings"), the selected one
 * checked. A tap hands the sorting's id back to the list under [REQUEST_KEY] and closes the sheet.
 */
class CommentFilterSortSheetFragment : BaseBottomSheet(R.layout.sheet_comment_filter_sort) {

    private val binding by viewBinding(SheetCommentFilterSortBinding::bind)

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    private val sortings: List<ReviewSortFilter> by lazy {
        requireArguments().getSerializable("sortings") as? List<ReviewSortFilter> ?: emptyList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sortings.forEach { sorting ->
            binding.sortings.addView(RadioButton(requireContext()).apply {
                id = View.generateViewId()
                text = sorting.name
                isChecked = sorting.selected
                setOnClickListener {
                    setFragmentResult(REQUEST_KEY, bundleOf(SORTING_ID to sorting.id))
                    dismiss()
                }
            })
        }
    }

    companion object {
        const val REQUEST_KEY = "CommentFilterSortSheet_Request"
        const val SORTING_ID = "CommentFilterSortSheet_SortingId"

        /** Calls [listener] with the id of the sorting picked on this sheet. */
        fun setFragmentResultListener(fragment: Fragment, listener: (Int) -> Unit) {
            fragment.setFragmentResultListener(REQUEST_KEY) { _, bundle -> listener(bundle.getInt(SORTING_ID)) }
        }
    }
}
