/*
 * Gives a family of bottom sheets one shared base in which an integer sheet id, fixed at
 * construction, picks the layout, the subclass to inject and the entry-point type to inject it
 * through. On attach, the sheet first builds a context wrapper bound to itself (componentManager),
 * then fills the subclass's analyticsManager from the fragment component that generatedComponent
 * creates lazily under a lock. getContext hands out that wrapper instead of the host context, and
 * onGetLayoutInflater clones the inflater into a fresh wrapper, so both routes lead back to this
 * fragment. The flags contextInjected and membersInjected limit wrapper setup and injection to one
 * run each, even when both onAttach overloads fire for one attach.
 */
package app.inject;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.cytalia.v2.voting.ChatVotingSheet;
import com.rallemex.rallemex.coupon.sheets.CouponsAppliedSheet;
import com.rallemex.rallemex.datepicker.CardMessageWithoutLogoInfoSheet;
import com.rallemex.rallemex.productdetail.safetyinfo.SafetyInfoSheet;
import com.rallemex.rallemex.ui.address.select.AddressSelectSheet;
import com.rallemex.rallemex.ui.basket.sheet.BasketProductQuantitySheet;
import com.rallemex.rallemex.ui.basket.sheet.SheetWarningProducts;
import com.rallemex.rallemex.ui.calendar.CalenderSheet;
import com.rallemex.rallemex.ui.campaigns.dialog.CampaignDetailSheet;
import com.rallemex.rallemex.ui.cards.save.CardSaveSheet;
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductSheet;
import com.rallemex.rallemex.ui.checkout.additionalProducts.AdditionalProductsSheet;
import com.rallemex.rallemex.ui.checkout.cardMessage.CardMessageSheet;
import com.rallemex.rallemex.ui.checkout.cardMessage.readyUse.ReadyUseCardMessagesSheet;
import com.rallemex.rallemex.ui.checkout.summary.OrderSummaryDetailSheet;
import com.rallemex.rallemex.ui.checkout.whereToGo.WhereToGoSingleSheet;
import com.rallemex.rallemex.ui.common.imageslider.ImageSliderSheet;
import com.rallemex.rallemex.ui.contents.ContentTemplateSheet;
import com.rallemex.rallemex.ui.contract.ContractSheet;
import com.rallemex.rallemex.ui.imageconfirmation.BeltaNiaSheet;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoSheet;
import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyOrderDetailSheet;
import com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedSheet;
import com.rallemex.rallemex.ui.order.list.OrdersFilterSheet;
import com.rallemex.rallemex.ui.products.order.OrderProductsSheet;
import com.rallemex.rallemex.ui.products.similars.SimilarProductsSheet;
import com.rallemex.rallemex.ui.verifyemail.UserVerifyEmailSheet;
import com.rallemex.rallemex.ui.webview.HtmlContentSheet;
import com.rallemex.rallemex.wallet.create.WalletActivateSheet;
import com.rallemex.rallemex.wallet.mywallet.WalletSummarySheet;
import com.rallemex.shared.managers.AnalyticsManager;
import dagger.hilt.internal.Preconditions;

import app.ui.sheet.BaseSheetFragment;
import managers.ComponentContextWrapper;
import managers.FragmentComponentManager;
import app.component.FragmentComponent;
import app.wallet.WalletEvent;
import app.navargs.SheetMarker;
import navargs.NavArgsMarker;
import coupons.CouponsMarker;
import app.callback.Callback;
import app.checkout.mapping.WalletState;
import app.tag.Tag;
import app.flag.Flag;
import beltania.WidgetContract;
import datepicker.DatePickerMarker;
import app.callbacks2.Marker;
import chatvoting.ChatVotingMarker;
import app.events.ActionMarker;
import app.events.UiEvent;
import app.cardsave.SaveCardState;
import ordersummary.OrderSummaryDetailState;
import imageslider.SliderMarker;
import app.checkout2.CheckoutTag;
import app.checkout2.CheckoutMarker;
import app.orders2.OrderSheetTag;
import app.htmlcontent.HtmlSheetTag;
import addressselect.AddressSelectMarker;
import app.address.WhereToGoSheetTag;
import cardmessage.CardMessageMarker;
import template.ContentTemplateMarker;
import similarproducts.SimilarProductsMarker;
import salescontract.ContractMarker;
import app.marker4.AnalyticsMarker;
import myreviews.NextUnreviewedMarker;
import binding.BindingDelegateFactory;

