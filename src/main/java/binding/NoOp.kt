package binding

import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent

/**
 * Binding of the auth form's inputs (content_form_inputs inflated into an AuthComponent): the
 * contracts, the e-mail, name and password inputs, and the login, Google and Facebook buttons.
 */
class NoOp(
    val rootView: AuthComponent,
    val contract: ContractsComponent,
    val divider: LinearLayout,
    val email: CSTextInputEditText,
    val emailInput: CSTextInputLayout,
    val facebook: MaterialButton,
    val forgotPassword: TextView,
    val google: MaterialButton,
    val login: MaterialButton,
    val name: CSTextInputEditText,
    val nameInput: CSTextInputLayout,
    val password: CSTextInputEditText,
    val passwordInput: CSTextInputLayout,
) : ViewBinding {
    override fun getRoot(): AuthComponent = rootView
}
