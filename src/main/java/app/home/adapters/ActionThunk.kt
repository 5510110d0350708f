/*
 * Builds one zero-argument callable that runs one of several screen actions: toggling a filter
 * chip, re-preparing a video player, collapsing a reviewed review, picking a collection, reporting
 * a search click, or tracking an analytics call. Callers pass three values in the order the chosen
 * branch casts them. RootFilterViewHolder, for example, passes its checkbox filter, its
 * QuickFilterAdapter, itself and 0. Every numbered branch returns Unit; only the fallback branch
 * returns the result of the call it makes.
 */
package app.home.adapters

import android.util.Log
import app.collection.list.CollectionNameAdapter
import app.model6.CollectionState
import com.seltavel.codex.models.MyReviewsOrderItem
import app.model6.SearchClick
import app.model6.SearchItem
import app.model6.CategorySuggestModel
import app.player.VideoConfig
import androidx.media3.common.Player
import app.myreviews.reviewed.ReviewedReviewViewHolder
import app.myreviews.reviewed.ReviewedReviewsAdapter
import app.search.CategoryViewHolder
import app.common.markers.SearchAdapter
import app.common.markers.SearchKeyViewHolder
import com.base.helper.analytics.SegmentManager
import com.rallemex.rallemex.network.model.RootFilter
import com.rallemex.library.camera.customview.VideoPlayerView

/**
 * Actions of several screens bundled into one callable; [kind] selects which one runs
 * with the captured [first], [second] and [third] values.
 */
class ActionThunk(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : () -> Any? {
    /**
     * Each branch casts the captured values when it runs, not when it is built. A kind paired with
     * values of other types fails here with ClassCastException.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val filter = first as RootFilter.CheckBoxFilter
                val adapter = second as QuickFilterAdapter
                val holder = third as RootFilterViewHolder
                // The new state is the bound filter's flag flipped. It is written to the list item
                // at the holder's current position before notifyItemChanged, so the rebind draws
                // the new stroke and tint. For example, a filter with selected false reports true.
                val isSelected = !filter.selected
                (adapter.currentList[holder.absoluteAdapterPosition] as RootFilter.CheckBoxFilter).selected =
                    isSelected
                adapter.notifyItemChanged(holder.absoluteAdapterPosition)
                adapter.onItemClick.invoke(FilterClickState(filter.itemId, isSelected))
            }

            1 -> {
                val view = first as VideoPlayerView
                val config = second as VideoConfig
                val listener = third as Player.Listener
                // The outer try covers reading the controller from the view. The inner try covers
                // release, the listener swap and prepare. A failure in either is logged and the
                // call still returns Unit.
                try {
                    val controller = view.controller
                    try {
                        // Release runs before the listener is replaced and prepare is called, so
                        // the new listener is attached before prepare starts.
                        controller.release()
                        controller.onPlaybackStateListener = listener
                        controller.prepare(config)
                    } catch (e: Exception) {
                        Log.e("ExoPlayerController", "Player initialization failed", e)
                    }
                } catch (e: Exception) {
                    Log.e("VideoPlayerView", "ExoPlayerController oluşturulamadı", e)
                }
            }

            2 -> {
                val review = first as MyReviewsOrderItem
                val adapter = second as ReviewedReviewsAdapter
                val holder = third as ReviewedReviewViewHolder
                // The flag is changed on the model itself; the redraw at the holder's bound
                // position then shows the review collapsed.
                review.isReviewExpanded = false
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }

            3 -> {
                val state = first as CollectionState
                val adapter = second as CollectionNameAdapter
                val entry = third as CollectionState
                // The full check reads the first value, but the third value is what gets reported.
                // A click on a full collection does nothing.
                if (!state.collection.isCollectionFull) {
                    adapter.onItemClick.invoke(entry)
                }
            }

            4 -> {
                val adapter = first as SearchAdapter
                val keywordItem = second as SearchItem.SearchLinkItem
                val holder = third as SearchKeyViewHolder
                // History keyword rows always report isHistory true and listType "Keyword". The
                // position is passed as given, so an unbound holder reports
                // RecyclerView.NO_POSITION.
                adapter.listener.invoke(
                    SearchClick(
                        isHistory = true,
                        link = keywordItem.link,
                        eventLabel = keywordItem.key2,
                        listType = "Keyword",
                        position = holder.bindingAdapterPosition,
                        isBrandOrCategory = keywordItem.isBrandOrCategory,
                    )
                )
            }

            5 -> {
                val adapter = first as SearchAdapter
                val holder = second as CategoryViewHolder
                val suggestion = third as CategorySuggestModel
                val listener = adapter.listener
                // positions up to the first row are reported as missing
                val position = holder.bindingAdapterPosition.takeIf { pos -> pos > 0 }
                // A missing name, search value or id becomes an empty string. An id of 42 becomes
                // "42".
                val keyword = suggestion.name ?: ""
                val searchTerm = suggestion.searchValue ?: ""
                val categoryId = suggestion.id?.toString() ?: ""
                // Two known type values map to "Category" and "Brand". Any other value, including
                // null, falls back to "Keyword".
                val type = when (suggestion.typeValue) {
                    "Kategori" -> "Category"
                    "Marka" -> "Brand"
                    else -> "Keyword"
                }
                // A resId of -1 leaves isAllResult false. Any other value, such as 0, sets it
                // true.
                val isFilterMode = suggestion.resId != -1
                val link = suggestion.deeplink
                // isBrandOrCategory is true only when the parent name is neither null nor empty.
                val hasParent = !suggestion.parentName.isNullOrEmpty()
                listener.invoke(
                    SearchClick(
                        isHistory = false,
                        isSuggested = true,
                        link = suggestion.mobilLink.orEmpty(),
                        eventLabel = keyword,
                        searchValue = searchTerm,
                        listType = type,
                        isAllResult = isFilterMode,
                        position = position,
                        deeplink = link,
                        isBrandOrCategory = hasParent,
                    )
                )
            }

            else -> return (first as SegmentManager).segment.track(
                second as String,
                third as kotlinx.serialization.json.JsonObject
            )
        }
        // Any kind other than 0 to 5 takes the fallback instead. It calls track on the
        // SegmentManager's segment with the second value as a String and the third as a
        // JsonObject, and returns what track returns.
        return Unit
    }
}
