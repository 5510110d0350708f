package com.rallemex.rallemex.ui.checkout.cardMessage

import androidx.fragment.app.Fragment
import app.callbacks3.Success

/** Calls [listener] with the message saved on the card message sheet, while [fragment] lives. */
fun CardMessageSheet.Companion.showCardMessageSheet(fragment: Fragment, listener: (List<CardMessage?>?) -> Unit) {
    fragment.parentFragmentManager.setFragmentResultListener("CardMessageSheet_Request", fragment) { _, bundle ->
        bundle.classLoader = Success::class.java.classLoader
        (bundle.getParcelable<android.os.Parcelable>("CardMessageSheet_Request_Result") as? Success)
            ?.let { listener(listOf(CardMessage(it.cardMessage, true, it.cardName))) }
    }
}
