package app.model6

/** The my-reviews page as getReviews answers it (app.model6.ReviewsResponse). */
typealias MyReviewsResult = app.model6.ReviewsResponse
