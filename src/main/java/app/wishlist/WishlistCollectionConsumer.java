/*
 * Packs two unrelated callbacks into one class whose five untyped fields mean different things
 * depending on the constructor used. The WishlistDeleteDialog constructor feeds accept, which
 * reacts to a delete result by updating LiveData and favourite icons and starting a follow-up use
 * case. The SurfaceEdge constructor feeds apply, which links a camera Surface to a new
 * SurfaceOutput and returns it as an immediate result. Calling the method that does not match the
 * constructor fails on its first cast.
 */
package app.wishlist;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.lifecycle.MutableLiveData;

import com.rallemex.rallemex.network.AppBehaviour;
import com.seltavel.codex.models.WishlistCollectionEventPage;

import api.CollectionStateEvents;

import app.component.FavoriteIcons;
import app.helper.ViewFinder;
import app.tasks.AsyncMapper;
import app.tasks.Failure;
import app.tasks.Results;

import camera.InputInfo;

import concurrent.DirectExecutor;

import executors.SpanApplier;

import future.PendingResult;

import io.reactivex.functions.Consumer;

import lists.CollectionUtils;

import loader.CouponLoader;

import shared.DeleteCollectionCallback;

import surface.CouponsInfoGetUseCase;
import surface.SurfaceCallback;
import surface.SurfaceEdge;
import surface.SurfaceOutput;

// Serves two callers: the wishlist collection delete result and linking a camera surface to its output.
public final class WishlistCollectionConsumer implements Consumer, AsyncMapper {
    /**
     * A WishlistDeleteDialog or a SurfaceEdge, depending on the constructor.
     */
    public final Object source;
    /**
     * MutableLiveData for the delete result, or the CouponsInfoGetUseCase surface being linked.
     */
    public final Object target;
    /**
     * The collection item id, which may be null, or the first InputInfo.
     */
    public final Object key;
    /**
     * Passed to CouponLoader.Params in accept, or to SurfaceOutput in apply.
     */
    public final int code;
    /**
     * The WishlistCollectionEventPage for the delete callback, or the second InputInfo.
     */
    public final Object extra;

    public WishlistCollectionConsumer(WishlistDeleteDialog source, MutableLiveData target, String key, int code, WishlistCollectionEventPage extra) {
        this.source = source;
        this.target = target;
        this.key = key;
        this.code = code;
        this.extra = extra;
    }

    @Override
    public void accept(Object obj) {
        WishlistDeleteDialog wishlistDeleteDialog = (WishlistDeleteDialog) this.source;
        MutableLiveData state = (MutableLiveData) this.target;
        String id = (String) this.key;
        WishlistCollectionEventPage page = (WishlistCollectionEventPage) this.extra;
        // Unboxes obj, so a null result throws NullPointerException; only true takes the update
        // path.
        if ((Boolean) obj) {
            wishlistDeleteDialog.appBehaviour.getCollectionAndFavoriteState().accept(CollectionStateEvents.Changed.INSTANCE);
            Boolean result = Boolean.TRUE;
            // state gets TRUE through postValue here but FALSE through setValue below, and
            // resultState gets TRUE through setValue. LiveData's setValue must run on the main
            // thread.
            state.postValue(result);
            // With an id, that item's favourite icon is unselected, dropped from the pending set
            // and the widget is refreshed; a null id skips all three.
            if (id != null) {
                AppBehaviour appBehaviour = FavoriteIcons.appBehaviour;
                FavoriteIcons.setFavoriteIconsSelected(CollectionUtils.listOf(id), false);
                FavoriteIcons.pendingFavoriteIcons.remove(id);
                FavoriteIcons.refreshFavoriteWidget();
            }
            wishlistDeleteDialog.resultState.setValue(result);
            // Runs after both LiveData updates. It starts the use case with the stored code and
            // registers the returned disposable with the dialog through addDisposable.
            wishlistDeleteDialog.addDisposable(wishlistDeleteDialog.useCase.execute(new CouponLoader.Params(this.code),
                    new DeleteCollectionCallback(false, wishlistDeleteDialog, page)));
            return;
        }
        state.setValue(Boolean.FALSE);
    }

    @Override
    public PendingResult apply(Object obj) {
        SurfaceEdge surfaceEdge = (SurfaceEdge) this.source;
        CouponsInfoGetUseCase settableSurface = (CouponsInfoGetUseCase) this.target;
        InputInfo inputInfo = (InputInfo) this.key;
        InputInfo inputInfo2 = (InputInfo) this.extra;
        Surface surface = (Surface) obj;
        // Raises the surface's use count first. If the surface is already closed, the exception
        // becomes Failure(1, e) instead of being thrown, and nothing is linked.
        try {
            settableSurface.incrementUseCount();
        } catch (DeferrableSurface.SurfaceClosedException e) {
            return new Failure(1, e);
        }
        Size resolution = surfaceEdge.streamSpec.resolution;
        // The output carries the surface, the code, the edge's stream resolution and both
        // InputInfo values.
        SurfaceOutput output = new SurfaceOutput(surface, this.code, resolution, inputInfo, inputInfo2);
        SurfaceCallback callback = new SurfaceCallback(settableSurface, 1);
        DirectExecutor executor = SpanApplier.directExecutor();
        // When the output's close future completes, a SurfaceCallback of kind 1 runs through the
        // direct executor, on whichever thread completes it.
        output.closeFuture.future.addListener(callback, executor);
        // A surface takes one linked output, so a second link to the same surface fails this
        // check.
        ViewFinder.checkState("Consumer can only be linked once.", settableSurface.linkedConsumer == null);
        settableSurface.linkedConsumer = output;
        // The returned result is already complete and holds the new output.
        return Results.immediate(output);
    }

    public WishlistCollectionConsumer(SurfaceEdge source, CouponsInfoGetUseCase target, int code, InputInfo key, InputInfo extra) {
        this.source = source;
        this.target = target;
        this.code = code;
        this.key = key;
        this.extra = extra;
    }
}
