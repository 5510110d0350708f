package com.rallemex.rallemex.ui.order.survey

import androidx.lifecycle.MutableLiveData
import com.rallemex.rallemex.network.usecases.order.DeliverySurveyPostUseCase
import com.rallemex.rallemex.network.usecases.order.OrderSurveyUseCase
import com.rallemex.corev2.extension.setThreadingValue
import com.rallemex.corev2.extension.toLiveData
import com.rallemex.corev2.ui.CSViewModel
import com.seltavel.codex.models.OrderSurveyAdapterTypes.Alert
import com.seltavel.codex.models.OrderSurveyAdapterTypes.Answer
import com.seltavel.codex.models.OrderSurveyAdapterTypes.Question

class OrderSurveyViewModel(
        private val orderSurveyUseCase: OrderSurveyUseCase,
        private val deliverySurveyPostUseCase: DeliverySurveyPostUseCase
) : CSViewModel() {
    private val resultHolder = MutableLiveData<OrderSurveyUseCase.Result>()
    val state = resultHolder.toLiveData()

    private val itemsHolder = MutableLiveData<Pair<List<Any>, Answer?>>()
    val items = itemsHolder.toLiveData()

    private val questions: MutableList<Question> = mutableListOf()


    fun loadSurvey(
            shipmentCode: String,
            orderProductCode: String
    ) {
        // questions is cleared on every event, so a result that is not a Survey leaves an empty
        // list and emits no items.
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

                    // Each answer keeps its question's id so selectAnswer can find the owning
                    // question; a null hasComment counts as false and a missing limit falls back
                    // to 350.
                    questions.addAll(
                        survey.data.deliverySurvey?.questions?.map { questionData ->
                            val answers = questionData.answers?.map { answerData ->
                                Answer(
                                        questionData.surveyQuestionId,
                                        answerData.surveyAnswerId,
                                        answerData.answer,
                                        hasComment = answerData.hasComment == true,
                                        commentMaxCharacterCount = survey.data.commentMaxCharacterCount ?: DEFAULT_COMMENT_MAX_CHARACTER_COUNT,
                                        commentPlaceHolder = survey.data.placeHolderText
                                )
                            }

                            Question(
                                    surveyQuestionId = questionData.surveyQuestionId,
                                    question = questionData.question,
                                    productName = productName,
                                    productImageUrl = productImageUrl,
                                    orderProductId = orderProductId,
                                    answers = answers
                            )
                        } ?: listOf()

                    )
                }

                resultHolder.setThreadingValue(event)
                emitItems()
            }
        )
    }

    fun selectAnswer(answer: Answer) {
        // Only the matching question changes: exactly the answer with the same id becomes selected
        // and that question's alerts are cleared. With no match nothing changes, but items are
        // still re-emitted.
        questions.find { it.surveyQuestionId == answer.surveyQuestionId }
            ?.answers?.forEach {
                it.isAlertVisible = false
                it.isSelected = it.surveyAnswerId == answer.surveyAnswerId
            }

        emitItems(answer)
    }

    fun submit() {
        // Items are re-emitted so the alerts set by checkAnswers show up; nothing is posted.
        if (!checkAnswers()) {
            emitItems()
            return
        }

        val answers = questions.mapNotNull { question ->
            question.answers?.filter { answer -> answer.isSelected == true }
        }.flatten()

        (resultHolder.value as? OrderSurveyUseCase.Result.Survey)?.let {
            // Posting needs state to still hold a Survey; once it becomes SurveySubmitted, a later
            // submit sends nothing.
            attach(
                deliverySurveyPostUseCase.execute(
                        deliverySurveyPostUseCase.createRequest(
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
        // Every question is checked, even after a failure, so all unanswered ones get alerts. A
        // question with null answers also blocks submitting, and a selected answer must pass
        // isValid.
        questions.forEach { question ->
            val selectedAnswer = question.answers?.firstOrNull { it.isSelected }
            if (selectedAnswer == null) {
                question.answers?.forEach { it.isAlertVisible = true }
                canSubmit = false
            } else {
                question.answers?.forEach { it.isAlertVisible = false }

                canSubmit = canSubmit && selectedAnswer.isValid
            }
        }

        return canSubmit
    }

    /**
     * payload is null except when called from selectAnswer.
     */
    private fun emitItems(payload: Answer? = null) {
        itemsHolder.q(
                questions.mapNotNull { question ->
                    mutableListOf<Any>().apply {
                        add(question)
                        question.answers?.let { addAll(it) }
                        // The first answer's flag stands for the question, since alerts are set
                        // the same on all its answers. For example, with question 1 unanswered:
                        // [Q1, a1, a2, Alert, Q2, b1, b2].
                        question.answers?.firstOrNull()?.let {
                            if (it.isAlertVisible) {
                                add(Alert())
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
