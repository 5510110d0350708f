package app.model6

/** The same model as app.model6.CommentCustomerReviewDetailModel. */
typealias CustomerReviewDetail = app.model6.CommentCustomerReviewDetailModel
