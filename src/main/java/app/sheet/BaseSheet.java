/*
 * Serves as the shared base for a family of bottom-sheet fragments, where the integer sheetIndex
 * each concrete sheet passes to the constructor picks the layout, the wrapper-context setup and
 * the injection path, with values 0 to 18 each mapping to a distinct sheet. On attach, the sheet
 * runs the superclass attach, then wraps the host context in a ComponentContextWrapper, then
 * copies an AnalyticsManager from its Dagger Hilt component into the subclass field.
 * generatedComponent lazily creates the FragmentComponentManager that injection reads from.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so views and callers see the
 * component-aware context.
 */
package app.sheet;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.ui.sheet.BaseSheetFragment;

import binding.BindingDelegateFactory;

import app.ui.discount.ProductDetailCampaignsSheetComponent;

import app.checkout3.CitySearchEventMarker;

import wishlist.collection.CollectionCreateOrUpdateSheetComponent;

import app.collection.sheet.ProductSheetMarker;

import app.collection2.CollectionEvent;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.coupon.CouponsTermsOfUseSheet;
import com.rallemex.rallemex.network.AppBehaviour;
import com.rallemex.rallemex.productdetail.FullSpecSheet;
import com.rallemex.rallemex.productdetail.FullTextSheet;
import com.rallemex.rallemex.productdetail.ProductFeatureSheet;
import com.rallemex.rallemex.productdetail.campaigns.ProductDetailCampaignsSheet;
import com.rallemex.rallemex.ui.auth.forgot.ForgotPasswordSheet;
import com.rallemex.rallemex.ui.checkout.city.CitySearchSheet;
import com.rallemex.rallemex.ui.checkout.discount.DiscountSheet;
import com.rallemex.rallemex.ui.checkout.payment.CreditCartExpirationVerificationSheet;
import com.rallemex.rallemex.ui.checkout.payment.ThreeDsSheet;
import com.rallemex.rallemex.ui.collection.createorupdate.CollectionCreateOrUpdateSheet;
import com.rallemex.rallemex.ui.collection.newproduct.CollectionAddNewProductSheet;
import com.rallemex.rallemex.ui.collection.updateproduct.CollectionUpdateProductSheet;
import com.rallemex.rallemex.ui.gallery.sheet.ImageUploadTypeChooseSheet;
import com.rallemex.rallemex.ui.order.detail.sheet.OrderDetail2Sheet;
import com.rallemex.rallemex.ui.reminder.detail.ReminderMonthDaySheet;
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowSheet;
import com.rallemex.rallemex.ui.reminder.product.ReminderProductsSheet;
import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;

import app.component.FragmentComponent;
import app.component.SingletonComponent;

import app.coupon.CouponsTermsOfUseSheetComponent;

import checkout.discount.DiscountSheetComponent;

import forgotpassword.ForgotPasswordSheetComponent;

import ui.reminder.giftdiary.GiftDiaryFlowSheetComponent;

import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;

import app.imageupload.ImageUploadTypeNavigation;

import app.common.keys.KeyMarker;

import app.checkout.payment.PaymentEvent;
import app.checkout.payment.ThreeDsEvent;

import productdetail.ui.FullSpecSheetComponent;
import productdetail.ui.FullTextSheetComponent;
import productdetail.ui.ProductFeatureSheetComponent;

import reminderproducts.ReminderProductsSheetComponent;

import app.garvadex.sender.SenderInfoEvent;

/**
 * Implementing ComponentManager means callers reach this sheet's component through
 * generatedComponent. The runtime class must match sheetIndex, because injectSheetAnalytics casts
 * this to one concrete sheet per index; for example, a DiscountSheet has to be built with index 5,
 * or the cast throws ClassCastException on attach.
 */
public abstract class BaseSheet extends BaseSheetFragment implements componentmanager.ComponentManager {

    // The manager of this sheet's own component, created once on first use (double-checked
    // under componentLock, as the other screen bases do).
    public volatile FragmentComponentManager componentHolder;
    public final Object componentLock = new Object();

