package com.rallemex.rallemex.ui.order.survey

import app.model6.SurveyItem
import app.order.survey.OrderSurveyViewModel

// Marks the chosen answer within its question and clears the warnings of that question's answers.
internal fun OrderSurveyViewModel.selectAnswer(selectedAnswer: SurveyItem.Answer) {
    // If no stored question matches, nothing is marked, but the items are still published.
    val cache = selectedAnswers.firstOrNull { it.id == selectedAnswer.questionId }

    cache?.answers?.forEach {
        it.hasWarning = false
        it.isSelected = it.id == selectedAnswer.id
    }

    publishItems(selectedAnswer)
}
