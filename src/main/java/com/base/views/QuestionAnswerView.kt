/*
 * Shows a seller question and, when there is one, its answer, each as expandable text, along with
 * a like/more bar. The constructor inflates the layout and reads two boolean XML attributes that
 * show or hide the bar and its more button. bind and bindQuestion fill the same fields and differ
 * only in where the bar's events go. Expanded state is written back into the SellerQuestionModel,
 * so rebinding the same item restores it.
 */
package com.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding.QuestionAnswerBinding
import android.view.View
import com.seltavel.util.setExpandableText
import app.model6.SellerQuestionModel
import app.navigation.directions.StyleableAttrs
import app.rx3.LambdaDispatcher
import com.rallemex.rallemex.R

class QuestionAnswerView : LinearLayoutCompat {

    private val binding: QuestionAnswerBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        inflate(context, R.layout.layout_question_answer_view, this)
        binding = QuestionAnswerBinding.bind(this)
        orientation = VERTICAL

        // Without attributes, the bar and its more button keep the visibility set in the layout.
        attr?.let {
            val attributes = context.obtainStyledAttributes(
                it,
                StyleableAttrs.questionAnswerView
            )

            // Index 0 of questionAnswerView controls the whole cytaLiaLikeMoreView and index 1
            // controls the more button; both default to shown. The indices must follow the array
            // order.
            val showLike = attributes.getBoolean(
                0,
                true
            )
            binding.cytaLiaLikeMoreView.isVisible = showLike

            val showMore = attributes.getBoolean(
                1,
                true
            )
            // The more button is looked up by id inside the bar, so the bar's layout must contain
            // a view with id more.
            binding.cytaLiaLikeMoreView.findViewById<View>(R.id.more).isVisible = showMore

            // The TypedArray is recycled once both values are read and must not be used after
            // this.
            attributes.recycle()
        }
    }

    fun bind(item: SellerQuestionModel, dispatcher: LambdaDispatcher) {
        setAnswerData(item)
        setQuestionData(item)

        // Every event from the bar is forwarded to the dispatcher.
        binding.cytaLiaLikeMoreView.bind(item) { dispatcher(it) }
    }

    /**
     * Binds the question and its answer; the like/more bar's "more" click hands the question to
     * [onQuestion] when one is given.
     */
    fun bindQuestion(item: SellerQuestionModel, onQuestion: ((SellerQuestionModel) -> Unit)?) {
        setAnswerData(item)
        setQuestionData(item)

        // When onQuestion is null, bar events are ignored.
        binding.cytaLiaLikeMoreView.bind(item) { onQuestion?.invoke(it) }
    }

    private fun setAnswerData(item: SellerQuestionModel) {
        // For an unanswered question, the answer fields keep whatever an earlier bind set, but
        // their container is hidden.
        val hasAnswer = item.hasAnswer()

        if (hasAnswer) {
            binding.apply {
                answerTime.text = item.answerDateText
                answer.text = item.answer.text ?: ""
                branchName.text = item.branchName ?: ""

                // INVISIBLE rather than GONE, so a missing branch name still keeps its space in
                // the layout.
                branchName.isInvisible = item.branchName.isNullOrEmpty()

                // Each expand or collapse click stores the new state on the item.
                setExpandableText(answer, item.isAnswerExpanded) {
                    item.isAnswerExpanded = it
                }
            }
        }

        binding.answerContainer.isVisible = hasAnswer
        binding.answerTitle.isVisible = item.hasAnswer()
    }

    private fun setQuestionData(item: SellerQuestionModel) {
        binding.apply {
            askTime.text = item.questionDateText

            message.text = item.question.text ?: ""
            title.text = item.questionCategoryName
            userMaskedName.text = item.customerName

            // An empty customer name makes the view invisible, but it still takes up its space.
            userMaskedName.isInvisible = item.customerName.isEmpty()
            setExpandableText(message, item.isQuestionExpanded) {
                item.isQuestionExpanded = it
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Adds see more / see less handling to the text and reports the requested expanded state.
         */
        @JvmStatic
        fun setExpandableText(view: TextView, isExpanded: Boolean, onExpandedStateChanged: (Boolean) -> Unit) {
            val seeMore = view.context.getString(R.string.ask_to_seller_see_more)
            val seeLess = view.context.getString(R.string.ask_to_seller_see_less)

            // The view starts collapsed unless the model says it is expanded.
            view.setExpandableText(
                expandButtonText = seeMore,
                collapseButtonText = seeLess,
                collapsed = !isExpanded,
                onExpandClickListener = { onExpandedStateChanged(true) },
                onCollapseClickListener = { onExpandedStateChanged(false) }
            )
        }
    }
}
