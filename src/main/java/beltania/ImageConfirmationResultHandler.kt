/*
 * Handles the results of the image-confirmation requests for ImageConfirmationViewModel, and mode
 * picks the response type. Mode 0 stores the detail response as the new state and then restarts or
 * stops the countdown. Any other mode turns a post response into a success or error toast event.
 */
package beltania

import app.alerter.Millis
import app.model6.ImageConfirmationDetailResponse
import app.model6.ImageConfirmationResponse
import io.reactivex.functions.Consumer

internal class ImageConfirmationResultHandler(
    private val viewModel: ImageConfirmationViewModel,
    private val mode: Int
) : Consumer<Any> {

    override fun accept(result: Any) {
        if (mode == 0) {
            val response = result as ImageConfirmationDetailResponse
            viewModel.stateLiveData.setValue(State(response))

            val orderValue = response.order
            // A missing order or missing seconds counts as zero, which stops the timer.
            val remainingSeconds = orderValue?.remainingSeconds ?: 0

            if (remainingSeconds > 0) {
                // For example, 90 seconds left gives an end time 90000 ms after now. Multiplying
                // by 1000L keeps the product in Long range.
                viewModel.timer.setEndTime(Millis(System.currentTimeMillis() + (remainingSeconds * 1000L)))
                viewModel.timer.startIfNeeded()
            } else {
                viewModel.timer.stop()
            }
        } else {
            val response = result as ImageConfirmationResponse
            val eventLiveData = viewModel.eventLiveData
            if (response.isSuccess) {
                eventLiveData.setValue(ShowSuccessToast(response.message.orEmpty()))
            } else {
                eventLiveData.setValue(
                    ShowErrorToast(
                        message = response.message.orEmpty()
                    )
                )
            }
        }
    }
}
