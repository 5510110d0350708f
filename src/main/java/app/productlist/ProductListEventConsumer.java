/*
 * Handles RxJava results for ProductListViewModel, with kind choosing the event: a seller branch
 * pick, a conditional discounts response, promotion clicks, promotion all-viewed events, a coupon
 * segment result or a search result. Each branch updates the owning view model by posting to its
 * LiveData, tracking analytics or sending events through its segmentManager. Kind 0 chains into
 * kind 4 by subscribing a new consumer to the coupon segment use case. Kinds 3 and 5 clear
 * one-shot campaign data on the owner once they have read it.
 */
package app.productlist;

import collections.ListUtils;

import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse;
import com.rallemex.rallemex.network.usecases.coupon.segment.ListType;

import coupon.segment.CouponSegmentUseCase;

import app.text2.DateUtils;

import common.text.ConditionalDiscountItem;
import common.text.ConditionalDiscountViewState;
import common.text.ConditionalHeader;

import app.ui3.LiveDataExtensionsKt;
import app.ui3.NumberExtensionsKt;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;

import app.model6.ConditionalDiscount;
import app.model6.CouponsBranchModel;

import app.segment.SearchRequestUseCase;
import app.segment.SegmentPromotionUseCase;

/**
 * The kind decides both the handler and the type value is cast to. Passing an object of another type
 * throws ClassCastException.
 */
public final class ProductListEventConsumer implements Consumer {
    /**
     * Picks the branch in accept; kind 4 is created here for coupon segment results, and any value
     * not 0 to 4 takes the search result branch.
     */
    public final int kind;
    /**
     * The view model whose LiveData, disposables, analytics and segmentManager the branches use;
     * its campaign data fields are reset from here.
     */
    public final ProductListViewModel owner;