/*
 * Base for the injected bottom sheets; sheetId selects the layout and the
 * entry point used to inject each sheet's members.
 */
public abstract class BaseSheet extends BaseSheetFragment implements componentmanager.ComponentManager {

    // The manager of this sheet's own component, created once on first use (double-checked
    // under componentLock, as the other screen bases do).
    public volatile FragmentComponentManager componentHolder;
    /**
     * Lock for the double-checked creation in generatedComponent; final, so every thread
     * synchronizes on the same monitor. It guards only the first assignment of componentHolder,
     * not componentManager or the two flags.
     */
    public final Object componentLock = new Object();

    /**
     * Returns the component object that injectSheetMembers casts to an entry-point type and then
     * to FragmentComponent. After the first call, each call reads the volatile field once and
     * takes no lock.
     */
    @Override
    public final Object generatedComponent() {
        // Fast path: once componentHolder is set, no lock is taken.
        if (componentHolder == null) {
            // Two threads can both see null above; the lock lets only one of them build the
            // manager.
            synchronized (componentLock) {
                // Checked again inside the lock because another thread may have assigned the field
                // while this one waited; without this second check a later thread would replace
                // the first manager with a new one.
                if (componentHolder == null) {
                    // The volatile write publishes the built manager to threads on the fast path,
                    // which read it without the lock.
                    componentHolder = new FragmentComponentManager(this);
                }
            }
        }
        // The component object comes from the manager, not from this class.
        return componentHolder.generatedComponent();
    }

    /**
     * Context wrapper built by the ensure...Component methods from the host context and this
     * fragment. It is null until the first attach, or until getContext runs with a host context
     * present. It is never reset in this class, so it outlives a detach and is reused on any
     * reattach.
     */
    public ComponentContextWrapper componentManager;
    /**
     * Chooses the branch in every switch below; final, so a sheet cannot change which layout or
     * injection it uses after construction. Ids 0 to 29 have their own branches. In layoutFor, 0
     * has no case and uses the default. In the other switches, 29 has no case and uses the
     * default.
     */
    public final int sheetId;
    /**
     * Result of BindingDelegateFactory.shouldKeepContext, taken once when the wrapper is made.
     * When it is true, getContext keeps returning the wrapper after the host context is gone. When
     * it is false, getContext returns null once detached.
     */
    public boolean contextInjected;
    /**
     * Set to true before the entry point is read, so injection runs at most once per instance. It
     * stays true if that read throws, so a later attach does not retry.
     */
    public boolean membersInjected;

    /**
     * Each subclass passes its own id here. The layout is resolved from that id before the
     * fragment base is built.
     */
    public BaseSheet(int sheetId) {
        // layoutFor must be static because no instance member can be used before super returns;
        // the sheetId field is only assigned on the next line.
        super(layoutFor(sheetId));
        this.sheetId = sheetId;
        // Both flags start false, so getContext returns null until a host context exists, and the
        // first attach performs the injection.
        contextInjected = false;
        membersInjected = false;
    }

