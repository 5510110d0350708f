/*
 * Gives one abstract fragment class the injection plumbing for twenty-one screens, with the
 * constructor's integer index choosing the layout, the concrete subclass that injection casts to,
 * and the fields it fills. On attach, the fragment builds a ComponentContextWrapper around its
 * base context once, then resolves a component through a FragmentComponentManager created once
 * under a lock, and copies providers from that component's singleton into subclass fields.
 * getContext and onGetLayoutInflater then hand out wrapper contexts in place of the plain host
 * context. The holder, the wrapper and the two flags are each written once and reused by every
 * later call. The index must match the concrete subclass, because injection casts this to a
 * specific fragment type.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import renvivo.AuthMarker;
import binding.BindingDelegateFactory;
import changepassword.helpers.ChangePasswordTag;
import app.collection.CollectionMarker;
import app.collection.CollectionMarkerTwo;
import app.collection.detail.CollectionDetailMarker;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.changepassword.ChangePasswordFragment;
import com.rallemex.rallemex.content.ContentFragment;
import com.rallemex.rallemex.coupon.coupons.CouponsFragment;
import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.torvitra.TorviTraPreviewFragment;
import com.rallemex.rallemex.ui.cytalia.filter.CytaLiaFilterFragment;
import com.rallemex.rallemex.ui.auth.AuthPagerFragment;
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment;
import com.rallemex.rallemex.ui.collection.CollectionFragment;
import com.rallemex.rallemex.ui.collection.CollectionTabItemFragment;
import com.rallemex.rallemex.ui.collection.collectiondetail.CollectionDetailFragment;
import com.rallemex.rallemex.ui.crop.ImageCropFragment;
import com.rallemex.rallemex.ui.garvadex.GarvaDexFragment;
import com.rallemex.rallemex.ui.garvadex.GarvaDexPagerFragment;
import com.rallemex.rallemex.ui.myreviews.unreviewed.UnreviewedReviewsFragment;
import com.rallemex.rallemex.ui.notifications.NotificationsFragment;
import com.rallemex.rallemex.ui.order.detail.CargoTrackWebViewFragment;
import com.rallemex.rallemex.ui.order.detail.OrderDetailFragment2;
import com.rallemex.rallemex.ui.order.gardelor.GardeLorFragment;
import com.rallemex.rallemex.ui.reminder.list.ReminderListFragment;
import com.rallemex.rallemex.ui.reminder.orders.ReminderPastOrdersFragment;
import com.rallemex.rallemex.ui.search.SearchFragment;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;
import app.component.FragmentComponent;
import app.component.SingletonComponent;
import content.ContentMarker;
import coupons.CouponsMarker;
import app.crop3.ImageCropMarker;
import app.customize.upload.EventMarker;
import app.garvadex.GarvaDexCommand;
import app.garvadex.GarvaDexState;
import gardelor.GardeLorEvent;
import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import app.invoice2.InvoiceEditMarker;
import app.local.LocalStorage;
import notifications.NotificationsMarker;
import orderdetail.CargoTrackMarker;
import orderdetail.OrderDetailMarker;
import pastorders.ReminderPastOrdersMarker;
import reminder.ReminderMarker;
import app.search.SearchFragmentListener;
import app.ui.sheet.BaseScreenFragment;
import app.text.MenuItemDispatcher;
import unreviewed.UnreviewedMarker;
import user.KClassifier;

/**
 * Shared base for the injected fragments; the index passed to the constructor
 * selects the layout and the fields that get injected on attach.
 */
public abstract class HiltFragmentBase extends BaseScreenFragment implements componentmanager.ComponentManager {
    /**
     * Holder shared by every resolveComponent method and by the inline block in
     * generatedComponent, created at most once. It is volatile so a thread that skips the lock
     * still sees a fully published manager and never a half-built one.
     */
    public volatile FragmentComponentManager componentHolder;
    /**
     * Monitor for the double-checked creation of componentHolder. It is a dedicated final object,
     * so code that synchronizes on the fragment itself does not contend with it.
     */
    public final Object componentLock;
    /**
     * Wrapper around the base context, built on first need by any ensureContext method and
     * returned by getContext from then on. Once it is set it stays non-null, which is what makes
     * repeated ensure calls no-ops.
     */
    public ComponentContextWrapper componentContext;
    /**
     * Holds the result of BindingDelegateFactory.shouldKeepContext from the moment the wrapper was
     * built. getContext reads it to decide whether to keep returning the wrapper after the base
     * context has become null.
     */
    public boolean injectionReady;
    /**
     * Guards injectFields so its body runs at most once, even though both onAttach overloads call
     * it. It is set before the lookup, so if the body throws, the flag stays true and no later
     * call retries.
     */
    public boolean fieldsInjected;
    /**
     * Drives every switch in the class. The expected range is 0 to 20; any other value takes each
     * switch's default branch.
     */
    public final int fragmentIndex;

