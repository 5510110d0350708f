package app.comment

import app.review.TagIdsCallback
import com.rallemex.rallemex.ui.comment.list.CommentListFragment

/**
 * The comment list's selection callbacks: kind 6 gets the selected tag ids, any other kind the
 * selected ratings. Each keeps the other selection and reloads the tags and the first page of
 * comments with the new filter.
 */
class CommentListObserver(val fragment: CommentListFragment, val kind: Int) : TagIdsCallback {
    override fun invoke(tagIds: List<String>) {
        val viewModel = fragment.viewModel
        val state = viewModel.filterState
        val ids = tagIds.mapNotNull { it.toIntOrNull() }
        if (kind == 6) state.tagIds = ids else state.ratings = ids
        viewModel.reloadTags(state.tagIds.orEmpty().map { it as Int }, state.ratings.orEmpty().map { it as Int })
    }
}
