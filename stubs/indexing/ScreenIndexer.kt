// Stand-ins for the Facebook SDK's codeless view indexing (the indexer with its timer and last sent
// digest, its task, its event reporter); nothing is sent here.
package indexing

import java.util.Timer
import java.util.TimerTask

open class ScreenIndexer {
    @JvmField var indexingTimer: Timer? = null
    @JvmField var lastDigest: String? = null

    open fun sendRequest(request: Any?, digest: String?) {
        lastDigest = digest
    }

    companion object {
        const val TAG = "ViewIndexer"
    }
}

open class IndexingTask : TimerTask() {
    override fun run() {}
}

class IndexingEventReporter
