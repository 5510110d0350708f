/*
 * Turns a Base64 string carrying a comma-separated prefix into a bitmap and shows it in the photo
 * view.
 */
package app.canvas.adapters

import android.graphics.BitmapFactory
import android.util.Base64
import app.binding.PhotoPairBinding
import app.ui2.BindingViewHolder

internal class ImagePreviewHolder(adapter: ImagePreviewAdapter,
                                  val binding: PhotoPairBinding) :
    BindingViewHolder(binding) {

    override fun bindItem(data: Any) =
        showImage(data as String)

    fun showImage(data: String) {
        val imageView = binding.photoView
        // A string with no comma, or an invalid Base64 payload, throws inside the try block. The
        // exception is swallowed and the view keeps whatever image it already had.
        try {
            // the encoded payload follows the first comma
            val substring = data.split(",")[1]
            val binaryData = Base64.decode(substring, Base64.DEFAULT)
            // decodeByteArray returns null for bytes it cannot decode, and passing null to
            // setImageBitmap clears the view.
            val b = BitmapFactory.decodeByteArray(binaryData, 0, binaryData.size)
            imageView.setImageBitmap(b)
        }catch (ex: Exception) {}
    }
}
