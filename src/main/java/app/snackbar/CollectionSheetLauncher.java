/*
 * Opens the collection update sheet for a product by navigating the fragment's current entry,
 * obtained through NavigationHelper, to collectionUpdateProductSheet. The bundle carries the
 * product id, isFromFavorite set to true and the source event page.
 */
package app.snackbar;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;

import navigation.NavigationHelper;

import com.rallemex.rallemex.R;
import com.seltavel.codex.models.WishlistCollectionEventPage;

import java.io.Serializable;

public abstract class CollectionSheetLauncher implements DefaultLifecycleObserver {
    public static void openCollectionUpdateSheet(Fragment fragment, int productId, WishlistCollectionEventPage fromEventPage) {
        Bundle data = new Bundle();
        data.putInt("productId", productId);
        data.putBoolean("isFromFavorite", true);
        // The storage method is chosen at run time. Parcelable is preferred and Serializable is
        // the fallback. A type that is neither throws UnsupportedOperationException before any
        // navigation, and a null page is stored as null.
        if (Parcelable.class.isAssignableFrom(WishlistCollectionEventPage.class)) {
            data.putParcelable("fromEventPage", (Parcelable) (Object) fromEventPage);
        } else if (Serializable.class.isAssignableFrom(WishlistCollectionEventPage.class)) {
            data.putSerializable("fromEventPage", (Serializable) fromEventPage);
        } else {
            throw new UnsupportedOperationException(
                    WishlistCollectionEventPage.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum.")
            );
        }
        NavigationHelper.getCurrentEntry(fragment).navigate(R.id.collectionUpdateProductSheet, data, null, null);
    }
}
