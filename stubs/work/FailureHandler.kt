// Stand-in for an SDK's internal failure handler (run after a failure was logged).
package work

interface FailureHandler {
    fun onFailed()
}
