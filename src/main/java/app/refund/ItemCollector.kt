package app.refund

// kind 0 puts the collected items before the first state's upload images, any other kind collects one item
class ItemCollector(
    private val kind: Int,
    private val items: ArrayList<String>
) : (Any?) -> Any {

    override fun invoke(it: Any?): Any {
        return when (kind) {
            0 -> {
                val state = it as ViewState
                state.copy(
                    firstState = state.firstState?.let {
                        // Collected items come before the existing images, and a null firstState
                        // stays null.
                        it.copy(uploadImages = items + it.uploadImages)
                    }
                )
            }

            else -> {
                // This adds to the shared list in place, and Unit is returned because callers only
                // need the side effect.
                items.add(it as String)
                Unit
            }
        }
    }
}
