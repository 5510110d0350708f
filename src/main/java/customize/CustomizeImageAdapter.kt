/*
 * Holds a list of path strings that setItems replaces as a whole. Each row loads the file at its
 * path into an ImageView with Coil, and a tap passes that path, with a new GalleryType.Local, to
 * the callback given at construction.
 */
package customize

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.gallery.model.GalleryType
import java.io.File

/**
 * The canvas image tab's recently used photos (local file paths); tapping one puts it on the
 * canvas again as a gallery photo.
 */
internal class CustomizeImageAdapter(
    private val onImageSelected: (path: String, type: GalleryType) -> Unit,
) : RecyclerView.Adapter<CustomizeImageAdapter.ImageHolder>() {

    private val items = ArrayList<String>()

    /**
     * Every element is stored through toString, so a non-String element shows whatever its
     * toString returns. An empty list leaves zero rows. notifyDataSetChanged redraws every row
     * because no diff is made.
     */
    fun setItems(list: List<Any>) {
        items.clear()
        items.addAll(list.map { it.toString() })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.customize_recent_image_item, parent, false) as ImageView
        )

    /**
     * The click listener is set again on each bind, so a recycled holder reports the path of its
     * current position.
     */
    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        val path = items[position]
        holder.image.load(File(path))
        holder.image.setOnClickListener { onImageSelected(path, GalleryType.Local()) }
    }

    override fun getItemCount(): Int = items.size

    class ImageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
