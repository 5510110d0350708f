/*
 * Turns a like or unlike network response into a new LikeState posted to the owning view model's
 * LiveData. The like count is adjusted from the review snapshot captured at construction, not from
 * the server.
 */
package app.reviews;

import androidx.lifecycle.MutableLiveData;

import com.rallemex.rallemex.network.model.ReviewLikeResponseModel;
import com.rallemex.rallemex.network.model.ReviewResponseStatusType;
import com.rallemex.rallemex.network.model.ReviewsModel;

import app.ui3.NumberExtensionsKt;

import io.reactivex.functions.Consumer;

public final class ReviewResponseHandler
        implements Consumer {
    /**
     * 0 handles an unlike result; any other value handles a like result by reading its status.
     */
    public final int mode;
    public final ReviewLikeViewModel owner;
    public final ReviewsModel reviews;

    public ReviewResponseHandler(ReviewLikeViewModel reviewLikeViewModel, ReviewsModel reviewsModel, int n) {
        this.mode = n;
        this.owner = reviewLikeViewModel;
        this.reviews = reviewsModel;
    }

    @Override
    public final void accept(Object object) {
        int n = this.mode;
        ReviewLikeResponseModel reviewLikeResponseModel = (ReviewLikeResponseModel) object;
        ReviewLikeViewModel reviewLikeViewModel = this.owner;
        switch (n) {
            default: {
                ReviewResponseStatusType statusType = reviewLikeResponseModel.getStatusType();
                ReviewsModel reviewsModel = this.reviews;
                if (statusType == null) break;
                // Branches on enum ordinals, so reordering the ReviewResponseStatusType constants
                // changes behavior. Ordinal 0 marks liked and adds one, 1 marks liked with the
                // count unchanged, and 2 marks not liked and posts the error text. Any other
                // ordinal, or a null status, posts nothing.
                int ordinal = statusType.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) break;
                        reviewLikeViewModel.getLikeStates().setValue(new LikeState(reviewsModel.getId(), false, reviewsModel.getLikeCount()));
                        MutableLiveData dislikeStates = reviewLikeViewModel.getDislikeStates();
                        String errorText = reviewLikeResponseModel.getErrorMessage();
                        // A null error message becomes an empty string, so observers never receive
                        // null here.
                        dislikeStates.setValue(errorText == null ? "" : errorText);
                        break;
                    }
                    reviewLikeViewModel.getLikeStates().setValue(new LikeState(reviewsModel.getId(), true, reviewsModel.getLikeCount()));
                    break;
                }
                // With a stored count of 5, this posts 6. The ReviewsModel itself is not modified.
                reviewLikeViewModel.getLikeStates().setValue(new LikeState(reviewsModel.getId(), true, reviewsModel.getLikeCount() + 1));
                break;
            }
            case 0: {
                // Always posts not-liked, with the stored count passed through decrementIfNotEqual
                // against 0. The response's status is ignored on this path.
                reviewLikeViewModel.getLikeStates().setValue(new LikeState(this.reviews.getId(), false, NumberExtensionsKt.decrementIfNotEqual(this.reviews.getLikeCount(), 0)));
            }
        }
    }
}
