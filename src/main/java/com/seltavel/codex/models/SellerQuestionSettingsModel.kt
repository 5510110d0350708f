/*
 * Minimum and maximum question length limits, each with the error message to show.
 */
package com.seltavel.codex.models

data class SellerQuestionSettingsModel(
    val minQuestionCharactersCount: Int,
    val maxQuestionCharactersCount: Int,
    val minQuestionCharactersCountErrorMessage: String,
    val maxQuestionCharactersCountErrorMessage: String
)
