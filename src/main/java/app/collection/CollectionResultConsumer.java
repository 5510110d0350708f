/*
 * RxJava consumer that turns the result of a collection action into analytics and a live-data
 * update on CollectionViewModel. The kind field picks the handling. Kind 0 handles a delete result
 * and kind 1 handles a share result. Any other kind handles an unfollow response. Every branch
 * ends by posting to the view model's threadingLiveData.
 */
package app.collection;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.network.usecases.collection.CollectionDeleteUseCase;
import com.rallemex.rallemex.ui.collection.CollectionViewModel;

import app.model6.ApiResponse2;
import app.model6.Collection;
import app.model6.CollectionShare;
import app.ui3.LiveDataExtensionsKt;

import io.reactivex.functions.Consumer;

public final class CollectionResultConsumer implements Consumer {
    /**
     * Selects the branch in accept. The caller must pass a kind that matches the emitted type, or
     * the cast in accept throws ClassCastException.
     */
    public final int kind;
    public final CollectionViewModel viewModel;
    /**
     * Collection whose guid, and owner type where needed, go to the analytics calls.
     */
    public final Collection params;

    public CollectionResultConsumer(CollectionViewModel viewModel, Collection params, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.params = params;
    }


    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0: {
                CollectionDeleteUseCase.Result2 it = (CollectionDeleteUseCase.Result2) t;
                // Analytics is sent only on success. CollectionIdle is posted either way, so the
                // live data leaves its busy value even after a failed delete.
                if (it.baseResult.getSuccess()) {
                    viewModel.segmentManager.sendCollectionRemoved(params.getGuidValue());
                }
                LiveDataExtensionsKt.setOrPostValue(viewModel.threadingLiveData, CollectionIdle.INSTANCE);
                break;
            }
            case 1: {
                CollectionShare it = (CollectionShare) t;
                SegmentManager segmentManager = viewModel.segmentManager;
                // Share has no success check, so every share result is reported and its short link
                // forwarded in a ShareEvent.
                segmentManager.sendCollectionShareButtonClicked(params.getGuidValue(), params.getOwnerTypeValue());
                LiveDataExtensionsKt.setOrPostValue(viewModel.threadingLiveData, new ShareEvent(it.getShortLinkCopy()));
                break;
            }
            default: {
                // The unfollow branch mirrors delete: analytics is sent on success only, and the
                // idle value is posted unconditionally.
                boolean success = ((ApiResponse2) t).getSuccess();
                CollectionViewModel viewModel = this.viewModel;
                if (success) {
                    SegmentManager segmentManager3 = viewModel.segmentManager;
                    Collection params = this.params;
                    segmentManager3.sendCollectionUnFollowed(params.getGuidValue(), params.getOwnerTypeValue());
                }
                LiveDataExtensionsKt.setOrPostValue(viewModel.threadingLiveData, CollectionIdle.INSTANCE);
            }
        }
    }
}
