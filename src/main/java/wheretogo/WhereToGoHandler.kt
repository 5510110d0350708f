package wheretogo

import options.Choices

/** Receives the where-to-go choice picked in its dialog. */
fun interface WhereToGoHandler {
    fun onItemChosen(item: Choices.Item)
}
