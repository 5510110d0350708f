/*
 * Holds the capture settings that camera screens pass around as a Parcelable: time limit, capture
 * type, preview, layout, size limit and flash. Flash defaults on only for QrCode capture, and the
 * helpers turn these values into a video bit rate or a type check.
 */
package com.rallemex.library.camera.presenter.capture

import android.os.Parcelable

import androidx.annotation.Keep

import com.rallemex.library.camera.model.CameraType

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Config(
    val maxTimeSecond: Long = 120L,
    val type: CameraType = CameraType.Picture,
    val isShowPreview: Boolean = true,
    val layout: Int = -1,
    val maxFileSize: Long = -1,
    val isFlashOn : Boolean = type == CameraType.QrCode
) : Parcelable {

    /**
     * A maxFileSize of -1 yields 0; otherwise maxFileSize*1024*1024*8 bits are spread over maxTimeSecond,
     * e.g. 10 and 120 give 83886080/120 = 699050.
     */
    fun calculateVideoEncodingBitRate(): Int {
        return if (maxFileSize == -1L) 0 else (maxFileSize * 1024L * 1024L * 8L / maxTimeSecond).toInt()
    }

    /**
     * QrCode and Barcode are the only types treated as analyzer captures.
     */
    fun isAnalyzer() = type == CameraType.QrCode || type == CameraType.Barcode

    fun isVideo() = type == CameraType.Video
}
