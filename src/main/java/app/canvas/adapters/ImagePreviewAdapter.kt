/*
 * Lists image previews given as strings, each decoded and shown by ImagePreviewHolder. All
 * instances share one companion diff callback, which compares items by identity and by equality.
 */
package app.canvas.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoPairBinding
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R

internal class ImagePreviewAdapter : StateRestoringListAdapter<Any>(diffCallback) {

    override fun createViewHolder(inflater: LayoutInflater,
                                  parent: ViewGroup,
                                  viewType: Int) =
        inflater.inflate(R.layout.list_item_canvas_image_preview, parent, false).let {
            ImagePreviewHolder(
                this,
                PhotoPairBinding.bind(it) )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImagePreviewHolder).showImage(
            currentList[position] as String )
    }

    companion object {
        /**
         * Kept in the companion so that it exists before the superclass constructor receives it.
         */
        val diffCallback =
            LambdaDiffCallback<Any>({ oldItem, newItem ->
                oldItem === newItem
            }, { o, n ->
                o == n
            }, { _, _ -> false }
            )
    }
}
