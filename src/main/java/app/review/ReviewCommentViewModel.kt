package app.review

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.base2.DisposableViewModel
import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy
import app.model6.AvailableReminderItem
import app.ui3.distinctUntilChanged
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase
import com.rallemex.rallemex.network.usecases.review.OrderReviewPostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewFilePostUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.shared.managers.AnalyticsManager

/**
 * View model of the comment screen. It starts loading the review as soon as it is created.
 */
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
   * Rebuilds the navigation arguments with the same rules as fromBundle. This must stay declared
   * above the init block, because Kotlin runs initializers in declaration order and init reads
   * args.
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
      // A present key holding null throws here even for booleans.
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
  val mutableLoading = MutableLiveData<Boolean>()
  val loading = mutableLoading
  val mutableMessage = MutableLiveData<OrderReviewPostUseCase.Result>()
  val message = mutableMessage.distinctUntilChanged()
  val mutableToast = MutableLiveData<AvailableReminderItem>()
  val toast = mutableToast.distinctUntilChanged()
  val mutableComplaint = MutableLiveData<ReviewFlag>()
  val complaint = mutableComplaint.distinctUntilChanged()
  /**
   * Set from the request's rating just before the review is posted.
   */
  var totalCount = 0

  init {
    // Resets every field and seeds reviewId from the arguments. An empty id later selects the
    // created event over the updated one.
    with(viewState, {
      rating = null
      commentText = null
      imageList = null
      photoTvEnabled = null
      applyBtnEnabled = null
      orderItemId = ""
      reviewId = args.reviewId
    })

    // Absent arguments reach the request as empty strings.
    val req = OrderReviewGetUseCase.Request(
      args.oid,
      args.cid,
      args.reviewId
    )
    // The load starts during construction, before any observer is attached. The disposable is
    // handed to trackDisposable.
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
