package app.review;

import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase;
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment;
import com.rallemex.library.camera.model.CameraType;
import com.rallemex.library.camera.presenter.capture.Config;

import app.additionalproduct.SpacingItemDecoration;
import app.ui3.RecyclerViewExtensionsKt;

import l10.W;

/**
 * One instance per action; the index fixed at construction picks the switch branch in invoke.
 */
public final class CommentFragmentAction implements callbacks.A {
    public final int index;
    public final MakeCommentFragment fragment;

    public CommentFragmentAction(MakeCommentFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        g00.O unit = g00.O.a;
        MakeCommentFragment fragment = this.fragment;
        switch (index) {
            case 0:
                {
                    W[] properties = MakeCommentFragment.delegatedProperties;
                    // Sends no request unless both oid and cid are non-empty, so the view model is
                    // left untouched.
                    if (fragment.getArgsViewModel().oid.length() > 0 && fragment.getArgsViewModel().cid.length() > 0) {
                        ReviewCommentViewModel viewModel = fragment.getViewModel();
                        // The subscription goes to trackDisposable; consumer index 0 expects the
                        // CustomerCommentResponse this request produces.
                        viewModel.trackDisposable(viewModel.getUseCase.execute(new OrderReviewGetUseCase.Request(
                                    viewModel.args.oid, viewModel.args.cid, viewModel.args.reviewId), new ReviewResponseConsumer(viewModel, 0)));
                    }
                    return unit;
                }
            case 1:
                {
                    W[] properties = MakeCommentFragment.delegatedProperties;
                    ReviewCommentViewModel viewModel = fragment.getViewModel();
                    // Consumer index 1 must pair with this request because it casts the result to
                    // ReviewIssueResponse.
                    viewModel.trackDisposable(viewModel.issueUseCase.execute(new ReviewIssuePostUseCase.Request(viewModel.viewState.reviewId, viewModel.args.cid, viewModel.args.oid),
                                new ReviewResponseConsumer(viewModel, 1)));
                    return unit;
                }
            case 2:
                // Opens imagePicker configured for CameraType.Picture.
                fragment.imagePicker.launch(new Config(0L, CameraType.Picture, true, 0, 0L, false, 57, null));
                return unit;
            // Cases 3 and default return objects for the caller instead of g00.O.a.
            case 3:
                {
                    W[] properties = MakeCommentFragment.delegatedProperties;
                    return RecyclerViewExtensionsKt.createLinearLayoutManager(fragment, true);
                }
            // Every index outside 0 to 3, negatives included, lands here.
            default:
                {
                    W[] properties = MakeCommentFragment.delegatedProperties;
                    return new SpacingItemDecoration(fragment.getContext(), 5);
                }
        }
    }
}
