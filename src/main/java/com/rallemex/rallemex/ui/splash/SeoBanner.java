/*
 * Carries three nullable strings from one screen to another through a Parcel. writeToParcel writes
 * them and the private Parcel constructor, reached through CREATOR, reads them back in the same
 * order.
 */
package com.rallemex.rallemex.ui.splash;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A banner of a resolved web link, handed to the screen the link opens ("banner_response").
 */
public final class SeoBanner implements Parcelable {
    private String image_url;
    private String image_link;
    private String cta_text;

    public SeoBanner() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; adding or swapping a field
     * on only one side would shift every later value. A null string comes back as null.
     */
    private SeoBanner(Parcel in) {
        image_url = in.readString();
        image_link = in.readString();
        cta_text = in.readString();
    }

    public String getImage_url() { return image_url; }
    public void setImage_url(String value) { image_url = value; }
    public String getImage_link() { return image_link; }
    public void setImage_link(String value) { image_link = value; }
    public String getCta_text() { return cta_text; }
    public void setCta_text(String value) { cta_text = value; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(image_url);
        out.writeString(image_link);
        out.writeString(cta_text);
    }

    /**
     * The platform looks this field up by this exact name to rebuild instances from a Parcel;
     * newArray only sizes an array of nulls.
     */
    public static final Creator<SeoBanner> CREATOR = new Creator<SeoBanner>() {
        @Override
        public SeoBanner createFromParcel(Parcel in) {
            return new SeoBanner(in);
        }

        @Override
        public SeoBanner[] newArray(int size) {
            return new SeoBanner[size];
        }
    };
}
