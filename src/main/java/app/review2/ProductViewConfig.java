/*
 * An immutable set of four display switches for a product view, with field-by-field equality, a
 * matching hash and a readable string form.
 */
package app.review2;

import app.format.ValueHelpers;

public final class ProductViewConfig {
    public final boolean showCollectionMore;
    public final boolean showFavorite;
    public final boolean showPriceDrop;
    public final boolean showSimilar;

    public ProductViewConfig(boolean showFavorite, int flags) {
        // Bit 1 forces showFavorite to true whatever the argument is. Bits 2, 4 and 8 turn off
        // showSimilar, showCollectionMore and showPriceDrop. Example: flags 10 with showFavorite
        // false gives favorite false, similar true, collectionMore false and priceDrop true.
        boolean showFavoriteFlag = (flags & 1) != 0 ? true : showFavorite;
        boolean showSimilarFlag = (flags & 2) == 0;
        boolean showCollectionMoreFlag = (flags & 4) == 0;
        boolean showPriceDropFlag = (flags & 8) == 0;
        this.showFavorite = showFavoriteFlag;
        this.showSimilar = showSimilarFlag;
        this.showCollectionMore = showCollectionMoreFlag;
        this.showPriceDrop = showPriceDropFlag;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductViewConfig)) {
            return false;
        }
        ProductViewConfig config = (ProductViewConfig) o;
        if (this.showFavorite != config.showFavorite) {
            return false;
        }
        if (this.showSimilar != config.showSimilar) {
            return false;
        }
        if (this.showCollectionMore != config.showCollectionMore) {
            return false;
        }
        return this.showPriceDrop == config.showPriceDrop;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode returns for true and false, so this folds the
        // four fields with the usual multiplier of 31.
        int i = (this.showFavorite ? 1231 : 1237) * 31;
        return Boolean.hashCode(this.showPriceDrop) + ((i + Boolean.hashCode(this.showSimilar)) * 31 + Boolean.hashCode(this.showCollectionMore)) * 31;
    }

    @Override
    public final String toString() {
        return ValueHelpers.appendBooleansAndStrings(
                ValueHelpers.buildStringWithBooleans("Config(showFavorite=", ", showSimilar=", ", showCollectionMore=",
                        this.showFavorite, this.showSimilar),
                this.showCollectionMore, ", showPriceDrop=", this.showPriceDrop, ")");
    }
}
