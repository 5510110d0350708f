/*
 * Lists the code kinds a scan analyzer can read: barcode or QR code.
 */
package com.rallemex.library.camera.model

import androidx.annotation.Keep

@Keep
enum class AnalyzerType {
    Barcode,
    QrCode,
}
