/*
 * Handles the like, unlike and report actions for one seller question item and exposes the
 * outcomes as two observable streams. toggleLike chooses like or unlike from the item's own
 * isLiked flag. Each emitted State carries the question id so observers can tell which item
 * changed. Plain reports forward the post response as a ReportState, while reason-based reports go
 * through a separate use case whose result is dropped.
 */
package com.rallemex.rallemex.ui.cytalia

import com.rallemex.rallemex.network.usecases.cytalia.CustomerInteractionsDeleteUseCase
import com.rallemex.rallemex.network.usecases.cytalia.CustomerInteractionsPostUseCase
import com.rallemex.rallemex.network.usecases.cytalia.ReportContentOrUserUseCase
import com.rallemex.corev2.extension.minusUntil
import com.rallemex.corev2.extension.toSingleEvent
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.CustomerInteractionsResponseModel
import com.seltavel.codex.models.CustomerInteractionsTypeModel
import com.seltavel.codex.models.SellerQuestionModel
import unnamed.LiveDataHolder

class CytaLiaListItemBottomBarViewModel(
    private val deleteUseCase: CustomerInteractionsDeleteUseCase,
    private val postUseCase: CustomerInteractionsPostUseCase,
    private val reportUseCase: ReportContentOrUserUseCase,
) : CSViewModel() {

    /**
     * Snapshot of one question's like status; id ties the flag and count to a list item.
     */
    data class State(val id: String, val isLiked: Boolean, val count: Int)
    data class ReportState(val id: String, val response: CustomerInteractionsResponseModel)

    private val likeStateSource = LiveDataHolder<State>()
    val state = likeStateSource.toSingleEvent()

    private val reportStateSource = LiveDataHolder<ReportState>()
    val reportState = reportStateSource.toSingleEvent()

    /**
     * A State is posted only after the delete succeeds, so the item keeps showing as liked until
     * then; the count comes from minusUntil(0) applied to likeCount.
     */
    private fun unlike(data: SellerQuestionModel) {
        attach(
            deleteUseCase.execute(CustomerInteractionsDeleteUseCase.Request(data.id)) {
                likeStateSource.q(
                    State(
                        data.id,
                        false,
                        data.likeCount.minusUntil(0)
                    )
                )
            }
        )
    }

    private fun like(data: SellerQuestionModel) {
        // Show the like right away, before the request completes.
        likeStateSource.q(State(data.id, true, data.likeCount))
        attach(
            postUseCase.execute(
                CustomerInteractionsPostUseCase.Request(
                    CustomerInteractionsTypeModel.LIKE.value,
                    data.id
                )
            ) {
                // The first State keeps the old count and this success callback adds one:
                // likeCount 4 shows 4, then 5.
                likeStateSource.q(State(data.id, true, data.likeCount + 1))
            }
        )
    }

    /**
     * The choice rests on the isLiked value in the passed model, so callers must pass the item's
     * current state.
     */
    fun toggleLike(data: SellerQuestionModel) {
        if (data.isLiked) unlike(
            data
        ) else like(
            data
        )
    }

    fun report(data: SellerQuestionModel) {
        attach(
            postUseCase.execute(
                CustomerInteractionsPostUseCase.Request(
                    CustomerInteractionsTypeModel.REPORT.value,
                    data.id
                )
            ) { response ->
                reportStateSource.q(ReportState(data.id, response.response))
            }
        )
    }

    fun reportWithReason(data: SellerQuestionModel, reasonType: Int) {
        // The result is ignored, so reason-based reports never emit a ReportState.
        attach(
            reportUseCase.execute(ReportContentOrUserUseCase.Request(reasonType, data.id)) { _ -> }
        )
    }
}
