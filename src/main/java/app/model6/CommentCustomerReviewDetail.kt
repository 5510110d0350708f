package app.model6

/** The same model as app.model6.CommentCustomerReviewDetailModel. */
typealias CommentCustomerReviewDetail = app.model6.CommentCustomerReviewDetailModel
