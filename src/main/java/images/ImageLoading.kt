package images

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest

/** Loads the image at [url] into this view. */
fun ImageView.applyImage(url: String?) {
    Coil.imageLoader(context).enqueue(ImageRequest.Builder(context).data(url).target(this).build())
}
