/*
 * One Hilt fragment base is shared by five checkout screens. The kind fixed at construction picks
 * the layout, the context helper that runs, and which concrete fragment receives injected fields.
 * On attach, it wraps the host context once and then injects fields once from the singleton
 * component, reached through a lazily created FragmentComponentManager. getContext hands out that
 * cached wrapper, and onGetLayoutInflater wraps each inflater, so contexts given out carry this
 * fragment. The holder is created with double-checked locking on syncLock, while the context
 * wrapper and the injection flag are set on the attach path.
 */
package app.checkout2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsFragment;
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessagesFragment;
import com.rallemex.rallemex.ui.checkout.invoice.InvoiceFragment;
import com.rallemex.rallemex.ui.checkout.payment.PaymentFragment;
import com.rallemex.rallemex.ui.checkout.shared.CheckoutFragment;
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleFragment;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;

import app.address.WhereToGoFragmentTag;
import app.checkout.payment.PaymentAction2;
import app.component.FragmentComponent;
import app.component.SingletonComponent;
import app.invoice.ContractCallback;
import app.local.LocalStorage;
import app.text.MenuItemDispatcher;

import binding.BindingDelegateFactory;

import managers.FragmentComponentManager;

import managers.ComponentContextWrapper;
import componentmanager.ComponentManager;

import user.KClassifier;

// Hilt base for the checkout fragments; kind picks the layout and the fragment that gets injected.
public abstract class HiltFragmentBase extends CheckoutFragment implements ComponentManager {
    /**
     * 1 is where-to-go, 2 card messages, 3 invoice and 4 payment. The constructor gives 0 and
     * every other value the additional-products layout, while getContext, onAttach and
     * injectFragment send any kind outside 0–3 down their payment branch.
     */
    public final int kind;
    /**
     * Volatile, so a thread that sees a non-null holder also sees it fully constructed; it is
     * assigned once, inside syncLock, and never reset.
     */
    public volatile FragmentComponentManager generatedComponentHolder;
    /**
     * Null until the first ensure call, then reused for the fragment's lifetime because nothing
     * here clears it.
     */
    public ComponentContextWrapper generatedComponentContext;
    /**
     * Set to true at the start of injectFragment's first run; later calls return without touching
     * any field.
     */
    public boolean injectedByHilt;
    /**
     * Holds shouldKeepContext for the context the wrapper was built from. It can only become true
     * after the wrapper exists, which lets getContext keep returning the wrapper once the host
     * context is null.
     */
    public boolean refreshComponentCtx;
    /**
     * Guards only the creation of generatedComponentHolder.
     */
    public final Object syncLock;

    public HiltFragmentBase(int kind) {
        // Example: kind 3 selects fragment_invoice, while kind 0 or any value outside 1–4 falls
        // through to fragment_additional_products.
        super(kind == 1 ? R.layout.fragment_where_to_go : kind == 2 ? R.layout.fragment_card_messages : kind == 3 ? R.layout.fragment_invoice : kind == 4 ? R.layout.fragment_payment : R.layout.fragment_additional_products);
        this.kind = kind;
        this.refreshComponentCtx = false;
        this.syncLock = new Object();
        this.injectedByHilt = false;
    }

