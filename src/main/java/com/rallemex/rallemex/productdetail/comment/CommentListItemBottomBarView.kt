/*
 * Renders the like counter and the "more" button under a review item and connects them to a
 * ReviewLikeViewModel obtained through the hosting fragment. bind fills in the visible state at
 * once but defers the wiring until the view is attached, because looking up the fragment needs the
 * view to be inside a fragment hierarchy. The wiring registers an auth result listener keyed by
 * the review id, observes the view model's like and dislike flows on the fragment's view
 * lifecycle, and installs click handlers. The view supplies its own injection component, cached in
 * componentManager.
 */
package com.rallemex.rallemex.productdetail.comment

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.doOnAttach
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.databinding.ContentCommentBottomBarBinding
import com.skydoves.balloon.D
import reporting.ErrorReporter
import dagger.hilt.android.AndroidEntryPoint
import dialog.alertDialog
import javax.inject.Inject
import app.local.LocalStorage
import results.setResultListener
import app.reviews.FunctionObserver
import app.reviews.ReportActionHandler
import app.reviews.ReviewCallbackHandler
import app.reviews.ReviewLikeViewModel
import app.reviews.ReviewUpdateHandler
import extensions.setClickAndDisable
import util.limit
import app.component.ServiceComponent
import componentmanager.ComponentManager
import viewcomponents.ViewComponentManager

@AndroidEntryPoint
class CommentListItemBottomBarView(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs, 0), ComponentManager {

    private var componentManager: ViewComponentManager? = null
    private var injected = false

    @Inject
    lateinit var localRepo: LocalStorage

    internal val binding = ContentCommentBottomBarBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so the fragment lookup happens on first use, which is inside init after attachment;
     * accessing it before the view is attached to a fragment throws.
     */
    internal val vm by lazy { findFragment<Fragment>().viewModels<ReviewLikeViewModel>().value }

    /**
     * Empty until bind runs; it becomes part of the result request key, so it must be set before
     * init runs.
     */
    var reviewId: String = ""

    private var removeObservers: (() -> Unit)? = null

    init {
        // The view's component sets localRepo once (skipped in layout preview).
        if (!isInEditMode && !injected) {
            injected = true
            localRepo = (generatedComponent() as ServiceComponent).singleton.localStorage()
        }
        orientation = HORIZONTAL
        gravity = Gravity.RIGHT or Gravity.END
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun bind(
        data: ReviewsModel,
        setVisible: Boolean,
        onAction: (Any?) -> Unit
    ) {
        reviewId = data.id
        binding.more.isVisible = setVisible
        binding.like.isSelected = data.isLiked
        binding.like.text = data.likeCount.limit(9999)
        // doOnAttach runs the block immediately if the view is already attached, and otherwise
        // once on the next attach.
        doOnAttach { init(data, onAction) }
    }

    // Wires the like and more actions to the hosting fragment; failures are reported instead of thrown.
    private fun init(data: ReviewsModel, onAction: (Any?) -> Unit) {
        val result = runCatching {
            val fragment = findFragment<Fragment>()
            // Including the review id keeps the result keys distinct per review; for example, id
            // "42" gives "REVIEW_LIKE_DISLIKE42" and "Result.AuthREVIEW_LIKE_DISLIKE42".
            val requestKey = "REVIEW_LIKE_DISLIKE$reviewId"
            fragment.setResultListener("Result.Auth$requestKey", D(3, requestKey, ReviewUpdateHandler(this, data)))
            val likeObserver = FunctionObserver(0, ReviewUpdateHandler(data, this))
            val dislikeObserver = FunctionObserver(0) { observeAlreadyLiked(it as String) }
            // Drops the observers from a previous bind, so a rebound view does not react once for
            // every earlier binding.
            removeObservers?.invoke()
            vm.likeFlow.observe(fragment.viewLifecycleOwner, likeObserver)
            vm.dislikeFlow.observe(fragment.viewLifecycleOwner, dislikeObserver)
            // Kept so the next init call can remove exactly these two observers.
            removeObservers = { vm.likeFlow.removeObserver(likeObserver); vm.dislikeFlow.removeObserver(dislikeObserver) }
            binding.more.setClickAndDisable(ReportActionHandler(fragment, data, this, onAction, 0))
            binding.like.setClickAndDisable(ReviewCallbackHandler(this, data, fragment, 0))
        }
        // Any exception from the wiring is recorded here instead of propagating, and the remaining
        // wiring steps after the failing one are skipped.
        val reporter = ErrorReporter.getInstance()
        result.exceptionOrNull()?.let { reporter.record(it) }
    }

    private fun observeAlreadyLiked(text: String) {
        context.alertDialog { message = text }
    }

    override fun generatedComponent(): Any {
        // Creates the manager on the first call and reuses it afterwards.
        val manager = componentManager ?: ViewComponentManager(this).also { componentManager = it }
        return manager.generatedComponent()
    }

    companion object {
        const val defaultFlag = 0
    }
}
