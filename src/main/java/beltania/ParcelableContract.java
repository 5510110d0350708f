/*
 * Adds nothing beyond Parcelable, so implementers must still supply every Parcelable member.
 */
package beltania;

import android.os.Parcelable;

public interface ParcelableContract extends Parcelable {
}
