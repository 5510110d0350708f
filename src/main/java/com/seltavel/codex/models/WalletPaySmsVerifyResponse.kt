/*
 * Moves a success flag, two nullable strings and an optional nested PayRequestModel through an
 * Android Parcel and rebuilds them in CREATOR. Reads must follow the exact write order, so a new
 * field needs matching changes in both methods.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

data class WalletPaySmsVerifyResponse(
    val isSuccess:Boolean,
    val threeDsHtml:String?,
    var payRequestModel: PayRequestModel?,
    val orderToken:String?
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(if(isSuccess) 1 else 0 )
            writeString(threeDsHtml)
            // A 0/1 presence marker comes before the nested model so the reader knows whether to
            // delegate to PayRequestModel.CREATOR or use null.
            if(payRequestModel==null){
                writeInt(0)
            }else{
                writeInt(1)
                payRequestModel?.writeToParcel(this,flags)
            }
            writeString(orderToken)
        }
    }

    companion object CREATOR : Parcelable.Creator<WalletPaySmsVerifyResponse> {
        override fun createFromParcel(parcel: Parcel): WalletPaySmsVerifyResponse {
            // The read order is flag int (non-zero is true), string, marker plus nested model,
            // string; e.g. 1, html, 0, token gives success with no pay request.
            return WalletPaySmsVerifyResponse(
                parcel.readInt() != 0,
                parcel.readString(),
                if(parcel.readInt()==0) null else PayRequestModel.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletPaySmsVerifyResponse?> {
            return arrayOfNulls(size)
        }
    }

}
