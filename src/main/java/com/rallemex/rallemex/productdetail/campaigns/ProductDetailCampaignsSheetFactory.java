/*
 * Creates a DiscountAdapter for a ProductDetailCampaignsSheet on each invoke and gives it two
 * callbacks bound to the sheet. The first goes to handleClickAdapter, which receives a
 * ConditionalDiscount. The second goes to timerOver, which receives a boolean. The sheet instance
 * is held here, so both callbacks always act on that same sheet.
 */
package com.rallemex.rallemex.productdetail.campaigns;

import app.ui.discount.DiscountAdapter;

import kotlin.jvm.functions.Function0;

import tabs.CollectionTabTag;

public final class ProductDetailCampaignsSheetFactory implements Function0 {
    public final ProductDetailCampaignsSheet sheet;

    public ProductDetailCampaignsSheetFactory(ProductDetailCampaignsSheet productDetailCampaignsSheet) {
        this.sheet = productDetailCampaignsSheet;
    }

    @Override
    public final Object invoke() {
        CollectionTabTag collectionTabTag = ProductDetailCampaignsSheet.companion;
        ProductDetailCampaignsSheet productDetailCampaignsSheet = this.sheet;
        return new DiscountAdapter(new ProductDetailCampaignsSheet$adapter$2$1(1, productDetailCampaignsSheet, ProductDetailCampaignsSheet.class, "handleClickAdapter", "handleClickAdapter(Lcom/rallemex/rallemex/network/model/ConditionalDiscount;)V", 0), new ProductDetailCampaignsSheet$adapter$2$2(1, productDetailCampaignsSheet, ProductDetailCampaignsSheet.class, "timerOver", "timerOver(Z)V", 0));
    }
}
