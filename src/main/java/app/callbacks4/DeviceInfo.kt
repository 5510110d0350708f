package app.callbacks4

import android.content.ContentResolver
import android.provider.Settings
import app.component.SingletonComponent
import tasks.CollectionUtils

object DeviceInfo {
    /**
     * The id is fetched on first access only and then reused: the device's ANDROID_ID.
     */
    val deviceIdLazy = lazy {
        Settings.Secure.getString(
            (CollectionUtils.component() as SingletonComponent).contentResolver.get() as ContentResolver,
            Settings.Secure.ANDROID_ID
        )
    }
    val deviceId: String by deviceIdLazy
}
