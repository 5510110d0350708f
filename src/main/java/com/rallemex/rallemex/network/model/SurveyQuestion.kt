/*
 * Survey question with an id, its text and a nullable list of answer options.
 */
package com.rallemex.rallemex.network.model

data class SurveyQuestion(
    val surveyQuestionId: Int?,
    val question: String?,
    val answers: List<SurveyAnswer>?
)
