// Stand-in for Firebase Cloud Messaging's RemoteMessage; holds the message data only.
package com.google.firebase.messaging

open class RemoteMessage(val data: Map<String, String> = emptyMap())