    /**
     * The outer null test skips locking once the holder exists. The inner test stops a thread that
     * waited on the lock from replacing the holder another thread just made.
     */
    private final Object generatedComponentLazy() {
        if (this.generatedComponentHolder == null) {
            synchronized (this.syncLock) {
                if (this.generatedComponentHolder == null) {
                    // The holder is built around this fragment, and generatedComponent is asked of
                    // it on every call; nothing is cached here.
                    this.generatedComponentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.generatedComponentHolder.generatedComponent();
    }

    @Override
    public final Object generatedComponent() {
        // Every branch yields the holder's generatedComponent. Kind 3 goes through
        // generatedComponentLazy, and the other kinds inline the same double-checked steps.
        switch (this.kind) {
            case 0:
                if (this.generatedComponentHolder == null) {
                    synchronized (this.syncLock) {
                        if (this.generatedComponentHolder == null) {
                            this.generatedComponentHolder = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentHolder.generatedComponent();
            case 1:
                if (this.generatedComponentHolder == null) {
                    synchronized (this.syncLock) {
                        if (this.generatedComponentHolder == null) {
                            this.generatedComponentHolder = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentHolder.generatedComponent();
            case 2:
                if (this.generatedComponentHolder == null) {
                    synchronized (this.syncLock) {
                        if (this.generatedComponentHolder == null) {
                            this.generatedComponentHolder = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentHolder.generatedComponent();
            case 3:
                return generatedComponentLazy();
            default:
                if (this.generatedComponentHolder == null) {
                    synchronized (this.syncLock) {
                        if (this.generatedComponentHolder == null) {
                            this.generatedComponentHolder = new FragmentComponentManager(this);
                        }
                    }
                }
                return this.generatedComponentHolder.generatedComponent();
        }
    }

    /**
     * The first call wraps super.getContext() together with this fragment, and later calls do
     * nothing. The other four ensure methods have the same body.
     */
    public void ensureAdditionalProductsComponent() {
        if (this.generatedComponentContext == null) {
            this.generatedComponentContext = new ComponentContextWrapper(super.getContext(), this);
            // Computed once, right after the wrapper is built; a later change of host context does
            // not update it.
            this.refreshComponentCtx = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same body as ensureAdditionalProductsComponent; used for kind 2.
     */
    public void ensureCardMessagesComponent() {
        if (this.generatedComponentContext == null) {
            this.generatedComponentContext = new ComponentContextWrapper(super.getContext(), this);
            this.refreshComponentCtx = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same body as ensureAdditionalProductsComponent; used for kind 3.
     */
    public void ensureInvoiceComponent() {
        if (this.generatedComponentContext == null) {
            this.generatedComponentContext = new ComponentContextWrapper(super.getContext(), this);
            this.refreshComponentCtx = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same body as ensureAdditionalProductsComponent; used for every kind outside 0–3.
     */
    public void ensurePaymentComponent() {
        if (this.generatedComponentContext == null) {
            this.generatedComponentContext = new ComponentContextWrapper(super.getContext(), this);
            this.refreshComponentCtx = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Same body as ensureAdditionalProductsComponent; used for kind 1.
     */
    public void ensureWhereToGoComponent() {
        if (this.generatedComponentContext == null) {
            this.generatedComponentContext = new ComponentContextWrapper(super.getContext(), this);
            this.refreshComponentCtx = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Returns null while there is no host context and refreshComponentCtx is false. Otherwise it
     * returns the cached wrapper, building it first if needed. With a null host context the flag
     * can only be true after the wrapper was built, so the ensure call never wraps a null context.
     */
    @Override
    public final Context getContext() {
        ComponentContextWrapper componentContextWrapper;
        switch (this.kind) {
            case 0:
                if (super.getContext() != null || this.refreshComponentCtx) {
                    ensureAdditionalProductsComponent();
                    componentContextWrapper = this.generatedComponentContext;
                } else {
                    componentContextWrapper = null;
                }
                return componentContextWrapper;
            case 1:
                if (super.getContext() != null || this.refreshComponentCtx) {
                    ensureWhereToGoComponent();
                    componentContextWrapper = this.generatedComponentContext;
                } else {
                    componentContextWrapper = null;
                }
                return componentContextWrapper;
            case 2:
                if (super.getContext() != null || this.refreshComponentCtx) {
                    ensureCardMessagesComponent();
                    componentContextWrapper = this.generatedComponentContext;
                } else {
                    componentContextWrapper = null;
                }
                return componentContextWrapper;
            case 3:
                if (super.getContext() != null || this.refreshComponentCtx) {
                    ensureInvoiceComponent();
                    componentContextWrapper = this.generatedComponentContext;
                } else {
                    componentContextWrapper = null;
                }
                return componentContextWrapper;
            default:
                if (super.getContext() != null || this.refreshComponentCtx) {
                    ensurePaymentComponent();
                    componentContextWrapper = this.generatedComponentContext;
                } else {
                    componentContextWrapper = null;
                }
                return componentContextWrapper;
        }
    }

    /**
     * Every kind passes this fragment and the superclass default factory to
     * KClassifier.getFragmentFactory, and returns what that call gives back.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.kind) {
            case 0:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Fills mMultipleItemReselectedListener and localStorage on the concrete fragment from the singleton
     * component. injectedByHilt limits this to once per instance.
     */
    public final void injectFragment() {
        switch (this.kind) {
            case 0:
                if (!this.injectedByHilt) {
                    // The flag is set before the component is resolved, so a call made again
                    // during resolution returns at once.
                    this.injectedByHilt = true;
                    SheetTag sheetTag = (SheetTag) generatedComponent();
                    AdditionalProductsFragment additionalProductsFragment = (AdditionalProductsFragment) this;
                    SingletonComponent singletonComponent = ((FragmentComponent) sheetTag).singleton;
                    additionalProductsFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singletonComponent.menuItemDispatcherProvider.get();
                    // localStorage is taken from apiClientProvider here and in every other branch.
                    additionalProductsFragment.localStorage = (LocalStorage) singletonComponent.apiClientProvider.get();
                    return;
                }
                return;
            case 1:
                if (!this.injectedByHilt) {
                    this.injectedByHilt = true;
                    WhereToGoFragmentTag whereToGoFragmentTag = (WhereToGoFragmentTag) generatedComponent();
                    WhereToGoSingleFragment whereToGoSingleFragment = (WhereToGoSingleFragment) this;
                    SingletonComponent singletonComponent2 = ((FragmentComponent) whereToGoFragmentTag).singleton;
                    whereToGoSingleFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singletonComponent2.menuItemDispatcherProvider.get();
                    whereToGoSingleFragment.localStorage = (LocalStorage) singletonComponent2.apiClientProvider.get();
                    AnalyticsManager analyticsManager = (AnalyticsManager) singletonComponent2.analyticsManager.get();
                    SegmentManager segmentManager = (SegmentManager) singletonComponent2.segmentManager.get();
                    return;
                }
                return;
            case 2:
                if (!this.injectedByHilt) {
                    this.injectedByHilt = true;
                    // Kind 2 reads the component directly as FragmentComponent; the other branches
                    // cast to a kind-specific interface first.
                    FragmentComponent deliveryOption = (FragmentComponent) generatedComponent();
                    CardMessagesFragment cardMessagesFragment = (CardMessagesFragment) this;
                    SingletonComponent singletonComponent3 = deliveryOption.singleton;
                    cardMessagesFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singletonComponent3.menuItemDispatcherProvider.get();
                    cardMessagesFragment.localStorage = (LocalStorage) singletonComponent3.apiClientProvider.get();
                    return;
                }
                return;
            case 3:
                if (!this.injectedByHilt) {
                    this.injectedByHilt = true;
                    ContractCallback contractCallback = (ContractCallback) generatedComponent();
                    InvoiceFragment invoiceFragment = (InvoiceFragment) this;
                    SingletonComponent singletonComponent4 = ((FragmentComponent) contractCallback).singleton;
                    invoiceFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singletonComponent4.menuItemDispatcherProvider.get();
                    invoiceFragment.localStorage = (LocalStorage) singletonComponent4.apiClientProvider.get();
                    return;
                }
                return;
            default:
                if (!this.injectedByHilt) {
                    this.injectedByHilt = true;
                    PaymentAction2 paymentAction2 = (PaymentAction2) generatedComponent();
                    PaymentFragment paymentFragment = (PaymentFragment) this;
                    SingletonComponent singletonComponent5 = ((FragmentComponent) paymentAction2).singleton;
                    paymentFragment.mMultipleItemReselectedListener = (MenuItemDispatcher) singletonComponent5.menuItemDispatcherProvider.get();
                    paymentFragment.localStorage = (LocalStorage) singletonComponent5.apiClientProvider.get();
                    // Only the payment branch also assigns segmentManager on the fragment.
                    paymentFragment.segmentManager = (SegmentManager) singletonComponent5.segmentManager.get();
                    return;
                }
                return;
        }
    }

    /**
     * For every kind the order is superclass attach, then the context wrapper, then one-time
     * injection, which resolves generatedComponent and so creates the holder on first use. A
     * second attach leaves the existing wrapper and injected fields in place.
     */
    @Override
    public final void onAttach(Context context) {
        switch (this.kind) {
            case 0:
                super.onAttach(context);
                ensureAdditionalProductsComponent();
                injectFragment();
                return;
            case 1:
                super.onAttach(context);
                ensureWhereToGoComponent();
                injectFragment();
                return;
            case 2:
                super.onAttach(context);
                ensureCardMessagesComponent();
                injectFragment();
                return;
            case 3:
                super.onAttach(context);
                ensureInvoiceComponent();
                injectFragment();
                return;
            default:
                super.onAttach(context);
                ensurePaymentComponent();
                injectFragment();
                return;
        }
    }

    /**
     * Each call clones the superclass inflater into a new ComponentContextWrapper built from that
     * inflater and this fragment, not from the cached generatedComponentContext.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        switch (this.kind) {
            case 0:
                LayoutInflater inflater = super.onGetLayoutInflater(bundle);
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 1:
                LayoutInflater inflater2 = super.onGetLayoutInflater(bundle);
                return inflater2.cloneInContext(new ComponentContextWrapper(inflater2, this));
            case 2:
                LayoutInflater inflater3 = super.onGetLayoutInflater(bundle);
                return inflater3.cloneInContext(new ComponentContextWrapper(inflater3, this));
            case 3:
                LayoutInflater inflater4 = super.onGetLayoutInflater(bundle);
                return inflater4.cloneInContext(new ComponentContextWrapper(inflater4, this));
            default:
                LayoutInflater inflater5 = super.onGetLayoutInflater(bundle);
                return inflater5.cloneInContext(new ComponentContextWrapper(inflater5, this));
        }
    }

    /**
     * Runs the same steps as the Context overload, and first checks that any existing wrapper
     * resolves to the activity being attached. Example: a wrapper built while attached to activity
     * A still finds A, so attaching to activity B fails the check with the message shown, before
     * the ensure and inject steps run.
     */
    @Override
    public final void onAttach(Activity activity) {
        switch (this.kind) {
            case 0:
                super.onAttach(activity);
                ComponentContextWrapper componentContextWrapper = this.generatedComponentContext;
                // Passes whenever no wrapper has been built yet.
                Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAdditionalProductsComponent();
                injectFragment();
                return;
            case 1:
                super.onAttach(activity);
                ComponentContextWrapper componentContextWrapper2 = this.generatedComponentContext;
                Preconditions.checkState(componentContextWrapper2 == null || FragmentComponentManager.findActivity(componentContextWrapper2) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureWhereToGoComponent();
                injectFragment();
                return;
            case 2:
                super.onAttach(activity);
                ComponentContextWrapper componentContextWrapper3 = this.generatedComponentContext;
                Preconditions.checkState(componentContextWrapper3 == null || FragmentComponentManager.findActivity(componentContextWrapper3) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCardMessagesComponent();
                injectFragment();
                return;
            case 3:
                super.onAttach(activity);
                ComponentContextWrapper componentContextWrapper4 = this.generatedComponentContext;
                Preconditions.checkState(componentContextWrapper4 == null || FragmentComponentManager.findActivity(componentContextWrapper4) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureInvoiceComponent();
                injectFragment();
                return;
            default:
                super.onAttach(activity);
                ComponentContextWrapper componentContextWrapper5 = this.generatedComponentContext;
                Preconditions.checkState(componentContextWrapper5 == null || FragmentComponentManager.findActivity(componentContextWrapper5) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensurePaymentComponent();
                injectFragment();
                return;
        }
    }
}
