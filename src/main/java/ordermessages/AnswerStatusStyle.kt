/*
 * Maps each answer state to the colour and string resource ids a message's status label uses; all
 * three functions cover the same three states.
 */
package ordermessages

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AnswerStatusId

/** Text colour, label background and label of a message's answer state. */
object AnswerStatusStyle {

    /**
     * Each when has no else branch, so a new AnswerStatusId value stops compilation until all
     * three mappings handle it.
     */
    fun textColor(status: AnswerStatusId): Int = when (status) {
        AnswerStatusId.Waiting -> R.color.message_status_waiting_text
        AnswerStatusId.Answered -> R.color.cs_green
        AnswerStatusId.None -> R.color.grey_700
    }

    fun backgroundColor(status: AnswerStatusId): Int = when (status) {
        AnswerStatusId.Waiting -> R.color.message_status_waiting_fill
        AnswerStatusId.Answered -> R.color.message_status_answered_fill
        AnswerStatusId.None -> R.color.grey_pos_100
    }

    fun label(status: AnswerStatusId): Int = when (status) {
        AnswerStatusId.Waiting -> R.string.message_status_waiting
        AnswerStatusId.Answered -> R.string.message_status_answered
        AnswerStatusId.None -> R.string.message_status_none
    }
}
