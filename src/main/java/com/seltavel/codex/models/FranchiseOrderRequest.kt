/*
 * Request body that carries a QR code, sent under the JSON key "QRCode".
 */
package com.seltavel.codex.models

import com.google.gson.annotations.SerializedName

data class FranchiseOrderRequest(
    @SerializedName("QRCode") val qrCode: String
)
