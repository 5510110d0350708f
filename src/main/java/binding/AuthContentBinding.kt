package binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.base.widget.CSCheckBox
import com.google.android.material.button.MaterialButton
import com.rallemex.corev2.widget.CSTextInputEditText
import com.rallemex.corev2.widget.CSTextInputLayout
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.auth.widget.AuthComponent
import com.rallemex.rallemex.ui.auth.widget.ContractsComponent

/**
 * The shared content of the login and register forms (layout auth_content), inflated into the
 * form component itself: the title, the name, email, password and phone inputs, the membership
 * contract checkbox and contract links, the login and forgot-password buttons and the social login
 * buttons. Each form shows only its own sections.
 */
class AuthContentBinding(context: Context, parent: ViewGroup) {
    val root: View = LayoutInflater.from(context).inflate(R.layout.auth_content, parent, true)
    val title: TextView = root.findViewById(R.id.title)
    val commonSection: LinearLayout = root.findViewById(R.id.commonSection)
    val nameInput: CSTextInputLayout = root.findViewById(R.id.nameInput)
    val name: CSTextInputEditText = root.findViewById(R.id.name)
    val email: CSTextInputEditText = root.findViewById(R.id.email)
    val password: CSTextInputEditText = root.findViewById(R.id.password)
    val inputUserName: CSTextInputEditText = root.findViewById(R.id.inputUserName)
    val inputLastName: CSTextInputEditText = root.findViewById(R.id.inputLastName)
    val phone: CSTextInputEditText = root.findViewById(R.id.phone)
    val membershipContract: CSCheckBox = root.findViewById(R.id.membershipContract)
    val contracts: ContractsComponent = root.findViewById(R.id.contracts)
    val loginSection: LinearLayout = root.findViewById(R.id.loginSection)
    val forgotPassword: TextView = root.findViewById(R.id.forgotPassword)
    val loginButton: MaterialButton = root.findViewById(R.id.loginButton)
    val loginFooter: LinearLayout = root.findViewById(R.id.loginFooter)
    val socialContainer: LinearLayout = root.findViewById(R.id.socialContainer)
    val googleLogin: MaterialButton = root.findViewById(R.id.googleLogin)
    val facebookLogin: MaterialButton = root.findViewById(R.id.facebookLogin)

    init {
        // The sign-up form's submit button reads Register; the layout's text is the login form's.
        if ((parent as? AuthComponent)?.isRegistration() == true) loginButton.setText(R.string.register)
    }
}
