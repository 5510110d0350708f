// Stand-in for Play services Tasks' failure listener completion (the lock it takes, the completion
// it fails with the operation's error).
package async

class FailureListener(@JvmField val lock: Any, @JvmField val target: Any?)

interface Completion {
    fun setError(error: Exception?)
}

interface Operation {
    fun getError(): Exception?
}
