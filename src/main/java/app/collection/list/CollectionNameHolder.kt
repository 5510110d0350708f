/*
 * Shows one collection as a row the user can pick: a logo, the name, and a status icon that
 * reflects whether a product is already in the collection or a request is loading. A full bind
 * sets everything and reattaches the click listener. A partial bind with a String payload reads
 * the current list entry again and refreshes only the icon through updateImage.
 */
package app.collection.list

import android.view.View
import app.binding.ListItemCollectionNamesBinding
import app.model6.CollectionState
import app.ui2.BaseViewHolder
import extensions.setThrottledClickListener
import app.ui3.toColorStateList
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.rallemex.rallemex.R

class CollectionNameHolder(
    val adapter: CollectionNameAdapter,
    private val binding: ListItemCollectionNamesBinding
) : BaseViewHolder(binding.root, 0) {
    /**
     * Each holder owns its own spinner, started once here and shown only while a state is loading.
     */
    val loadingDrawable: CircularProgressDrawable =
        CircularProgressDrawable(viewContext).apply {
            setStyle(1)
            val color = viewContext.getColor(R.color.cs_green)
            setColorSchemeColors(color)
            start()
        }

    override fun bindItem(item: Any) {
        bindData(item as CollectionState)
    }

    override fun onPartialBind(payload: List<Any>) {
        // Any String in the payload triggers the refresh, and its value is never checked.
        if (payload.filterIsInstance<String>().firstOrNull() != null) {
            val state =
                adapter.currentList[this@CollectionNameHolder.bindingAdapterPosition]
            updateImage(state)
        }
    }


    fun bindData(data: CollectionState) {
        val collection = data.collection
        binding.logo.loadImage(data.collection.productImages?.firstOrNull().orEmpty())
        binding.collectionName.text = data.collection.collectionName
        // When the product is already present, the icon keeps its space but is hidden and the
        // warning appears instead.
        binding.commercialMessage.visibility =
            if (collection.isProductExistInCollection) View.INVISIBLE else View.VISIBLE
        binding.warningInfo.visibility =
            if (collection.isProductExistInCollection) View.VISIBLE else View.GONE
        updateImage(data)

        binding.linearLayout.setThrottledClickListener {
            adapter.onItemClick.invoke(data)
        }
    }


    fun updateImage(state: CollectionState) {
        // Loading takes precedence over presence: a loading state with the product present still
        // shows the spinner, on a transparent background.
        val ad = when {
            state.isLoading -> loadingDrawable
            state.collection.isProductExistInCollection -> viewContext.getDrawable(R.drawable.vc_regular_check)
            else -> viewContext.getDrawable(R.drawable.vc_regular_plus)
        }


        val colorId = when {
            state.isLoading -> R.color.transparent
            state.collection.isProductExistInCollection -> R.color.green_0
            else -> R.color.grey_pos_50
        }
        val backgroundColor = viewContext.getColor(colorId)
        val backgroundTintList = toColorStateList(backgroundColor)
        binding.commercialMessage.setImageDrawable(ad)
        binding.commercialMessage.setSupportBackgroundTintList(backgroundTintList)
    }
}
