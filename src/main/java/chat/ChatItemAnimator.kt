package chat

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The chat list's item animator: new messages fade in over the platform's short animation time,
 * and a message whose content changes is redrawn in place instead of cross-fading.
 */
class ChatItemAnimator(context: Context) : DefaultItemAnimator() {

    init {
        val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        addDuration = duration
        removeDuration = duration
        supportsChangeAnimations = false
    }
}
