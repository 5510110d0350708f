// Stand-in for media3's DrmSessionEventListener.EventDispatcher (not served here); dispatches nothing.
package drmevents

class DrmEventDispatcher
