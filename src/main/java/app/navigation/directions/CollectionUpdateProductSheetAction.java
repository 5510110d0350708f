/*
 * Builds the arguments for the collection-update product sheet: a product id, an isFromFavorite
 * flag fixed at false, and a WishlistCollectionEventPage stored as a Parcelable or a Serializable,
 * depending on which interface that type implements. The false flag is not a field, yet hashCode
 * and toString still include it, so both reflect the Bundle contents. equals leaves it out because
 * it never varies.
 */
package app.navigation.directions;

import android.os.Bundle;
import android.os.Parcelable;

import com.rallemex.rallemex.R;
import com.seltavel.codex.models.WishlistCollectionEventPage;

import java.io.Serializable;

import androidx.navigation.NavDirections;

public final class CollectionUpdateProductSheetAction implements NavDirections {
    public final int productId;
    public final WishlistCollectionEventPage fromEventPage;

    public CollectionUpdateProductSheetAction(int productId, WishlistCollectionEventPage fromEventPage) {
        this.productId = productId;
        this.fromEventPage = fromEventPage;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("productId", this.productId);
        // Always false here; this class gives callers no way to set it.
        result.putBoolean("isFromFavorite", false);
        // The test runs on the declared class, not the instance, so the same branch is taken on
        // every call. Parcelable is checked first, so a type implementing both interfaces is
        // stored as Parcelable. If neither applies, the call throws instead of returning a Bundle.
        if (Parcelable.class.isAssignableFrom(WishlistCollectionEventPage.class)) {
            result.putParcelable("fromEventPage", (Parcelable) (Object) this.fromEventPage);
        } else if (Serializable.class.isAssignableFrom(WishlistCollectionEventPage.class)) {
            result.putSerializable("fromEventPage", this.fromEventPage);
        } else {
            throw new UnsupportedOperationException(WishlistCollectionEventPage.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_collectionUpdateProductSheet;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CollectionUpdateProductSheetAction)) {
            return false;
        }
        CollectionUpdateProductSheetAction collectionUpdateProductSheetAction = (CollectionUpdateProductSheetAction) obj;
        if (this.productId != collectionUpdateProductSheetAction.productId) {
            return false;
        }
        // Compared with != rather than equals, so only the very same event page object counts as a
        // match.
        if (this.fromEventPage != collectionUpdateProductSheetAction.fromEventPage) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With productId=5 and event-page hash h, this is (5*31+h)*31+1237, since
        // Boolean.hashCode(false) is 1237. It dereferences fromEventPage, so a null page throws
        // here, while equals and getArguments do not dereference it.
        return (((Integer.hashCode(this.productId) * 31) + this.fromEventPage.hashCode()) * 31) + Boolean.hashCode(false);
    }

    @Override
    public String toString() {
        return "ActionGlobalCollectionUpdateProductSheet(productId=" + this.productId + ", fromEventPage=" + this.fromEventPage + ", isFromFavorite=false)";
    }
}
