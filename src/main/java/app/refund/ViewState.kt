/*
 * Screen state with two optional sub-states and the current refund step.
 */
package app.refund

data class ViewState(
    val firstState: FirstState?,
    val secondState: SecondState?,
    val page: IssueDialogParams?,
)
