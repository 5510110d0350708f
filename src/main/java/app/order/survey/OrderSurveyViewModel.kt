/*
 * Holds survey state. Callers fill selectedAnswers, and publishItems then flattens those questions
 * into rows and posts them, with the chosen answer, to submitResult. items and submitResult are
 * the same LiveData objects as their mutable backing fields, so a value set on one is seen through
 * the other.
 */
package app.order.survey

import androidx.lifecycle.MutableLiveData
import app.base2.DisposableViewModel
import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase
import app.model6.SurveyItem
import api.request.OrderFetchUseCase

internal class OrderSurveyViewModel : DisposableViewModel {
    private val mutableItems: MutableLiveData<Any?>
    private val mutableSubmitResult: MutableLiveData<Pair<List<Any?>, SurveyItem.Answer?>>
    private val postUseCase: DeliverySurveyPostUseCase
    /**
     * The order of this list sets the order of the posted rows. publishItems reads the list but
     * never clears it.
     */
    internal val selectedAnswers: MutableList<SurveyItem.Question>
    val items: MutableLiveData<Any?>
    val submitResult: MutableLiveData<Pair<List<Any?>, SurveyItem.Answer?>>
    private val surveyRepository: OrderFetchUseCase

    constructor(surveyRepository: OrderFetchUseCase, postUseCase: DeliverySurveyPostUseCase) : super() {
        this.surveyRepository = surveyRepository
        this.postUseCase = postUseCase
        this.mutableItems = MutableLiveData<Any?>()
        this.items = this.mutableItems
        this.mutableSubmitResult =
            MutableLiveData<Pair<List<Any?>, SurveyItem.Answer?>>()
        this.submitResult = this.mutableSubmitResult
        this.selectedAnswers = ArrayList<SurveyItem.Question>()
    }

    /**
     * Each selected question expands to its own row, then its answers, then an Alert row when the
     * first of its answers has hasWarning set. A question with 3 answers and a warning
     * gives 5 rows.
     */
    fun publishItems(answerOptions: SurveyItem.Answer?) {
        val rowsPerQuestion = this.selectedAnswers.map { question ->
            val rows = ArrayList<Any?>()
            rows.add(question)
            val answers = question.answers
            // A question whose answers are null yields only its own row and no Alert.
            if (answers != null) {
                rows.addAll(answers)
            }
            if (answers != null) {
                // Only the first answer's flag is checked; later answers never add an Alert.
                val firstAnswer = answers.firstOrNull()
                if (firstAnswer != null && firstAnswer.hasWarning) {
                    rows.add(SurveyItem.Alert(3))
                }
            }
            rows
        }
        // setValue must run on the main thread. If selectedAnswers is empty, an empty row list is
        // posted.
        this.mutableSubmitResult.setValue(
            Pair(
                rowsPerQuestion.flatten(),
                answerOptions
            )
        )
    }
}
