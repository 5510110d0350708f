package validation

import android.content.Context
import android.view.View
import android.widget.EditText
import com.rallemex.rallemex.R

/**
 * Çerçeve Bilgisi | Kullanıcı parolası ve minimum uzunluk kontrolü
 * @param longLimit daha uzun parolası seçildiyse
 */
class PasswordLengthValidator(private val longLimit: Boolean): PaymentFieldRenderer() {
    /**
     * Çerçeve Bilgisi | Hatalı alan için sunulacak olan label
     */
    override fun resolveLabel(context: Context): String {
        return context.getString(R.string.validation_required_min_x, if(longLimit) 8 else 3)
    }
    override fun acceptsView(view: View): Boolean {
        view as EditText

        // Trimmed length must reach 8 with longLimit, else 3. Keep in step with the label numbers.
        return view.text.trim().length >= if(longLimit) 8 else 3
    }
}
