/*
 * The closed set of rows a survey list can hold: a question, an answer and an alert holding a
 * string resource. Answer carries mutable selection, warning and typed-text state, and
 * isAnswerValid checks that text against its character limit.
 */
package app.model6

import androidx.annotation.StringRes

sealed class SurveyItem {
    /**
     * Answers is a MutableList, so a copy of this Question shares the same list and changes to it
     * show through every copy.
     */
    data class Question(
        val id: Int?,
        val questionText: String?,
        val productName: String?,
        val productImage: String?,
        val orderId: Int?,
        val answers: MutableList<Answer>?
    ):SurveyItem(){
        val text: String?
            get() = questionText

        val order: Int?
            get() = orderId

        val imageUrl: String?
            get() = productImage

        val product: String?
            get() = productName

        val questionId: Int?
            get() = id

        val answerList: MutableList<Answer>?
            get() = answers

    }

    /**
     * Because isSelected, hasWarning and answer are vars that data-class equality includes,
     * changing them in place changes equals and hashCode.
     */
    data class Answer(
        val questionId: Int?,
        val id: Int?,
        val text: String?,
        var isSelected: Boolean = false,
        var hasWarning: Boolean = false,
        val isCustomize: Boolean,
        var answer: String? = null,
        val commentMaxCharacterCount: Int,
        val placeHolderText: String?
    )  : SurveyItem(){

        val maxCommentLength:Int get(){
            return commentMaxCharacterCount
        }

        val answerText:String? get(){
            return answer
        }

        val answerId : Int? get(){
            return id
        }

        val textValue:String? get(){
            return text
        }
        val question: Int? get(){
            return questionId
        }
        val warning: Boolean get(){
            return hasWarning
        }

        val placeholder : String? get(){
            return placeHolderText
        }

        val isCustomizable : Boolean get(){
            return isCustomize
        }

        val isSelectedState : Boolean get(){
            return isSelected
        }

        /**
         * Only customizable answers are limited, and a null answer counts as length 0; with a
         * limit of 200, a 201-character answer returns false and a 200-character answer returns
         * true.
         */
        fun isAnswerValid(): Boolean {
            if(isCustomize){
                if((answer?.length ?: 0)  > commentMaxCharacterCount){

                    return false

                }
            }
            return true
        }
    }

    data class Alert(@StringRes val stringResId: Int) : SurveyItem(){
        val resourceId: Int get(){
            return stringResId
        }
    }
}
