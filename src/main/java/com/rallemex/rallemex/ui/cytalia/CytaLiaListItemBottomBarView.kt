/*
 * A bottom bar for one answer row, with a like toggle showing its count and a "more" button. bind
 * records the answer's id and shows its starting like state. Once the view is attached, bind finds
 * the host fragment and registers a fragment result listener and two click handlers, all of which
 * act on the view model shared with that fragment. It also observes the view model's like and
 * report LiveData to refresh this row. Observers are added once per fragment view lifecycle, and
 * like updates are applied only when their id matches the latest bound answer.
 */
package com.rallemex.rallemex.ui.cytalia

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import app.cytalia.CytaLiaViewModel
import com.rallemex.databinding.ContentSolroRexListItemBottomBarBinding
import reporting.ErrorReporter
import dagger.hilt.android.AndroidEntryPoint
import extensions.setClickAndDisable
import javax.inject.Inject
import app.local.LocalStorage
import app.model6.SellerQuestionModel
import app.text2.TextHelper
import app.util2.AppUtils

@AndroidEntryPoint
class CytaLiaListItemBottomBarView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {

    @Inject
    lateinit var localRepo: LocalStorage

    private val binding = ContentSolroRexListItemBottomBarBinding.inflate(LayoutInflater.from(context), this)

    // The view model is shared with the fragment that hosts this view
    private val vm: CytaLiaViewModel by lazy {
        // findFragment throws unless the view sits inside a fragment's view, so this lazy lookup
        // must first run after attach, as it does inside the doOnAttach block.
        findFragment<Fragment>().viewModels<CytaLiaViewModel>().value
    }
    /**
     * Overwritten on every bind, so a reused row reacts only to updates for its latest answer.
     */
    private var answerId = ""

    // Lifecycle owner the shared observers are registered with, so each owner gets them only once
    private var observedOwner: LifecycleOwner? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.END or Gravity.CENTER_VERTICAL
    }

    fun bind(os: SellerQuestionModel, askAnswer: (SellerQuestionModel) -> Unit) {
        answerId = os.sellerQuestionIdToken

        binding.like.isSelected = os.isLiked
        binding.like.text = TextHelper.formatLimit(os.likeCount, 9999)

        // The layout editor preview has no host fragment, so only the static like state is shown
        // there.
        if (isInEditMode) {
            return
        }

        // The hosting fragment can only be found once the view is attached
        doOnAttach {
            runCatching { findFragment<Fragment>() }
                .onSuccess { fragment ->
                    val likeKey = "ANSWER_LIKE_DISLIKE$answerId"

                    // The key includes the answer id, so id "42" listens on
                    // "ANSWER_LIKE_DISLIKE42", and a result posted there toggles this answer's
                    // like.
                    AppUtils.setResultListener(fragment, likeKey) { _, _ ->
                        vm.toggleInteraction(os)
                    }

                    // This is an identity check, so rebinding within the same fragment view
                    // lifecycle skips observing again, while a recreated fragment view gets fresh
                    // observers.
                    if (observedOwner !== fragment.viewLifecycleOwner) {
                        observedOwner = fragment.viewLifecycleOwner
                        vm.likeLiveData.observe(fragment.viewLifecycleOwner) { updatedAnswer ->
                            if (updatedAnswer.id == answerId) {
                                binding.like.isSelected = updatedAnswer.isLiked
                                binding.like.text = TextHelper.formatLimit(updatedAnswer.count, 9999)
                            }
                        }
                        vm.reportLiveData.observe(fragment.viewLifecycleOwner) {
                            // Any report emission enables the more button again.
                            binding.more.isEnabled = true
                        }
                    }

                    binding.more.setClickAndDisable {
                        // The callback is skipped if the fragment is no longer added when the
                        // click arrives.
                        if (fragment.isAdded) {
                            askAnswer(os)
                        }
                    }

                    binding.like.setClickAndDisable {
                        vm.toggleInteraction(os)
                    }
                }
                .onFailure { ErrorReporter.getInstance().recordError(it) }
        }
    }
}
