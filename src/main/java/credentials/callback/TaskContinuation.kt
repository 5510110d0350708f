package credentials.callback

import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException
import continuations.ContinuationUtils
import kotlinx.coroutines.CancellableContinuation
import tasks.ByteResult
import tasks.CompletionListener
import tasks.ReactiveSource

/**
 * Resumes the given [continuation] once a task completes or a credential clear request finishes.
 *
 * @param continuation The continuation to resume
 */
class TaskContinuation(private val continuation: CancellableContinuation<Any?>) :
    CompletionListener<Any?>,
    CredentialManagerCallback<Void?, ClearCredentialException> {

    /**
     * Resumes only while active, so an error arriving after a resume or cancellation is dropped
     * instead of resuming twice.
     */
    override fun onError(e: ClearCredentialException) {
        val cancellableContinuation = continuation
        if (cancellableContinuation.isActive) {
            val result = Result.failure<Any?>(e)
            cancellableContinuation.resumeWith(result)
        }
    }

    /**
     * Resumes the continuation with the task's result, its exception, or cancels it when the task was canceled.
     *
     * @param task The completed task
     */
    override fun onComplete(task: ReactiveSource<Any?>) {
        // A null exception covers both normal completion and cancellation, so the canceled flag is
        // checked before the result is read.
        val exception = task.getException()
        val continuation = continuation
        if (exception == null) {
            // Every task passed here must be a ByteResult; any other type throws
            // ClassCastException.
            val canceled = (task as ByteResult).canceled
            if (canceled) {
                ContinuationUtils.cancel(continuation)
                return
            }
            val result = task.getResult()
            val result2 = Result.success(result)
            continuation.resumeWith(result2)
            return
        }
        val result3 = Result.failure<Any?>(exception)
        continuation.resumeWith(result3)
    }

    /**
     * The clear request yields no value, so the continuation gets Unit; a late second callback is
     * ignored by the isActive check.
     */
    override fun onResult(result: Void?) {
        val cancellableContinuation = continuation
        if (cancellableContinuation.isActive) {
            val value = Unit
            cancellableContinuation.resumeWith(Result.success(value))
        }
    }
}
