// Stand-in for Braze SDK internals (the SDK is not served by any registry): only the types and log-message
// helpers the app's merged dispatcher reaches; each helper returns its log line and does nothing else.
package com.braze.managers

class BrazeGeofenceManager {
    companion object {
        @JvmStatic fun j(value: com.braze.models.BrazeGeofence): String = "BrazeGeofenceManager: j $value"
    }
}

class a0_2 {
    companion object {
        @JvmStatic fun b(value: com.braze.models.FeatureFlag): String = "a0_2: b $value"
        @JvmStatic fun a(value: com.braze.managers.a0_2): String = "a0_2: a $value"
        @JvmStatic fun a(value: com.braze.managers.a0_2, time: Long): String = "a0_2: a $value $time"
    }
}

class b_2 {
    companion object {
        @JvmStatic fun a(value: com.braze.managers.b_2): String = "b_2: a $value"
    }
}

class h {
    companion object {
        @JvmStatic fun a(value: com.braze.managers.h): String = "h: a $value"
    }
}

class i0_2 {
    companion object {
        @JvmStatic fun a(value: com.braze.models.push.a_2): String = "i0_2: a $value"
    }
}

class r_2 {
    companion object {
        @JvmStatic fun e(value: com.braze.models.l_2): String = "r_2: e $value"
    }
}

class y_2 {
    companion object {
        @JvmStatic fun b(value: com.braze.models.dust.e_2): String = "y_2: b $value"
        @JvmStatic fun a(value: com.braze.models.dust.d_2): String = "y_2: a $value"
    }
}
