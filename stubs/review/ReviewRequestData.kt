// Stand-in for Play Core's review request data: the confirmation intent to show, or none (isNoOp).
package review

import android.app.PendingIntent

class ReviewRequestData(val pendingIntent: PendingIntent?, val isNoOp: Boolean) : ReviewRequest()
