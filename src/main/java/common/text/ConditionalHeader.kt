/*
 * A section header row whose diff key joins its title and see-all flag.
 */
package common.text

data class ConditionalHeader(
    val title: String,
    val seeAll: Boolean
) : DisplayItem() {
    override fun describe(): String = "$title$seeAll"
}
