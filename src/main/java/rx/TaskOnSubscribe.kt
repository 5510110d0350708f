package rx

import fetchtasks.Task
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Bridges a Play-services task into an Observable: its result is emitted and the stream completes,
 * or its failure is the stream's error. kind names the bridge (11: a task's result).
 */
class TaskOnSubscribe<T>(private val kind: Int, private val task: Task<T>) : ObservableOnSubscribe<Any> {

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        task.addOnSuccessListener { result ->
            if (!emitter.isDisposed) {
                if (result != null) emitter.onNext(result)
                emitter.onComplete()
            }
        }
        task.addOnFailureListener { e -> if (!emitter.isDisposed) emitter.onError(e) }
    }
}
