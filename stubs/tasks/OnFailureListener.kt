// Stand-in for the Play services Tasks API's OnFailureListener: told the exception of a task that failed.
package tasks

interface OnFailureListener {
    fun onFailure(exception: Exception)
}
