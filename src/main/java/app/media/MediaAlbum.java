/*
 * A Parcelable album record holding names, a timestamp, flags, an order index, a revision and a
 * list of entries. It writes every field into a Parcel and exposes a ParcelCreator for reading it
 * back.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parcel.ParcelCreator;

import java.util.ArrayList;

public final class MediaAlbum implements Parcelable {
    public static final Parcelable.Creator<MediaAlbum> CREATOR = (Parcelable.Creator) new ParcelCreator(18);
    public boolean isDefault;
    public boolean isVisible;
    public long lastUpdated;
    public ArrayList entries;
    public String name;
    public String summary;
    public String description;
    public int sortIndex;

    public int revision;

    /**
     * Sets the defaults that differ from Java's: no timestamp (-1), an empty list and revision 1.
     * The int constructor below skips all of this, leaving entries null and revision 0.
     */
    public MediaAlbum() {
        this.lastUpdated = -1L;
        this.entries = new ArrayList();
        this.revision = 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final ArrayList getEntries() {
        // Falls back to a new empty list when entries is null but does not store it, so anything
        // added to that returned list is lost.
        ArrayList arrayList = this.entries;
        return arrayList != null ? arrayList : new ArrayList();
    }

    public final String getDisplayName() {
        return TextUtils.isEmpty(this.name) ? "unknown" : this.name;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order is the format, so a reader must take the fields back in exactly this
        // order. Each boolean is written as one byte, 1 or 0.
        parcel.writeLong(this.lastUpdated);
        parcel.writeString(this.name);
        parcel.writeString(this.summary);
        parcel.writeString(this.description);
        parcel.writeInt(this.sortIndex);
        parcel.writeByte(this.isDefault ? (byte) 1 : 0);
        parcel.writeTypedList(this.entries);
        parcel.writeInt(this.revision);
        parcel.writeByte(this.isVisible ? (byte) 1 : 0);
    }

    public MediaAlbum(int unused) {
    }
}
