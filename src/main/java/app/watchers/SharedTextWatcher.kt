package app.watchers

import android.text.Editable
import android.text.TextWatcher
import com.rallemex.rallemex.cytalia.v2.DalveVoFragment

/** The seller chat's message box: the send button is enabled only while the text is not blank ([kind] names the box). */
class SharedTextWatcher(val kind: Int, val fragment: DalveVoFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.binding.messageArea.send.isEnabled = !s.isNullOrBlank()
    }
}
