/*
 * Describes one description row by title and value, with an isSpotify flag.
 */
package app.common.keys

data class AdditionalProductDesc(

    val isSpotify: Boolean,
    val title: String?,
    val value: String?

): AbstractKeyHash()
