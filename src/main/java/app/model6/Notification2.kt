package app.model6

/** The notification list row model under the name the notification screen and diff use. */
typealias Notification2 = Notification
