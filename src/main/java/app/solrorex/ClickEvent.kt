package app.solrorex

/**
 * A click on a message attachment that SellerAskAdapter hands to its clickHandler.
 */
sealed class ClickEvent
