/*
 * Initializes AppGallery Connect and HMS auto-init at startup, and turns on HMS push auto-init
 * only where HMS is available on the device; the Braze initializer waits for this one.
 */
package com.base.startup

import android.content.Context
import androidx.startup.Initializer
import com.huawei.agconnect.AGConnectInstance
import com.huawei.hms.aaid.init.AutoInitHelper
import com.huawei.hms.push.HmsMessaging
import unnamed.MobileServices

class HuaweiInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        initHuawei(context)
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    fun initHuawei(context: Context) {
        AGConnectInstance.initialize(context)
        AutoInitHelper.doAutoInit(context)
        if (MobileServices.isHmsAvailable(context)) {
            val hmsPushInstance = HmsMessaging.getInstance(context)
            hmsPushInstance.isAutoInitEnabled = true
        }
    }
}
