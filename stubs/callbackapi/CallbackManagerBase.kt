// Stand-in name: the Facebook SDK's CallbackManager as the SDK's own login code names it.
package callbackapi

typealias CallbackManagerBase = com.facebook.CallbackManager
