/*
 * Mutable holder for a product's sales details as read by Moshi: common data, delivery date
 * selection, date picker entries, installment, availability, region and variant sales info. The
 * setters let later code replace any part after parsing. A few derived views answer questions from
 * those parts. isDateRequired inspects the picker list and deliveryTooltip draws on the common
 * model, while product returns the holder itself.
 */
package app.model6;

import com.rallemex.rallemex.network.model.DatePickerDateItems;
import com.squareup.moshi.Json;

import java.util.List;

public final class ProductSalesDetail {

    @Json(name = "commonModel")
    private ProductDetailCommonViewModel commonModel;

    @Json(name = "date")
    private SelectionDateModel date;

    @Json(name = "datePickerDateItems")
    private List<DatePickerDateItems> datePickerDateItems;

    @Json(name = "installment")
    private InstallmentImageViewModel installment;

    @Json(name = "productAvailable")
    private ProductAddToCartModel productAvailable;

    @Json(name = "regionModel")
    private RegionDeliveryModel regionModel;

    @Json(name = "showAlternateProductForSameDay")
    private boolean showAlternateProductForSameDay;

    /**
     * Moshi skips this field. It is set to the current time in milliseconds when an instance is
     * created, and setTimestamp can overwrite it.
     */
    @Json(ignore = true)
    private long timestamp = System.currentTimeMillis();

    @Json(name = "isUploadPictureText")
    private BoldTextModel uploadPictureText;

    @Json(name = "variantBasedSalesInfo")
    private List<ProductVariantBasedSalesInfoModel> variantSalesInfo;

    public final ProductDetailCommonViewModel getCommonModel() {
        return this.commonModel;
    }

    /** The delivery part of the answer: its date and time selection, null when it offers none. */
    public final SelectionDateModel delivery() {
        return this.date;
    }

    /** The product part of the answer, which lists the dates the product can be delivered on. */
    public final ProductSalesDetail product() {
        // Returns this same mutable instance, not a copy, so changes made through it show on the
        // holder.
        return this;
    }

    /** True when the product is delivered on a chosen day: the answer lists delivery dates. */
    public final boolean isDateRequired() {
        // A null list and an empty list both give false; a single entry is enough for true.
        return this.datePickerDateItems != null && !this.datePickerDateItems.isEmpty();
    }

    /** The card-message toggle this product offers on the date picker, or null without common data. */
    public final app.datepicker.DeliveryTooltip deliveryTooltip() {
        ProductDetailCommonViewModel common = this.commonModel;
        // Each call builds a new DeliveryTooltip from the common model's show flag and toggle
        // value.
        return common == null ? null : new app.datepicker.DeliveryTooltip(common.isShowCardMessageToggle(), common.getCardMessageToggle());
    }

    public final SelectionDateModel getDate() {
        return this.date;
    }

    public final List<DatePickerDateItems> getDatePickerDateItems() {
        return this.datePickerDateItems;
    }

    public final InstallmentImageViewModel getInstallment() {
        return this.installment;
    }

    public final ProductAddToCartModel getProductAvailable() {
        return this.productAvailable;
    }

    public final RegionDeliveryModel getRegionModel() {
        return this.regionModel;
    }

    public final boolean isShowAlternateProductForSameDay() {
        return this.showAlternateProductForSameDay;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final List<ProductVariantBasedSalesInfoModel> getVariantSalesInfo() {
        return this.variantSalesInfo;
    }

    public final BoldTextModel getUploadPictureText() {
        return this.uploadPictureText;
    }

    public final void setCommonModel(ProductDetailCommonViewModel productDetailCommonViewModel) {
        this.commonModel = productDetailCommonViewModel;
    }

    public final void setDate(SelectionDateModel selectionDateModel) {
        this.date = selectionDateModel;
    }

    public final void setDatePickerDateItems(List<DatePickerDateItems> list) {
        this.datePickerDateItems = list;
    }

    public final void setInstallment(InstallmentImageViewModel installmentImageViewModel) {
        this.installment = installmentImageViewModel;
    }

    public final void setProductAvailable(ProductAddToCartModel productAddToCartModel) {
        this.productAvailable = productAddToCartModel;
    }

    public final void setRegionModel(RegionDeliveryModel regionDeliveryModel) {
        this.regionModel = regionDeliveryModel;
    }

    public final void setShowAlternateProductForSameDay(boolean showAlternateProductForSameDay) {
        this.showAlternateProductForSameDay = showAlternateProductForSameDay;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setUploadPictureText(BoldTextModel boldTextModel) {
        this.uploadPictureText = boldTextModel;
    }

    public final void setVariantSalesInfo(List<ProductVariantBasedSalesInfoModel> list) {
        this.variantSalesInfo = list;
    }
}