    /**
     * The first null check skips the lock once componentHolder is set. The second check inside the
     * lock stops two threads that both saw null from each creating a manager. The volatile field
     * lets the unlocked read see a fully built manager.
     */
    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        // Every call delegates to the one holder kept in componentHolder, so injectSheetAnalytics
        // and any other caller use the same FragmentComponentManager for a given sheet instance.
        return componentHolder.generatedComponent();
    }

    // Selects the layout, the context wrapper setup and the injection path of the concrete sheet.
    public final int sheetIndex;
    /**
     * The context wrapper that getContext returns. It stays null until one of the
     * ensureComponentManager methods runs after the host context exists, and after that it is
     * never replaced.
     */
    public ComponentContextWrapper componentManager;

    /**
     * The layout is looked up from the argument and not the field, because Java requires
     * super(...) to run before this.sheetIndex can be assigned.
     */
    public BaseSheet(int sheetIndex) {
        super(layoutResIdFor(sheetIndex));
        this.sheetIndex = sheetIndex;
    }

    /**
     * Maps an index to its layout resource. For example, 5 gives sheet_discount and 16 gives
     * sheet_threeds. Unlike the other switches in this class, index 0 has no case of its own here
     * and reaches the default branch.
     */
    private static int layoutResIdFor(int sheetIndex) {
        switch (sheetIndex) {
            case 1:
                return R.layout.sheet_gift_diary_flow;
            case 2:
                return R.layout.fragment_city_search;
            case 3:
                return R.layout.fragment_coupons_terms_of_use;
            case 4:
                return R.layout.sheet_forgot_password;
            case 5:
                return R.layout.sheet_discount;
            case 6:
                return R.layout.sheet_collection_create_or_update;
            case 7:
                return R.layout.sheet_reminder_products;
            case 8:
                return R.layout.sheet_full_spec;
            case 9:
                return R.layout.sheet_full_text;
            case 10:
                return R.layout.fragment_product_feature_sheet;
            case 11:
                return R.layout.sheet_image_upload_type_choose;
            case 12:
                return R.layout.sheet_collection_add_new_product;
            case 13:
                return R.layout.sheet_order_detail2;
            case 14:
                return R.layout.sheet_productdetail_campaigns;
            case 15:
                return R.layout.sheet_credit_cart_expiration_verification;
            case 16:
                return R.layout.sheet_threeds;
            case 17:
                return R.layout.sheet_collection_update_products_collections;
            case 18:
                return R.layout.sheet_sender_info;
            // Covers index 0, the reminder month-day picker, and any value outside 1 to 18. Index
            // 18 has an explicit case above, while the later switches handle 18 in their default
            // branches, so each value from 0 to 18 reaches the same sheet in every switch.
            default:
                return R.layout.sheet_reminder_month_day_picker;
        }
    }
    /**
     * All nineteen ensureComponentManager methods below share this exact body, and the switches
     * only choose which one to call. Only the first call on a sheet instance has an effect: later
     * calls keep the first wrapper and the first hasComponentContext value. The wrapper is built
     * from super.getContext(), so these run only after the superclass attach or once getContext
     * has confirmed a host context.
     */
    public void ensureComponentManager1() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        // Recorded once, when the wrapper is created, from the host context at that moment.
        // getContext reads it later to decide whether a detached sheet may still return its
        // wrapper.
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager2() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager3() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager4() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager5() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager6() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager7() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager8() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager9() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager10() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager11() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager12() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager13() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager14() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager15() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager16() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager17() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager18() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }
    public void ensureComponentManager19() { if (componentManager == null) {
        componentManager = new ComponentContextWrapper(super.getContext(), this);
        hasComponentContext = BindingDelegateFactory.shouldKeepContext(super.getContext());
    } }

    /**
     * Set only inside the ensureComponentManager methods. While it is false, a detached sheet's
     * getContext returns null. While it is true, getContext returns the existing wrapper even
     * after the host context is gone.
     */
    public boolean hasComponentContext = false;
    /**
     * Guards injectSheetAnalytics so the analytics field is assigned once per instance, even
     * though both onAttach overloads call it.
     */
    public boolean injected = false;

    // Returns null only while the fragment is detached and no wrapper may be created yet.
    @Override
    public final Context getContext() {
        // The same two-step rule holds for every index, and only the ensure method differs. For
        // example, index 5 calls ensureComponentManager3, and index 0 calls
        // ensureComponentManager12. The mapping matches both onAttach overloads case for case.
        switch (sheetIndex) {
            // When super.getContext() is non-null, the ensure call either creates the wrapper or
            // leaves the existing one. Callers that reach this point always get componentManager,
            // never the bare host context.
            case 0: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager12(); return componentManager;
            case 1: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager13(); return componentManager;
            case 2: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager2(); return componentManager;
            case 3: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager8(); return componentManager;
            case 4: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager1(); return componentManager;
            case 5: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager3(); return componentManager;
            case 6: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager6(); return componentManager;
            case 7: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager14(); return componentManager;
            case 8: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager16(); return componentManager;
            case 9: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager17(); return componentManager;
            case 10: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager18(); return componentManager;
            case 11: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager10(); return componentManager;
            case 12: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager7(); return componentManager;
            case 13: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager11(); return componentManager;
            case 14: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager19(); return componentManager;
            case 15: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager4(); return componentManager;
            case 16: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager5(); return componentManager;
            case 17: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager9(); return componentManager;
            // Handles index 18, the sender info sheet, and any index above 17, through
            // ensureComponentManager15.
            default: if (super.getContext() == null && !hasComponentContext) return null; ensureComponentManager15(); return componentManager;
        }
    }

    /**
     * The sheet's view models go through the app's view model factory: the injected ones are built
     * by their component, any other by the default factory.
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Case 0 and default share one branch, so every sheetIndex takes the same path here.
        switch (sheetIndex) {
            case 0:
            default: {
                LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
                // Each call wraps a fresh ComponentContextWrapper around the inflater instead of
                // reusing componentManager. cloneInContext returns a new inflater, leaving the
                // superclass's inflater unchanged, so only views inflated through the returned one
                // see the wrapper.
                return layoutInflater.cloneInContext(new ComponentContextWrapper(layoutInflater, this));
            }
        }

    }

    @Override
    public final void onAttach(Activity activity) {
        // Each case follows the same order: superclass attach, activity check, wrapper creation,
        // then injection. The superclass call must come first so that super.getContext() is
        // non-null when the wrapper is built, and the wrapper must exist before injection asks for
        // the component.
        switch (sheetIndex) {
            case 0: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                // The check passes on a first attach, when no wrapper exists yet. It also passes
                // when the wrapper already exists and resolves to this same activity. Re-attaching
                // an instance that kept its wrapper to a different activity fails with the given
                // message before anything else runs.
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Index 0 uses ensureComponentManager12, the same method getContext picks for
                // index 0, so both paths build one identical wrapper.
                ensureComponentManager12();
                // Safe to reach more than once, because injectSheetAnalytics returns at once after
                // the first successful entry.
                injectSheetAnalytics();
                return;
            }
            case 1: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager13();
                injectSheetAnalytics();
                return;
            }
            case 2: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager2();
                injectSheetAnalytics();
                return;
            }
            // Index 3, the coupons terms-of-use sheet, uses ensureComponentManager8, matching
            // getContext and the Context overload.
            case 3: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager8();
                injectSheetAnalytics();
                return;
            }
            case 4: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager1();
                injectSheetAnalytics();
                return;
            }
            case 5: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager3();
                injectSheetAnalytics();
                return;
            }
            case 6: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager6();
                injectSheetAnalytics();
                return;
            }
            case 7: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager14();
                injectSheetAnalytics();
                return;
            }
            case 8: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager16();
                injectSheetAnalytics();
                return;
            }
            case 9: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager17();
                injectSheetAnalytics();
                return;
            }
            case 10: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager18();
                injectSheetAnalytics();
                return;
            }
            case 11: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager10();
                injectSheetAnalytics();
                return;
            }
            // Index 12, the add-new-product collection sheet, uses ensureComponentManager7.
            case 12: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager7();
                injectSheetAnalytics();
                return;
            }
            case 13: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager11();
                injectSheetAnalytics();
                return;
            }
            case 14: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager19();
                injectSheetAnalytics();
                return;
            }
            case 15: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager4();
                injectSheetAnalytics();
                return;
            }
            case 16: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager5();
                injectSheetAnalytics();
                return;
            }
            case 17: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager9();
                injectSheetAnalytics();
                return;
            }
            // Index 18 and any larger index land here, using ensureComponentManager15 like the
            // matching default branches in getContext and the Context overload.
            default: {
                super.onAttach(activity);
                ComponentContextWrapper wrapperContext = componentManager;
                Preconditions.checkState(wrapperContext == null || FragmentComponentManager.findActivity(wrapperContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureComponentManager15();
                injectSheetAnalytics();
                return;
            }
        }

    }

    @Override
    public final void onAttach(Context context) {
        // Same order as the Activity overload, but without the activity check. If the superclass
        // attach leads into onAttach(Activity), that path already builds the wrapper and injects,
        // so the ensure and inject calls in each case below do nothing, because componentManager
        // is set and injected is true.
        switch (sheetIndex) {
            case 0: {
                // Must run first, so the ensure call that follows reads a non-null host context
                // from super.getContext().
                super.onAttach(context);
                ensureComponentManager12();
                injectSheetAnalytics();
                return;
            }
            case 1: {
                super.onAttach(context);
                ensureComponentManager13();
                injectSheetAnalytics();
                return;
            }
            case 2: {
                super.onAttach(context);
                ensureComponentManager2();
                injectSheetAnalytics();
                return;
            }
            case 3: {
                super.onAttach(context);
                ensureComponentManager8();
                injectSheetAnalytics();
                return;
            }
            // Index 4, the forgot-password sheet, uses ensureComponentManager1.
            case 4: {
                super.onAttach(context);
                ensureComponentManager1();
                injectSheetAnalytics();
                return;
            }
            case 5: {
                super.onAttach(context);
                ensureComponentManager3();
                injectSheetAnalytics();
                return;
            }
            case 6: {
                super.onAttach(context);
                ensureComponentManager6();
                injectSheetAnalytics();
                return;
            }
            case 7: {
                super.onAttach(context);
                ensureComponentManager14();
                injectSheetAnalytics();
                return;
            }
            case 8: {
                super.onAttach(context);
                ensureComponentManager16();
                injectSheetAnalytics();
                return;
            }
            case 9: {
                super.onAttach(context);
                ensureComponentManager17();
                injectSheetAnalytics();
                return;
            }
            case 10: {
                super.onAttach(context);
                ensureComponentManager18();
                injectSheetAnalytics();
                return;
            }
            case 11: {
                super.onAttach(context);
                ensureComponentManager10();
                injectSheetAnalytics();
                return;
            }
            case 12: {
                super.onAttach(context);
                ensureComponentManager7();
                injectSheetAnalytics();
                return;
            }
            case 13: {
                super.onAttach(context);
                ensureComponentManager11();
                injectSheetAnalytics();
                return;
            }
            case 14: {
                super.onAttach(context);
                ensureComponentManager19();
                injectSheetAnalytics();
                return;
            }
            // Index 15, the card expiration verification sheet, uses ensureComponentManager4.
            case 15: {
                super.onAttach(context);
                ensureComponentManager4();
                injectSheetAnalytics();
                return;
            }
            case 16: {
                super.onAttach(context);
                ensureComponentManager5();
                injectSheetAnalytics();
                return;
            }
            case 17: {
                super.onAttach(context);
                ensureComponentManager9();
                injectSheetAnalytics();
                return;
            }
            // Index 18 and above, with the same ensure method as the other default branches.
            default: {
                super.onAttach(context);
                ensureComponentManager15();
                injectSheetAnalytics();
                return;
            }
        }

    }

    /**
     * For each index, casts generatedComponent() to that sheet's component type and this to the
     * concrete sheet class. It then reaches the singleton component through FragmentComponent and
     * stores the result of analyticsManager.get() in the sheet's analyticsManager field. Both
     * casts must match sheetIndex, or a ClassCastException is raised from onAttach.
     */
    public final void injectSheetAnalytics() {
        switch (sheetIndex) {
            case 0: {
                // The flag is set before the lookups, so any later call does nothing, even if this
                // first call threw.
                if (!injected) {
                    injected = true;
                    // generatedComponent creates the FragmentComponentManager on this first use if
                    // neither it nor another caller has done so yet.
                    ReminderMonthDaySheetComponent component = ((ReminderMonthDaySheetComponent) generatedComponent());
                    ReminderMonthDaySheet sheet = ((ReminderMonthDaySheet) this);
                    // Reads the provider from the singleton component held by the fragment
                    // component, not from the sheet's own component type, so every branch uses the
                    // same lookup apart from the casts.
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 1: the gift diary flow sheet, paired with the sheet_gift_diary_flow layout and
            // ensureComponentManager13.
            case 1: {
                if (!injected) {
                    injected = true;
                    GiftDiaryFlowSheetComponent component = ((GiftDiaryFlowSheetComponent) generatedComponent());
                    GiftDiaryFlowSheet sheet = ((GiftDiaryFlowSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 2 casts to CitySearchEventMarker rather than a type named after the sheet, but
            // the analytics lookup is the same as in the other branches.
            case 2: {
                if (!injected) {
                    injected = true;
                    CitySearchEventMarker component = ((CitySearchEventMarker) generatedComponent());
                    CitySearchSheet sheet = ((CitySearchSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 3: {
                if (!injected) {
                    injected = true;
                    CouponsTermsOfUseSheetComponent component = ((CouponsTermsOfUseSheetComponent) generatedComponent());
                    CouponsTermsOfUseSheet sheet = ((CouponsTermsOfUseSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 4: {
                if (!injected) {
                    injected = true;
                    ForgotPasswordSheetComponent component = ((ForgotPasswordSheetComponent) generatedComponent());
                    ForgotPasswordSheet sheet = ((ForgotPasswordSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 5: {
                if (!injected) {
                    injected = true;
                    DiscountSheetComponent component = ((DiscountSheetComponent) generatedComponent());
                    DiscountSheet sheet = ((DiscountSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 6 pairs the collection create-or-update sheet with the
            // sheet_collection_create_or_update layout.
            case 6: {
                if (!injected) {
                    injected = true;
                    CollectionCreateOrUpdateSheetComponent component = ((CollectionCreateOrUpdateSheetComponent) generatedComponent());
                    CollectionCreateOrUpdateSheet sheet = ((CollectionCreateOrUpdateSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 7: {
                if (!injected) {
                    injected = true;
                    ReminderProductsSheetComponent component = ((ReminderProductsSheetComponent) generatedComponent());
                    ReminderProductsSheet sheet = ((ReminderProductsSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 8: {
                if (!injected) {
                    injected = true;
                    FullSpecSheetComponent component = ((FullSpecSheetComponent) generatedComponent());
                    FullSpecSheet sheet = ((FullSpecSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 9: {
                if (!injected) {
                    injected = true;
                    FullTextSheetComponent component = ((FullTextSheetComponent) generatedComponent());
                    FullTextSheet sheet = ((FullTextSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 10: {
                if (!injected) {
                    injected = true;
                    ProductFeatureSheetComponent component = ((ProductFeatureSheetComponent) generatedComponent());
                    ProductFeatureSheet sheet = ((ProductFeatureSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 11 is the only branch that resolves a second value. It keeps the singleton
            // component in a local so both lookups share one cast.
            case 11: {
                if (!injected) {
                    injected = true;
                    ImageUploadTypeNavigation component = ((ImageUploadTypeNavigation) generatedComponent());
                    ImageUploadTypeChooseSheet sheet = ((ImageUploadTypeChooseSheet) this);
                    SingletonComponent singleton = (((FragmentComponent) component).singleton);
                    sheet.analyticsManager = ((AnalyticsManager) singleton.analyticsManager.get());
                    // Resolved from the singleton component but not stored on the sheet.
                    AppBehaviour behaviour = ((AppBehaviour) singleton.appBehaviour.get());
                }
                return;
            }
            case 12: {
                if (!injected) {
                    injected = true;
                    ProductSheetMarker component = ((ProductSheetMarker) generatedComponent());
                    CollectionAddNewProductSheet sheet = ((CollectionAddNewProductSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 13 casts to KeyMarker for OrderDetail2Sheet, paired with the
            // sheet_order_detail2 layout.
            case 13: {
                if (!injected) {
                    injected = true;
                    KeyMarker component = ((KeyMarker) generatedComponent());
                    OrderDetail2Sheet sheet = ((OrderDetail2Sheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 14: {
                if (!injected) {
                    injected = true;
                    ProductDetailCampaignsSheetComponent component = ((ProductDetailCampaignsSheetComponent) generatedComponent());
                    ProductDetailCampaignsSheet sheet = ((ProductDetailCampaignsSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            case 15: {
                if (!injected) {
                    injected = true;
                    PaymentEvent component = ((PaymentEvent) generatedComponent());
                    CreditCartExpirationVerificationSheet sheet = ((CreditCartExpirationVerificationSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 16 pairs ThreeDsEvent with ThreeDsSheet and the sheet_threeds layout.
            case 16: {
                if (!injected) {
                    injected = true;
                    ThreeDsEvent component = ((ThreeDsEvent) generatedComponent());
                    ThreeDsSheet sheet = ((ThreeDsSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Index 17 pairs CollectionEvent with CollectionUpdateProductSheet and the
            // sheet_collection_update_products_collections layout.
            case 17: {
                if (!injected) {
                    injected = true;
                    CollectionEvent component = ((CollectionEvent) generatedComponent());
                    CollectionUpdateProductSheet sheet = ((CollectionUpdateProductSheet) this);
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
            // Reached for index 18, the sender info sheet with the sheet_sender_info layout, and
            // for any index above 17. Index 0 is handled by its own case above.
            default: {
                if (!injected) {
                    injected = true;
                    SenderInfoEvent component = ((SenderInfoEvent) generatedComponent());
                    SenderInfoSheet sheet = ((SenderInfoSheet) this);
                    // As in every branch, only the analytics field is assigned, and the flag stays
                    // true afterwards.
                    sheet.analyticsManager = ((AnalyticsManager) ((FragmentComponent) component).singleton.analyticsManager.get());
                }
                return;
            }
        }

    }
}
