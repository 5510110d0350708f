// Stand-in for Play's in-app review (com.google.android.play:review, not served by Maven Central): no Play Store here, so the review flow request does not succeed and nothing is shown.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.play.core.tasks.Task

class ReviewInfo

class ReviewManager internal constructor(private val context: Context) {
    fun requestReviewFlow(): Task<ReviewInfo> = Task(null, false)

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> = Task(null, true)
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager(context.applicationContext ?: context)
}
