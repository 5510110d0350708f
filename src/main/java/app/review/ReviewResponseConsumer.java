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
import app.ui3.NumberExtensionsKt;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Index 0 handles a CustomerCommentResponse and any other index a ReviewIssueResponse; a
 * mismatched pairing fails with ClassCastException.
 */
public final class ReviewResponseConsumer implements Consumer {
    public final int index;
    public final ReviewCommentViewModel presenter;

    public ReviewResponseConsumer(ReviewCommentViewModel reviewCommentViewModel, int i) {
        this.index = i;
        this.presenter = reviewCommentViewModel;
    }

    @Override
    public final void accept(Object obj) {
        int index = this.index;
        ReviewCommentViewModel presenter = this.presenter;
        switch (index) {
            case 0:
                {
                    CustomerCommentResponse customerCommentResponse = (CustomerCommentResponse) obj;
                    boolean isEditReview = customerCommentResponse.isEditReview;
                    Integer maxImageCount = null;
                    Boolean photoEnabled = null;
                    // Only new reviews go through verification; if handleVerification returns true
                    // the response is dropped, leaving viewState and mutableLoading untouched.
                    if (!isEditReview) {
                        OrderVerificationStrategy holder = presenter.scheduler;
                        EmptyCommentReviewResponse emptyCommentReviewResponse = customerCommentResponse.emptyCommentReviewResponse;
                        CustomerVerify customerVerify = emptyCommentReviewResponse != null ? emptyCommentReviewResponse.customerVerify : null;
                        String orderId = presenter.args.oid;
                        OrderCodeType orderCodeType = OrderCodeType.OrderProductId;
                        if (holder.handleVerification(customerVerify, orderId, orderCodeType)) {
                            return;
                        }
                    }
                    ViewState viewState = presenter.viewState;
                    EditCommentReviewResponse editCommentReviewResponse = customerCommentResponse.editCommentReviewResponse;
                    // With no editCommentReviewResponse, rating, commentText and imageList are all
                    // reset to null, clearing earlier values.
                    viewState.rating = editCommentReviewResponse != null ? Double.valueOf(editCommentReviewResponse.customerReviewDetail.getRating()) : null;
                    viewState.commentText = editCommentReviewResponse != null ? editCommentReviewResponse.customerReviewDetail.getCommentText() : null;
                    viewState.imageList = editCommentReviewResponse != null ? editCommentReviewResponse.customerReviewDetail.getImageList() : null;
                    if (customerCommentResponse.isEditReview) {
                        // Photos stay enabled until the upload limit is reached
                        boolean maxImagesReached = false;
                        if (editCommentReviewResponse != null) {
                            List<ImagePathModel> imageList = editCommentReviewResponse.customerReviewDetail.getImageList();
                            if (imageList != null) {
                                ImageUploadSettings imageUploadSettings = customerCommentResponse.imageUploadSettings;
                                // Photos are disabled only on an exact match, e.g. limit 3 with 3
                                // images; a longer list leaves them enabled. Missing settings pass
                                // null to intOrZero.
                                if (NumberExtensionsKt.intOrZero(imageUploadSettings != null ? Integer.valueOf(imageUploadSettings.getMaxImageCountValue()) : maxImageCount) == imageList.size()) {
                                    maxImagesReached = true;
                                }
                            }
                        }
                        photoEnabled = !maxImagesReached;
                    }
                    // For a new review photoEnabled is still null here, so photoTvEnabled becomes
                    // null rather than false.
                    viewState.photoTvEnabled = photoEnabled;
                    viewState.orderItemId = String.valueOf(customerCommentResponse.orderItemId);
                    // Posted after every viewState field is written, so observers reading
                    // viewState see the complete update.
                    LiveDataExtensionsKt.setOrPostValue(presenter.mutableLoading, customerCommentResponse);
                    return;
                }
            default:
                {
                    ReviewIssueResponse reviewIssueResponse = (ReviewIssueResponse) obj;
                    // setValue is LiveData's main-thread setter, unlike setOrPostValue used above.
                    presenter.mutableComplaint.setValue(new ShowToast(reviewIssueResponse.getTitleText(), reviewIssueResponse.getMessageText(), reviewIssueResponse.isSuccessValue()));
                    return;
                }
        }
    }
}
