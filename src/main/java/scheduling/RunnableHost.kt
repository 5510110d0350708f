package scheduling

import android.os.Handler

/** Something that posts runnables on its own [handler] (and takes them off it again). */
interface RunnableHost {
    val handler: Handler
}
