/*
 * Loads the delivery survey for one shipment product, maps its questions and answers into Question
 * and Answer models, and publishes them as a flat list of display rows. loadSurvey fills the
 * shared questions list and the state LiveData. selectAnswer and submit then change the selection
 * and warning flags on those same objects and emit the rows again. submit posts only after a
 * Survey result has reached state.
 */
package com.rallemex.rallemex.ui.order.survey

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase
import com.rallemex.rallemex.network.usecases.order.OrderSurveyUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.rallemex.rallemex.R
import app.model6.SurveyItem.Alert
import app.model6.SurveyItem.Answer
import app.model6.SurveyItem.Question

class OrderSurveyViewModel(
        private val orderSurveyUseCase: OrderSurveyUseCase,
        private val deliverySurveyPostUseCase: DeliverySurveyPostUseCase
) : CSViewModel() {
    /**
     * Holds the latest use-case result; submit reads it back for the survey token and order
     * product id, and SurveySubmitted overwrites it after posting.
     */
    private val resultHolder = MutableLiveData<OrderSurveyUseCase.Result>()
    val state = resultHolder.toLiveData()

    /**
     * Pairs the flattened rows (each Question, its Answers, then an optional Alert) with the
     * answer that caused the emission, or null for a full refresh.
     */
    private val itemsHolder = MutableLiveData<Pair<List<Any>, Answer?>>()
    val items = itemsHolder.toLiveData()

    /**
     * Shared state rebuilt on every load event; the answer objects inside are changed in place by
     * selectAnswer and checkAnswers.
     */
    private val questions: MutableList<Question> = mutableListOf()


    fun loadSurvey(
            shipmentCode: String,
            orderProductCode: String
    ) {
        attach(
            orderSurveyUseCase.execute(
                    OrderSurveyUseCase.Request(
                            shipmentCode,
                            orderProductCode
                    )
            ) { event ->
                questions.clear()

                (event as? OrderSurveyUseCase.Result.Survey)?.let { survey ->
                    val productName = survey.data.productName
                    val productImageUrl = survey.data.productImageUrl
                    val orderProductId = survey.data.orderProductId

                    questions.addAll(
                        survey.data.deliverySurvey?.questions?.map { questionData ->
                            val answers = questionData.answers?.map { answerData ->
                                Answer(
                                        questionData.surveyQuestionId,
                                        answerData.surveyAnswerId,
                                        answerData.answer,
                                        isCustomize = answerData.hasComment == true,
                                        commentMaxCharacterCount = survey.data.commentMaxCharacterCount ?: DEFAULT_COMMENT_MAX_CHARACTER_COUNT,
                                        placeHolderText = survey.data.placeHolderText
                                )
                            }

                            Question(
                                    id = questionData.surveyQuestionId,
                                    questionText = questionData.question,
                                    productName = productName,
                                    productImage = productImageUrl,
                                    orderId = orderProductId,
                                    answers = answers?.toMutableList()
                            )
                        } ?: listOf()

                    )
                }

                // State is published before the rows built from the same event.
                resultHolder.setThreadingValue(event)
                emitItems()
            }
        )
    }

    fun selectAnswer(answer: Answer) {
        // Only the matching question changes: the chosen answer becomes selected, its siblings are
        // deselected, and warnings clear for the whole question. An unknown questionId changes
        // nothing, but the rows are still emitted.
        questions.find { it.id == answer.questionId }
            ?.answers?.forEach {
                it.hasWarning = false
                it.isSelected = it.id == answer.id
            }

        emitItems(answer)
    }

    fun submit() {
        // Emitting again makes the warning flags just set by checkAnswers show up as Alert rows;
        // nothing is posted.
        if (!checkAnswers()) {
            emitItems()
            return
        }

        // Questions with null answers add nothing; the selected answers of all questions are
        // merged into one list.
        val answers = questions.mapNotNull { question ->
            question.answers?.filter { answer -> answer.isSelected == true }
        }.flatten()

        (resultHolder.value as? OrderSurveyUseCase.Result.Survey)?.let {
            attach(
                deliverySurveyPostUseCase.execute(
                        deliverySurveyPostUseCase.buildRequest(
                                answers,
                                it.data?.deliverySurvey?.surveyIdToken.orEmpty(),
                                it.orderProductId
                        )
                ) { response ->
                    resultHolder.setThreadingValue(
                            OrderSurveyUseCase.Result.SurveySubmitted(
                                    message = response.message,
                                    success = response.success
                            )
                    )
                }
            )
        }
    }

    private fun checkAnswers(): Boolean {
        var canSubmit = true
        // The loop never stops early, so every unanswered question gets its warnings. With three
        // questions and only the second unanswered, the method returns false and flags only the
        // second question's answers.
        questions.forEach { question ->
            val selectedAnswer = question.answers?.firstOrNull { it.isSelected }
            if (selectedAnswer == null) {
                question.answers?.forEach { it.hasWarning = true }
                canSubmit = false
            } else {
                question.answers?.forEach { it.hasWarning = false }

                canSubmit = canSubmit && selectedAnswer.isAnswerValid()
            }
        }

        return canSubmit
    }

    private fun emitItems(payload: Answer? = null) {
        itemsHolder.setThreadingValue(
                questions.mapNotNull { question ->
                    mutableListOf<Any>().apply {
                        add(question)
                        question.answers?.let { addAll(it) }
                        // All answers of a question share one warning state, so checking the first
                        // is enough; questions with null or empty answers never get an Alert.
                        question.answers?.firstOrNull()?.let {
                            if (it.hasWarning) {
                                add(Alert(R.string.order_survey_alert))
                            }
                        }
                    }
                }.flatten() to payload
        )
    }

    companion object {
        private const val DEFAULT_COMMENT_MAX_CHARACTER_COUNT = 350
    }
}
