package app.basket

/**
 * Click on the discount row's image: the basket screen shows the discount's details.
 */
object OnClickedDiscountInfo : BasketClickEvent
