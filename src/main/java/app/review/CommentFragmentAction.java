/*
 * Bundles five deferred actions for a comment-making fragment into one Kotlin zero-argument
 * function, with the index fixed at construction choosing which action invoke runs. Indexes 0 and
 * 1 start network use cases through the fragment's view model, pass the returned disposable to
 * trackDisposable and hand replies to a ReviewResponseConsumer whose index matches. Index 2 opens
 * the fragment's image picker. Index 3 and every other index build a RecyclerView helper and
 * return it. The side-effect cases return Unit.
 */
package app.review;

import com.rallemex.rallemex.network.usecases.review.OrderReviewGetUseCase;
import com.rallemex.rallemex.network.usecases.review.ReviewIssuePostUseCase;
import com.rallemex.rallemex.ui.comment.make.MakeCommentFragment;
import com.rallemex.library.camera.model.CameraType;
import com.rallemex.library.camera.presenter.capture.Config;

import app.additionalproduct.SpacingItemDecoration;
import kotlin.Unit;
import app.ui3.RecyclerViewExtensionsKt;


public final class CommentFragmentAction implements kotlin.jvm.functions.Function0<Object> {
    public final int index;
    public final MakeCommentFragment fragment;

    public CommentFragmentAction(MakeCommentFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        Unit unit = Unit.INSTANCE;
        MakeCommentFragment fragment = this.fragment;
        switch (index) {
            case 0:
                {
                    // The review fetch runs only when both oid and cid are non-empty; if either is
                    // empty, nothing is requested and Unit is still returned.
                    if (fragment.getArgsViewModel().getOid().length() > 0 && fragment.getArgsViewModel().getCid().length() > 0) {
                        ReviewCommentViewModel viewModel = fragment.getViewModel();
                        // Consumer index 0 routes the reply to the CustomerCommentResponse branch,
                        // which fills the view state from the loaded review.
                        viewModel.trackDisposable(viewModel.getGetUseCase().execute(new OrderReviewGetUseCase.Request(
                                    viewModel.getArgs().getOid(), viewModel.getArgs().getCid(), viewModel.getArgs().getReviewId()), new ReviewResponseConsumer(viewModel, 0)));
                    }
                    return unit;
                }
            case 1:
                {
                    ReviewCommentViewModel viewModel = fragment.getViewModel();
                    // The review id is read from the current view state, while cid and oid come
                    // from the args. Consumer index 1 reaches the ReviewIssueResponse branch.
                    viewModel.trackDisposable(viewModel.getIssueUseCase().execute(new ReviewIssuePostUseCase.Request(viewModel.getViewState().getReviewId(), viewModel.getArgs().getCid(), viewModel.getArgs().getOid()),
                                new ReviewResponseConsumer(viewModel, 1)));
                    return unit;
                }
            case 2:
                // The camera config is built the same way on every call, with picture capture
                // selected.
                fragment.getImagePicker().launch(new Config(120L, CameraType.Picture, true, -1, -1L, false));
                return unit;
            case 3:
                {
                    return RecyclerViewExtensionsKt.createLinearLayoutManager(fragment, true);
                }
            // Any index other than 0 through 3 ends up here and returns a spacing decoration built
            // with the fragment's context and 5.
            default:
                {
                    return new SpacingItemDecoration(fragment.getContext(), 5);
                }
        }
    }
}
