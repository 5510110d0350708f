/*
 * An empty abstract base whose subclasses must supply Parcelable's describeContents and
 * writeToParcel.
 */
package app.model4;

import android.os.Parcelable;

public abstract class ParcelableModel implements Parcelable {
}
