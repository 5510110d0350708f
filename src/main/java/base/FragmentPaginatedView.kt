package base

import ui.base.HiltFragmentBase

/**
 * A screen showing a paged list, on the generated Hilt base slot [index]: besides retrying the
 * request (onRetry), it clears its loading row (dismissAll) and may name its own title.
 */
abstract class FragmentPaginatedView(index: Int) : HiltFragmentBase(index) {

    /** Removes the loading row from the list. */
    abstract override fun dismissAll()

    /** The title shown for the list, or null for none. */
    abstract fun getTitle(): String?
}
