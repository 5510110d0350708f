/*
 * Maps numeric content template type codes to named constants and back.
 */
package com.seltavel.codex.models

import androidx.annotation.Keep

@Keep
enum class ContentTemplateType(val value: Int) {
    CommentingCriteria(13),
    AskingQuestionCriteria(15),
    ClarificationText(16),
    ProcessingOfPersonalData(19),
    CSProductInformation(26);

    companion object {
        /**
         * Scans the entries in order, so a code with no match, such as 14, returns null.
         */
        fun fromValue(type: Int): ContentTemplateType? {
            return entries.firstOrNull { it.value == type }
        }
    }
}
