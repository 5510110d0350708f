/*
 * Handles clicks for many unrelated list rows through one View.OnClickListener. The kind number
 * picks a branch, and first, second and third are cast to that branch's types, so the creator must
 * pass them in the order the branch expects or the cast throws ClassCastException. Most branches
 * read the holder's adapter position at click time, update adapter state, ask the adapter to
 * redraw changed rows, and then report to a listener or host callback. The clicked view v is used
 * only by the two branches that hand it to library helpers.
 */
package app.filter.list

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView
import app.solrorex.ImageClick
import app.solrorex.ItemAdapter
import app.solrorex.SellerAskAdapter
import app.lists.ItemViewHolder
import app.lists.OnClickChooseDetail
import app.lists.OnClickPrice
import app.lists.OnClickedCategory
import app.lists.FilterAdapter as RootFilterAdapter
import app.model6.CategoryItemModel
import app.model6.FrequentlyAskedQuestion
import app.model6.OrderMessage
import app.model6.ProductViewModel
import app.order2.OrdersFilterItem
import app.sytanex.FaqAdapter
import app.sytanex.FaqViewHolder
import app.text2.Futures
import app.categories.Sentinels
import app.ui.SubmitRunnable
import categories.CategoryEvent
import categories.CategoryTreeAdapter
import categories.ChildImageViewHolder
import categories.ChildTextViewHolder
import categories.ParentTextViewHolder
import com.braze.models.cards.Card
import com.braze.models.inappmessage.IInAppMessageImmersive
import com.braze.models.inappmessage.MessageButton
import com.braze.ui.actions.UriAction
import com.braze.ui.contentcards.view.BaseContentCardView
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.rallemex.network.usecases.review.ReviewTagsUseCase
import com.rallemex.rallemex.productdetail.ProductDetailFragment
import com.rallemex.rallemex.ui.reminder.product.ReminderProductCallback
import androidx.navigation.Navigation
import comment.photo.ProductDetailViewHolder
import ordermessages.OrderItemAdapter
import ordermessages.OrderItemViewHolder
import app.product.vertical.ProductVerticalViewHolder as ProductItemVerticalViewHolder
import app.review.adapter.ReviewTagAdapter
import app.review.adapter.ReviewTagAdapter.ReviewTagViewHolder

/**
 * Any kind outside 0 to 10 falls to the product-click branch, which casts first to
 * ReminderProductCallback.
 */
