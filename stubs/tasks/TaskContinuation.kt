// Stand-in for the Play services Tasks API's Continuation: given a finished task, returns what the
// next step gets.
package tasks

interface TaskContinuation {
    fun then(task: ReactiveSource): Any?
}
