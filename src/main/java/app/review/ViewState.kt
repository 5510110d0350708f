/*
 * Mutable form state, held by the view model. An empty reviewId marks the next post as creating a
 * new review.
 */
package app.review

data class ViewState(
  var rating: Double? = null,
  var commentText: String? = null,
  var imageList: List<app.model6.ImagePathModel>? = null,
  var photoTvEnabled: Boolean? = null,
  var applyBtnEnabled: Boolean? = null,
  var orderItemId: String = "",
  var reviewId: String = "",
)
