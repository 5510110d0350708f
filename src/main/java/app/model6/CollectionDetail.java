/*
 * Flag pair, extending ApiResponse2, that Moshi reads from "isFollowedCollection" and
 * "haveFavoriteProduct". Equality, hashing and toString look only at these two flags and never
 * consult the superclass. Two instances whose flags match therefore compare equal and hash alike
 * whatever state they inherit.
 */
package app.model6;

import com.squareup.moshi.Json;

public final class CollectionDetail extends ApiResponse2 {

    @Json(name = "haveFavoriteProduct")
    private final boolean favoriteProduct;

    @Json(name = "isFollowedCollection")
    private final boolean followedCollection;

    public CollectionDetail(boolean followedCollection, boolean favoriteProduct) {
        // The superclass keeps its defaults (not successful, empty message), so none of its state
        // comes from this constructor's parameters.
        super();
        this.followedCollection = followedCollection;
        this.favoriteProduct = favoriteProduct;
    }

    /**
     * Bit 1 of mask keeps the source's followed flag and bit 2 keeps its favorite flag; clear bits
     * take the arguments. The copy goes through the constructor, so its superclass part comes from
     * a fresh super() call rather than from the source.
     */
    public static CollectionDetail copy$default(CollectionDetail collectionDetail, boolean followedCollection, boolean favoriteProduct, int mask, Object marker) {
        if ((mask & 1) != 0) {
            followedCollection = collectionDetail.followedCollection;
        }
        if ((mask & 2) != 0) {
            favoriteProduct = collectionDetail.favoriteProduct;
        }
        // A null source throws NullPointerException here.
        collectionDetail.getClass();
        return new CollectionDetail(followedCollection, favoriteProduct);
    }

    public final boolean component1() {
        return this.followedCollection;
    }

    public final boolean component2() {
        return this.favoriteProduct;
    }

    public final CollectionDetail copy(boolean followedCollection, boolean favoriteProduct) {
        return new CollectionDetail(followedCollection, favoriteProduct);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CollectionDetail)) {
            return false;
        }
        CollectionDetail collectionDetail = (CollectionDetail) other;
        return this.followedCollection == collectionDetail.followedCollection && this.favoriteProduct == collectionDetail.favoriteProduct;
    }

    public final boolean getFavoriteProduct() {
        return this.favoriteProduct;
    }

    public final boolean getFollowedCollection() {
        return this.followedCollection;
    }

    @Override
    public final int hashCode() {
        // The followed flag's hash is weighted by 31 and the favorite flag's hash is added.
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true and false yield
        // 1231*31+1237 = 39398.
        return Boolean.hashCode(this.favoriteProduct) + (Boolean.hashCode(this.followedCollection) * 31);
    }

    @Override
    public final String toString() {
        // Labels each value with its JSON key rather than its Java field name.
        return "CollectionDetail(isFollowedCollection=" + this.followedCollection + ", haveFavoriteProduct=" + this.favoriteProduct + ")";
    }
}
