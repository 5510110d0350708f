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
 * The kind decides both the handler and the type obj is cast to. Passing an object of another type
 * throws ClassCastException.
 */
public final class ProductListEventConsumer implements Consumer {
    public final int kind;
    public final ProductListViewModel owner;

    public ProductListEventConsumer(ProductListViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                CouponsBranchModel couponsBranchModel = (CouponsBranchModel) obj;
                String branchNameValue = couponsBranchModel.getBranchName();
                // A null or empty branch name posts nothing and sends no segment request.
                if (branchNameValue != null && branchNameValue.length() != 0) {
                    ProductListViewModel productListViewModel = this.owner;
                    LiveDataExtensionsKt.setOrPostValue(productListViewModel.getNavigationFlow(), couponsBranchModel);
                    // Kind 4 receives the segment result and hands its model to analytics.
                    productListViewModel.addDisposable(productListViewModel.couponSegmentUseCase.execute(new CouponSegmentUseCase.ListRequest.Seller(ListType.SELLER, null, couponsBranchModel), new ProductListEventConsumer(productListViewModel, 4)));
                    return;
                }
                return;
            case 1:
                ConditionalDiscountsResponse conditionalDiscountsResponse = (ConditionalDiscountsResponse) obj;
                List<ConditionalDiscount> conditionalDiscountList = conditionalDiscountsResponse.getConditionalDiscounts();
                ArrayList<ConditionalDiscount> arrayList;
                if (conditionalDiscountList != null) {
                    // Keep only discounts whose end date can be parsed
                    arrayList = new ArrayList<>();
                    for (ConditionalDiscount conditionalDiscount : conditionalDiscountList) {
                        if (DateUtils.INSTANCE.parseMillisUntil(conditionalDiscount.getEndDate()) != null) {
                            arrayList.add(conditionalDiscount);
                        }
                    }
                } else {
                    arrayList = null;
                }
                // The header flag is true only when more than two discounts parse, which is more
                // than will be shown. For example, 5 discounts with 3 parsable gives flag true and
                // 2 rows.
                ConditionalHeader conditionalHeader = new ConditionalHeader(conditionalDiscountsResponse.getTitle(), NumberExtensionsKt.notSuchThing(arrayList != null ? Integer.valueOf(arrayList.size()) : null) > 2);
                List limitedItems;
                if (arrayList != null) {
                    ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                    for (ConditionalDiscount conditionalDiscount : arrayList) {
                        arrayList2.add(new ConditionalDiscountItem(conditionalDiscount));
                    }
                    // At most two discount rows are kept.
                    limitedItems = ListUtils.take(arrayList2, 2);
                } else {
                    limitedItems = null;
                }
                ArrayList arrayList3 = new ArrayList();
                // The header is added only above at least one row. A null or fully unparsable list
                // still posts a state, with an empty row list and the response.
                if (NumberExtensionsKt.notSuchThing(limitedItems != null ? Integer.valueOf(limitedItems.size()) : null) > 0) {
                    arrayList3.add(conditionalHeader);
                }
                if (limitedItems != null) {
                    arrayList3.addAll(limitedItems);
                }
                LiveDataExtensionsKt.setOrPostValue(this.owner.conditionalDiscountState, new ConditionalDiscountViewState(arrayList3, conditionalDiscountsResponse));
                return;
            case 2:
                SegmentPromotionUseCase.SegmentEvent segmentEvent = (SegmentPromotionUseCase.SegmentEvent) obj;
                if (segmentEvent instanceof SegmentPromotionUseCase.SegmentEvent.OnClicked) {
                    this.owner.getAnalytics().trackPromotionClicked(((SegmentPromotionUseCase.SegmentEvent.OnClicked) segmentEvent).getClickedData());
                }
                return;
            case 3:
                SegmentPromotionUseCase.SegmentEvent segmentEvent2 = (SegmentPromotionUseCase.SegmentEvent) obj;
                SegmentPromotionUseCase.SegmentEvent.OnAllViewed onAllViewed = segmentEvent2 instanceof SegmentPromotionUseCase.SegmentEvent.OnAllViewed ? (SegmentPromotionUseCase.SegmentEvent.OnAllViewed) segmentEvent2 : null;
                ProductListViewModel productListViewModel4 = this.owner;
                if (onAllViewed != null) {
                    List list2 = onAllViewed.getViewedData();
                    if (list2 != null && !list2.isEmpty()) {
                        // The all-viewed event is sent only with a non-empty viewed list.
                        productListViewModel4.segmentManager.sendAllPromotionListViewedEvent(list2, productListViewModel4.campaignDataFlagged);
                    }
                }
                // Cleared after every event of this kind, including events that are not
                // OnAllViewed, so the flagged campaign data goes out at most once.
                productListViewModel4.campaignDataFlagged = null;
                return;
            case 4:
                CouponSegmentUseCase.Result segmentResult = (CouponSegmentUseCase.Result) obj;
                this.owner.getAnalytics().trackVouchersViewed(segmentResult.getSegmentModel());
                return;
            default:
                SearchRequestUseCase.SearchResult searchResult = (SearchRequestUseCase.SearchResult) obj;
                ProductListViewModel productListViewModel5 = this.owner;
                if (searchResult instanceof SearchRequestUseCase.SearchResult.OnViewed) {
                    productListViewModel5.segmentManager.sendProductListViewedEvent(((SearchRequestUseCase.SearchResult.OnViewed) searchResult).getViewedData(), productListViewModel5.campaignDataCategory);
                    // Cleared after the first viewed event, so later viewed events are sent with a
                    // null category. Click and filter events never carry it.
                    productListViewModel5.campaignDataCategory = null;
                    return;
                } else if (searchResult instanceof SearchRequestUseCase.SearchResult.OnClicked) {
                    productListViewModel5.segmentManager.sendProductClickedEvent(((SearchRequestUseCase.SearchResult.OnClicked) searchResult).getClickedData());
                    return;
                } else if (!(searchResult instanceof SearchRequestUseCase.SearchResult.OnFiltered)) {
                    // Any SearchResult subtype other than the three handled here throws.
                    throw new NoWhenBranchMatchedException();
                } else {
                    productListViewModel5.segmentManager.sendProductListFilteredEvent(((SearchRequestUseCase.SearchResult.OnFiltered) searchResult).getViewedData());
                    return;
                }
        }
    }
}
