package com.rallemex.rallemex.ui

import android.content.Intent
import androidx.core.util.Consumer

/**
 * Takes a new intent delivered to the running container: it becomes the activity's intent, and its
 * "deep_link" extra (or else its data link) is opened like the one the container started with.
 */
class NewIntentListener(private val activity: ContainerActivity) : Consumer<Intent> {

    override fun accept(intent: Intent) {
        activity.intent = intent
        (intent.getStringExtra("deep_link") ?: intent.dataString)?.let(activity::openControllerSafely)
    }
}
