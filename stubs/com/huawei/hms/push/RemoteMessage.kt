// Stand-in for Huawei push's RemoteMessage (a received push message): only its serializable
// Notification type, which the app's merged parcel creator reads past; nothing is received or sent.
package com.huawei.hms.push

class RemoteMessage {
    class Notification : java.io.Serializable
}
