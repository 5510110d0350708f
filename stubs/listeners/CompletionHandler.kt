// Stand-in for Play Core's review-flow completion listener: the finished flow needs no follow-up.
package listeners

import com.google.android.play.core.tasks.Task

class CompletionHandler(val kind: Int) : (Task<Void?>) -> Unit {
    override fun invoke(task: Task<Void?>) {}
}
