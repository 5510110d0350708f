/*
 * Parcelable bundle of ids, sender address box, message, button settings and dispute flag, passed
 * between screens as one value.
 */
package com.rallemex.rallemex.ui.senderinfo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.model6.OrderUpdateModel

@Parcelize
data class SenderInfoArguments(
    val cID: String,
    val oID: String,
    val box: OrderUpdateModel.SenderInvoiceAddressBox,
    val orderIdHashed: String,
    val exemptMessage: String?,
    val buttonText: String,
    val hasDisputeRequest: Boolean,
    val buttonType: Int
) : Parcelable
