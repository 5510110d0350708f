/*
 * Holds an optional url and phone pair, both nullable.
 */
package app.model6

data class ArMessageDetail(
    val url: String?,
    val phone: String?
) {
    override fun toString(): String {
        return "ArMessageDetail(url=" + url + ", phone=" + phone + ")"
    }
}