    /**
     * The layout must be resolved inside the super call, before this field exists, which is why
     * layoutFor is static and takes the index as an argument.
     */
    public HiltFragmentBase(int fragmentIndex) {
        super(HiltFragmentBase.layoutFor(fragmentIndex));
        this.fragmentIndex = fragmentIndex;
        // Both flags start false: injection has not run, and until a wrapper exists getContext
        // returns null whenever the base context is null.
        this.injectionReady = false;
        this.componentLock = new Object();
        this.fieldsInjected = false;
    }

    // Layout resource for each fragment index.
    private static int layoutFor(int fragmentIndex) {
        // Index 0 has no case, so it shares the default with every out-of-range value. For
        // example, 0, 21 and -1 all get fragment_cyta_lia_filter, while 20 gets
        // fragment_guest_order_track.
        switch (fragmentIndex) {
            case 1: return R.layout.fragment_image_crop;
            case 2: return R.layout.fragment_unreviewed_reviews;
            case 3: return R.layout.product_customize_preview_fragment;
            case 4: return R.layout.fragment_collection;
            case 5: return R.layout.fragment_collection_tab_item;
            case 6: return R.layout.fragment_notifications;
            case 7: return R.layout.fragment_reminder_list;
            case 8: return R.layout.fragment_change_password;
            case 9: return R.layout.fragment_auth;
            case 10: return R.layout.fragment_content;
            case 11: return R.layout.fragment_collection_detail;
            case 12: return R.layout.fragment_reminder_past_orders;
            case 13: return R.layout.fragment_cargo_track_web_view;
            case 14: return R.layout.order_detail_fragment2;
            case 15: return R.layout.fragment_search;
            case 16: return R.layout.fragment_coupons;
            case 17: return R.layout.fragment_invoice_edit;
            case 18: return R.layout.fragment_gift_finder;
            case 19: return R.layout.fragment_gift_finder_pager;
            case 20: return R.layout.fragment_guest_order_track;
            default: return R.layout.fragment_cyta_lia_filter;
        }
    }

