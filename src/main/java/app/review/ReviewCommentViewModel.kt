/*
 * Holds the state of the review comment form and sends it. On construction the screen arguments
 * are rebuilt from SavedStateHandle, viewState is reset, and the existing review is requested.
 * submit may upload picked files first; postReview then posts the review and routes each result
 * into one of four LiveData streams: complaint, message, toast or error. viewState.reviewId is
 * shared across these steps: it is seeded from the args, sent with every post and replaced by the
 * id each post returns, so a second submit edits the review the first one made.
 */
package app.review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy
import app.model6.AvailableReminderItem
import app.model6.CustomerCommentResponse
import app.model6.ImagePathModel
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.shared.managers.AnalyticsManager
import io.reactivex.functions.Consumer

class ReviewCommentViewModel(
  val getUseCase: OrderReviewGetUseCase,
  val postUseCase: OrderReviewPostUseCase,
  val fileUseCase: ReviewFilePostUseCase,
  val issueUseCase: ReviewIssuePostUseCase,
  val scheduler: OrderVerificationStrategy,
  val appBehaviour: AppBehaviour,
  val analyticsManager: AnalyticsManager,
  val apiHandler: ApiHandler,
  savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

  /**
   * Same defaults as fromBundle, except that a boolean key stored with null throws here.
   */
  val args: MakeCommentFragmentArgs = run {
    val oid: String
    if (savedStateHandle.contains("oid")) {
      oid = savedStateHandle.get<String>("oid")
        ?: throw IllegalArgumentException("Argument \"oid\" is marked as non-null but was passed a null value")
    } else {
      oid = ""
    }
    val cid: String
    if (savedStateHandle.contains("cid")) {
      cid = savedStateHandle.get<String>("cid")
        ?: throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value")
    } else {
      cid = ""
    }
    val isFromDeeplink: Boolean
    if (savedStateHandle.contains("isFromDeeplink")) {
      isFromDeeplink = savedStateHandle.get<Boolean>("isFromDeeplink")
        ?: throw IllegalArgumentException("Argument \"isFromDeeplink\" of type boolean does not support null values")
    } else {
      isFromDeeplink = false
    }
    val reviewId: String
    if (savedStateHandle.contains("reviewId")) {
      reviewId = savedStateHandle.get<String>("reviewId")
        ?: throw IllegalArgumentException("Argument \"reviewId\" is marked as non-null but was passed a null value")
    } else {
      reviewId = ""
    }
    val isFromReviewedReviewsPage: Boolean
    if (savedStateHandle.contains("isFromReviewedReviewsPage")) {
      isFromReviewedReviewsPage = savedStateHandle.get<Boolean>("isFromReviewedReviewsPage")
        ?: throw IllegalArgumentException("Argument \"isFromReviewedReviewsPage\" of type boolean does not support null values")
    } else {
      isFromReviewedReviewsPage = false
    }
    val isFromUnreviewedReviewsPage: Boolean
    if (savedStateHandle.contains("isFromUnreviewedReviewsPage")) {
      isFromUnreviewedReviewsPage = savedStateHandle.get<Boolean>("isFromUnreviewedReviewsPage")
        ?: throw IllegalArgumentException("Argument \"isFromUnreviewedReviewsPage\" of type boolean does not support null values")
    } else {
      isFromUnreviewedReviewsPage = false
    }
    MakeCommentFragmentArgs(oid, cid, isFromDeeplink, reviewId, isFromReviewedReviewsPage, isFromUnreviewedReviewsPage)
  }
  val viewState = ViewState()
  val mutableError = MutableLiveData<OrderReviewPostUseCase.Result>()
  val error = mutableError.distinctUntilChanged()
  val mutableLoading = MutableLiveData<CustomerCommentResponse>()
  /**
   * loading and commentResponse both hand out mutableLoading itself, so a value set on it reaches
   * observers of either.
   */
  val loading = mutableLoading
  /** The loaded comment form: its length limits, photo rules and the review being edited. */
  val commentResponse: LiveData<CustomerCommentResponse> get() = mutableLoading
  val mutableMessage = MutableLiveData<OrderReviewPostUseCase.Result>()
  val message = mutableMessage.distinctUntilChanged()
  val mutableToast = MutableLiveData<AvailableReminderItem>()
  val toast = mutableToast.distinctUntilChanged()
  val mutableComplaint = MutableLiveData<ReviewFlag>()
  val complaint = mutableComplaint.distinctUntilChanged()
  /**
   * Holds the rating of the most recent post; both postReview and ReviewPostConsumer overwrite it.
   */
  var totalCount = 0

  /**
   * Sends the form: a rating of zero sends nothing. Picked files are uploaded first and the
   * review is posted with their ids before the images it already had; without files it is posted
   * at once.
   */
  fun submit(args: MakeCommentFragmentArgs, rating: Float, comment: String?, isShowCustomerName: Boolean, images: List<ImagePathModel>) {
    // A zero or negative rating posts nothing and uploads nothing.
    if (rating <= 0f) return
    // The rating is truncated, so 4.7 is sent as 4. A comment that is only spaces trims to "" and
    // is sent as null. Only images with an originalPath go into the request, and the review id
    // comes from viewState rather than the args.
    val request = OrderReviewPostUseCase.Request(
      rating.toInt(), comment?.trim()?.ifEmpty { null }, isShowCustomerName,
      images.mapNotNull { it.originalPath }.map { OrderReviewPostUseCase.Image(it) },
      args.oid, args.cid, viewState.reviewId
    )
    // Only images carrying a local file are uploaded; an image may appear both here and among the
    // request images if it has both fields.
    val files = images.mapNotNull { it.file }
    if (files.isEmpty()) {
      postReview(request)
    } else {
      // On success the new file ids are put before the existing images: uploaded ids [a, b] with
      // one existing image x give [a, b, x].
      trackDisposable(fileUseCase.execute(ReviewFilePostUseCase.Request(viewState.orderItemId, files, 1), Consumer { ids ->
        request.images = ids.map { OrderReviewPostUseCase.Image(it) } + request.images.orEmpty()
        postReview(request)
      }))
    }
  }

  private fun postReview(request: OrderReviewPostUseCase.Request) {
    // Recorded before the post, so it holds the rating even if no result arrives.
    totalCount = request.rating
    trackDisposable(postUseCase.execute(request, Consumer { result ->
      result.segment?.let {
        // a request without a review id creates a new review, otherwise it edits one
        if (request.reviewId.isEmpty()) analyticsManager.sendReviewCreatedEvent(it) else analyticsManager.sendReviewUpdatedEvent(it)
      }
      // A result without an id resets reviewId to "", so the next submit is reported as a new
      // review.
      viewState.reviewId = result.reviewId ?: ""
      // Only the first non-null of complaint, product and reminder is delivered; a result with
      // none of them is the plain message.
      when {
        // Order matters: a result with both a complaint popup and a product only shows the
        // complaint.
        result.complaintPopup != null -> mutableComplaint.value = ShowComplaint(result.complaintPopup)
        result.product != null -> mutableMessage.value = result
        result.availableReminderItem != null -> mutableToast.value = result.availableReminderItem
        else -> mutableError.value = result
      }
    }))
  }

  init {
    // Runs after the property initializers above it, so args and viewState already exist here.
    with(viewState, {
      rating = null
      commentText = null
      imageList = null
      photoTvEnabled = null
      applyBtnEnabled = null
      orderItemId = ""
      reviewId = args.reviewId
    })

    // Loads the review for this order and item, passing the review id from the args; an empty id
    // is sent as it is.
    val req = OrderReviewGetUseCase.Request(
      args.oid,
      args.cid,
      args.reviewId
    )
    trackDisposable(
      getUseCase.execute(
        req,
        ReviewResponseConsumer(
          this,
          0
        )
      )
    )
  }

}
