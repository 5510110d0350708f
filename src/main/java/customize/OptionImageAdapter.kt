package customize

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.rallemex.corev2.widget.NetworkImageView

/**
 * The example images of a checklist option, in a horizontal list; a tap on an image counts as a
 * tap on the option of the owning row.
 */
class OptionImageAdapter(val optionAdapter: CustomizeOptionAdapter) :
    ListAdapter<String, OptionImageAdapter.ImageHolder>(DIFF) {

    class ImageHolder(val image: NetworkImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder =
        ImageHolder(NetworkImageView(parent.context))

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        holder.image.loadImage(getItem(position))
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<String>() {
            override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
            override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        }
    }
}
