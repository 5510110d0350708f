// Stand-in for Play Core's review result receiver (not served by Maven Central).
package review

import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import tasks.TaskSource

class ReviewResultReceiver(handler: Handler, val source: TaskSource) : ResultReceiver(handler) {
    // The source's task is finished already (see TaskSource), so a result needs nothing more.
    override fun onReceiveResult(resultCode: Int, resultData: Bundle?) {}
}
