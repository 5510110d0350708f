// Stand-in for Huawei AppGallery Connect's AGConnectInstance entry point; sends nothing.
package com.huawei.agconnect

import android.content.Context
import com.huawei.agconnect.config.AGConnectServicesConfig
import com.huawei.agconnect.core.impl.AGConnectInstanceImpl

object AGConnectInstance {
    @JvmStatic fun initialize(context: Context) {
        synchronized(AGConnectInstanceImpl::class.java) {
            if (AGConnectInstanceImpl.c.isEmpty()) AGConnectInstanceImpl.b(context, AGConnectServicesConfig.d(context))
        }
    }
}
