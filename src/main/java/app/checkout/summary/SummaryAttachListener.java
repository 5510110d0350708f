/*
 * Defers wiring a summary view to its view model until the view is attached to a window. On the
 * first attach it unregisters itself and resolves a Fragment from the second summary view. If that
 * works, it gives the view model's liveData the fragment's view lifecycle owner and a
 * CallbackObserver that wraps a SummaryUpdater for that view and context.
 */
package app.checkout.summary;

import reflect.annotations.SummaryUpdater;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.AA;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.AO;
import androidx.lifecycle.LifecycleOwner;

import com.rallemex.rallemex.ui.checkout.shared.summary.SummaryView;

import kotlin.Result;
import kotlin.ResultKt;
import app.coupon.events.CallbackObserver;

public final class SummaryAttachListener implements View.OnAttachStateChangeListener {
    public final Context context;
    public final SummaryView summaryView;
    public final SummaryView $summaryView;

    /**
     * The first argument is the view this listener is registered on. The second is the view whose
     * view model and fragment are used.
     */
    public SummaryAttachListener(SummaryView summaryView, SummaryView summaryView2, Context context2) {
        this.summaryView = summaryView;
        this.$summaryView = summaryView2;
        this.context = context2;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        SummaryView summaryView2 = this.$summaryView;
        Context context2 = this.context;
        // Removing itself first makes the wiring run at most once per registration, even if the
        // view is attached again later.
        this.summaryView.removeOnAttachStateChangeListener(this);
        Object findFragment;
        try {
            findFragment = AA.ad(summaryView2);
        } catch (Throwable th) {
            // Any Throwable becomes a Result failure instead of propagating, and the check below
            // then skips the wiring silently.
            findFragment = ResultKt.createFailure(th);
        }
        if (!(findFragment instanceof Result.Failure)) {
            Fragment fragment = (Fragment) findFragment;
            AO liveData = SummaryView.summaryViewModelOf(summaryView2).liveData;
            // getViewLifecycleOwner is outside the try, so it throws here if the fragment has no
            // view.
            LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
            SummaryUpdater summaryUpdater = new SummaryUpdater(summaryView2, context2);
            liveData.e(viewLifecycleOwner, new CallbackObserver(7, summaryUpdater));
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}
