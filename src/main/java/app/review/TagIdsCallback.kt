package app.review

/** Receives the ids of the selected review tags. */
fun interface TagIdsCallback {
    fun invoke(tagIds: List<String>)
}
