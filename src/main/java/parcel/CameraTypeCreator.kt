package parcel

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.library.camera.model.CameraType

/**
 * Reads a CameraType back from the constant name its writeToParcel writes; `kind` names the
 * creator's slot in the shared creator table (2 is CameraType).
 */
class CameraTypeCreator(@JvmField val kind: Int) : Parcelable.Creator<CameraType> {
    override fun createFromParcel(parcel: Parcel): CameraType = CameraType.valueOf(parcel.readString()!!)

    override fun newArray(size: Int): Array<CameraType?> = arrayOfNulls(size)
}
