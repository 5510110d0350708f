/*
 * Holds four lists: suggest, similar, last visited and adverts.
 */
package productdetail.ui

data class ProductWidget(
    val suggest: List<Any>,
    val similar: List<Any>,
    val lastVisited: List<Any>,
    val adverts: List<Any>
)
