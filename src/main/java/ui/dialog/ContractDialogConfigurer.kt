/*
 * Fills in an alert dialog builder passed as the function argument, using the icon and the message
 * of the CustomerDeactivate. When cancelable is true, it adds a cancel button and a positive
 * button handled by ConfirmClickListener. When dismissible is true, it commits the
 * LegalPermissionUtils preferences while the builder is being configured and attaches
 * DialogDismissListener.
 */
package ui.dialog

import androidx.fragment.app.Fragment
import com.rallemex.rallemex.R
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import app.model6.CustomerDeactivate
import dialogbuttons.DismissClickDispatcher
import app.alerter.LegalPermissionUtils

class ContractDialogConfigurer(
    val cancelable: Boolean,
    val iconRes: Int,
    val messageSource: CustomerDeactivate,
    val positiveText: String,
    val dismissible: Boolean,
    val positiveEnabled: Boolean,
    val host: Fragment,
    val dialogFlag: Boolean,
    val callback: UserInfoAction,
) : Function1<CSMaterialAlertDialogBuilder, Unit> {
    override fun invoke(builder: CSMaterialAlertDialogBuilder) {
        // The flag is negated here, so a true cancelable makes the dialog non-cancelable and the
        // added buttons close it.
        builder.setCancelable(!cancelable)
        builder.setIcon(iconRes)
        builder.setMessage(messageSource.message)
        if (cancelable) {
            builder.setNegativeButton(R.string.do_cancel, DismissClickDispatcher(7))
            builder.setPositiveButton(
                positiveText,
                ConfirmClickListener(positiveEnabled, host, messageSource, dialogFlag, callback),
            )
        }
        if (dismissible) {
            // This commit runs at configuration time, not when the dialog is dismissed.
            LegalPermissionUtils.preferences.commit()
            builder.setOnDismissListener(DialogDismissListener(0, host))
        }
    }
}
