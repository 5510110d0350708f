/*
 * Decodes barcodes from camera frames. The first plane of each frame is copied out as luminance
 * bytes, wrapped as a binary image and handed to a reader whose hints are set once from kind. Any
 * decoded result goes to the ResultHandler. Kind 0 first turns the bytes upright using the frame's
 * rotation, while every other kind decodes them as delivered. Frames in any format other than the
 * accepted YUV formats are only logged.
 */
package app.scanner

import android.graphics.ImageFormat
import android.util.Log
import com.rallemex.library.camera.presenter.ResultHandler
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.NotFoundException
import barcode.BarcodeReader
import barcode.BinaryImage
import barcode.LuminanceSource
import barcode.common.LuminanceAdapter
import camera.FrameListener
import camera.ImageFrameWrapper

class FrameAnalyzer(
    private val view: ResultHandler,
    private val kind: Int
) : FrameListener {

    /**
     * This list starts with YUV_420_888, and the init block adds YUV_422_888 and YUV_444_888, so
     * three formats pass the check in analyze.
     */
    private val allowedFormats = arrayListOf(
        ImageFormat.YUV_420_888
    )

    // kind 1 reads QR codes, any other kind reads CODE_128 / CODE_39 barcodes
    private val reader = BarcodeReader().apply {
        // Kind 1 restricts decoding to QR codes. Any other kind, including 0, looks for CODE_128
        // and CODE_39, tries harder and also accepts inverted codes.
        if (kind == 1) {
            setHints(
                mapOf(DecodeHintType.POSSIBLE_FORMATS to arrayListOf(BarcodeFormat.QR_CODE))
            )
        } else {
            setHints(
                mapOf(
                    DecodeHintType.POSSIBLE_FORMATS to arrayListOf(
                        BarcodeFormat.CODE_128,
                        BarcodeFormat.CODE_39
                    ),
                    DecodeHintType.TRY_HARDER to true,
                    DecodeHintType.ALSO_INVERTED to true
                )
            )
        }
    }

    init {
        allowedFormats.addAll(listOf(ImageFormat.YUV_422_888, ImageFormat.YUV_444_888))
    }

    override fun analyze(imageFrame: ImageFrameWrapper) {
        when (kind) {
            0 -> {
                val image = imageFrame.frame
                if (image.format !in allowedFormats) {
                    Log.e("BarcodeAnalyzer", "Expected YUV, now = ${image.format}")
                } else {
                    val plane = image.planes[0]

                    val buffer = plane.buffer
                    // Rewinding first makes the copy cover the whole buffer even if an earlier
                    // read moved its position.
                    buffer.rewind()
                    var data = ByteArray(buffer.remaining())
                    buffer.get(data)

                    val w = imageFrame.width
                    var h = imageFrame.height
                    val rotation = imageFrame.rotation.degrees

                    // Rotate the luminance data so that the code is read upright
                    if (rotation == 90) {
                        // Turns the image a quarter turn clockwise: each source column i, read
                        // from the bottom row up, becomes output row i. With w=4 and h=2, the
                        // first two bytes are data[4] and data[0]. Indexing by j*w+i treats the
                        // plane as rows of exactly w bytes, and only the first w*h bytes of the
                        // array are filled.
                        val rotatedData: ByteArray = ByteArray(w * h * 3 / 2)
                        var index = 0
                        for (i in 0 until w) {
                            for (j in h - 1 downTo 0) {
                                rotatedData[index++] = data[j * w + i]
                            }
                        }
                        data = rotatedData
                    } else if (rotation == 270) {
                        // The opposite quarter turn: columns are taken from the rightmost first,
                        // and each is read from the top row down.
                        val rotatedData: ByteArray = ByteArray(w * h * 3 / 2)
                        var index = 0
                        for (i in w - 1 downTo 0) {
                            for (j in 0 until h) {
                                rotatedData[index++] = data[j * w + i]
                            }
                        }
                        data = rotatedData
                    } else if (rotation == 180) {
                        // Reverses both rows and columns, so the last byte of the frame becomes
                        // the first.
                        val rotatedData: ByteArray = ByteArray(w * h * 3 / 2)
                        var index = 0
                        for (i in h - 1 downTo 0) {
                            for (j in w - 1 downTo 0) {
                                rotatedData[index++] = data[i * w + j]
                            }
                        }
                        data = rotatedData
                    }

                    // Width and height swap for quarter turns
                    val snd = if (rotation == 90 || rotation == 270) h else w
                    // After a quarter turn the upright width is the old height and the height is
                    // the old width. For example, a 640x480 frame at 90 degrees is decoded as 480
                    // wide and 640 high.
                    if (rotation == 90 || rotation == 270) {
                        h = w
                    }

                    val source = LuminanceSource(data, snd, h, snd, h)
                    val binaryBitmap = BinaryImage(LuminanceAdapter(source))
                    try {
                        val result = reader.decode(binaryBitmap)
                        view(result)
                        imageFrame.close()
                    } catch (e: NotFoundException) {
                        // A frame with no readable code ends here, and the frame is closed on this
                        // path just as it is after a successful decode.
                        imageFrame.close()
                    }
                }
            }
            else -> {
                val image = imageFrame.frame
                if (image.format !in allowedFormats) {
                    Log.e("QRCodeAnalyzer", "Expected YUV, now = ${image.format}")
                } else {
                    // In this branch the bytes are decoded in the frame's own orientation,
                    // whatever its rotation.
                    val buffer = image.planes[0].buffer
                    buffer.rewind()
                    val data = ByteArray(buffer.remaining())
                    buffer.get(data)
                    val width = imageFrame.width
                    val height = imageFrame.height

                    val source = LuminanceSource(data, width, height, width, height)
                    val binaryBitmap = BinaryImage(LuminanceAdapter(source))
                    try {
                        val result = reader.decode(binaryBitmap)
                        view(result)
                    } catch (e: NotFoundException) {
                        e.printStackTrace()
                    }

                    // Closing after the try covers both a decode and a miss.
                    imageFrame.close()
                }
            }
        }
    }
}
