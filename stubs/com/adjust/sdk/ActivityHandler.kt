// Stand-in for the Adjust SDK's ActivityHandler (not served): third-party sharing settings are
// kept locally and sent nowhere.
package com.adjust.sdk

class ActivityHandler {
    @JvmField val thirdPartySharing = ArrayList<AdjustThirdPartySharing>()

    companion object {
        @JvmStatic
        fun au(sharing: AdjustThirdPartySharing, handler: ActivityHandler) {
            handler.thirdPartySharing.add(sharing)
        }
    }
}

/** The Adjust SDK's third-party sharing setting (enabled or not). */
class AdjustThirdPartySharing(@JvmField val isEnabled: Boolean?)
