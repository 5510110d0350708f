// Stand-in for the Play services Tasks API's Task (com.google.android.gms.tasks.Task): the
// outcome of an asynchronous SDK call. Nothing here runs a call; SDK stand-ins complete it.
package tasks

abstract class ReactiveSource {
    abstract val isSuccessful: Boolean
    abstract val result: Any?
    abstract val exception: Exception?
}
