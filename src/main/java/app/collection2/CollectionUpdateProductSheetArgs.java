/*
 * Navigation arguments for the update product sheet: a product id, the event page the sheet was
 * opened from, and whether it came from favorites. The arguments can be rebuilt from a Bundle or
 * from a SavedStateHandle under the same rules. productId and fromEventPage are required and
 * fromEventPage may not be null, while isFromFavorite defaults to false. Each failed rule throws
 * an exception that names the argument. Equality, hashing and toString cover all three fields.
 */
package app.collection2;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import com.seltavel.codex.models.WishlistCollectionEventPage;

import java.io.Serializable;

import utils.HashUtils;

import app.helpers2.Util2;

import androidx.navigation.NavArgs;

public final class CollectionUpdateProductSheetArgs implements NavArgs {
    public final WishlistCollectionEventPage fromEventPage;
    public final boolean isFromFavorite;
    public final int productId;

    /**
     * Stores the values as given; all validation happens only in the two factory methods.
     */
    public CollectionUpdateProductSheetArgs(int productId, WishlistCollectionEventPage fromEventPage, boolean isFromFavorite) {
        this.productId = productId;
        this.fromEventPage = fromEventPage;
        this.isFromFavorite = isFromFavorite;
    }

    public static final CollectionUpdateProductSheetArgs fromBundle(Bundle bundle) {
        boolean isFromFavorite;
        // The productId check goes through HashUtils.hasKey; a false result ends in the
        // IllegalArgumentException at the bottom.
        if (HashUtils.hasKey(bundle, "bundle", CollectionUpdateProductSheetArgs.class, "productId")) {
            int productId = bundle.getInt("productId");
            // A missing isFromFavorite key falls back to false instead of failing.
            if (bundle.containsKey("isFromFavorite")) {
                isFromFavorite = bundle.getBoolean("isFromFavorite");
            } else {
                isFromFavorite = false;
            }
            // Example: a bundle with productId 5 and fromEventPage but no isFromFavorite gives (5,
            // page, false). A bundle without fromEventPage throws the missing-argument error even
            // though productId was already read.
            if (bundle.containsKey("fromEventPage")) {
                // The type check runs before the value is read, so a type that is neither
                // Parcelable nor Serializable would throw UnsupportedOperationException even when
                // the key is present.
                if (Parcelable.class.isAssignableFrom(WishlistCollectionEventPage.class) || Serializable.class.isAssignableFrom(WishlistCollectionEventPage.class)) {
                    // The stored object is cast directly; a key that is present but holds null is
                    // rejected just below as a separate error.
                    WishlistCollectionEventPage wishlistCollectionEventPage = (WishlistCollectionEventPage) bundle.get("fromEventPage");
                    if (wishlistCollectionEventPage != null) {
                        return new CollectionUpdateProductSheetArgs(productId, wishlistCollectionEventPage, isFromFavorite);
                    }
                    throw new IllegalArgumentException("Argument \"fromEventPage\" is marked as non-null but was passed a null value.");
                }
                throw new UnsupportedOperationException(WishlistCollectionEventPage.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            throw new IllegalArgumentException("Required argument \"fromEventPage\" is missing and does not have an android:defaultValue");
        }
        throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
    }

    /** The same arguments read from a view model's saved state, with the same rules as fromBundle. */
    public static final CollectionUpdateProductSheetArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        // Checks run in the order productId, isFromFavorite, fromEventPage, so a handle missing
        // both required keys reports productId.
        if (!savedStateHandle.contains("productId")) {
            throw new IllegalArgumentException("Required argument \"productId\" is missing and does not have an android:defaultValue");
        }
        Integer productId = savedStateHandle.get("productId");
        // A key that is present but holds null is reported apart from a missing key.
        if (productId == null) {
            throw new IllegalArgumentException("Argument \"productId\" of type integer does not support null values");
        }
        // A stored null for isFromFavorite is tolerated; the null check in the constructor call
        // turns it into false.
        Boolean isFromFavorite = savedStateHandle.contains("isFromFavorite") ? savedStateHandle.get("isFromFavorite") : Boolean.FALSE;
        if (!savedStateHandle.contains("fromEventPage")) {
            throw new IllegalArgumentException("Required argument \"fromEventPage\" is missing and does not have an android:defaultValue");
        }
        // The stored value is taken as WishlistCollectionEventPage without an explicit check; a
        // value of another type fails with ClassCastException at this assignment.
        WishlistCollectionEventPage fromEventPage = savedStateHandle.get("fromEventPage");
        if (fromEventPage == null) {
            throw new IllegalArgumentException("Argument \"fromEventPage\" is marked as non-null but was passed a null value.");
        }
        return new CollectionUpdateProductSheetArgs(productId, fromEventPage, isFromFavorite != null && isFromFavorite);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionUpdateProductSheetArgs)) {
            return false;
        }
        CollectionUpdateProductSheetArgs collectionUpdateProductSheetArgs = (CollectionUpdateProductSheetArgs) obj;
        if (this.productId != collectionUpdateProductSheetArgs.productId) {
            return false;
        }
        // fromEventPage is compared with ==, so it matches only the very same instance; productId
        // is checked first and isFromFavorite last.
        if (this.fromEventPage == collectionUpdateProductSheetArgs.fromEventPage) {
            if (this.isFromFavorite == collectionUpdateProductSheetArgs.isFromFavorite) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((productId hash * 31) + fromEventPage hash) * 31 + isFromFavorite hash; for
        // example, productId 2 contributes 62 before the page hash is added.
        return Boolean.hashCode(this.isFromFavorite) + ((this.fromEventPage.hashCode() + (Integer.hashCode(this.productId) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CollectionUpdateProductSheetArgs(productId=");
        sb.append(this.productId);
        sb.append(", fromEventPage=");
        sb.append(this.fromEventPage);
        sb.append(", isFromFavorite=");
        // Util2.appendBoolean appends the flag and the closing parenthesis, and its result is the
        // string returned here.
        return Util2.INSTANCE.appendBoolean(sb, this.isFromFavorite, ")");
    }
}