    /** Layout resource for the given sheet id. */
    private static int layoutFor(int sheetId) {
        // Plain lookup with no side effects; for example, id 17 yields sheet_image_slider and id
        // 29 yields sheet_next_unreviewed. Any value with no case, including 0 and negative
        // numbers, takes the default.
        switch (sheetId) {
            // The same number selects WalletActivateSheet in injectSheetMembers and
            // ensureWalletActivateSheetComponent elsewhere, so adding or renumbering a sheet means
            // editing this table and the four switches together.
            case 1:  return R.layout.sheet_wallet_activate;
            case 2:  return R.layout.sheet_basket_product_quantity_picker;
            case 3:  return R.layout.sheet_warning_products;
            case 4:  return R.layout.sheet_coupons_applied;
            case 5:  return R.layout.sheet_calender;
            case 6:  return R.layout.sheet_wallet_summary;
            case 7:  return R.layout.sheet_productdetail_safety_info;
            case 8:  return R.layout.sheet_campaign_detail_dialog;
            // This layout name lacks the sheet_ prefix used by its neighbours; id 9 pairs with the
            // BeltaNiaSheet cast in injectSheetMembers.
            case 9:  return R.layout.image_confirmation_reject_reason;
            case 10: return R.layout.sheet_card_message_without_logo_info;
            case 11: return R.layout.sheet_user_email_verify;
            case 12: return R.layout.sheet_chat_voting;
            case 13: return R.layout.sheet_loyalty_info;
            case 14: return R.layout.sheet_loyalty_order_detail;
            case 15: return R.layout.sheet_card_save;
            case 16: return R.layout.sheet_order_summary_detail;
            case 17: return R.layout.sheet_image_slider;
            // Ids 18 and 19 are different sheets with nearly the same name: 18 is
            // AdditionalProductSheet with sheet_additional_product, and 19 is
            // AdditionalProductsSheet with sheet_additional_products.
            case 18: return R.layout.sheet_additional_product;
            case 19: return R.layout.sheet_additional_products;
            case 20: return R.layout.sheet_order_products;
            case 21: return R.layout.sheet_html_content;
            case 22: return R.layout.sheet_address_select;
            case 23: return R.layout.sheet_where_to_go;
            case 24: return R.layout.sheet_card_message;
            case 25: return R.layout.sheet_content_template;
            case 26: return R.layout.sheet_similar_products;
            case 27: return R.layout.sheet_contract;
            // Id 28 pairs with ReadyUseCardMessagesSheet, whose injection goes through the
            // AnalyticsMarker entry-point type.
            case 28: return R.layout.sheet_ready_use_card_messages;
            // Id 29 is the last explicit case here but the default everywhere else, so
            // NextUnreviewedSheet must pass exactly 29 to get both its own layout and its own
            // injection.
            case 29: return R.layout.sheet_next_unreviewed;
            // The default serves id 0, the order filter sheet, whose layout has a fragment_ name;
            // the other switches give id 0 an explicit case instead.
            default: return R.layout.fragment_order_filter;
        }
    }

