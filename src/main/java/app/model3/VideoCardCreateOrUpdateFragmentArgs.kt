/*
 * Holds the navigation arguments for the video card create/update fragment and moves them to and
 * from a Bundle, with one key per field name. toBundle writes all five values. fromBundle requires
 * videoPath, orderToken and orderProductId to be present and non-null, and throws
 * IllegalArgumentException otherwise. It defaults isCreate to false and phone to null when their
 * keys are absent.
 */
package app.model3

import android.os.Bundle
import androidx.navigation.NavArgs

data class VideoCardCreateOrUpdateFragmentArgs(
    val videoPath: String,
    val orderToken: String,
    val orderProductId: String,
    val isCreate: Boolean,
    val phone: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isCreate", this.isCreate)
        result.putString("videoPath", videoPath)
        result.putString("orderToken", orderToken)
        // A null phone is still written, so fromBundle finds the key and reads null back.
        result.putString("phone", phone)
        result.putString("orderProductId", orderProductId)
        return result
    }


    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VideoCardCreateOrUpdateFragmentArgs {
            // Sets the class loader before any read, so the bundle can unparcel its values.
            bundle.setClassLoader(VideoCardCreateOrUpdateFragmentArgs::class.java.classLoader)
            var isCreate: Boolean = false
            if (bundle.containsKey("isCreate")) {
                isCreate = bundle.getBoolean("isCreate")
            }
            val videoPath: String?
            if (bundle.containsKey("videoPath")) {
                videoPath = bundle.getString("videoPath")
                // After both checks the compiler treats videoPath as non-null, as the constructor
                // needs.
                if (videoPath == null) {
                    throw IllegalArgumentException("Argument \"videoPath\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"videoPath\" is missing and does not have an android:defaultValue")
            }
            val orderToken: String
            if (bundle.containsKey("orderToken")) {
                orderToken = bundle.getString("orderToken")
                    ?: throw IllegalArgumentException("Argument \"orderToken\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"orderToken\" is missing and does not have an android:defaultValue")
            }

            return VideoCardCreateOrUpdateFragmentArgs(
                videoPath = videoPath,
                orderToken = orderToken,
                isCreate = isCreate,
                phone = if (bundle.containsKey("phone")) bundle.getString("phone") else null,
                orderProductId = if (bundle.containsKey("orderProductId")) {
                    bundle.getString("orderProductId")
                        ?: throw IllegalArgumentException("Argument \"orderProductId\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"orderProductId\" is missing and does not have an android:defaultValue")
                }
            )
        }
    }
}
