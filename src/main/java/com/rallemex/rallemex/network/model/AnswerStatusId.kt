package com.rallemex.rallemex.network.model

/**
 * Answer state of a question or order message; the payload's answerStatusId is its ordinal.
 */
enum class AnswerStatusId {
    Waiting,
    Answered,
    None
}
