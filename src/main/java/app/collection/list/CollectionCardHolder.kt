/*
 * Renders one collection card: a horizontal strip of product previews, a title, counts and action
 * buttons, whose visibility depends on the product count and on the own and favourites flags of
 * Collection2. bindData rebuilds the preview list in the nested MixedViewAdapter and reattaches
 * every click listener on each bind, so a recycled holder reports the item it currently shows.
 * Taps on the card, the add button and the preview strip all go through dispatchAction, while
 * share and more call the adapter's onAction directly.
 */
package app.collection.list

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListItemCollectionsBinding
import app.model6.Collection2
import app.model6.ProductListItem
import app.ui.applyClickEffect
import app.ui.holder.MixedViewAdapter
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import app.ui3.isPositive
import app.ui3.setAdapterAndLayoutManager
import app.ui3.setDebouncedClick
import com.rallemex.rallemex.R

class CollectionCardHolder(
    val adapter: CollectionCardAdapter,
    private val layout: ListItemCollectionsBinding
) : BindingViewHolder(layout) {
    /**
     * A tap on any preview tile is passed on as a click on the card root, so it takes the same
     * dispatchAction path as a tap on the card.
     */
    private val productAdapter: MixedViewAdapter = MixedViewAdapter {
        layout.root.performClick()
    }

    init {
        val layoutManager by lazy {
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        }
        layout.products.setAdapterAndLayoutManager(productAdapter, layoutManager)
        layout.share.applyClickEffect()
        layout.more.applyClickEffect()
    }

    override fun bindItem(item: Any) {
        bindData(item as Collection2)
    }

    fun bindData(data: Collection2) {
        val items = mutableListOf<Any>()
        // A count of 0 shows a single empty tile, while a negative count leaves the strip with no
        // tiles.
        if (data.productCount == 0) {
            items.add(ProductListItem.EmptyForFollowTab(data))
        } else if (data.productCount > 0) {
            // Exactly six products fit completely, otherwise five previews and a "remaining" tile
            val previewImages = data.productImages?.take(if (data.productCount == 6) 6 else 5)
            items.addAll(previewImages?.map {
                ProductListItem.Item(it, data)
            } ?: ArrayList())
            // Example: productCount 9 takes five images and adds Remaining(4); productCount 6
            // takes six and adds nothing; productCount 3 takes at most three images. A null image
            // list adds no image tiles, but the Remaining tile still follows when the count is
            // above six.
            if (data.productCount > 6) {
                items.add(ProductListItem.Remaining(data.productCount - 5, data))
            }
        }

        (productAdapter.items as ArrayList<Any?>).clear()
        (productAdapter.items as ArrayList<Any?>).addAll(items)
        // The whole preview list is replaced, so a full refresh is signalled rather than changes
        // to single items.
        productAdapter.notifyDataSetChanged()

        // The strip is hidden only for the user's own collection that is not the favourites one
        // and has no positive count; for example, own, count 0 and not favourites gives false.
        val finalShow =
            (data.isOwnCollection && data.productCount > 0) ||
                    data.isFavoriteProductsCollection ||
                    !data.isOwnCollection

        layout.products.visibility = if (finalShow) View.VISIBLE else View.GONE
        layout.frameRecycler.visibility = if (finalShow) View.VISIBLE else View.GONE

        layout.title.text = data.collectionName

        layout.subTitle.visibility =
            if (data.isFavoriteProductsCollection && data.productCount <= 0)
                View.VISIBLE
            else View.GONE

        layout.totalProduct.text =
            getFormattedString(R.string.collection_product_name, data.productCount)
        layout.totalProduct.visibility =
            if (data.isFavoriteProductsCollection && data.productCount <= 0)
                View.GONE
            else View.VISIBLE

        layout.savedCount.visibility =
            if (!data.isFavoriteProductsCollection) View.VISIBLE else View.GONE

        // These three visibilities must be set before the count row below reads them.
        layout.line.visibility =
            if (!data.isFavoriteProductsCollection) View.VISIBLE else View.GONE

        // The count row is shown only while one of its children is visible
        layout.countLayout.visibility =
            if (listOf(
                    layout.savedCount,
                    layout.totalProduct,
                    layout.line
                ).any { it.visibility == View.VISIBLE }
            ) View.VISIBLE else View.GONE


        layout.savedCount.text =
            getFormattedString(R.string.collection_product_register, data.followerCount)

        // The add button appears only for the user's own empty collection, and its label differs
        // between the favourites collection and the others.
        layout.addButton.visibility =
            if (data.productCount == 0 && data.isOwnCollection) View.VISIBLE
            else View.GONE

        layout.addButton.text =
            getString2(
                data.isFavoriteProductsCollection.ifElse(
                    R.string.collection_add_new_product,
                    R.string.collection_add_product
                )
            )

        layout.addButton.setDebouncedClick {
            dispatchAction(data)
        }

        layout.share.visibility =
            if (!data.isFavoriteProductsCollection) View.VISIBLE else View.GONE

        // Share stays visible but is dimmed and disabled while the count is not positive; the
        // click handler checks the count again before it sends OnShare.
        layout.share.alpha =
            data.productCount.isPositive().ifElse(
                ifTrue = 1f,
                ifFalse = 0.4f
            )

        layout.share.isEnabled = data.productCount.isPositive()

        layout.share.setDebouncedClick {
            if (data.productCount.isPositive()) {
                adapter.onAction(OnShare(data))
            }
        }



        layout.more.visibility =
            if (data.isFavoriteProductsCollection) View.GONE else View.VISIBLE

        layout.more.setDebouncedClick {
            adapter.onAction(OnMore(data))
        }

        layout.root.setDebouncedClick {
            dispatchAction(data)
        }

        // The preview container gets a plain click listener rather than a debounced one, yet it
        // dispatches the same action.
        layout.containerRecycler.setOnClickListener {
            dispatchAction(data)
        }

    }

    /**
     * The order of these checks matters: any product count that isPositive accepts wins over the
     * favourites and ownership checks. An empty favourites collection sends ClassKind2. The user's
     * own empty collection sends OnAddProduct. Anyone else's empty collection still opens
     * OnDetail.
     */
    fun dispatchAction(collection: Collection2) {
        val onAction = adapter.onAction
        when {
            collection.productCount.isPositive() -> {
                onAction(OnDetail(collection))
            }

            collection.isFavoriteProductsCollection -> {
                onAction(ClassKind2)
            }

            collection.isOwnCollection -> {
                onAction(OnAddProduct(collection))
            }

            else -> {
                onAction(OnDetail(collection))
            }
        }
    }
}
