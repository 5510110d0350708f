package unnamed

/**
 * Shows a short, non-blocking message at the top of a [Scope].
 */
interface AlertPresenter {
    fun show(title: String?, message: String?, type: Type)

    enum class Type { Success, Error }

    interface Factory {
        /** [scope] is a [Scope] or the activity of one (Scope.activityScope). */
        fun create(scope: Any): AlertPresenter
    }
}
