/*
 * Groups five Optional values, any of which may be empty.
 */
package productdetail.ui

import java.util.Optional

data class ProductBasedWidget(
    val category: Optional<Any>,
    val realTime: Optional<Any>,
    val reviews: Optional<Any>,
    val conditionalDiscount: Optional<Any>,
    val otherSellers: Optional<Any>
)