    /**
     * Fills the analyticsManager field of the concrete subclass chosen by sheetId. Each branch
     * casts the component to a per-sheet entry-point type, then to FragmentComponent, reads the
     * singleton holder's analyticsManager provider and calls get(). Casting this to the subclass
     * throws ClassCastException if sheetId and the real subclass disagree. It is called at the end
     * of both onAttach overloads, after the context wrapper is in place.
     */
    public final void injectSheetMembers() {
        // Every branch has the same shape; only the entry-point type and the subclass cast differ.
        // Example: id 5 casts the component to Callback and this to CalenderSheet, then stores the
        // provider's value in CalenderSheet.analyticsManager.
        switch (sheetId) {
            case 0:
                // The first attach passes this guard; any later call, from a second overload or a
                // reattach, skips injection entirely.
                if (!membersInjected) {
                    // The flag is raised before the component lookup, so generatedComponent and
                    // the provider run only once per instance.
                    membersInjected = true;
                    // The entry-point variable is only a cast target: its value is cast straight
                    // to FragmentComponent on the next line, so the component object must
                    // implement both types.
                    OrdersFilterInjector entryPoint =
                            (OrdersFilterInjector) generatedComponent();
                    ((OrdersFilterSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 1:
                // Id 1 pairs with sheet_wallet_activate in layoutFor; the WalletEvent cast must
                // succeed on the component object for this sheet to attach.
                if (!membersInjected) {
                    membersInjected = true;
                    WalletEvent entryPoint =
                            (WalletEvent) generatedComponent();
                    ((WalletActivateSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 2:
                // Id 2 injects BasketProductQuantitySheet, whose layout is
                // sheet_basket_product_quantity_picker.
                if (!membersInjected) {
                    membersInjected = true;
                    SheetMarker entryPoint =
                            (SheetMarker) generatedComponent();
                    ((BasketProductQuantitySheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 3:
                // Id 3 injects SheetWarningProducts; its class name reverses the word order of the
                // other sheets, but the pairing with sheet_warning_products holds.
                if (!membersInjected) {
                    membersInjected = true;
                    NavArgsMarker entryPoint =
                            (NavArgsMarker) generatedComponent();
                    ((SheetWarningProducts) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 4:
                if (!membersInjected) {
                    membersInjected = true;
                    CouponsMarker entryPoint =
                            (CouponsMarker) generatedComponent();
                    ((CouponsAppliedSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 5:
                // Id 5 is the worked example above: Callback entry point, CalenderSheet subject.
                if (!membersInjected) {
                    membersInjected = true;
                    Callback entryPoint =
                            (Callback) generatedComponent();
                    ((CalenderSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 6:
                // Id 6 reads through the WalletState type; any component object passed here must
                // implement it as well as FragmentComponent.
                if (!membersInjected) {
                    membersInjected = true;
                    WalletState entryPoint =
                            (WalletState) generatedComponent();
                    ((WalletSummarySheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 7:
                if (!membersInjected) {
                    membersInjected = true;
                    Tag entryPoint =
                            (Tag) generatedComponent();
                    ((SafetyInfoSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 8:
                if (!membersInjected) {
                    membersInjected = true;
                    Flag entryPoint =
                            (Flag) generatedComponent();
                    ((CampaignDetailSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 9:
                // Id 9 must match the BeltaNiaSheet subclass; passing 9 from any other sheet fails
                // at the cast of this.
                if (!membersInjected) {
                    membersInjected = true;
                    WidgetContract entryPoint =
                            (WidgetContract) generatedComponent();
                    ((BeltaNiaSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 10:
                if (!membersInjected) {
                    membersInjected = true;
                    DatePickerMarker entryPoint =
                            (DatePickerMarker) generatedComponent();
                    ((CardMessageWithoutLogoInfoSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 11:
                // Id 11 uses the type imported as Marker from app.callbacks2, not one of the other
                // marker types.
                if (!membersInjected) {
                    membersInjected = true;
                    Marker entryPoint =
                            (Marker) generatedComponent();
                    ((UserVerifyEmailSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 12:
                if (!membersInjected) {
                    membersInjected = true;
                    ChatVotingMarker entryPoint =
                            (ChatVotingMarker) generatedComponent();
                    ((ChatVotingSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 13:
                if (!membersInjected) {
                    membersInjected = true;
                    ActionMarker entryPoint =
                            (ActionMarker) generatedComponent();
                    ((LoyaltyInfoSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 14:
                if (!membersInjected) {
                    membersInjected = true;
                    UiEvent entryPoint =
                            (UiEvent) generatedComponent();
                    ((LoyaltyOrderDetailSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 15:
                // Id 15 injects CardSaveSheet through the SaveCardState type.
                if (!membersInjected) {
                    membersInjected = true;
                    SaveCardState entryPoint =
                            (SaveCardState) generatedComponent();
                    ((CardSaveSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 16:
                if (!membersInjected) {
                    membersInjected = true;
                    OrderSummaryDetailState entryPoint =
                            (OrderSummaryDetailState) generatedComponent();
                    ((OrderSummaryDetailSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 17:
                // Id 17 injects ImageSliderSheet, matching sheet_image_slider in layoutFor.
                if (!membersInjected) {
                    membersInjected = true;
                    SliderMarker entryPoint =
                            (SliderMarker) generatedComponent();
                    ((ImageSliderSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 18:
                if (!membersInjected) {
                    membersInjected = true;
                    CheckoutTag entryPoint =
                            (CheckoutTag) generatedComponent();
                    ((AdditionalProductSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 19:
                // Id 19 injects AdditionalProductsSheet through CheckoutMarker, while id 18 above
                // uses CheckoutTag for AdditionalProductSheet.
                if (!membersInjected) {
                    membersInjected = true;
                    CheckoutMarker entryPoint =
                            (CheckoutMarker) generatedComponent();
                    ((AdditionalProductsSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 20:
                if (!membersInjected) {
                    membersInjected = true;
                    OrderSheetTag entryPoint =
                            (OrderSheetTag) generatedComponent();
                    ((OrderProductsSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 21:
                // Id 21 injects HtmlContentSheet, whose layout is sheet_html_content.
                if (!membersInjected) {
                    membersInjected = true;
                    HtmlSheetTag entryPoint =
                            (HtmlSheetTag) generatedComponent();
                    ((HtmlContentSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 22:
                if (!membersInjected) {
                    membersInjected = true;
                    AddressSelectMarker entryPoint =
                            (AddressSelectMarker) generatedComponent();
                    ((AddressSelectSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 23:
                // Id 23 injects WhereToGoSingleSheet, whose layout is sheet_where_to_go.
                if (!membersInjected) {
                    membersInjected = true;
                    WhereToGoSheetTag entryPoint =
                            (WhereToGoSheetTag) generatedComponent();
                    ((WhereToGoSingleSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 24:
                if (!membersInjected) {
                    membersInjected = true;
                    CardMessageMarker entryPoint =
                            (CardMessageMarker) generatedComponent();
                    ((CardMessageSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 25:
                if (!membersInjected) {
                    membersInjected = true;
                    ContentTemplateMarker entryPoint =
                            (ContentTemplateMarker) generatedComponent();
                    ((ContentTemplateSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 26:
                if (!membersInjected) {
                    membersInjected = true;
                    SimilarProductsMarker entryPoint =
                            (SimilarProductsMarker) generatedComponent();
                    ((SimilarProductsSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 27:
                if (!membersInjected) {
                    membersInjected = true;
                    ContractMarker entryPoint =
                            (ContractMarker) generatedComponent();
                    ((ContractSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            case 28:
                // Id 28 is the last explicit case; the default below handles 29.
                if (!membersInjected) {
                    membersInjected = true;
                    AnalyticsMarker entryPoint =
                            (AnalyticsMarker) generatedComponent();
                    ((ReadyUseCardMessagesSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
            // The default handles id 29 and any other unmatched id by casting this to
            // NextUnreviewedSheet. Only that subclass can therefore use an id outside 0 to 28 here
            // without a ClassCastException.
            default:
                if (!membersInjected) {
                    membersInjected = true;
                    // Same lookup as every other branch, through the NextUnreviewedMarker type.
                    NextUnreviewedMarker entryPoint =
                            (NextUnreviewedMarker) generatedComponent();
                    ((NextUnreviewedSheet) this).analyticsManager =
                            (AnalyticsManager) ((FragmentComponent) entryPoint).singleton.analyticsManager.get();
                }
                break;
        }
    }

    // Each of these creates the component context wrapper once, on first use.
    public void ensureSafetyInfoSheetComponent() {
        // Every ensure...Component method below has this same body, and all write the one shared
        // componentManager field. Calling the copy named for another sheet therefore has the same
        // effect. Each reads super.getContext(), not the overridden getContext, because the
        // override calls back into these methods: with componentManager still null that would
        // recurse without end.
        if (componentManager == null) {
            // Callers reach this point only with a host context present. getContext returns null
            // before calling here when none exists, and both onAttach overloads call here after
            // super.onAttach.
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            // contextInjected is decided only now, and is not recomputed even if a later host
            // context would give a different answer.
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 22. Because all copies are identical, a change to how the wrapper is built must
     * be made in every one of them.
     */
    public void ensureAddressSelectSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 2 by getContext and both onAttach overloads.
     */
    public void ensureBasketProductQuantitySheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 3.
     */
    public void ensureSheetWarningProductsComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 5.
     */
    public void ensureCalenderSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 8.
     */
    public void ensureCampaignDetailSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 15.
     */
    public void ensureCardSaveSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 18, not to be confused with the plural variant for id 19 below.
     */
    public void ensureAdditionalProductSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 19.
     */
    public void ensureAdditionalProductsSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 12.
     */
    public void ensureChatVotingSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 24.
     */
    public void ensureCardMessageSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 28.
     */
    public void ensureReadyUseCardMessagesSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 16.
     */
    public void ensureOrderSummaryDetailSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 23.
     */
    public void ensureWhereToGoSingleSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 17.
     */
    public void ensureImageSliderSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 25.
     */
    public void ensureContentTemplateSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 27.
     */
    public void ensureContractSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 9.
     */
    public void ensureBeltaNiaSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 13.
     */
    public void ensureLoyaltyInfoSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 14.
     */
    public void ensureLoyaltyOrderDetailSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used by the default branches, which cover id 29.
     */
    public void ensureNextUnreviewedSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 4.
     */
    public void ensureCouponsAppliedSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 0, which the layout table handles only through its default.
     */
    public void ensureOrdersFilterSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 20.
     */
    public void ensureOrderProductsSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 26.
     */
    public void ensureSimilarProductsSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 11.
     */
    public void ensureUserVerifyEmailSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 21.
     */
    public void ensureHtmlContentSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 1.
     */
    public void ensureWalletActivateSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 10.
     */
    public void ensureCardMessageWithoutLogoInfoSheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Used for id 6, the last of the identical ensure methods.
     */
    public void ensureWalletSummarySheetComponent() {
        if (componentManager == null) {
            componentManager = new ComponentContextWrapper(super.getContext(), this);
            contextInjected = BindingDelegateFactory.shouldKeepContext(super.getContext());
        }
    }

    /**
     * Returns componentManager rather than the raw host context. Trace: before attach,
     * super.getContext() is null and contextInjected is false, so the result is null. After the
     * first attach, the result is the wrapper. After a detach, super.getContext() is null again:
     * the existing wrapper is still returned if contextInjected is true, and null if it is false.
     */
    @Override
    public final Context getContext() {
        // All branches behave the same apart from which identical ensure method they call, so the
        // result does not depend on sheetId.
        switch (sheetId) {
            case 0:
                // Null requires both conditions, so a kept wrapper is returned even while
                // detached. contextInjected can only be true once the wrapper exists, so the
                // ensure call below then does nothing.
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                // Creates the wrapper on first use if onAttach has not done so yet; otherwise it
                // does nothing and the stored wrapper is returned.
                ensureOrdersFilterSheetComponent();
                return componentManager;
            case 1:
                // Same null rule as id 0, and the same for every later case.
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureWalletActivateSheetComponent();
                return componentManager;
            case 2:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureBasketProductQuantitySheetComponent();
                return componentManager;
            case 3:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureSheetWarningProductsComponent();
                return componentManager;
            case 4:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureCouponsAppliedSheetComponent();
                return componentManager;
            case 5:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureCalenderSheetComponent();
                return componentManager;
            case 6:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureWalletSummarySheetComponent();
                return componentManager;
            case 7:
                // Id 7 goes through ensureSafetyInfoSheetComponent; the returned object is the
                // same shared field as for every other id.
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureSafetyInfoSheetComponent();
                return componentManager;
            case 8:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureCampaignDetailSheetComponent();
                return componentManager;
            case 9:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureBeltaNiaSheetComponent();
                return componentManager;
            case 10:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureCardMessageWithoutLogoInfoSheetComponent();
                return componentManager;
            case 11:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureUserVerifyEmailSheetComponent();
                return componentManager;
            case 12:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureChatVotingSheetComponent();
                return componentManager;
            case 13:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureLoyaltyInfoSheetComponent();
                return componentManager;
            case 14:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureLoyaltyOrderDetailSheetComponent();
                return componentManager;
            case 15:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureCardSaveSheetComponent();
                return componentManager;
            case 16:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureOrderSummaryDetailSheetComponent();
                return componentManager;
            case 17:
                // Id 17 follows the same path: null while neither a host context nor a kept
                // wrapper exists, the wrapper otherwise.
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureImageSliderSheetComponent();
                return componentManager;
            case 18:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureAdditionalProductSheetComponent();
                return componentManager;
            case 19:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureAdditionalProductsSheetComponent();
                return componentManager;
            case 20:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureOrderProductsSheetComponent();
                return componentManager;
            case 21:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureHtmlContentSheetComponent();
                return componentManager;
            case 22:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureAddressSelectSheetComponent();
                return componentManager;
            case 23:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureWhereToGoSingleSheetComponent();
                return componentManager;
            case 24:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureCardMessageSheetComponent();
                return componentManager;
            case 25:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureContentTemplateSheetComponent();
                return componentManager;
            case 26:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureSimilarProductsSheetComponent();
                return componentManager;
            case 27:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureContractSheetComponent();
                return componentManager;
            case 28:
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                ensureReadyUseCardMessagesSheetComponent();
                return componentManager;
            default:
                // The default serves id 29 under the same null rule.
                if (super.getContext() == null && !contextInjected) {
                    return null;
                }
                // Once built, the wrapper returned here is the same instance for the life of the
                // fragment object.
                ensureNextUnreviewedSheetComponent();
                return componentManager;
        }
    }

    /**
     * super.onAttach runs first so that super.getContext() is non-null when the ensure call below
     * builds the wrapper. The wrapper is therefore in place before injectSheetMembers runs. Keep
     * the wrapper and injection steps after the super call and in this order.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Each branch differs only in the name of an identical ensure method, so the outcome does
        // not depend on sheetId; on a reattach the existing wrapper is kept.
        switch (sheetId) {
            case 0:
                // Id 0 builds the wrapper through the order filter copy.
                ensureOrdersFilterSheetComponent();
                break;
            case 1:
                ensureWalletActivateSheetComponent();
                break;
            case 2:
                ensureBasketProductQuantitySheetComponent();
                break;
            case 3:
                ensureSheetWarningProductsComponent();
                break;
            case 4:
                ensureCouponsAppliedSheetComponent();
                break;
            case 5:
                ensureCalenderSheetComponent();
                break;
            case 6:
                ensureWalletSummarySheetComponent();
                break;
            case 7:
                // Id 7 builds the wrapper through the safety info copy.
                ensureSafetyInfoSheetComponent();
                break;
            case 8:
                ensureCampaignDetailSheetComponent();
                break;
            case 9:
                ensureBeltaNiaSheetComponent();
                break;
            case 10:
                ensureCardMessageWithoutLogoInfoSheetComponent();
                break;
            case 11:
                ensureUserVerifyEmailSheetComponent();
                break;
            case 12:
                ensureChatVotingSheetComponent();
                break;
            case 13:
                ensureLoyaltyInfoSheetComponent();
                break;
            case 14:
                ensureLoyaltyOrderDetailSheetComponent();
                break;
            case 15:
                ensureCardSaveSheetComponent();
                break;
            case 16:
                ensureOrderSummaryDetailSheetComponent();
                break;
            case 17:
                // Id 17 builds the wrapper through the image slider copy.
                ensureImageSliderSheetComponent();
                break;
            case 18:
                ensureAdditionalProductSheetComponent();
                break;
            case 19:
                ensureAdditionalProductsSheetComponent();
                break;
            case 20:
                ensureOrderProductsSheetComponent();
                break;
            case 21:
                ensureHtmlContentSheetComponent();
                break;
            case 22:
                ensureAddressSelectSheetComponent();
                break;
            case 23:
                ensureWhereToGoSingleSheetComponent();
                break;
            case 24:
                ensureCardMessageSheetComponent();
                break;
            case 25:
                ensureContentTemplateSheetComponent();
                break;
            case 26:
                ensureSimilarProductsSheetComponent();
                break;
            case 27:
                ensureContractSheetComponent();
                break;
            case 28:
                ensureReadyUseCardMessagesSheetComponent();
                break;
            default:
                // The default covers id 29.
                ensureNextUnreviewedSheetComponent();
                break;
        }
        // Runs for every id. membersInjected makes a second call for the same instance, whether
        // from onAttach(Activity) or a reattach, do nothing.
        injectSheetMembers();
    }

    /**
     * The sheet's view models go through the app's view model factory: the injected ones are built
     * by their component, any other by the default factory.
     */
    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment's own default factory is passed in as the fallback, and this call is made
        // each time the factory is requested.
        return user.KClassifier.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Every branch wraps the platform inflater in a new ComponentContextWrapper tied to this
     * fragment and clones the inflater into it, so views inflated for the sheet get that wrapper
     * as their context. The wrapper is rebuilt on each call and is separate from componentManager.
     * cloneInContext leaves the inflater from super unchanged.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // The inflater comes from super first, so its existing settings carry over to the clone.
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // All branches are identical, so sheetId has no effect on the inflater returned.
        switch (sheetId) {
            case 0:
                // Here the wrapper is built from the inflater itself, not from the host context
                // that the ensure methods use.
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 1:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 2:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 3:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 4:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 5:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 6:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 7:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 8:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 9:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 10:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 11:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 12:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 13:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 14:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 15:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 16:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 17:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 18:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 19:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 20:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 21:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 22:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 23:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 24:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 25:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 26:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 27:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            case 28:
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
            default:
                // The default covers id 29 and returns the same kind of clone as every other
                // branch.
                return inflater.cloneInContext(new ComponentContextWrapper(inflater, this));
        }
    }

    /**
     * Activity overload of onAttach. Each branch first checks that any wrapper left from an
     * earlier attach belongs to the activity now passed in. It then ensures the wrapper and
     * performs the one-time injection.
     */
    @Override
    public final void onAttach(Activity activity) {
        // super runs first for the same reason as in the Context overload: the host context must
        // be set before a wrapper can be built from it.
        super.onAttach(activity);
        switch (sheetId) {
            case 0:
                // On first attach componentManager is null and the check passes. If the same
                // instance is later attached to a different activity, for example one recreated
                // while this fragment object was kept, the activity found from the old wrapper
                // differs. checkState then throws IllegalStateException with this message, because
                // the wrapper is never rebuilt.
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Runs after the check, so a wrapper from another activity is rejected rather than
                // reused; on a same-activity reattach it does nothing.
                ensureOrdersFilterSheetComponent();
                break;
            case 1:
                // Same check for id 1, and identically for every later case.
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureWalletActivateSheetComponent();
                break;
            case 2:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureBasketProductQuantitySheetComponent();
                break;
            case 3:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureSheetWarningProductsComponent();
                break;
            case 4:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCouponsAppliedSheetComponent();
                break;
            case 5:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCalenderSheetComponent();
                break;
            case 6:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureWalletSummarySheetComponent();
                break;
            case 7:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Id 7 repeats the activity check before the safety info copy of the ensure
                // method.
                ensureSafetyInfoSheetComponent();
                break;
            case 8:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCampaignDetailSheetComponent();
                break;
            case 9:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureBeltaNiaSheetComponent();
                break;
            case 10:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCardMessageWithoutLogoInfoSheetComponent();
                break;
            case 11:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureUserVerifyEmailSheetComponent();
                break;
            case 12:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureChatVotingSheetComponent();
                break;
            case 13:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureLoyaltyInfoSheetComponent();
                break;
            case 14:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureLoyaltyOrderDetailSheetComponent();
                break;
            case 15:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCardSaveSheetComponent();
                break;
            case 16:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureOrderSummaryDetailSheetComponent();
                break;
            case 17:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Id 17 repeats the activity check before the image slider copy.
                ensureImageSliderSheetComponent();
                break;
            case 18:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAdditionalProductSheetComponent();
                break;
            case 19:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAdditionalProductsSheetComponent();
                break;
            case 20:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureOrderProductsSheetComponent();
                break;
            case 21:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureHtmlContentSheetComponent();
                break;
            case 22:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureAddressSelectSheetComponent();
                break;
            case 23:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureWhereToGoSingleSheetComponent();
                break;
            case 24:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureCardMessageSheetComponent();
                break;
            case 25:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContentTemplateSheetComponent();
                break;
            case 26:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureSimilarProductsSheetComponent();
                break;
            case 27:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContractSheetComponent();
                break;
            case 28:
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureReadyUseCardMessagesSheetComponent();
                break;
            default:
                // The default, covering id 29, performs the same activity check.
                Preconditions.checkState(
                        componentManager == null || FragmentComponentManager.findActivity(componentManager) == activity,
                        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Ensures the wrapper through the copy named for the next-unreviewed sheet.
                ensureNextUnreviewedSheetComponent();
                break;
        }
        // Same one-time injection as in the Context overload; if both overloads run for one
        // attach, only the first call injects.
        injectSheetMembers();
    }
}
