/*
 * Sends a rejection to the image-confirmation view model when a reject-popup button is tapped,
 * using a fixed fragment, comment and rejection id.
 */
package beltania

import com.rallemex.rallemex.ui.imageconfirmation.ImageConfirmationFragment

internal class CommentRetryAction(
    private val fragment: ImageConfirmationFragment,
    private val actionType: String,
    private val rejectionId: Int,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        // Index 0 sends option type 1 and any other index sends option type 2, and both send
        // isApproved false.
        if (index == 0) {
            val vm = fragment.imageConfirmationViewModel
            vm.submitComment(isApproved = false, comment = actionType, rejectionId = rejectionId, optionType = 1)
        } else {
            val vm = fragment.imageConfirmationViewModel
            vm.submitComment(isApproved = false, comment = actionType, rejectionId = rejectionId, optionType = 2)
        }
    }
}
