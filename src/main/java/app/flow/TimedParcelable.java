/*
 * Parcelable subtype with no members of its own, used as the type of TimingDefaults.DEFAULT.
 */
package app.flow;

import android.os.Parcelable;

public interface TimedParcelable extends Parcelable {
}
