// Stand-in for the media player library's base player (ExoPlayer's BasePlayer; the player library
// is not served by any registry reachable here). Plays nothing and supports no command.
package playerbase

open class BasePlayerImpl {
    open fun supportsCommand(command: Int): Boolean = false
}
