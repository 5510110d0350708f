// Stand-in for the Facebook SDK's SourceApplicationInfo (the app that opened this one and whether an app link did), as the copied session-info writer reads it.
package app.facebook.login

class LaunchSourceInfo(val callingPackage: String?, val openedByAppLink: Boolean)
