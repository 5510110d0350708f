/*
 * A Parcelable description of one media entry: its identifiers, names and paths, dimensions, flags
 * and timestamps. equals treats two items as the same when any one of title, url or mediaId
 * agrees, and it records the matched item on the receiver. getDisplayName picks the shown name
 * from a fixed priority of fields, and writeToParcel serializes every field except matchedItem.
 */
package app.media;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.parcel.ParcelCreator;

public final class MediaItem implements Parcelable {
    public static final Parcelable.Creator<MediaItem> CREATOR = (Parcelable.Creator) new ParcelCreator(17);
    public String alias;
    public String caption;
    public String description;
    public String label;
    public String mimeType;
    public String name;
    public String path;
    public String subtitle;
    public String tag;
    public String title;
    public String url;
    public boolean useDisplayOverride;
    public long mediaId;
    public long size;
    public boolean isHidden;
    public boolean hasFile;
    public int width;
    public int height;
    public int position;
    public boolean isFavorite;
    public boolean useAlternate;
    public int count;
    public int rating;
    public int sortOrder;
    public int level;
    public int bitrate;
    public int channels;
    public float ratio;
    public long offset;
    public long createdAt;
    public long updatedAt;
    public boolean isSelected;
    public boolean isPinned;
    public boolean hasSource;
    public String overrideName;
    // Set by equals() to the item this one was last matched against.
    public MediaItem matchedItem;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean matched = false;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaItem)) {
            return false;
        }
        MediaItem mediaItem = (MediaItem) obj;
        // Title and url count only when this item's value is non-null, but mediaId is always
        // compared, so two items left at the default id 0 match even with different titles.
        // Example: {title "A", id 5} equals {title "A", id 9} through the title.
        if ((this.title != null && TextUtils.equals(this.title, mediaItem.title)) || (this.url != null && TextUtils.equals(this.url, mediaItem.url)) || this.mediaId == mediaItem.mediaId) {
            matched = true;
        }
        // A failed comparison clears matchedItem to null, while the identity and wrong-class
        // returns above leave it as it was. List.indexOf and contains call equals on their
        // argument, so after a lookup the argument's matchedItem holds the element found, or null.
        this.matchedItem = matched ? mediaItem : null;
        return matched;
    }

    @Override
    public final int hashCode() {
        // equals() matches on any one of title, url or mediaId, so no per-field hash stays consistent with it.
        return 0;
    }

    public final String getDisplayName() {
        // Later checks overwrite earlier ones, so the priority runs title, path, name,
        // overrideName, alias, and a non-empty label beats all of them. Example: title "Song",
        // useAlternate true, name "Track" and overrideName "Mine" give "Mine". If nothing applies
        // and title is null, the result is null.
        String displayName = this.title;
        if (hasFilePath() && !TextUtils.isEmpty(this.path)) {
            displayName = this.path;
        }
        if (this.useAlternate && !TextUtils.isEmpty(this.name)) {
            displayName = this.name;
        }
        if (!TextUtils.isEmpty(this.overrideName)) {
            displayName = this.overrideName;
        }
        if (this.useDisplayOverride && !TextUtils.isEmpty(this.alias)) {
            displayName = this.alias;
        }
        return !TextUtils.isEmpty(this.label) ? this.label : displayName;
    }

    public final boolean hasFilePath() {
        // True only when the flag is set and the path is non-empty. A path alone, or the flag
        // alone, is not enough.
        return this.hasFile && !TextUtils.isEmpty(this.path);
    }

    public final boolean hasSourcePath() {
        // Same rule as hasFilePath but keyed on hasSource, and it shares the same path field.
        return this.hasSource && !TextUtils.isEmpty(this.path);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The field order here is the format and must be read back in the same order. Each boolean
        // takes one byte, 1 or 0.
        parcel.writeLong(this.mediaId);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.alias);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeString(this.label);
        parcel.writeString(this.description);
        parcel.writeString(this.overrideName);
        parcel.writeLong(this.size);
        parcel.writeByte(this.isHidden ? (byte) 1 : 0);
        parcel.writeByte(this.hasFile ? (byte) 1 : 0);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeString(this.tag);
        parcel.writeInt(this.position);
        parcel.writeByte(this.isFavorite ? (byte) 1 : 0);
        parcel.writeByte(this.useAlternate ? (byte) 1 : 0);
        parcel.writeInt(this.count);
        parcel.writeInt(this.rating);
        parcel.writeInt(this.sortOrder);
        parcel.writeInt(this.level);
        parcel.writeInt(this.bitrate);
        parcel.writeInt(this.channels);
        parcel.writeFloat(this.ratio);
        parcel.writeLong(this.offset);
        parcel.writeByte(this.useDisplayOverride ? (byte) 1 : 0);
        parcel.writeString(this.caption);
        parcel.writeString(this.subtitle);
        parcel.writeLong(this.createdAt);
        parcel.writeLong(this.updatedAt);
        parcel.writeString(this.mimeType);
        parcel.writeByte(this.isSelected ? (byte) 1 : 0);
        parcel.writeByte(this.isPinned ? (byte) 1 : 0);
        parcel.writeByte(this.hasSource ? (byte) 1 : 0);
    }
}
