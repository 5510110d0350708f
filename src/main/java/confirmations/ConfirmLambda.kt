package confirmations

import android.content.DialogInterface
import app.datepicker.NextAvailableError
import com.rallemex.rallemex.datepicker.DatePickerFragment

/**
 * One confirm-button listener for several dialogs; kind picks the branch. Kind 1: the date
 * picker's "next available date" dialog (target the DatePickerFragment, arg the error): going on
 * selects the date the error offers.
 */
class ConfirmLambda(val kind: Int, val target: Any?, val arg: Any?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            1 -> (target as DatePickerFragment).pickerViewModel.dateSelection.accept((arg as NextAvailableError).nextDate)
        }
    }
}
