/*
 * Shows a swipeable pager of comment images passed in through navigation arguments, starting at
 * the argument position, with a page counter and, when a review is supplied, that review shown
 * without its images. onViewCreated registers the page callback, attaches the adapter, submits the
 * list, sets the counter for the start position and then posts the jump to that position. The
 * binding's callback unregisters the same page listener.
 */
package com.rallemex.rallemex.ui.comment.preview

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.rallemex.rallemex.R
import com.rallemex.databinding.FragmentCommentImagePreviewBinding
import app.inject.InjectableFragment
import previewadapter.CommentImageAdapter
import model.marker.CommentImagePreviewFragmentArgs
import viewbinding.viewBindingFragmentWithCallbacks

class CommentImagePreviewFragment : InjectableFragment(22) {

    private val argsLazy = navArgs<CommentImagePreviewFragmentArgs>()
    private val args get() = argsLazy.value

    override fun getScreenName(): String? = null

    /**
     * This callback unregisters pagerListener, pairing with the registration in onViewCreated.
     */
    val binding by viewBindingFragmentWithCallbacks(FragmentCommentImagePreviewBinding::bind) {
        it.viewPager.unregisterOnPageChangeCallback(pagerListener)
    }

    private val adapter by lazy { CommentImageAdapter() }

    internal val pagerListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updatePageCounter(position)
        }
    }

    /**
     * The counter is built from the 0-based position plus one and the list size: position 0 of 3
     * images shows 1 and 3, while a list of one or zero images hides the counter.
     */
    private fun updatePageCounter(position: Int) {
        val current = position + 1
        val total = adapter.currentList.size

        with(binding.pageCounter) {
            if (total > 1) {
                isVisible = true
                text = getString(R.string.image_preview_counter, current, total)
            } else {
                isVisible = false
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        args.title?.let(::setTitleString)

        with(binding.viewPager) {
            registerOnPageChangeCallback(pagerListener)
            adapter = this@CommentImagePreviewFragment.adapter
        }

        adapter.submitList(args.imageList.toList())
        // Sets the counter directly because onPageSelected only runs once the pager selects a
        // page.
        updatePageCounter(args.pos)

        // Posting defers the jump until queued view work has run, and false skips the scroll
        // animation.
        binding.viewPager.post {
            binding.viewPager.setCurrentItem(args.pos, false)
        }

        args.reviewsModel?.let { data ->
            binding.review.bind(data.copy(images = null), false, null)
            binding.review.applyBackgroundColor(requireContext().getColor(android.R.color.transparent))
            binding.review.isVisible = true
        } ?: run {
            // INVISIBLE keeps the review's layout space, whereas GONE would remove it.
            binding.review.isInvisible = true
        }
    }
}