class ClickListener(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val filterAdapter = first as FilterAdapter
                val item = second as OrdersFilterItem
                val holder = third as RecyclerView.ViewHolder
                // Order filter: the clicked item becomes the adapter's selection, and the old and
                // new rows are redrawn so both can rebind to it. The listener gets the item last,
                // when the adapter state already reflects it.
                filterAdapter.selectedItem = item
                val oldSelectedPosition = filterAdapter.selectedPosition
                if (oldSelectedPosition != null) {
                    val position = holder.bindingAdapterPosition
                    filterAdapter.selectedPosition = position
                    filterAdapter.notifyItemChanged(oldSelectedPosition)
                    filterAdapter.notifyItemChanged(position)
                }
                val previousPosition = filterAdapter.selectedPosition
                filterAdapter.selectedPosition = holder.bindingAdapterPosition
                previousPosition?.let { filterAdapter.notifyItemChanged(it) }
                filterAdapter.notifyItemChanged(holder.bindingAdapterPosition)
                filterAdapter.listener(item)
            }
            1 -> {
                val viewHolder = first as ReviewTagViewHolder
                val listener = (second as ReviewTagAdapter).tagListener
                val tagItem = third as ReviewTagsUseCase.Tag
                // Tapping an already selected tag sends an empty list, which clears the selection;
                // otherwise the listener gets a one-element list with this tag's id, so at most
                // one tag is reported.
                if (!viewHolder.isItemSelected()) {
                    listener.invoke(listOf(tagItem.id))
                } else
                    listener.invoke(emptyList())
            }
            2 -> {
                val sellerAskAdapter = first as SellerAskAdapter
                val adapter = second as ItemAdapter
                val holder = third as ProductDetailViewHolder
                // The receiver gets every image in the adapter and the absolute index of the
                // tapped one.
                sellerAskAdapter.clickHandler.invoke(
                    ImageClick(
                        adapter.currentList,
                        holder.absoluteAdapterPosition
                    )
                )
            }
            3 -> BaseContentCardView.g(
                first as BaseContentCardView,
                second as Card,
                third as UriAction,
                v
            )
            4 -> {
                val adapter = first as RootFilterAdapter
                val holder = second as ItemViewHolder
                val filterItem = third as RootFilter
                val listener = adapter.clickListener
                // The filter is looked up from the current list at the holder's present position
                // rather than taken from third, which appears only in the error text. Any
                // RootFilter subtype other than the three handled makes error() throw
                // IllegalStateException.
                val filter = adapter.currentList[holder.absoluteAdapterPosition] as RootFilter
                when (filter) {
                    is RootFilter.CategoryFilter -> listener.invoke(OnClickedCategory(filter))
                    is RootFilter.ChooseFilter -> listener.invoke(OnClickChooseDetail(filter))
                    is RootFilter.PriceFilter -> listener.invoke(OnClickPrice(filter))
                    else -> error("Not handled ${filterItem.javaClass} on ${RootFilterAdapter::class.java} ")
                }

            }
            5 -> {
                val faqAdapter = first as FaqAdapter
                val faqViewHolder = second as FaqViewHolder
                val faqItem = third as FrequentlyAskedQuestion
                // faqAdapter.position remembers the last tapped row. Tapping it again flips its
                // expansion; tapping another row collapses the remembered one and flips the tapped
                // one. Example: row 2 is open and row 5 is tapped, so row 2 collapses, row 5
                // opens, both are redrawn and position becomes 5.
                if (faqAdapter.position == faqViewHolder.absoluteAdapterPosition) {
                    (faqAdapter.items[faqAdapter.position] as FrequentlyAskedQuestion).isExpanded = !faqItem.isExpanded
                } else {
                    (faqAdapter.items[faqAdapter.position] as FrequentlyAskedQuestion).isExpanded = false
                    (faqAdapter.items[faqViewHolder.absoluteAdapterPosition] as FrequentlyAskedQuestion).isExpanded = !faqItem.isExpanded
                    faqAdapter.notifyItemChanged(faqViewHolder.absoluteAdapterPosition)
                }
                // The remembered row is redrawn before position moves to the tapped row; swapping
                // these two lines would redraw only the new row.
                faqAdapter.notifyItemChanged(faqAdapter.position)
                faqAdapter.position = faqViewHolder.absoluteAdapterPosition
            }
            6 -> DefaultInAppMessageViewWrapper.e(
                first as DefaultInAppMessageViewWrapper,
                second as MessageButton,
                third as IInAppMessageImmersive,
                v
            )
            7 -> {
                val msg = first as OrderMessage
                val adapter = second as OrderItemAdapter
                val holder = third as OrderItemViewHolder
                // The read flag is set before the row is redrawn so the rebind sees it. Navigation
                // uses the NavController found from the row's root view.
                msg.isRead = true
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
                Futures.navigateToLink(Navigation.findNavController(holder.binding.root), msg.getChatUrl())
            }
            8 -> {
                val categoryTreeAdapter = first as CategoryTreeAdapter
                val categoryItemModel = second as CategoryItemModel
                val childImageViewHolder = third as ChildImageViewHolder
                // Reported to the host with the holder's position, Sentinels.second and true; the
                // text-child branch below differs only in passing Sentinels.third.
                categoryTreeAdapter.host.invoke(
                    categoryItemModel, CategoryEvent(childImageViewHolder.absoluteAdapterPosition, Sentinels.second, true)
                )
            }
            9 -> {
                val clickedItem = first as CategoryItemModel
                val categoryTreeAdapter = second as CategoryTreeAdapter
                val holder = third as ParentTextViewHolder
                val host = categoryTreeAdapter.host
                // A parent with no subcategories acts as a leaf: it goes straight to the host, and
                // the tree is not rebuilt.
                if (clickedItem.subCategories.isEmpty()) {
                    host.invoke(
                        clickedItem, CategoryEvent(holder.absoluteAdapterPosition, Sentinels.second, true)
                    )
                    return
                }

                // Toggle the expanded state of the clicked parent
                val itemId = clickedItem.id
                // childItems holds the ids of expanded parents, so removing or adding the clicked
                // id collapses or expands that parent.
                val childItems = categoryTreeAdapter.childItems
                if (childItems.contains(itemId)) {
                    childItems.remove(itemId)
                } else childItems.add(itemId)

                // The visible list is rebuilt from parentItems on every toggle. An expanded parent
                // gives itself, marked selected, followed by its children; a collapsed parent
                // gives a plain copy; the lists are then flattened.
                val submitList = categoryTreeAdapter.parentItems.mapIndexedNotNull { parentIndex, item ->
                    if (childItems.contains(item.id)) {
                            val rows = mutableListOf<CategoryItemModel>().apply {
                                // The host hears about the clicked parent, with false, only when
                                // this toggle expanded it. parentIndex is the index in
                                // parentItems, not the row's position in the flattened list.
                                if (itemId == item.id) {
                                    host.invoke(
                                        item, CategoryEvent(parentIndex, Sentinels.second, false)
                                    )

                                }

                                add(item.copy(selected = true))
                                // Children take the parent's display type, and the first child is
                                // flagged isAllProduct. With display type 2, every third child has
                                // no divider: for indices 0 to 4, dividers go on 0, 1, 3 and 4.
                                item.subCategories.forEachIndexed { index, categoryItemModel ->
                                    add(
                                        categoryItemModel.copy(
                                            categoryDisplayType = item.categoryDisplayType,
                                            showDivider = item.categoryDisplayType == 2 && index % 3 != 2,
                                            isChild = true,
                                            isAllProduct = index == 0
                                        )
                                    )

                                }
                            }
                            rows
                    } else listOf(item.copy())
                }.flatten().toMutableList()
                categoryTreeAdapter.submitList(submitList, SubmitRunnable(submitList, categoryTreeAdapter, itemId, 1))
            }
            10 -> {
                val categoryTreeAdapter = first as CategoryTreeAdapter
                val categoryItemModel = second as CategoryItemModel
                val childTextViewHolder = third as ChildTextViewHolder
                val host = categoryTreeAdapter.host
                host.invoke(
                    categoryItemModel, CategoryEvent(childTextViewHolder.absoluteAdapterPosition, Sentinels.third, true)
                )
            }
            else -> {
                val productCallback = first as ReminderProductCallback
                val binding = (second as ProductItemVerticalViewHolder).binding
                val productViewModel = third as ProductViewModel
                // Analytics run only when the callback is enabled and the row's view holds a
                // product. The click is passed on at the end in every case.
                if (productCallback.enabled) {
                    binding.itemView.product.also { product ->
                        if (product != null) {
                            val item = binding.itemView
                            // findFragment throws when the view is not inside a fragment;
                            // runCatching turns that into null, which skips the detail-screen
                            // branch.
                            val parent = runCatching<Fragment?> { item.findFragment<Fragment>() }.getOrNull()
                            var link = ""
                            // The link stays empty unless the row sits in a ProductDetailFragment;
                            // only that screen sends the product-selection event.
                            if (parent is ProductDetailFragment) {
                                link = parent.requireArguments().getString("link") ?: ""
                                item.analyticsManager.sendProductEvent(
                                    "Ürün Seçimi", product.effectiveVariantCode
                                )
                            }
                            val trackingTag = product.trackingTag
                            // A tracking click is sent only for a non-empty tag and carries the
                            // link found above.
                            if (!(trackingTag == null || trackingTag.length == 0)) {
                                val analyticsManager = item.analyticsManager
                                val effectiveVariantCode = product.effectiveVariantCode
                                analyticsManager.sendTrackingTagClick(
                                    effectiveVariantCode, link, trackingTag, product.rank, product.label
                                )
                            }
                        }
                    }
                }
                productCallback.onClick.invoke(binding.itemView, productViewModel)
            }
        }
    }
}
