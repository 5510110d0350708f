/*
 * Groups a survey token, name, questions and status, where every field may be null.
 */
package com.rallemex.rallemex.network.model

data class OrderDeliverySurvey(
    val surveyIdToken: String?,
    val name: String?,
    val questions: List<SurveyQuestion>?,
    val status: Int?,
    val statusMessage: StatusMessage?
)
