// Stand-in for HMS push's AutoInitHelper; without HMS core there is nothing to initialise.
package com.huawei.hms.aaid.init

import android.content.Context

object AutoInitHelper {
    @JvmStatic fun doAutoInit(context: Context) {}
}
