/*
 * Immutable value that pairs a product id with a quantity; Moshi writes the product id under the
 * JSON key "id" rather than the field name. Equality, hashing and text all use both fields, and
 * copy or copy$default always build a new instance instead of changing this one.
 */
package app.model6;

import com.squareup.moshi.Json;

public final class AdditionalProductRequest {

    @Json(name = "id")
    private final int productId;

    @Json(name = "quantity")
    private final int quantity;

    public AdditionalProductRequest(int productId, int quantity) {
        this.productId = productId;
        this.quantity = quantity;
    }

    /**
     * Each set bit in mask keeps the source's value and ignores the argument: bit 1 keeps
     * productId, bit 2 keeps quantity. With mask 2, productId 7 and a source quantity of 4, the
     * result is product 7 with quantity 4.
     */
    public static AdditionalProductRequest copy$default(AdditionalProductRequest additionalProductRequest, int productId, int quantity, int mask, Object marker) {
        if ((mask & 1) != 0) {
            productId = additionalProductRequest.productId;
        }
        if ((mask & 2) != 0) {
            quantity = additionalProductRequest.quantity;
        }
        // A null source throws NullPointerException here, even when mask is zero.
        additionalProductRequest.getClass();
        return new AdditionalProductRequest(productId, quantity);
    }

    public final int component1() {
        return this.productId;
    }

    public final int component2() {
        return this.quantity;
    }

    public final AdditionalProductRequest copy(int productId, int quantity) {
        return new AdditionalProductRequest(productId, quantity);
    }

    public final int getProductId() {
        return this.productId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdditionalProductRequest)) {
            return false;
        }
        AdditionalProductRequest additionalProductRequest = (AdditionalProductRequest) other;
        return this.productId == additionalProductRequest.productId && this.quantity == additionalProductRequest.quantity;
    }

    public final int getQuantity() {
        return this.quantity;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is 31 times productId plus
        // quantity; productId 2 and quantity 3 give 65.
        return Integer.hashCode(this.quantity) + (Integer.hashCode(this.productId) * 31);
    }

    @Override
    public final String toString() {
        return "AdditionalProductRequest(id=" + this.productId + ", quantity=" + this.quantity + ")";
    }
}
