/*
 * Supplies the DemandsFragment's lazily built parts and refresh actions through one Kotlin
 * no-argument function, with kind selecting the result. Kinds 0 to 2 return values (the default
 * layout, a scroll listener over the fragment's layout manager, a request-type flag); kind 3 and
 * any higher kind run page loads and return Unit.
 */
package app.demands;

import android.os.BaseBundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.rallemex.rallemex.ui.messages.seller.DemandsFragment;
import com.rallemex.rallemex.ui.shared.vm.AppViewModel;

import app.shared.handlers.SessionUpdateConsumer;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;

import companions.Companion;

import kotlin.Unit;

public final class DemandsFragmentSupplier implements Function0 {
    public final int kind;
    public final DemandsFragment fragment;

    public DemandsFragmentSupplier(DemandsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Stays false when the fragment has no arguments.
        boolean z = false;
        Unit unit = Unit.INSTANCE;
        final DemandsFragment demandsFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Companion companion = DemandsFragment.INSTANCE;
                return RecyclerViewExtensionsKt.createDefaultLayout$default(demandsFragment, false, 1, null);
            case 1:
                Companion companion2 = DemandsFragment.INSTANCE;
                // The fragment's layoutManager value must be a LinearLayoutManager, or the cast
                // fails.
                return new DemandsScrollListener(demandsFragment, (LinearLayoutManager) demandsFragment.layoutManager.getValue());
            case 2:
                Companion companion3 = DemandsFragment.INSTANCE;
                BaseBundle arguments = demandsFragment.getArguments();
                if (arguments != null) {
                    // getBoolean returns false when the key is absent, matching the no-arguments
                    // case.
                    z = arguments.getBoolean("extra_args_request_type", false);
                }
                return Boolean.valueOf(z);
            // Loads only the first page, leaving scroll position and listener state as they are.
            case 3:
                Companion companion4 = DemandsFragment.INSTANCE;
                ((DemandsViewModel) demandsFragment.demandsViewModel.getValue()).loadPage(1);
                return unit;
            default:
                Companion companion5 = DemandsFragment.INSTANCE;
                // Full refresh in this order: scroll to top, reset the endless-scroll listener
                // held in spacingDecoration, request page 1, then register the session update job
                // on the shared view model.
                RecyclerViewExtensionsKt.scrollToTop(demandsFragment.getBinding().recyclerView);
                ((DemandsScrollListener) demandsFragment.spacingDecoration.getValue()).resetState();
                ((DemandsViewModel) demandsFragment.demandsViewModel.getValue()).loadPage(1);
                AppViewModel sharedViewModel = (AppViewModel) demandsFragment.sharedViewModel.getValue();
                sharedViewModel.register(sharedViewModel.useCase.execute(unit, new SessionUpdateConsumer(sharedViewModel, 3)));
                return unit;
        }
    }
}
