/*
 * Builds one of two adapters depending on which constructor was used. The sheet constructor sets
 * kind 0 and yields an AdditionalProductAdapter bound to the sheet's handleAdapterClick. The
 * two-argument constructor sets kind 1 and yields an ExtraThumbnailAdapter bound to the view
 * holder's changeItemSelection. In invoke, the untyped fragment field is cast back according to
 * kind.
 */
package com.rallemex.rallemex.ui.order.detail.sheet;

import app.common.keys.AdditionalProductAdapter;
import app.common.keys.ExtraImagePagerViewHolder;
import app.common.keys.ExtraThumbnailAdapter;

import tags.CollectionTabTag;

import callbacks.A;

public final class OrderDetailSheetAdapterFactory implements A {
    // 0: fragment holds the sheet; 1: it holds the image view holder
    public final int kind;
    /**
     * Typed as Object because it holds either an OrderDetail2Sheet or an
     * ExtraImagePagerViewHolder. The casts in invoke succeed only because each constructor sets
     * kind and this field together; if one is set without the other, invoke throws a
     * ClassCastException.
     */
    public final Object fragment;

    public OrderDetailSheetAdapterFactory(OrderDetail2Sheet orderDetail2Sheet) {
        this.kind = 0;
        this.fragment = orderDetail2Sheet;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.fragment;
        switch (i) {
            case 0:
                OrderDetail2Sheet orderDetail2Sheet = (OrderDetail2Sheet) obj;
                CollectionTabTag collectionTabTag = OrderDetail2Sheet.Companion;
                return new AdditionalProductAdapter(new OrderDetail2Sheet$adapter$2$1(1, orderDetail2Sheet, OrderDetail2Sheet.class, "handleAdapterClick", "handleAdapterClick(Ljava/lang/Integer;)V", 0));
            default:
                ExtraImagePagerViewHolder extraImagePagerViewHolder = (ExtraImagePagerViewHolder) obj;
                return new ExtraThumbnailAdapter(new OrderDetail2SheetAdapter$AdditionalProductImageViewHolder$thumbnailAdapter$2$1(1, extraImagePagerViewHolder, ExtraImagePagerViewHolder.class, "changeItemSelection", "changeItemSelection(I)V", 0));
        }
    }

    public OrderDetailSheetAdapterFactory(AdditionalProductAdapter additionalProductAdapter, ExtraImagePagerViewHolder extraImagePagerViewHolder) {
        this.kind = 1;
        this.fragment = extraImagePagerViewHolder;
    }
}
