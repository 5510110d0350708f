/*
 * Saves a pager's current position and its adapter's own Parcelable state on top of the base saved
 * state. writeToParcel and the Parcel constructor must keep the same field order.
 */
package app.paging;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.SavedStateCreator;

import savedstate.BaseSavedState;

public final class PagedSavedState extends BaseSavedState {
    public static final Parcelable.Creator<PagedSavedState> CREATOR = new SavedStateCreator(13);
    public int position;
    public Parcelable adapterState;

    public PagedSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Without a supplied loader, this class's loader is used so readParcelable can resolve the
        // adapter state's class.
        if (classLoader == null) {
            classLoader = PagedSavedState.class.getClassLoader();
        }
        // Reads in the order writeToParcel writes: super state, then the int position, then
        // adapterState.
        this.position = parcel.readInt();
        this.adapterState = parcel.readParcelable(classLoader);
    }

    public PagedSavedState(Parcelable parcelable) {
        // Builds new state from a superstate only; position stays 0 and adapterState null until
        // assigned.
        super(parcelable);
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("FragmentPager.SavedState{");
        stringBuilder.append(Integer.toHexString(System.identityHashCode(this)));
        stringBuilder.append(" position=");
        return androidx.datastore.preferences.protobuf.F.p(stringBuilder, this.position, "}");
    }

    @Override
    public final void writeToParcel(Parcel parcel, int n) {
        super.writeToParcel(parcel, n);
        parcel.writeInt(this.position);
        parcel.writeParcelable(this.adapterState, n);
    }
}
