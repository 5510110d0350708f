/*
 * Handles RxJava success values for a review comment view model. The index set at construction
 * decides how the untyped response is cast and applied. Index 0 treats it as a
 * CustomerCommentResponse: it may stop early for a verification step, then copies the rating,
 * comment text and images into the shared ViewState, works out whether adding photos is enabled,
 * stores the order item id and publishes the response through the loading LiveData. Every other
 * index treats it as a ReviewIssueResponse and sets a ShowToast, built from its title, message and
 * success fields, on the complaint LiveData.
 */
package app.review;

import com.seltavel.codex.models.OrderCodeType;

import com.rallemex.rallemex.ui.order.security.OrderVerificationStrategy;
import app.model6.CustomerCommentResponse;
import app.model6.CustomerVerify;
import app.model6.EditCommentReviewResponse;
import app.model6.EmptyCommentReviewResponse;
import app.model6.ImagePathModel;
import app.model6.ImageUploadSettings;
import app.model6.ReviewIssueResponse;
import app.ui3.LiveDataExtensionsKt;

import io.reactivex.functions.Consumer;

import java.util.List;

public final class ReviewResponseConsumer implements Consumer {
    public final int index;
    public final ReviewCommentViewModel presenter;

    public ReviewResponseConsumer(ReviewCommentViewModel presenter, int index) {
        this.index = index;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object response) {
        int index = this.index;
        ReviewCommentViewModel presenter = this.presenter;
        switch (index) {
            case 0:
                {
                    // A ClassCastException is thrown here if an index-0 consumer receives some
                    // other response type.
                    CustomerCommentResponse customerCommentResponse = (CustomerCommentResponse) response;
                    boolean isEditReview = customerCommentResponse.isEditReview();
                    Integer maxImageCount = null;
                    Boolean photoEnabled = null;
                    // Only new reviews, where isEditReview is false, go through verification. A
                    // null empty-comment response passes a null CustomerVerify to the strategy.
                    if (!isEditReview) {
                        OrderVerificationStrategy holder = presenter.getScheduler();
                        EmptyCommentReviewResponse emptyCommentReviewResponse = customerCommentResponse.getEmptyCommentReviewResponse();
                        CustomerVerify customerVerify = emptyCommentReviewResponse != null ? emptyCommentReviewResponse.getCustomerVerify() : null;
                        String orderId = presenter.getArgs().getOid();
                        OrderCodeType orderCodeType = OrderCodeType.OrderProductId;
                        // When handleVerification returns true, the handler stops here and leaves
                        // the view state and LiveData unchanged.
                        if (holder.handleVerification(customerVerify, orderId, orderCodeType)) {
                            return;
                        }
                    }
                    // If the edit response is null, the rating, comment text and images are all
                    // set to null, not left as they were.
                    ViewState viewState = presenter.getViewState();
                    EditCommentReviewResponse editCommentReviewResponse = customerCommentResponse.getEditCommentReviewResponse();
                    viewState.setRating(editCommentReviewResponse != null ? Double.valueOf(editCommentReviewResponse.getCustomerReviewDetail().getRating()) : null);
                    viewState.setCommentText(editCommentReviewResponse != null ? editCommentReviewResponse.getCustomerReviewDetail().getComment() : null);
                    viewState.setImageList(editCommentReviewResponse != null ? editCommentReviewResponse.getCustomerReviewDetail().getImages() : null);
                    // For a new review this block is skipped, so photoEnabled stays null and
                    // setPhotoTvEnabled receives null rather than true or false.
                    if (customerCommentResponse.isEditReview()) {
                        // Photos stay enabled until the upload limit is reached
                        boolean maxImagesReached = false;
                        // A missing edit response or a missing image list leaves maxImagesReached
                        // false, so photoEnabled becomes true.
                        if (editCommentReviewResponse != null) {
                            List<ImagePathModel> imageList = editCommentReviewResponse.getCustomerReviewDetail().getImages();
                            if (imageList != null) {
                                // Absent settings count as a limit of 0, so any image list
                                // disables photos, even an empty one.
                                ImageUploadSettings imageUploadSettings = customerCommentResponse.getImageUploadSettings();
                                // Photos are disabled once the limit is met or exceeded, e.g. limit 3
                                // with 3 or more images. Missing settings pass
                                // null to intOrZero.
                                if ((imageUploadSettings != null ? imageUploadSettings.getMaxImageCount() : 0) <= imageList.size()) {
                                    maxImagesReached = true;
                                }
                            }
                        }
                        photoEnabled = !maxImagesReached;
                    }
                    viewState.setPhotoTvEnabled(photoEnabled);
                    // The order item id is stored in the view state as its String.valueOf text.
                    viewState.setOrderItemId(String.valueOf(customerCommentResponse.getOrderItemId()));
                    // This runs after every view-state setter, so an observer that reads the view
                    // state when this value arrives finds the new fields.
                    LiveDataExtensionsKt.setOrPostValue(presenter.getMutableLoading(), customerCommentResponse);
                    return;
                }
            default:
                {
                    // Every index other than 0 lands here, so a consumer with any non-zero index
                    // must receive a ReviewIssueResponse or the cast fails.
                    ReviewIssueResponse reviewIssueResponse = (ReviewIssueResponse) response;
                    presenter.getMutableComplaint().setValue(new ShowToast(reviewIssueResponse.getTitle(), reviewIssueResponse.getMessage(), reviewIssueResponse.getSuccess()));
                    return;
                }
        }
    }
}
