/*
 * Normalizes a price field after each edit. Leading zeros and separators are dropped and a dot
 * becomes a comma. The fraction is cut to decimalLimit digits and, when there is no comma, the
 * number is cut to integerLimit digits. The accepted keys are then swapped so no further separator
 * can be typed once a comma exists.
 */
package app.input.price

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import androidx.appcompat.widget.AppCompatEditText

class PriceInputWatcher(val editText: AppCompatEditText, val integerLimit : Int, val decimalLimit: Int):TextWatcher {
    init {
        // For example, 6 integer digits, 2 decimal digits and 1 separator allow 9 characters.
        editText.filters = arrayOf(InputFilter.LengthFilter(integerLimit+decimalLimit+1))
    }
    override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable) {
        var text = editable.toString()
        // Detached so that setText does not re-enter this method; it is reattached at the end.
        editText.removeTextChangedListener(this)
        // For example, "0.50" loses its "0" and "." and becomes "50".
        while (text.isNotEmpty() && (text.first() == '0' || text.first() == ',' || text.first() == '.')) {
            text = text.substring(1)
        }
        text = text.replace('.', ',')
        when {
            text.contains(',') -> {
                // Once a comma is present only digits are accepted, which blocks a second
                // separator.
                editText.setText("${text.substringBefore(',')},${text.substringAfter(',').take(decimalLimit)}")
                editText.keyListener = DigitsKeyListener.getInstance("0123456789")
            }
            text.length > integerLimit -> {
                editText.setText(text.take(integerLimit))
                editText.keyListener = DigitsKeyListener.getInstance("0123456789.,")
            }
            else -> {
                editText.setText(text)
                editText.keyListener = DigitsKeyListener.getInstance("0123456789.,")
            }
        }
        editText.addTextChangedListener(this)
        editText.setSelection(editText.text?.length ?: 0)
    }

}
