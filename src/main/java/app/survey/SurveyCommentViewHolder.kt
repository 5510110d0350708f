/*
 * Binds a survey answer row that lets the user type a custom comment. On each bind, the holder
 * resets a lazily built validator and applies the answer's maximum comment length to both the
 * validation rule and an input length filter. It then fills the field and label, and picks a
 * radio-style icon from the warning and selection flags. The text input is visible only for the
 * selected answer, and the keyboard opens when that answer is bound. Text and focus listeners are
 * attached once, in init, for the lifetime of the holder.
 */
package app.survey

import android.text.InputFilter
import android.view.View
import com.rallemex.rallemex.R
import app.binding.InputFieldBinding
import app.model6.SurveyItem
import app.ui2.BaseViewHolder
import app.support.TaggedHolder
import com.rallemex.rallemex.ui.extensions.ValidatorClearWhenSuccess
import app.text.TextChangeWatcher
import app.util3.CommonUtils
import validation.FormValidator
import validation.MaxLengthValidator
import ui.widgets.InvokeAction

class SurveyCommentViewHolder(val itemClickListener: SurveyItemAdapter, val binding: InputFieldBinding) :
    BaseViewHolder(binding.root, 0) {

    /**
     * The form validator, built on first use. Kind 0 of the provider returns Unit, so passing every
     * rule runs nothing more.
     */
    val validator = lazy {
        FormValidator(TaggedHolder(RemoteConfigProvider(0), ValidatorClearWhenSuccess))
    }

    /**
     * Holds the item from the latest bind, replacing any previous one; it stays null until
     * bindItem runs.
     */
    var selectedAnswer: SurveyItem.Answer? = null

    init {
        with(binding) {
            // Added in init rather than bindItem, so reusing the holder for another item never
            // stacks extra watchers on the same field.
            inputEdit.addTextChangedListener(TextChangeWatcher(1, InvokeAction(2, this@SurveyCommentViewHolder)))

            inputEdit.onFocusChangeListener = FocusChangeHandler(0, itemClickListener)
        }
    }

    override fun bindItem(item: Any) {
        selectedAnswer = item as SurveyItem.Answer
        with(binding) {

            with(validator.value) {
                // Drops the rules from the previously bound item first; without this, each rebind
                // would add another MaxLengthValidator.
                clear()
                val maxLength = item.commentMaxCharacterCount
                addRule(inputEdit, MaxLengthValidator(maxLength, 1))
                validate()
                // Keeps every other input filter and replaces only the length one. After binding
                // with a max of 200 and rebinding with 50, the array holds one LengthFilter(50),
                // not both.
                val lengthFilter = inputEdit.filters.filterNot { it is InputFilter.LengthFilter }
                    .toTypedArray().plus(InputFilter.LengthFilter(maxLength))
                inputEdit.filters = lengthFilter
            }

            // Runs after the new filters are installed, so the text is set with the current length
            // limit in place.
            inputEdit.setText(item.answer)

            inputLayout.setCounterMaxLength(item.commentMaxCharacterCount)

            label.text = item.text
            inputEdit.hint = item.placeHolderText
                ?: itemView.context.getString(R.string.hint_survey_comment)

            // Warning wins over selection: an item with both flags set shows the alert circle.
            val imgRes = when {
                item.hasWarning -> R.drawable.circle_border_20_alert
                item.isSelected -> R.drawable.radio_selected
                else -> R.drawable.circle_border_20
            }

            inputLayout.setVisibility(if (item.isSelected) View.VISIBLE else View.GONE)

            label.setCompoundDrawablesRelativeWithIntrinsicBounds(imgRes, 0, 0, 0)

            // A new listener is made on each bind so that it captures the currently bound answer.
            label.setOnClickListener(ItemClickListener(item, itemClickListener, 1))

            // Fires on every bind of a selected answer, including rebinds caused by list updates.
            if (item.isSelected) {
                CommonUtils.showKeyboard(inputEdit.context, inputEdit)
            }
        }
    }
}
