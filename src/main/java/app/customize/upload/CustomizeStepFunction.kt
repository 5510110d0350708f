/*
 * Runs one step of the photo customization upload on TorviTraViewModel, chosen by kind. Some steps
 * post NoOp, an upload percentage or UploadFailed to triggerLiveData. Others build upload streams
 * for one image or for the whole list, or sum byte progress into an ImageProgressStatus. Kind 6
 * sends merged key values for order customization and then passes the images on.
 */
package app.customize.upload

import dispatch2.TaskAdapter
import app.torvitra.FromOrder
import app.torvitra.TorviTraImageModel
import app.torvitra.ImageRequirement
import api.request.OrderItemCustomizer
import app.ui3.setOrPostValue
import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import h00.N
import io.reactivex.Observable
import kotlin.Pair

class CustomizeStepFunction(
    val owner: TorviTraViewModel,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            owner.triggerLiveData.setOrPostValue(NoOp)
            Unit
        }
        1 -> {
            val (requirement, image) = p1 as Pair<ImageRequirement, TorviTraImageModel>
            Observable.create(
                TaskAdapter(
                    owner,
                    image,
                    requirement.imageId,
                    3
                )
            )
        }
        2 -> {
            val images = p1 as List<TorviTraImageModel>
            owner.photoUploadUseCase.uploadPhotos(
                CustomizePhotoUploadUseCase.UploadRequest(
                    images
                )
            )
        }
        3 -> {
            // Sums the per-image (total, uploaded) byte counts
            val totals = owner.defaultStateLazy.value.values.fold(0L to 0L) { acc, entry ->
                val (total, uploaded) = entry
                acc.first + total to acc.second + uploaded
            }
            // The fold starts from (0, 0), so an empty map yields a status built from 0 and 0.
            ImageProgressStatus(totals.first, totals.second)
        }
        4 -> {
            val status = p1 as ImageProgressStatus
            // Multiplying by 100 before dividing keeps integer precision. Progress 250 of a total
            // of 1000 gives 25, where dividing 250 by 1000 first would give 0.
            owner.triggerLiveData.setOrPostValue(UploadingState((status.progress * 100 / status.total).toInt()))
            Unit
        }
        5 -> {
            val validation = p1 as UIValidation
            owner.loadingLiveData.k(validation)
            Unit
        }
        6 -> {
            val images = p1 as List<TorviTraImageModel>
            // Only FromOrder sends the merged customization to the order. Other args pass the
            // images through unchanged, so both branches emit the same list.
            when (val args = owner.data) {
                is FromOrder -> {
                    // The request carries the customer and order tokens from the args. It merges
                    // the validation data, or an empty default, with the key values built from the
                    // images.
                    owner.imageCropper.customizeOrderItem(
                        OrderItemCustomizer.CustomizeRequest(
                            args.customerToken,
                            args.orderToken, TorviTraViewModel.mergeKeyValues(
                                owner.validationData.d().orEmpty(),
                                N.ce(images)
                            )
                        )
                    )
                        .map { images }
                }
                else -> {
                    Observable.just(images)
                }
            }
        }

        else -> {
            val err = p1 as Throwable
            owner.triggerLiveData.setOrPostValue(UploadFailed)
            Unit
        }
    }
}
