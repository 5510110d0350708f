/*
 * Pairs an optional bold text with an optional plain text and compares instances by both values.
 */
package com.seltavel.codex.models

/**
 * boldText is private, so outside code sees it only through equals, hashCode and toString.
 */
class AnswerQuestionModel(private val boldText: String?, val text: String?) {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnswerQuestionModel) return false

        if (boldText != other.boldText) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        // Null parts count as 0, so an instance with both texts null hashes to 0.
        var result = boldText?.hashCode() ?: 0
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AnswerQuestionModel(boldText=$boldText, text=$text)"
    }
}
