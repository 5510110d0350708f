/*
 * Four screens, each with an integer status from 1 to 4.
 */
package com.rallemex.rallemex.network.model

enum class RateUsPages(val status: Int) {
    Review(1), OrderDetail(2), Order(3), ThanksPage(4);

    /**
     * Exhaustive when: adding a constant requires a new branch here.
     */
    fun getEventName(): String {
        return when (this) {
            Review -> "review_list"
            OrderDetail -> "order_detail"
            Order -> "order_list"
            ThanksPage -> "order_completed"
        }
    }
}
