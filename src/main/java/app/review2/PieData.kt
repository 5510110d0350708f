/*
 * One value paired with a colour int and label text.
 */
package app.review2

data class PieData(
    val value: Float,
    val color: Int,
    val text: String
)
