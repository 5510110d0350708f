/*
 * Wraps a complaint popup so it can be delivered as a ReviewFlag.
 */
package app.review

import app.model6.ComplaintPopup

data class ShowComplaint(
  val complaintPopup: ComplaintPopup
) : ReviewFlag
