package unnamed

import android.content.Context
import app.text2.PlayServicesUtil
import com.huawei.hms.api.HuaweiApiAvailability

/**
 * Which push/mobile services the device offers: Google Play services or Huawei Mobile Services
 * (a Huawei result of 0 means available).
 */
object MobileServices {
    @JvmStatic
    fun isGmsAvailable(context: Context): Boolean = PlayServicesUtil.isPlayServicesAvailable(context)

    @JvmStatic
    fun isHmsAvailable(context: Context): Boolean =
        HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) == 0
}
