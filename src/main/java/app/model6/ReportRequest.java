/*
 * Immutable report payload of product id, variant id and type, all Moshi-mapped under names
 * matching the fields. Instances compare, hash and print by all three ints. copy and copy$default
 * produce altered copies.
 */
package app.model6;

import com.squareup.moshi.Json;

import strings.ModelStrings;

public final class ReportRequest {

    @Json(name = "productId")
    private final int productId;

    @Json(name = "type")
    private final int type;

    @Json(name = "variantId")
    private final int variantId;

    /**
     * The order is productId, variantId, type, unlike the field declaration order. Because all
     * three are int, a swapped argument compiles silently.
     */
    public ReportRequest(int productId, int variantId, int type) {
        this.productId = productId;
        this.variantId = variantId;
        this.type = type;
    }

    /**
     * Bits follow constructor order: 1 keeps productId, 2 keeps variantId, 4 keeps type. Mask 3
     * replaces only type.
     */
    public static ReportRequest copy$default(ReportRequest reportRequest, int productId, int variantId, int type, int mask, Object marker) {
        if ((mask & 1) != 0) {
            productId = reportRequest.productId;
        }
        if ((mask & 2) != 0) {
            variantId = reportRequest.variantId;
        }
        if ((mask & 4) != 0) {
            type = reportRequest.type;
        }
        // A null source throws NullPointerException here.
        reportRequest.getClass();
        return new ReportRequest(productId, variantId, type);
    }

    public final int component1() {
        return this.productId;
    }

    public final int component2() {
        return this.variantId;
    }

    public final int component3() {
        return this.type;
    }

    public final ReportRequest copy(int productId, int variantId, int type) {
        return new ReportRequest(productId, variantId, type);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportRequest)) {
            return false;
        }
        ReportRequest reportRequest = (ReportRequest) other;
        return this.productId == reportRequest.productId && this.variantId == reportRequest.variantId && this.type == reportRequest.type;
    }

    public final int getProductId() {
        return this.productId;
    }

    public final int getType() {
        return this.type;
    }

    public final int getVariantId() {
        return this.variantId;
    }

    @Override
    public final int hashCode() {
        // productId times 31 goes to ModelStrings.combineHash with variantId and the factor 31.
        // The type's hash is added to its result.
        return Integer.hashCode(this.type) + ModelStrings.combineHash(this.variantId, Integer.hashCode(this.productId) * 31, 31);
    }

    @Override
    public final String toString() {
        // Values appear in constructor order: productId, variantId, type.
        int productId = this.productId;
        int variantId = this.variantId;
        return "ReportRequest(productId=" + productId + ", variantId=" + variantId + ", type=" + this.type + ")";
    }
}
