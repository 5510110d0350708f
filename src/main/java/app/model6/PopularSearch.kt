/*
 * Holds a title, defaulting to "Popular Search", and an optional image URL.
 */
package app.model6

data class PopularSearch (
        val title: String = "Popular Search",
        val imageUrl: String? = null)
