/*
 * A bottom sheet that shows one reminder item taken from its navigation arguments and lets the
 * user add it as a reminder through the view model. When the view is created, it posts a Cancel
 * fragment result. A success message from the view model then posts an Ok result under a key built
 * the same way and closes the sheet. If Ok and Cancel share an enclosing class, both use the same
 * key, so Ok replaces a Cancel still waiting to be read. An API error shows an error snackbar and
 * closes the sheet.
 */
package com.rallemex.rallemex.ui.reminder.giftdiary

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import api.error.ApiError
import by.kirich1409.viewbindingdelegate.viewBinding
import coil.load
import com.rallemex.databinding.SheetGiftDiaryFlowBinding
import app.ui3.distinctUntilChanged
import com.rallemex.corev2.extension.clickWithDebounce as setDebouncedClick
import ui.reminder.giftdiary.GiftDiaryFlowSheetArgs
import ui.reminder.giftdiary.GiftDiaryViewModel
import app.sheet.BaseSheet
import ui.form.errors.ErrorSnackbars

class GiftDiaryFlowSheet:
    BaseSheet(1) {

    private val binding: SheetGiftDiaryFlowBinding by viewBinding(SheetGiftDiaryFlowBinding::bind)

    private val viewModel: GiftDiaryViewModel by viewModels()
    private val args: GiftDiaryFlowSheetArgs by navArgs()

    /**
     * Error path: any alert already shown is cleared before the error snackbar appears, and the
     * sheet then closes, so a failed add ends the flow with Cancel as the posted result.
     */
    override fun showAlert(it: ApiError) {
        dismissAlert()
        ErrorSnackbars.showError(
            context = this,
            title = it.title,
            message = it.message,
            windowInsets = ViewCompat.getRootWindowInsets(requireView())
        )
        dismissSheet()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every text and the image below come from this one item; nothing is loaded beyond what
        // the caller passed in.
        val item = args.params.availableReminderItem

        with(binding) {

            /**
             * Setup Sheet Texts ( Title, SubTitle )
             */
            textViewTitle.text = item.mainTitle
            textViewSubtitle.text = item.subTitle

            /**
             * Setup Gift Diary Info
             */
            imageViewProduct.load(item.imagePath)
            textViewProductName.text = item.productName
            textViewDeliveryDate.text = item.wantedDeliveryDate

            /**
             * Setup Reminder Info
             */
            textViewReminderTitle.text = item.title
            textViewReminderDescription.text = item.description

            /**
             * Setup Button
             */
            buttonAddReminder.setDebouncedClick(action = ::onClickAddReminder)
        }

        // Observe ViewModel
        viewModel.result
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { onSuccessMessage(it) }

        // Request key is the enclosing class name, falling back to the result's own name
        (GiftDiaryFlowResult.Cancel::class.java.enclosingClass?.simpleName
            ?: GiftDiaryFlowResult.Cancel::class.java.simpleName).let { reqKey ->
            parentFragmentManager.setFragmentResult(reqKey, bundleOf(
                    reqKey to GiftDiaryFlowResult.Cancel
            ))
        }
    }

    /**
     * Only starts the request; the outcome comes back through the observed result, which calls
     * onSuccessMessage, or through showAlert on failure.
     */
    private fun onClickAddReminder() {
        viewModel.addReminder()
    }


    /**
     * The message is shown before the Ok result is posted and the sheet is dismissed.
     */
    private fun onSuccessMessage(message: String) {
        ErrorSnackbars.showMessage(this,
            message,
            windowInsets = ViewCompat.getRootWindowInsets(requireView())
        )
        (GiftDiaryFlowResult.Ok::class.java.enclosingClass?.simpleName
            ?: GiftDiaryFlowResult.Ok::class.java.simpleName).let { reqKey ->
            parentFragmentManager.setFragmentResult(reqKey, bundleOf(
                    reqKey to GiftDiaryFlowResult.Ok
            ))
        }
        // Dismissal comes last so the Ok result is already set when the parent regains control.
        dismissSheet()
    }
}
