/*
 * Writes a SellerQuestionsGetUseCase.Result into the view model's stateLiveData as a new
 * CytaLiaUiState, clearing isInitial in both modes.
 */
package app.cytalia

import com.rallemex.rallemex.network.usecases.cytalia.SellerQuestionsGetUseCase
import io.reactivex.functions.Consumer
import app.ui3.setOrPostValue

/**
 * Result types: `0` - loaded questions are put in front of the current ones, else - they replace the current result.
 */
class QuestionsResultConsumer(
    private val viewModel: ProductQuestionsViewModel,
    private val type: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        // Any other result type throws ClassCastException here.
        result as SellerQuestionsGetUseCase.Result
        when (type) {
            0 -> {
                val holder = viewModel.stateLiveData
                val state = holder.value!!
                // Prepends only onto an existing question list. If cytaLiaResult or its
                // sellerQuestions is null, that part stays null. For example, current [a, b] and
                // loaded [c] give [c, a, b].
                val newState = state.copy(
                    isInitial = false,
                    cytaLiaResult = state.cytaLiaResult?.copy(
                        sellerQuestions = state.cytaLiaResult?.sellerQuestions?.let {
                            (result.sellerQuestionModel.sellerQuestions ?: emptyList()) + it
                        }
                    )
                )
                newState.filterCache = true
                holder.setOrPostValue(newState)
            }
            else -> {
                val holder = viewModel.stateLiveData
                val state = holder.value!!
                val newState = state.copy(
                    isInitial = false,
                    cytaLiaResult = result.sellerQuestionModel
                )
                val text = viewModel.searchText
                // emptyCache becomes true only for non-empty search text: null or "" gives false,
                // and "abc" gives true.
                val isEmpty = text == null || text.isEmpty()
                newState.emptyCache = !isEmpty
                newState.filterCache = false
                holder.setOrPostValue(newState)
            }
        }
    }

}
