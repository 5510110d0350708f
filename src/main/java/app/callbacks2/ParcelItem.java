/*
 * Adds no members to Parcelable, so implementers must still supply Parcelable's own methods.
 */
package app.callbacks2;

import android.os.Parcelable;

public interface ParcelItem extends Parcelable {
    // marker
}
