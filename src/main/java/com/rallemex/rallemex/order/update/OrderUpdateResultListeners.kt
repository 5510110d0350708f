package com.rallemex.rallemex.order.update

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.callbacks3.Success
import app.datepicker.DatePickerResult
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet
import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet

/*
 * The results that the screens opened from the order update screen hand back, each under the
 * request key and result key its screen sets: [listener] is called while [fragment]'s view lives.
 */

/** The card message saved on the card message sheet. */
fun CardMessageSheet.Companion.setResultListener(fragment: Fragment, listener: (Success) -> Unit) {
    fragment.parentFragmentManager.setFragmentResultListener("CardMessageSheet_Request", fragment.viewLifecycleOwner) { _, bundle ->
        bundle.classLoader = Success::class.java.classLoader
        (bundle.getParcelable<Parcelable>("CardMessageSheet_Request_Result") as? Success)?.let(listener)
    }
}

/** The receiver saved on the where-to-go sheet. */
fun WhereToGoSingleSheet.Companion.setResultListener(fragment: Fragment, listener: (Parcelable) -> Unit) {
    fragment.parentFragmentManager.setFragmentResultListener("WhereToGoSingleSheet_Request_Order", fragment.viewLifecycleOwner) { _, bundle ->
        bundle.getParcelable<Parcelable>("WhereToGoSingleSheet_Receiver_Update")?.let(listener)
    }
}

/** The sender saved on the sender info sheet. */
fun SenderInfoSheet.Companion.setResultListener(fragment: Fragment, listener: (Parcelable) -> Unit) {
    fragment.parentFragmentManager.setFragmentResultListener("SenderInfoFragment", fragment.viewLifecycleOwner) { _, bundle ->
        bundle.getParcelable<Parcelable>("SenderInfoFragment.arg")?.let(listener)
    }
}

/** The delivery date saved (or the order activated) on the date picker. */
fun DatePickerFragment.Companion.setResultListener(fragment: Fragment, listener: (DatePickerResult) -> Unit) {
    fragment.parentFragmentManager.setFragmentResultListener("DatePickerFragment", fragment.viewLifecycleOwner) { _, bundle ->
        bundle.classLoader = DatePickerResult::class.java.classLoader
        bundle.getParcelable<DatePickerResult>("DatePickerFragment_update")?.let(listener)
    }
}
