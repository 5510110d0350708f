/*
 * Reads crop results from a fragment-result Bundle and passes them, with the edit flag, to a
 * dispatcher.
 */
package app.crop3

import android.os.Build
import android.os.Bundle
import app.wallet.LambdaDispatcher
import com.rallemex.library.crop.model.CropParams

object ImageCropFragmentResults {
    fun dispatchResult(
        dispatcher: LambdaDispatcher<Boolean, List<CropParams>>,
        key: String,
        bundle: Bundle
    ) {
        // Uses the typed getter on API 33 and later and the deprecated one before that. A missing
        // list becomes empty.
        val params: List<CropParams> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelableArrayList("ImageCropFragment_Result", CropParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                (bundle.getParcelableArrayList<CropParams>("ImageCropFragment_Result"))
            } ?: emptyList()

        val isEdit = bundle.getBoolean("ImageCropFragment_Result_Edit", false)
        // Other request keys and empty results are ignored, so the dispatcher is never called with
        // an empty list.
        if (key == "ImageCropFragment_Request" && params.isNotEmpty()) {
            dispatcher.invoke(isEdit, params)
        }
    }
}
