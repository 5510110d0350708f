/*
 * Normalizes a name field in place, then fails it as empty, shorter than five characters or not
 * matching the pattern, each case with its own label.
 */
package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R
import java.util.regex.Pattern

class SurnameValidator(pattern: String?) : PaymentFieldRenderer(){
    private var pattern = Pattern.compile(if (pattern.isNullOrEmpty()) "^[A-Za-z0-9-|_ğüşöçıiIİĞÜŞÖÇ]+ ?.* [A-Za-z0-9\\W|_ğüşöçıiIİĞÜŞÖÇ]+\$" else pattern)
    private var empty = false
    private var tooShort = false

    override fun resolveLabel(context: Context): String {
        val stringID = if (empty) R.string.valid_require_field else {
            if (tooShort) R.string.valid_min_5_required else R.string.valid_surname
        }
        return context.getString(stringID)
    }

    override fun acceptsView(view: View): Boolean {
        view as EditText
        val s = view.text.toString().trim().replace("\\s+".toRegex(), " ")
        // Writing back the collapsed text moves the cursor, so it is put back at the end; for
        // example, "  Ali   Veli " becomes "Ali Veli".
        view.setText(s)
        view.setSelection(view.length())
        empty = false
        tooShort = false
        if (s.isEmpty()) {
            empty = true
            return false
        }else if(s.length < 5) {
            tooShort = true
            return false
        }
        // The default pattern needs at least two space-separated parts, so a single word fails
        // with the surname label.
        return pattern.matcher(s).matches()
    }
}
