/*
 * Holds a report reply's title and text, with value equality written out by hand.
 */
package com.seltavel.codex.models

class ReportResponse
/**
 *
 * @param messageTitle the title
 * @param messageText the description
 */
(
    /**
     * The title
     */
    val messageTitle: String,
    /**
     * The description
     */
    val messageText: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Any object that is not a ReportResponse, including null, is unequal; otherwise title and
        // text must both match.
        if (other !is ReportResponse) return false

        if (messageTitle != other.messageTitle) {
            return false
        }
        return messageText == other.messageText
    }

    override fun hashCode(): Int {
        // Mixes both fields so objects that are equal by title and text hash equally.
        return 31 * messageTitle.hashCode() + messageText.hashCode()
    }

    override fun toString(): String {
        return "ReportResponse(messageTitle=" + messageTitle + ", " +
                "messageText=" + messageText + ')'
    }
}
