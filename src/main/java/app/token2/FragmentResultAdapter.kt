/*
 * Adapts a Fragment Result listener, which receives a request key and a bundle, to a single
 * callback, with kind choosing the bundle key and the result type. Some kinds ignore requestKey
 * and read their key from any result, while others act only for one request key. Behaviour when
 * the value is absent differs by kind: most skip the callback, while some pass a default or null
 * instead.
 */
package app.token2

import android.os.Bundle
import bundleutil.BundleParcelables
import cardmessage.CardMessage
import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.network.usecases.checkout.payment.CheckPaymentRequest
import app.datepicker.DatePickerResult
import media.picker.ImageProvider
import app.model6.ReminderDate
import nextunreviewed.NextUnreviewed
import app.reminder.list.ReminderAddedResult
import reminderproducts.ReminderProducts
import app.garvadex.sender.Success
import app.model4.DefaultAction
import app.model4.ParcelableModel
import app.payment.result.PaymentResult
import wheretogo.ReceiverUpdate

/**
 * Kinds 0 to 15 are named cases; any other value reads a sender success result.
 */
class FragmentResultAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Unit,
) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, bundle: Bundle) {
        when (kind) {
            0 -> {
                // There is no requestKey check here, and a missing PaymentResult skips the
                // callback.
                BundleParcelables.getParcelable(
                    bundle,
                    "WalletPaySmsVerifyFragment.Result.PaymentStatusState",
                    PaymentResult::class.java,
                )?.let(callback)
            }

            1 -> {
                BundleParcelables.getParcelable(
                    bundle,
                    "DatePickerFragment_update",
                    DatePickerResult::class.java,
                )?.let(callback)
            }

            2 -> {
                // The result is read before the key check; for the matching key, a missing result
                // is replaced by DefaultAction.instance, so the callback always runs.
                val result =
                    BundleParcelables.getParcelable(bundle, "VideoCardCreateOrUpdateFragment_Result", ParcelableModel::class.java)
                if (requestKey == "VideoCardCreateOrUpdateFragment_Request") {
                    callback(result ?: DefaultAction.instance)
                }
            }

            3 -> {
                if (requestKey == "AdditionalProductSheet_Request") {
                    // An absent count arrives as 0.
                    callback(bundle.getInt("AdditionalProductSheet_Add", 0))
                }
            }

            4 -> {
                if (requestKey == "AddressSelectSheet_Request") {
                    // Unlike the other branches, a missing address is passed to the callback as
                    // null.
                    callback(
                        BundleParcelables.getParcelable(bundle, "AddressSelectSheet_Address", Address::class.java),
                    )
                }
            }

            5 -> {
                if (requestKey == "WhereToGoSingleSheet_Request_Order") {
                    BundleParcelables.getParcelable(
                        bundle,
                        "WhereToGoSingleSheet_Receiver_Update",
                        ReceiverUpdate::class.java,
                    )?.let(callback)
                }
            }

            6 -> {
                if (requestKey == "CardMessageSheet_Request") {
                    BundleParcelables.getParcelable(bundle, "CardMessageSheet_Request_Result", CardMessage::class.java)
                        ?.let(callback)
                }
            }

            7 -> {
                // Kinds 7, 10, 12 and 13 accept any request key and skip the callback when their
                // parcelable is absent.
                BundleParcelables.getParcelable(bundle, "NextUnreviewedSheet.Arg", NextUnreviewed::class.java)
                    ?.let(callback)
            }

            8 -> {
                if (requestKey == "ReminderDetailFragment_Request") {
                    // An absent flag arrives as false, so the callback still runs; kind 11 does
                    // the same for its own key.
                    callback(bundle.getBoolean("ReminderDetailFragment_Refresh", false))
                }
            }

            9 -> {
                if (requestKey == "ReminderMonthDaySheet_Request") {
                    // A missing date is replaced by a default ReminderDate.
                    callback(
                        BundleParcelables.getParcelable(bundle, "ReminderMonthDaySheet_Data", ReminderDate::class.java)
                            ?: ReminderDate(),
                    )
                }
            }

            10 -> {
                BundleParcelables.getParcelable(bundle, "Reminder", ReminderAddedResult::class.java)
                    ?.let(callback)
            }

            11 -> {
                if (requestKey == "OrderDetailFragment2_Request") {
                    callback(bundle.getBoolean("OrderDetailFragment2_Refresh", false))
                }
            }

            12 -> {
                BundleParcelables.getParcelable(bundle, "ReminderProductsSheet", ReminderProducts::class.java)
                    ?.let(callback)
            }

            13 -> {
                BundleParcelables.getParcelable(
                    bundle,
                    "ImageUploadTypeChooseSheet.Result.GalleryType",
                    ImageProvider::class.java,
                )?.let(callback)
            }

            14 -> {
                // Only a true result reaches the callback, whatever the request key; false or
                // absent is dropped.
                val isProductAdded = bundle.getBoolean("CollectionAddNewProductSheet.Result")
                if (isProductAdded) callback(isProductAdded)
            }

            15 -> {
                if (requestKey == "ThreeDsSheet_Request") {
                    // The response is asserted non-null, so a result without it throws
                    // NullPointerException.
                    callback(
                        BundleParcelables.getParcelable(
                            bundle,
                            "ThreeDsSheet_Response",
                            CheckPaymentRequest::class.java,
                        )!!,
                    )
                }
            }

            else -> {
                // The fallback also ignores requestKey.
                BundleParcelables.getParcelable(bundle, "SenderInfoFragment.arg", Success::class.java)
                    ?.let(callback)
            }
        }
    }
}
