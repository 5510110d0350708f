/*
 * Holds a link, its display text and an image string for a WhatsApp entry, each read by Moshi from
 * the JSON key of the same name.
 */
package app.model6

import com.squareup.moshi.Json

data class WhatsAppLink(
    @field:Json(name = "link")
    val link: String,
    @field:Json(name = "text")
    val text: String,
    @field:Json(name = "image")
    val image: String
) {
    /**
     * Joins the three fields into one line in declared order.
     */
    override fun toString(): String {
        val builder = StringBuilder("WhatsApp(link=")
        builder.append(link)
        builder.append(", text=")
        builder.append(text)
        builder.append(", image=")
        builder.append(image)
        builder.append(")")
        return builder.toString()
    }
}
