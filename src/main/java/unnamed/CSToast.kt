package unnamed

/**
 * A short message shown at the top or over a screen: text or a string resource id, an optional
 * second line, and its kind, which picks the icon and line colour.
 */
interface CSToast {

    enum class Type { Success, Warning, Error, Danger }

    fun show(message: Any, desc: String = "", type: Type = Type.Success, isCancellable: Boolean = true, customIconId: Int? = null)

    interface Factory {
        fun create(scope: Scope): CSToast
    }
}