    /**
     * Double-checked creation. The unlocked null test avoids taking the lock once the holder
     * exists, and the second test inside the lock stops two racing threads from each building a
     * manager. Because the holder is shared, whichever path runs first creates it for all the
     * others.
     */
    private final Object resolveComponent3() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        // The class keeps only the holder, not the component, so each request asks the manager's
        // generatedComponent again.
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps as resolveComponent3, reached for index 4 and writing the same shared holder.
     */
    private final Object resolveComponent4() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 5.
     */
    private final Object resolveComponent5() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 6.
     */
    private final Object resolveComponent6() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 7.
     */
    private final Object resolveComponent7() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 8.
     */
    private final Object resolveComponent8() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 9.
     */
    private final Object resolveComponent9() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 10.
     */
    private final Object resolveComponent10() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 11.
     */
    private final Object resolveComponent11() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 12.
     */
    private final Object resolveComponent12() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 13.
     */
    private final Object resolveComponent13() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 14.
     */
    private final Object resolveComponent14() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 15.
     */
    private final Object resolveComponent15() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 16.
     */
    private final Object resolveComponent16() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 17.
     */
    private final Object resolveComponent17() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 18.
     */
    private final Object resolveComponent18() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Same steps, reached for index 19, the highest index with its own resolve method.
     */
    private final Object resolveComponent19() {
        if (this.componentHolder == null) {
            Object object = this.componentLock;
            synchronized (object) {
                if (this.componentHolder == null) {
                    this.componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentHolder.generatedComponent();
    }

    /**
     * Builds the wrapper only once. It calls super.getContext() rather than getContext(), because
     * the override below calls these ensure methods; while componentContext is still null, that
     * would recurse without end.
     */
    public void ensureContext1() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            // shouldKeepContext reads the base context again, not the wrapper. Its answer is
            // frozen into injectionReady because this block never runs a second time on the same
            // instance.
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body to ensureContext1. getContext and both onAttach overloads call it for index
     * 18.
     */
    public void ensureContext18() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 19.
     */
    public void ensureContext19() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 2.
     */
    public void ensureContext2() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 6.
     */
    public void ensureContext6() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 13.
     */
    public void ensureContext13() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 14.
     */
    public void ensureContext14() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 20. Every switch that picks an ensure method also sends any
     * index outside 0 to 20 here.
     */
    public void ensureContext20() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 7.
     */
    public void ensureContext7() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 12.
     */
    public void ensureContext12() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 15.
     */
    public void ensureContext15() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 8.
     */
    public void ensureContext8() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 10.
     */
    public void ensureContext10() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 16.
     */
    public void ensureContext16() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 3.
     */
    public void ensureContext3() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 0.
     */
    public void ensureContext0() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 9.
     */
    public void ensureContext9() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 17.
     */
    public void ensureContext17() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 4.
     */
    public void ensureContext4() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 5.
     */
    public void ensureContext5() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Identical body, called for index 11. Because all these bodies match, which one runs never
     * changes the resulting wrapper or flag.
     */
    public void ensureContext11() {
        if (this.componentContext == null) {
            Context context = super.getContext();
            this.componentContext = new ComponentContextWrapper(context, this);
            this.injectionReady = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Every index ends in componentHolder.generatedComponent(). The switch only picks which copy of the
     * lazy creation runs. Indexes 0, 1, 2, 20 and any index without a case use the inline block
     * after the switch.
     */
    @Override
    public final Object generatedComponent() {
        int i = this.fragmentIndex;
        switch (i) {
            case 3:
                return this.resolveComponent3();

            case 4:
                return this.resolveComponent4();

            case 5:
                return this.resolveComponent5();

            case 6:
                return this.resolveComponent6();

            case 7:
                return this.resolveComponent7();

            case 8:
                return this.resolveComponent8();

            case 9:
                return this.resolveComponent9();

            case 10:
                return this.resolveComponent10();

            case 11:
                return this.resolveComponent11();

            case 12:
                return this.resolveComponent12();

            case 13:
                return this.resolveComponent13();

            case 14:
                return this.resolveComponent14();

            case 15:
                return this.resolveComponent15();

            case 16:
                return this.resolveComponent16();

            case 17:
                return this.resolveComponent17();

            case 18:
                return this.resolveComponent18();

            case 19:
                return this.resolveComponent19();
        }
        {
            // Uses the same componentHolder and componentLock as the resolveComponent methods, so
            // a holder made here is the very one they return from, and vice versa.
            if (this.componentHolder == null) {
                Object object = this.componentLock;
                synchronized (object) {
                    if (this.componentHolder == null) {
                        this.componentHolder = new FragmentComponentManager(this);
                    }
                }
            }
            return this.componentHolder.generatedComponent();
        }
    }

    /**
     * Copies providers from the resolved component's singleton into fields of the concrete
     * subclass. Each branch casts the component to a per-screen marker type, then to
     * FragmentComponent, and casts this to the subclass tied to the index. A component or subclass
     * that does not match the index fails with ClassCastException at those casts.
     */
    public final void injectFields() {
        int i = this.fragmentIndex;
        switch (i) {
            // Index 20 and any index without a case land here and are treated as a
            // GardeLorFragment.
            default: {
                // One flag serves all branches, so after any branch has run, every later call
                // returns at once, whichever onAttach made it.
                if (this.fieldsInjected) return;
                else {
                    // The flag is set before the lookup rather than after. A lookup or cast that
                    // throws therefore leaves the fields unset and the flag true.
                    this.fieldsInjected = true;
                    // The default branch resolves the component through the inline block of
                    // generatedComponent, the same path used for index 20 and for any out-of-range
                    // index.
                    GardeLorEvent gardeLorEvent = (GardeLorEvent)this.generatedComponent();
                    GardeLorFragment gardeLorFragment = (GardeLorFragment)this;
                    // This screen gets a single field: the dispatcher taken from the singleton's
                    // menuItemDispatcherProvider.
                    gardeLorFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)gardeLorEvent).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 0: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Index 0 pairs with the layoutFor default, fragment_cyta_lia_filter, and with
                    // CytaLiaFilterFragment here.
                    CytaLiaFilterMarker cytaLiaFilterMarker = (CytaLiaFilterMarker)this.generatedComponent();
                    CytaLiaFilterFragment cytaLiaFilterFragment = (CytaLiaFilterFragment)this;
                    cytaLiaFilterFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)cytaLiaFilterMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 1: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Index 1 resolves through the inline block of generatedComponent, since no
                    // resolveComponent1 exists, and injects only the dispatcher.
                    ImageCropMarker imageCropMarker = (ImageCropMarker)this.generatedComponent();
                    ImageCropFragment imageCropFragment = (ImageCropFragment)this;
                    imageCropFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)imageCropMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 2: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Index 2 also uses the inline block and injects only the dispatcher.
                    UnreviewedMarker unreviewedMarker = (UnreviewedMarker)this.generatedComponent();
                    UnreviewedReviewsFragment unreviewedReviewsFragment = (UnreviewedReviewsFragment)this;
                    unreviewedReviewsFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)unreviewedMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 3: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // From index 3 upward, the component comes through the matching
                    // resolveComponent method; the result is the same holder either way.
                    EventMarker eventMarker = (EventMarker)this.generatedComponent();
                    TorviTraPreviewFragment torviTraPreviewFragment = (TorviTraPreviewFragment)this;
                    torviTraPreviewFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)eventMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 4: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    CollectionMarker collectionMarker = (CollectionMarker)this.generatedComponent();
                    CollectionFragment collectionFragment = (CollectionFragment)this;
                    // The singleton is read once into a local because two providers are taken from
                    // it.
                    SingletonComponent singletonComponent = ((FragmentComponent)collectionMarker).singleton;
                    collectionFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
                    // localRepo is filled from apiClientProvider, cast to LocalStorage. The same
                    // provider feeds CollectionDetailFragment in case 11.
                    collectionFragment.localRepo = (LocalStorage)singletonComponent.apiClientProvider.get();
                }
                return;
            }
            case 5: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    CollectionMarkerTwo collectionMarkerTwo = (CollectionMarkerTwo)this.generatedComponent();
                    CollectionTabItemFragment collectionTabItemFragment = (CollectionTabItemFragment)this;
                    SingletonComponent singletonComponent = ((FragmentComponent)collectionMarkerTwo).singleton;
                    collectionTabItemFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
                    // appBehaviour here and in case 11 both come from the singleton's appBehaviour
                    // provider.
                    collectionTabItemFragment.appBehaviour = (AppBehaviour)singletonComponent.appBehaviour.get();
                }
                return;
            }
            case 6: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    NotificationsMarker notificationsMarker = (NotificationsMarker)this.generatedComponent();
                    NotificationsFragment notificationsFragment = (NotificationsFragment)this;
                    // Dispatcher only, the same shape as most other branches.
                    notificationsFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)notificationsMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 7: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    ReminderMarker reminderMarker = (ReminderMarker)this.generatedComponent();
                    ReminderListFragment reminderListFragment = (ReminderListFragment)this;
                    reminderListFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)reminderMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 8: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Index 8 uses ChangePasswordTag as its marker type before narrowing to
                    // FragmentComponent.
                    ChangePasswordTag changePasswordTag = (ChangePasswordTag)this.generatedComponent();
                    ChangePasswordFragment changePasswordFragment = (ChangePasswordFragment)this;
                    changePasswordFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)changePasswordTag).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 9: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Index 9 casts through AuthMarker, and this through AuthPagerFragment.
                    AuthMarker authMarker = (AuthMarker)this.generatedComponent();
                    AuthPagerFragment authPagerFragment = (AuthPagerFragment)this;
                    authPagerFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)authMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 10: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    ContentMarker contentMarker = (ContentMarker)this.generatedComponent();
                    ContentFragment contentFragment = (ContentFragment)this;
                    SingletonComponent singletonComponent = ((FragmentComponent)contentMarker).singleton;
                    contentFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
                    // analyticsManager is injected only for indexes 10 and 15.
                    contentFragment.analyticsManager = (AnalyticsManager)singletonComponent.analyticsManager.get();
                }
                return;
            }
            case 11: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    CollectionDetailMarker collectionDetailMarker = (CollectionDetailMarker)this.generatedComponent();
                    CollectionDetailFragment collectionDetailFragment = (CollectionDetailFragment)this;
                    // Index 11 fills three fields, the most of any branch: dispatcher, local
                    // storage and app behaviour.
                    SingletonComponent singletonComponent = ((FragmentComponent)collectionDetailMarker).singleton;
                    collectionDetailFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
                    collectionDetailFragment.localRepo = (LocalStorage)singletonComponent.apiClientProvider.get();
                    collectionDetailFragment.appBehaviour = (AppBehaviour)singletonComponent.appBehaviour.get();
                }
                return;
            }
            case 12: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    ReminderPastOrdersMarker reminderPastOrdersMarker = (ReminderPastOrdersMarker)this.generatedComponent();
                    ReminderPastOrdersFragment reminderPastOrdersFragment = (ReminderPastOrdersFragment)this;
                    // Dispatcher only, taken through ReminderPastOrdersMarker.
                    reminderPastOrdersFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)reminderPastOrdersMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 13: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    CargoTrackMarker cargoTrackMarker = (CargoTrackMarker)this.generatedComponent();
                    CargoTrackWebViewFragment cargoTrackWebViewFragment = (CargoTrackWebViewFragment)this;
                    // Dispatcher only, taken through CargoTrackMarker.
                    cargoTrackWebViewFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)cargoTrackMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 14: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    OrderDetailMarker orderDetailMarker = (OrderDetailMarker)this.generatedComponent();
                    OrderDetailFragment2 orderDetailFragment2 = (OrderDetailFragment2)this;
                    // OrderDetailFragment2 receives the dispatcher in a field named
                    // menuItemDispatcher, unlike the mMultipleItemReselectedListener that every
                    // other branch writes.
                    orderDetailFragment2.menuItemDispatcher = (MenuItemDispatcher)((FragmentComponent)orderDetailMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 15: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Index 15 uses SearchFragmentListener as its marker type before narrowing to
                    // FragmentComponent.
                    SearchFragmentListener searchFragmentListener = (SearchFragmentListener)this.generatedComponent();
                    SearchFragment searchFragment = (SearchFragment)this;
                    SingletonComponent singletonComponent = ((FragmentComponent)searchFragmentListener).singleton;
                    searchFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)singletonComponent.menuItemDispatcherProvider.get();
                    searchFragment.analyticsManager = (AnalyticsManager)singletonComponent.analyticsManager.get();
                }
                return;
            }
            case 16: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    CouponsMarker couponsMarker = (CouponsMarker)this.generatedComponent();
                    CouponsFragment couponsFragment = (CouponsFragment)this;
                    // Dispatcher only, taken through CouponsMarker.
                    couponsFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)couponsMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 17: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    InvoiceEditMarker invoiceEditMarker = (InvoiceEditMarker)this.generatedComponent();
                    InvoiceEditFragment invoiceEditFragment = (InvoiceEditFragment)this;
                    // Dispatcher only, taken through InvoiceEditMarker.
                    invoiceEditFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)invoiceEditMarker).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 18: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    // Indexes 18 and 19 use GarvaDexState and GarvaDexCommand as their marker
                    // types.
                    GarvaDexState garvaDexState = (GarvaDexState)this.generatedComponent();
                    GarvaDexFragment garvaDexFragment = (GarvaDexFragment)this;
                    garvaDexFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)garvaDexState).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
            case 19: {
                if (this.fieldsInjected) return;
                else {
                    this.fieldsInjected = true;
                    GarvaDexCommand garvaDexCommand = (GarvaDexCommand)this.generatedComponent();
                    GarvaDexPagerFragment garvaDexPagerFragment = (GarvaDexPagerFragment)this;
                    garvaDexPagerFragment.mMultipleItemReselectedListener = (MenuItemDispatcher)((FragmentComponent)garvaDexCommand).singleton.menuItemDispatcherProvider.get();
                }
                return;
            }
        }
    }

    @Override
    public final Context getContext() {
        // Returns the wrapper in place of the base context. Every case of the first switch falls
        // through into the next, so for any index it acts as one test. A non-null base context
        // breaks out to the second switch, and a null one returns null unless injectionReady is
        // true.
        int i = this.fragmentIndex;
        switch (i) {
            default: {
                // Example: before attach, the base context is null and injectionReady is false, so
                // this returns null. After attach, a non-null base context breaks to the second
                // switch, which returns the wrapper and builds it on the first call.
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            // The later cases are reached only by fall-through with a null base context and
            // injectionReady true. Each repeats the same test with the same outcome, and control
            // leaves the switch after case 0.
            case 3: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 4: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 5: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 6: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 7: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 8: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 9: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 10: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 11: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 12: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 13: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 14: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 15: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 16: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 17: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 18: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 19: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 2: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            case 1: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
            // Case 0 is last, so passing its test ends the first switch with no break needed.
            case 0: {
                if (super.getContext() != null) break;
                if (!this.injectionReady) {
                    return null;
                }
            }
        }
        // injectionReady is only ever set true inside an ensure method, so a wrapper already
        // exists by then. With a null base context, the ensure call below is a no-op and the
        // existing wrapper is returned.
        switch (i) {
            case 20: {
                this.ensureContext20();
                return this.componentContext;
            }
            case 19: {
                this.ensureContext19();
                return this.componentContext;
            }
            case 18: {
                this.ensureContext18();
                return this.componentContext;
            }
            case 17: {
                this.ensureContext17();
                return this.componentContext;
            }
            case 16: {
                this.ensureContext16();
                return this.componentContext;
            }
            case 15: {
                this.ensureContext15();
                return this.componentContext;
            }
            case 14: {
                this.ensureContext14();
                return this.componentContext;
            }
            case 13: {
                this.ensureContext13();
                return this.componentContext;
            }
            case 12: {
                this.ensureContext12();
                return this.componentContext;
            }
            case 11: {
                this.ensureContext11();
                return this.componentContext;
            }
            case 10: {
                this.ensureContext10();
                return this.componentContext;
            }
            case 9: {
                this.ensureContext9();
                return this.componentContext;
            }
            case 8: {
                this.ensureContext8();
                return this.componentContext;
            }
            case 7: {
                this.ensureContext7();
                return this.componentContext;
            }
            case 6: {
                this.ensureContext6();
                return this.componentContext;
            }
            case 5: {
                this.ensureContext5();
                return this.componentContext;
            }
            case 4: {
                this.ensureContext4();
                return this.componentContext;
            }
            case 3: {
                this.ensureContext3();
                return this.componentContext;
            }
            case 2: {
                this.ensureContext2();
                return this.componentContext;
            }
            case 1: {
                this.ensureContext1();
                return this.componentContext;
            }
            case 0: {
                this.ensureContext0();
                return this.componentContext;
            }
            // Out-of-range indexes reuse ensureContext20. Since every ensure body is identical,
            // the returned wrapper does not depend on which one runs.
            default: {
                this.ensureContext20();
                return this.componentContext;
            }
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Every branch makes the same call: the base class's default factory is passed, together
        // with this fragment, to KClassifier.getFragmentFactory, and its result is returned.
        // Nothing is cached here, so each call asks the base class again.
        ViewModelProvider.Factory viewModelFactory;
        int i = this.fragmentIndex;
        switch (i) {
            default: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 3: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 4: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 5: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 6: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 7: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 8: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 9: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 10: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 11: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 12: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 13: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 14: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 15: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 16: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 17: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 18: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 19: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 2: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 1: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
            case 0: {
                viewModelFactory = KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
                return viewModelFactory;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // Each branch runs base attach, then the wrapper, then the fields. The ensure step reads
        // super.getContext(), so it must follow the base call. If the base class forwards to
        // onAttach(Activity), that overload runs the same two steps first, and the null check and
        // fieldsInjected flag make this pass a no-op.
        int i = this.fragmentIndex;
        switch (i) {
            default: {
                super.onAttach(context);
                // Indexes outside 0 to 20 build the wrapper through ensureContext20 and inject
                // through the default branch of injectFields.
                this.ensureContext20();
                this.injectFields();
                return;
            }
            case 19: {
                super.onAttach(context);
                this.ensureContext19();
                // Wrapper before injection, so componentContext is already set whenever
                // injectFields starts resolving the component.
                this.injectFields();
                return;
            }
            case 18: {
                super.onAttach(context);
                this.ensureContext18();
                this.injectFields();
                return;
            }
            case 17: {
                super.onAttach(context);
                this.ensureContext17();
                this.injectFields();
                return;
            }
            case 16: {
                super.onAttach(context);
                this.ensureContext16();
                this.injectFields();
                return;
            }
            case 15: {
                super.onAttach(context);
                this.ensureContext15();
                this.injectFields();
                return;
            }
            case 14: {
                super.onAttach(context);
                this.ensureContext14();
                this.injectFields();
                return;
            }
            case 13: {
                super.onAttach(context);
                this.ensureContext13();
                this.injectFields();
                return;
            }
            case 12: {
                super.onAttach(context);
                this.ensureContext12();
                this.injectFields();
                return;
            }
            case 11: {
                super.onAttach(context);
                this.ensureContext11();
                this.injectFields();
                return;
            }
            case 10: {
                super.onAttach(context);
                this.ensureContext10();
                this.injectFields();
                return;
            }
            case 9: {
                super.onAttach(context);
                this.ensureContext9();
                this.injectFields();
                return;
            }
            case 8: {
                super.onAttach(context);
                this.ensureContext8();
                this.injectFields();
                return;
            }
            case 7: {
                super.onAttach(context);
                this.ensureContext7();
                this.injectFields();
                return;
            }
            case 6: {
                super.onAttach(context);
                this.ensureContext6();
                this.injectFields();
                return;
            }
            case 5: {
                super.onAttach(context);
                this.ensureContext5();
                this.injectFields();
                return;
            }
            case 4: {
                super.onAttach(context);
                this.ensureContext4();
                this.injectFields();
                return;
            }
            case 3: {
                super.onAttach(context);
                this.ensureContext3();
                this.injectFields();
                return;
            }
            case 2: {
                super.onAttach(context);
                this.ensureContext2();
                this.injectFields();
                return;
            }
            case 1: {
                super.onAttach(context);
                this.ensureContext1();
                this.injectFields();
                return;
            }
            case 0: {
                super.onAttach(context);
                this.ensureContext0();
                this.injectFields();
                return;
            }
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Every index builds the same thing: the base inflater cloned with a fresh
        // ComponentContextWrapper made from that inflater and this fragment, so views it inflates
        // get the wrapper as their context. A new wrapper is made on each call and is separate
        // from componentContext.
        int i = this.fragmentIndex;
        switch (i) {
            default: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 19: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 18: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 17: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 16: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 15: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 14: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 13: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 12: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 11: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 10: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 9: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 8: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 7: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 6: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 5: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 4: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 3: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 2: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            case 1: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
            // Index 0 has an empty case that leaves the switch and reaches the same two steps
            // below.
            case 0: 
        }
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper componentContextWrapper = this.componentContext;
        // A wrapper left from an earlier attach must resolve, through
        // FragmentComponentManager.findActivity, to the activity now being attached; otherwise
        // checkState throws IllegalStateException with the message below. On a first attach there
        // is no wrapper yet, so the check passes at once. Example: an instance attached to
        // activity A builds its wrapper, and re-attaching it to activity B fails here.
        Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Same wrapper-then-fields sequence as the other overload, minus the base call, which was
        // already made above.
        int n = this.fragmentIndex;
        switch (n) {
            default: {
                this.ensureContext20();
                this.injectFields();
                return;
            }
            case 19: {
                this.ensureContext19();
                this.injectFields();
                return;
            }
            case 18: {
                this.ensureContext18();
                this.injectFields();
                return;
            }
            case 17: {
                this.ensureContext17();
                this.injectFields();
                return;
            }
            case 16: {
                this.ensureContext16();
                this.injectFields();
                return;
            }
            case 15: {
                this.ensureContext15();
                this.injectFields();
                return;
            }
            case 14: {
                this.ensureContext14();
                this.injectFields();
                return;
            }
            case 13: {
                this.ensureContext13();
                this.injectFields();
                return;
            }
            case 12: {
                this.ensureContext12();
                this.injectFields();
                return;
            }
            case 11: {
                this.ensureContext11();
                this.injectFields();
                return;
            }
            case 10: {
                this.ensureContext10();
                this.injectFields();
                return;
            }
            case 9: {
                this.ensureContext9();
                this.injectFields();
                return;
            }
            case 8: {
                this.ensureContext8();
                this.injectFields();
                return;
            }
            case 7: {
                this.ensureContext7();
                this.injectFields();
                return;
            }
            case 6: {
                this.ensureContext6();
                this.injectFields();
                return;
            }
            case 5: {
                this.ensureContext5();
                this.injectFields();
                return;
            }
            case 4: {
                this.ensureContext4();
                this.injectFields();
                return;
            }
            case 3: {
                this.ensureContext3();
                this.injectFields();
                return;
            }
            case 2: {
                this.ensureContext2();
                this.injectFields();
                return;
            }
            case 1: {
                this.ensureContext1();
                this.injectFields();
                return;
            }
            // Case 0 is last in the switch, so it ends without a return, with the same effect as
            // the other branches.
            case 0: {
                this.ensureContext0();
                this.injectFields();
            }
        }
    }
}
