/*
 * A ReviewFlag that carries a toast's title, its message and a success flag.
 */
package app.review

data class ShowToast(
  val title: String,
  val message: String,
  val isSuccess: Boolean
) : ReviewFlag
