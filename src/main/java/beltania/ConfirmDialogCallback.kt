/*
 * Fills in one of two dialog builders, depending on which public constructor made the callback.
 * The private constructor stores both argument sets in untyped fields, and mode records which set
 * they hold so that invoke can cast them back. Mode 0 builds the image-confirmation reject popup
 * and wires its buttons to CommentRetryAction. Mode 1 builds the TorviTraFragment image-picker
 * count dialog.
 */
package beltania

import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.RejectPopupContent
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.imageconfirmation.ImageConfirmationFragment
import com.rallemex.corev2.ui.CSMaterialAlertDialogBuilder
import app.text2.ConfirmDialogBuilder
import app.wallet2.DialogActionListener
import app.wallet.DialogClickListener
import media.picker.ImageProvider
import app.actions.DispatchAction

/**
 * count holds the rejection id in mode 0 and the selected image count in mode 1, and the field
 * named fragment holds the fragment in mode 0 but the image provider in mode 1.
 */
internal class ConfirmDialogCallback private constructor(
    private val mode: Int,
    private val count: Int,
    private val subject: Any,
    private val fragment: Any,
    private val extra: Any
) : (Any) -> Unit {

    constructor(
        popupContent: RejectPopupContent,
        fragment: ImageConfirmationFragment,
        actionType: String,
        rejectionId: Int
    ) : this(0, rejectionId, popupContent, fragment, actionType)

    constructor(
        fragment: TorviTraFragment,
        selectedImageCount: Int,
        imagePickerLauncher: ImageProvider,
        resultLauncher: DispatchAction
    ) : this(1, selectedImageCount, fragment, imagePickerLauncher, resultLauncher)

    /**
     * The builder must match the mode: a ConfirmDialogBuilder for mode 0 and a
     * CSMaterialAlertDialogBuilder otherwise. Any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(builder: Any) {
        if (mode == 0) {
            val popupContent = subject as RejectPopupContent
            val fragment = fragment as ImageConfirmationFragment
            val actionType = extra as String
            val b = builder as ConfirmDialogBuilder

            b.apply {
                hideNegativeButton = true
                isCompact = true
                isCenterText = false
                title = popupContent.titleText.orEmpty()
                isCancelable = true
                message = popupContent.messageText.orEmpty()

                // If a button is absent from the popup content, its text and action stay unset.
                // The reject button uses index 0, which sends option type 1.
                popupContent.rejectButton?.let { rejectButton ->
                    val actionText = rejectButton.text
                    val action = CommentRetryAction(fragment = fragment, actionType = actionType, rejectionId = count, index = 0)
                    positiveText = actionText
                    positiveAction = action
                }

                popupContent.cancelButton?.let { cancelButton ->
                    val actionText = cancelButton.text
                    val action = CommentRetryAction(fragment = fragment, actionType = actionType, rejectionId = count, index = 1)
                    negativeText = actionText
                    negativeAction = action
                }
            }
        } else {
            // The local fragment is read from subject and shadows the field, so the image provider
            // has to be read through this.fragment.
            val fragment = subject as TorviTraFragment
            val imagePickerLauncher = this.fragment as ImageProvider
            val resultLauncher = extra as DispatchAction
            val builder = builder as CSMaterialAlertDialogBuilder

            builder.apply {
                val labelString = fragment.getString(R.string.product_customize_image_picker_count_info, count)
                setMessage(labelString)
                setPositiveButton(
                    R.string.go_on,
                    DialogActionListener(7, fragment, imagePickerLauncher)
                )
                setNegativeButton(
                    R.string.product_customize_complete_selection,
                    DialogClickListener(14, resultLauncher)
                )
                // The dialog cannot be dismissed by the back key or by tapping outside it, so the
                // user must pick one of the two buttons.
                setCancelable(false)
            }
        }
    }
}
