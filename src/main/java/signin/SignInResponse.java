/*
 * Parcelable carrying a version code, a status code and an extras Bundle. writeToParcel writes
 * them as numbered fields 1 to 3 inside one header block.
 */
package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcelable.SafeParcelBase;

public final class SignInResponse extends SafeParcelBase {
   public static final Parcelable.Creator<SignInResponse> CREATOR = new com.huawei.hms.support.api.client.A(1);
   public final int versionCode;
   public final int statusCode;
   public final Bundle extras;

   public SignInResponse(int versionCode, int statusCode, Bundle extras) {
      this.versionCode = versionCode;
      this.statusCode = statusCode;
      this.extras = extras;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Opens the block; finishHeader at the end closes it from headerStart, so every field must
      // be written between the two calls.
      int headerStart = ParcelWriter.beginHeader(20293, parcel);
      // The size 4 matches the four bytes that writeInt writes for each int field.
      ParcelWriter.writeHeader(parcel, 1, 4);
      parcel.writeInt(this.versionCode);
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.statusCode);
      ParcelWriter.writeBundle(parcel, 3, this.extras);
      ParcelWriter.finishHeader(headerStart, parcel);
   }
}
