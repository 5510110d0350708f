/*
 * Holds the data for one order image confirmation entry: image, order and product identifiers,
 * price, receiver and sender names, rejection reasons, cargo flag and branch note. Most fields are
 * fixed at construction; only pageType can change later.
 */
package com.seltavel.codex.models

data class ImageConfirmationModel(
    val imageUrl: String,
    val text: String,
    val timeText: String,
    val date: String,
    val orderProductId: Int,
    val productCode: String,
    val price: String,
    val seconds: Int,
    var pageType: Int,
    val receiverName: String,
    val senderName: String,
    val orderItemImageId: String,
    val showTikIcon: Boolean,
    val beltaNiaReasons: List<RejectionReason>?,
    val isCargo: Boolean,
    val branchNoteTitle: String,
    val branchNote: String,
    val rejectMessage: String?
) {
    /**
     * Integer codes named for confirmation, time and status text boxes; pageType is an Int that
     * can hold them.
     */
    companion object {
        const val ConfirmationBox = 1
        const val TimeBox = 2
        const val StatusTextBox = 3
    }
}
