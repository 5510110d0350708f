// Stand-in for Play Core's TaskCompletionSource (not served by Maven Central): its task is
// already finished, as the Task stand-in always is.
package tasks

import com.google.android.play.core.tasks.Task

class TaskSource {
    val task: Task<Void?> = Task(null, true)
}
