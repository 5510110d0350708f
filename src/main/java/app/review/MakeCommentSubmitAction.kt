/*
 * Provides no-argument actions for the comment screen. Kind 1 returns the fragment's arguments
 * bundle, and the others return Unit after acting. Kind 0 hands a bundle with the order id to the
 * parent fragment manager and then leaves the screen. The fallback builds a review request from
 * the form and posts it, uploading attached files first when there are any. Network work is
 * registered with trackDisposable on the view model, and results go to ReviewPostConsumer.
 */
package app.review

import app.helper.BundleFactory
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment
import app.model6.CustomerCommentResponse
import navigation.NavigationHelper
import util.NavigationUtils
import app.text2.TextHelper

class MakeCommentSubmitAction(
    private val fragment: MakeCommentFragment,
    private val kind: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                fragment.getParentFragmentManager().bg(
                    BundleFactory.create(
                        "orderId" to fragment.argsViewModel.orderId,
                    ),
                    "MyReviewsPagerFragment Make Review Tag "
                )
                // shouldNavigateUp picks navigateUp over a plain goBack on the current entry.
                if (fragment.argsViewModel.shouldNavigateUp) {
                    NavigationUtils.navigateUp(NavigationHelper.getCurrentEntry(fragment), null)
                } else {
                    NavigationHelper.getCurrentEntry(fragment).goBack()
                }
            }

            1 -> {
                // Missing arguments throw IllegalStateException naming the fragment instead of
                // returning null.
                val arguments = fragment.arguments
                    ?: throw IllegalStateException("Fragment $fragment has null arguments")
                return arguments
            }

            else -> {
                // With a rating of zero, nothing is built or sent.
                if (fragment.binding.ratingBar.rating > 0.0f) {
                    val loadingHandler = fragment.viewModel
                    // The float rating is truncated, so 4.5 becomes 4.
                    val rating = fragment.binding.ratingBar.rating.toInt()
                    val normalizedText =
                        TextHelper.normalizeWhitespace(fragment.binding.commentInput.text?.toString() ?: "")
                    // Whitespace-normalized text that ends up empty is sent as null rather than as
                    // an empty string.
                    val reviewRequest = OrderReviewPostUseCase.ReviewRequest(
                        rating = rating,
                        text = normalizedText.ifEmpty { null },
                        hasPhoto = fragment.binding.checkBox.isChecked,
                        orderId = fragment.argsViewModel.orderId,
                        productId = fragment.argsViewModel.productId,
                        sellerId = fragment.argsViewModel.sellerId,
                    )
                    val items = fragment.imageAdapter.currentList
                    // Items holding a local file are uploaded, while items with an original path
                    // are attached to the request as ReviewImage entries.
                    val files = items.mapNotNull { it.file }
                    reviewRequest.setImages(items.mapNotNull { item -> item.originalPathValue }
                        .map { OrderReviewPostUseCase.ReviewImage(it) })
                    if (files.isNotEmpty()) {
                        val commentResponse = loadingHandler.mutableLoading.value as CustomerCommentResponse?
                        val orderItemId = commentResponse?.orderItemId?.toString() ?: return Unit
                        loadingHandler.trackDisposable(
                            loadingHandler.fileUseCase.subscribeTo(
                                ReviewFilePostUseCase.Request(orderItemId, files, 1),
                                ReviewPostConsumer(reviewRequest, loadingHandler),
                            ),
                        )
                    } else {
                        // The direct post sets totalCount on the view model before subscribing;
                        // the upload path does not.
                        loadingHandler.totalCount = reviewRequest.totalCount()
                        loadingHandler.trackDisposable(
                            loadingHandler.postUseCase.subscribeTo(
                                reviewRequest,
                                ReviewPostConsumer(loadingHandler, reviewRequest),
                            ),
                        )
                    }
                }
            }
        }
        return Unit
    }
}
