// Stand-in for the Play services Tasks API's OnCompleteListener: told when a task has finished.
package tasks

interface OnCompleteListener {
    fun onComplete(task: ReactiveSource)
}