    public ProductListEventConsumer(ProductListViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                CouponsBranchModel couponsBranchModel = (CouponsBranchModel) value;
                String branchNameValue = couponsBranchModel.getBranchName();
                // A branch with a null or empty name is ignored, so nothing is posted and no
                // request starts.
                if (branchNameValue != null && branchNameValue.length() != 0) {
                    ProductListViewModel productListViewModel = this.owner;
                    LiveDataExtensionsKt.setOrPostValue(productListViewModel.getNavigationFlow(), couponsBranchModel);
                    // The subscription is handed to addDisposable on the owner, and its result
                    // arrives in a kind 4 consumer, which tracks the vouchers viewed.
                    productListViewModel.addDisposable(productListViewModel.couponSegmentUseCase.execute(new CouponSegmentUseCase.ListRequest.Seller(ListType.SELLER, null, couponsBranchModel), new ProductListEventConsumer(productListViewModel, 4)));
                    return;
                }
                return;
            case 1:
                ConditionalDiscountsResponse conditionalDiscountsResponse = (ConditionalDiscountsResponse) value;
                List<ConditionalDiscount> conditionalDiscountList = conditionalDiscountsResponse.getConditionalDiscounts();
                ArrayList<ConditionalDiscount> parsableDiscounts;
                // A null discount list stays null, so both the end date filter and the item
                // mapping below are skipped.
                if (conditionalDiscountList != null) {
                    // Keep only discounts whose end date can be parsed
                    parsableDiscounts = new ArrayList<>();
                    for (ConditionalDiscount conditionalDiscount : conditionalDiscountList) {
                        if (DateUtils.INSTANCE.parseMillisUntil(conditionalDiscount.getEndDate()) != null) {
                            parsableDiscounts.add(conditionalDiscount);
                        }
                    }
                } else {
                    parsableDiscounts = null;
                }
                // The header flag passes the parsable count through notSuchThing and compares it
                // with 2, the same limit later given to ListUtils.take for the items.
                ConditionalHeader conditionalHeader = new ConditionalHeader(conditionalDiscountsResponse.getTitle(), NumberExtensionsKt.notSuchThing(parsableDiscounts != null ? Integer.valueOf(parsableDiscounts.size()) : null) > 2);
                List limitedItems;
                if (parsableDiscounts != null) {
                    ArrayList discountItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(parsableDiscounts, 10));
                    for (ConditionalDiscount conditionalDiscount : parsableDiscounts) {
                        discountItems.add(new ConditionalDiscountItem(conditionalDiscount));
                    }
                    limitedItems = ListUtils.take(discountItems, 2);
                } else {
                    limitedItems = null;
                }
                ArrayList rows = new ArrayList();
                // The header goes first, and only when the limited item count, via notSuchThing,
                // is above zero; the items follow it in rows.
                if (NumberExtensionsKt.notSuchThing(limitedItems != null ? Integer.valueOf(limitedItems.size()) : null) > 0) {
                    rows.add(conditionalHeader);
                }
                if (limitedItems != null) {
                    rows.addAll(limitedItems);
                }
                LiveDataExtensionsKt.setOrPostValue(this.owner.conditionalDiscountState, new ConditionalDiscountViewState(rows, conditionalDiscountsResponse));
                return;
            case 2:
                SegmentPromotionUseCase.SegmentEvent segmentEvent = (SegmentPromotionUseCase.SegmentEvent) value;
                // Only OnClicked events are tracked; other SegmentEvent subtypes are dropped.
                if (segmentEvent instanceof SegmentPromotionUseCase.SegmentEvent.OnClicked) {
                    this.owner.getAnalytics().trackPromotionClicked(((SegmentPromotionUseCase.SegmentEvent.OnClicked) segmentEvent).getClickedData());
                }
                return;
            case 3:
                SegmentPromotionUseCase.SegmentEvent event = (SegmentPromotionUseCase.SegmentEvent) value;
                // Any other event type becomes null here, but it still reaches the reset below.
                SegmentPromotionUseCase.SegmentEvent.OnAllViewed onAllViewed = event instanceof SegmentPromotionUseCase.SegmentEvent.OnAllViewed ? (SegmentPromotionUseCase.SegmentEvent.OnAllViewed) event : null;
                if (onAllViewed != null) {
                    List viewedData = onAllViewed.getViewedData();
                    if (viewedData != null && !viewedData.isEmpty()) {
                        // Null or empty viewed data sends nothing, though campaignDataFlagged is
                        // still cleared.
                        this.owner.segmentManager.sendAllPromotionListViewedEvent(viewedData, this.owner.campaignDataFlagged);
                    }
                }
                // This is cleared after every kind 3 event of any type, so each value set on
                // campaignDataFlagged goes out with at most one all-viewed send.
                this.owner.campaignDataFlagged = null;
                return;
            case 4:
                CouponSegmentUseCase.Result segmentResult = (CouponSegmentUseCase.Result) value;
                this.owner.getAnalytics().trackVouchersViewed(segmentResult.getSegmentModel());
                return;
            default:
                SearchRequestUseCase.SearchResult searchResult = (SearchRequestUseCase.SearchResult) value;
                if (searchResult instanceof SearchRequestUseCase.SearchResult.OnViewed) {
                    // campaignDataCategory rides on this one viewed event and is then cleared, so
                    // later viewed events send null unless it is set again.
                    this.owner.segmentManager.sendProductListViewedEvent(((SearchRequestUseCase.SearchResult.OnViewed) searchResult).getViewedData(), this.owner.campaignDataCategory);
                    this.owner.campaignDataCategory = null;
                    return;
                } else if (searchResult instanceof SearchRequestUseCase.SearchResult.OnClicked) {
                    this.owner.segmentManager.sendProductClickedEvent(((SearchRequestUseCase.SearchResult.OnClicked) searchResult).getClickedData());
                    return;
                } else if (!(searchResult instanceof SearchRequestUseCase.SearchResult.OnFiltered)) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    this.owner.segmentManager.sendProductListFilteredEvent(((SearchRequestUseCase.SearchResult.OnFiltered) searchResult).getViewedData());
                    return;
                }
        }
    }
}
