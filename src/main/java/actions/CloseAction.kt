package actions

/** What a banner's close button runs before the banner is dismissed (ActionHandler kind 26). */
fun interface CloseAction {
    fun invoke()
}
