/*
 * Routes a loaded page by kind: 0 to a MappedResultCallback, 1 to the AlbumPageLoader's fragment,
 * and anything else to a MediaPagerHolder. The last two do nothing once ActivityState reports the
 * activity as unavailable.
 */
package listing

import app.gallery.AlbumPageLoader
import app.gallery.MediaPagerHolder
import app.media.MediaItem
import app.state2.ActivityState
import ui.form.errors.ErrorSnackbars

class PagedResultCallback(val kind: Int, val owner: Any? ) : ErrorSnackbars() {

	override fun onResult(result: ArrayList<Any>?, hasMore: Boolean) {
		when (kind) {
			0 -> (owner as MappedResultCallback).invoke(result as ArrayList<MediaItem>, hasMore)
			1 -> {
				with((owner as AlbumPageLoader).fragment) {
					if (!ActivityState.isUnavailable(activity)) {
						listView.setEnabledLoadMore(hasMore)
						// An empty page clears the current selection before the list is shown.
						if (result!!.size == 0) {
							selectionState.selectedItems.clear()
						}
						showItems(result)
						listView.setRefreshState(0)
						listView.setLoadMoreState(0)
					}
				}
			}
			else -> with(owner as MediaPagerHolder) {
				if (!ActivityState.isUnavailable(activity)) {
					canLoadMore = hasMore
					// Non-empty pages are always appended. An empty page with more to
					// come calls onEmptyPage instead.
					if (hasMore || result!!.size > 0) {
						if (result!!.size > 0) {
							// The new rows start at the old size: with 20 items and a page of 10,
							// positions 20 to 29 are reported as inserted.
							val position = items.size 
							items.addAll(result) 
							adapter.notifyItemRangeInserted(position, result.size) 
						} else {
							onEmptyPage() 
						}
					}
				}
			}
		}
	}
}
