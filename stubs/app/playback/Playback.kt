// Stand-ins for media3's Player and FlagSet as the analytics listener set passes them.
package app.playback

class Request

class Callback
