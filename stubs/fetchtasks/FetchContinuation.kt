// Stand-in for Firebase Remote Config's fetch step (continuation after reading the fetched cache); no server is contacted; the fetched cache is passed on as it is.
package fetchtasks

import configfetch.ConfigContainer
import configfetch.FetchHandler

class FetchContinuation(
    val fetchHandler: FetchHandler,
    val minimumFetchIntervalInSeconds: Long,
    val headers: Map<String, String>,
) : Continuation<ConfigContainer?, Task<ConfigContainer?>> {
    override fun then(task: Task<ConfigContainer?>): Task<ConfigContainer?> =
        if (task.isSuccessful) Task.done(task.result) else Task.failed(task.exception!!)
}
