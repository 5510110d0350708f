// Stand-ins for flexbox-layout's parcelable LayoutParams (FlexboxLayout.LayoutParams and
// FlexboxLayoutManager.LayoutParams) and a pair of ints, as the app's merged parcel creator
// (ParcelCreator kinds 23 to 25) restores them.
package app.flex

import android.view.ViewGroup

open class FlexItemLayoutParams(width: Int, height: Int) : ViewGroup.MarginLayoutParams(width, height) {
    var flexGrow: Float = 0f
    var flexShrink: Float = 1f
    var alignSelf: Int = -1
    var flexBasisPercent: Float = -1f
    var minWidth: Int = 0
    var minHeight: Int = 0
    var maxWidth: Int = 16777215
    var maxHeight: Int = 16777215
    var wrapBefore: Boolean = false
}

class FlexLayoutParams(width: Int, height: Int) : FlexItemLayoutParams(width, height) {
    var flexDirection: Int = 1
}

class IntPairParcel {
    var first: Int = 0
    var second: Int = 0
}
