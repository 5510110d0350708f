package actions

/** What a confirmation runs once the user agrees. */
fun interface ConfirmAction {
    fun invoke()
}
