package app.home.adapters

import app.model6.ProductSectionElementViewModel

/**
 * A click on one element of a product list section (a category tile). ProductListHandler reports
 * it as a promotion click and opens the element's link.
 */
data class Branch(
    val element: ProductSectionElementViewModel?
) : BaseFilterItem()
