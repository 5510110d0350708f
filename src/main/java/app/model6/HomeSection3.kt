/*
 * Sealed set of home-screen section kinds, so a when over HomeSection3 can cover Carousel, Banner
 * and Category without an else branch.
 */
package app.model6

sealed class HomeSection3 {
    data class Carousel(val title:String, val items:List<ProductSectionElementViewModel>):HomeSection3()
    data class Banner(val  items:List<ProductSectionElementViewModel>,val position : Int,val aspectRatio: Float):HomeSection3()
    /**
     * categoriesExpanded is the only var here, so expansion can be toggled in place; it starts
     * true.
     */
    data class Category(
        val title:String,
        val categoryVisibleThreshold:Int = 5,
        val closedItems:List<ProductSectionElementViewModel>,
        val openedItems:List<ProductSectionElementViewModel>,
        var categoriesExpanded:Boolean = true
    ) : HomeSection3()
}
