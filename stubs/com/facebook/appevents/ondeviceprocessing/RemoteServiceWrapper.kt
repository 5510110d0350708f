// Stand-in for the Facebook SDK's RemoteServiceWrapper event types (on-device processing).
package com.facebook.appevents.ondeviceprocessing

object RemoteServiceWrapper {
    enum class EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }
}
