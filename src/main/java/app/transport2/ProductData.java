/*
 * An immutable holder of a nullable product id, with equality and hashing on that id.
 */
package app.transport2;

public final class ProductData {
    public final Integer productId;

    public ProductData(Integer productId) {
        this.productId = productId;
    }

    /**
     * A static factory, equivalent to calling the constructor.
     */
    public static ProductData create(Integer productId) {
        return new ProductData(productId);
    }

    public final Integer getProductId() {
        return productId;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ProductData) {
            ProductData that = (ProductData) o;
            Integer thisProductId = this.productId;
            Integer thatProductId = that.getProductId();
            // The comparison is null-safe: two null ids are equal, and null never equals a real
            // id.
            return thisProductId == null ? thatProductId == null : thisProductId.equals(thatProductId);
        } else {
            return false;
        }
    }

    public int hashCode() {
        int hashCode = 1000003;
        Integer productId = this.productId;
        // A null id XORs in 0 and gives 1000003, while id 5 gives 1000003 ^ 5 = 1000006.
        hashCode ^= productId == null ? 0 : productId.hashCode();
        return hashCode;
    }

    public String toString() {
        return "ProductData{productId=" + this.productId + "}";
    }
}
