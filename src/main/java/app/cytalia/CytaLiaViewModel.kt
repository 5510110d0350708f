/*
 * Sends like, unlike and report requests for seller questions and publishes states through
 * LiveData. toggleInteraction chooses unlike or like from the item's current isLiked flag. The
 * like path sets pendingLike before sending, and both paths pass the item to an
 * InteractionConsumer that is told which kind it is.
 */
package app.cytalia

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import app.model6.SellerQuestionModel
import app.ui3.distinctUntilChanged
import com.seltavel.codex.models.CustomerInteractionsTypeModel
import com.rallemex.rallemex.network.usecases.cytalia.CustomerInteractionsDeleteUseCase
import com.rallemex.rallemex.network.usecases.cytalia.ReportContentOrUserUseCase
import product.detail.QuestionLikeUseCase

class CytaLiaViewModel(
    private val deleteUseCase: CustomerInteractionsDeleteUseCase,
    private val likeUseCase: QuestionLikeUseCase,
    private val reportUseCase: ReportContentOrUserUseCase
) : DisposableViewModel() {

    @JvmField
    val pendingLike = MutableLiveData<LikeState>()
    /**
     * Observed by each bar's mode 1 CytaLiaActionHandler, which keeps only the states whose id
     * matches its answer.
     */
    val likeLiveData = pendingLike.distinctUntilChanged()

    /** The like results that InteractionConsumer's other kind passes on for their question. */
    @JvmField
    val likeResultEvent = MutableLiveData<LikeResultEvent>()

    private val pendingReport = MutableLiveData<ReportState>()
    val reportLiveData = pendingReport.distinctUntilChanged()

    fun toggleInteraction(item: SellerQuestionModel) {

        // An already liked question has its like removed
        if (item.isLiked) {
            val request = CustomerInteractionsDeleteUseCase.Request(
                sellerQuestionIdToken = item.sellerQuestionIdToken,
            )
            // Kind 0 marks the unlike request for InteractionConsumer; this path publishes no
            // state beforehand.
            deleteUseCase.execute(request, InteractionConsumer(this, item, 0))
                .trackDisposable()
            return
        }

        val type = CustomerInteractionsTypeModel.LIKE

        val request = QuestionLikeUseCase.Request(
            type = 1,
            sellerQuestionIdToken = item.sellerQuestionIdToken,
        )

        // Publishes the liked state before the request completes
        val result = LikeState(item.sellerQuestionIdToken, true, item.likeCount)
        pendingLike.setValue(result)
        likeUseCase.execute(request, InteractionConsumer(this, item, 1))
            .trackDisposable()
    }

    /** Reports the question with the chosen reason; the result is not shown. */
    fun report(item: SellerQuestionModel, reasonType: Int) {
        // reasonType is passed through unchecked, together with the question's token.
        reportUseCase.execute(ReportContentOrUserUseCase.Request(reasonType, item.sellerQuestionIdToken)) { _ -> }
            .trackDisposable()
    }
}
