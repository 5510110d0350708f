package app.menu2

/** The app's host activity type (an AppCompatActivity) under the short name these helpers use. */
typealias K = androidx.appcompat.app.AppCompatActivity
