// Stand-ins for the Facebook SDK's on-device event processing (the dispatcher, and the sender that
// would hand events to the Facebook app's service): nothing is sent here.
package ondevice

import com.facebook.appevents.AppEvent
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper

class OnDeviceEventDispatcher

object RemoteEventSender {
    @JvmStatic
    fun sendEvents(type: RemoteServiceWrapper.EventType, applicationId: String, events: List<AppEvent>) {}
}
