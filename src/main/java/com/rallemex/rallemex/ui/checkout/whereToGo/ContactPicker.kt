package com.rallemex.rallemex.ui.checkout.whereToGo

import app.contact2.Contact
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.model.Address

/** The outcome of a contact pick from the phone book. */
object ContactPicker {

    sealed class Result {
        class Success(val data: Picked) : Result()
        object Cancelled : Result()
    }

    /** A picked contact; as an address it carries only the contact's name and phone. */
    class Picked(val contact: Contact) {
        val address: Address
            get() {
                val none = KeyValue(0, "")
                return Address(
                    0, "", "", contact.name, contact.phone, "", none, none, none, none, none, 0, "",
                    null, "", false, "", 0.0, 0.0, false, 0, false
                )
            }
    }
}
