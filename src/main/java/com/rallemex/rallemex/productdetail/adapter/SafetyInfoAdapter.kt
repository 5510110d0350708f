/*
 * Lists safety information entries in a RecyclerView, keyed by title for diffing. Each row shows a
 * title and a description. Tapping a link in the description opens an image slider when the entry
 * has images. When the entry has tooltip text, the title gets an icon whose tap opens a bottom
 * sheet with that tooltip. The sheet is filled inside runCatching, so any failure is recorded to
 * Crashlytics instead of crashing.
 */
package com.rallemex.rallemex.productdetail.adapter

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.rallemex.rallemex.R
import com.rallemex.rallemex.productdetail.safetyinfo.SafetyInfoSheetDirections
import com.rallemex.corev2.widget.CSBindingHolder
import com.rallemex.corev2.widget.CSListAdapter
import com.seltavel.codex.models.SafetyInfo
import com.seltavel.util.applyMarkup
import com.seltavel.util.setLinkClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Job
import unnamed.SafetyInfoItemBinding
import unnamed.SafetyInfoSheetBinding
import unnamed.parseHtml
import unnamed.setDrawableClick
import unnamed.setTextRes

class SafetyInfoAdapter : CSListAdapter<SafetyInfo, CSBindingHolder<SafetyInfo>>(DIFF) {

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<SafetyInfo>() {
            override fun areItemsTheSame(oldItem: SafetyInfo, newItem: SafetyInfo): Boolean {
                // Rows are matched by title alone; content changes under the same title are then
                // caught by the full equality check below.
                return oldItem.title == newItem.title
            }

            override fun areContentsTheSame(oldItem: SafetyInfo, newItem: SafetyInfo): Boolean {
                return oldItem == newItem
            }

        }
    }

    class SafetyInfoViewHolder(private val binding: SafetyInfoItemBinding) :
        CSBindingHolder<SafetyInfo>(binding) {

        private var htmlParsingJob: Job? = null

        private fun showTooltip(title: String?, tooltip: String?) {
            with(context) {
                // The tooltip is parsed before the sheet is built. The when below accepts the
                // parsed result as text or as a string resource id.
                val desc = parseHtml(tooltip)
                val dialog = BottomSheetDialog(this, R.style.CS_Sheet)
                val tooltipBinding =
                    SafetyInfoSheetBinding.inflate(LayoutInflater.from(this))
                dialog.setContentView(tooltipBinding.root)
                runCatching {
                    // A null title takes the else branch and throws, which skips dialog.show().
                    // The sheet is shown only when both title and description were set.
                    when (title) {
                        is CharSequence -> tooltipBinding.tvTitle.text = title
                        else -> throw IllegalArgumentException("Invalid title type: ${CharSequence::class}")
                    }
                    when (val value: Any? = desc) {
                        is SpannableString -> tooltipBinding.desc.text = value
                        is String -> tooltipBinding.desc.text = value
                        is CharSequence -> tooltipBinding.desc.text = value
                        is Int -> tooltipBinding.desc.setTextRes(value)
                        else -> throw IllegalArgumentException("Invalid desc type: ${CharSequence::class}")
                    }

                    dialog.show()
                }.onFailure(FirebaseCrashlytics.getInstance()::recordException)
            }
        }

        override fun bindData(data: SafetyInfo) {
            htmlParsingJob?.cancel()
            binding.apply {
                tvTitle.text = data.title
                // Entries with a non-empty image list render their plain content through
                // applyMarkup. All others, including those with a null list, show htmlContent as
                // it is.
                if (data.imageList?.isNotEmpty() == true) {
                    tvDescription.text = SpannableString.valueOf(data.content).applyMarkup(
                       chips =  data.content,
                        content = data.content,
                        message = data.content
                    )
                } else
                    tvDescription.text = data.htmlContent
            }

            // The listener navigates only when images exist, and it returns false for every tap.
            binding.tvDescription.setLinkClickListener { _ ->
                data.imageList?.run {
                    if (isNotEmpty()) {
                        findNavController().navigate(
                            SafetyInfoSheetDirections.actionGlobalImageSliderSheet(
                                toTypedArray(), data.title
                            )
                        )
                    }
                }
                false
            }

            // bindData runs again on recycled holders, so the else branch clears the icon and
            // touch listener left by an earlier row that had a tooltip.
            if (data.tooltip.isNotEmpty()) {
                binding.tvTitle.setDrawableClick(R.drawable.vc_solid_allert) {
                    showTooltip(data.title, data.tooltip)
                }
            } else {
                binding.tvTitle.setCompoundDrawables(null, null, null, null)
                binding.tvTitle.setOnTouchListener(null)
            }
        }
    }

    override fun onBindViewHolder(holder: CSBindingHolder<SafetyInfo>, position: Int) {
        holder.bindData(getItem(position))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): CSBindingHolder<SafetyInfo> {
        return SafetyInfoViewHolder(SafetyInfoItemBinding.inflate(inflater, parent, false))
    }
}
