// Stand-in for a play-services failure listener (OnFailureListener under its copied name).
package listeners

fun interface ErrorListener {
    fun onError(e: Exception)
}
