/*
 * Survey answer option with an id, its text and whether it takes a comment; every field is
 * nullable.
 */
package com.rallemex.rallemex.network.model

data class SurveyAnswer(
    val surveyAnswerId: Int?,
    val answer: String?,
    val hasComment: Boolean?
)
