/*
 * Handles either a selected rejection option or a dialog builder, depending on mode. In mode 0, a
 * chosen option raises a reject-popup event when the loaded response has popup content, and
 * otherwise submits the rejection directly. Any other mode fills in an internal-error warning
 * dialog.
 */
package beltania

import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.imageconfirmation.ImageConfirmationFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import app.wallet.DialogClickListener

internal class ImageConfirmationCallback(
    private val fragment: ImageConfirmationFragment,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(arg: Any) {
        if (mode == 0) {
            val option = arg as NoSelectionOption
            when (option) {
                is NoSelectionOption.NoOp -> Unit

                is NoSelectionOption.DateSelectionOption -> {
                    val vm = fragment.imageConfirmationViewModel
                    val isCheckedOption = option.comment
                    val rejectionId = option.rejectionId

                    // Nothing happens until the detail response has loaded, because the popup
                    // content comes from the current state.
                    vm.stateLiveData.value?.let { currentState ->
                        val popupContent = currentState.response.rejectPopupContentValue
                        if (popupContent != null) {
                            vm.eventLiveData.setValue(ShowRejectPopup(popupContent, isCheckedOption, rejectionId))
                        } else {
                            // Without a popup the user makes no button choice, so the option type
                            // is sent as null.
                            vm.submitComment(isApproved = false, comment = isCheckedOption, rejectionId = rejectionId, optionType = null)
                        }
                    }
                }
            }
        } else {
            val builder = arg as CSMaterialAlertDialogBuilder
            builder.setCancelable(false)
            builder.setMessage(fragment.getString(R.string.error_internal))
            builder.setTitle(R.string.warning_info)
            builder.setPositiveButton(R.string.warning_okay, DialogClickListener(3, fragment))
        }
    }
}
