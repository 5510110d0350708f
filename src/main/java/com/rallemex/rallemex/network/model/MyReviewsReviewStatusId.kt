package com.rallemex.rallemex.network.model

/** Moderation state of one of the customer's reviews. */
enum class MyReviewsReviewStatusId {
    WAITING_APPROVAL,
    REJECTED,
    APPROVED
}
