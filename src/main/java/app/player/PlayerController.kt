/*
 * Builds an ExoPlayer for a VideoConfig, binds it to the player view and can route media through
 * one disk cache shared via PlayerManager. The controller registers itself as a listener, so
 * playing-state changes start or stop the ProgressTracker's update runnable and keep wasPlaying
 * current. saveState records position and playing state, and release calls it first; a later
 * prepare whose startPositionMs is not positive resumes from that saved position. prepare must run
 * before executeAction can do anything, and onPlaybackStateListener is attached only if it is set
 * before prepare.
 */
package app.player

import android.content.Context
import android.util.Log
import com.rallemex.library.camera.customview.VideoPlayerView
import com.google.common.collect.ImmutableList
import java.io.File
import java.util.Collections
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.extractor.DefaultExtractorsFactory
import progress.ProgressTracker

class PlayerController(
    private val context: Context,
    private val playerView: VideoPlayerView
) : Player.Listener {

    /**
     * Null until prepare and again after release; executeAction and saveState do nothing useful
     * while it is null.
     */
    var player: ExoPlayer? = null
    /**
     * Attached only inside prepare and reset to null by release, so it must be assigned again
     * before every prepare.
     */
    var onPlaybackStateListener: Player.Listener? = null
    // Mevcut durumu takip etmek için bir değişken
    var wasPlaying = false
    /**
     * Not cleared by release, so it carries the position into the next prepare: release at 12000
     * ms, then prepare with startPositionMs 0 seeks to 12000.
     */
    var lastPosition: Long = 0L
    val progressTracker = ProgressTracker(playerView)
    
    /**
     * Builds a new player on each call and stores it in player only after setup, seek and
     * playWhenReady are all applied.
     */
    fun prepare(config: VideoConfig) {
        // Player oluştur
        val builder = ExoPlayer.Builder(context)
        // Builder yalnızca bir kez kullanılabilir
        val newPlayer = builder.build().apply {
            // Player view'a bağla
            playerView.player = this
            
            // Medya öğesini oluştur ve hazırla
            val mediaItem = MediaItem.fromUri(config.videoPath)
            // Cached path: reads go through CacheDataSource over a default upstream source, and
            // FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache when it fails.
            if (config.cacheConfig.enabled) {
                val cacheManager = PlayerManager.getInstance(context)
                // 100 MB önbellek sınırı
                val maxCacheBytes = 100L * 1024 * 1024
                val cacheContext = cacheManager.context
                // Önbellek henüz oluşturulmadıysa oluştur
                if (cacheManager.cache == null) {
                    // The cache is created only once and kept on the PlayerManager instance for
                    // later controllers, so the 100 MB limit (104857600 bytes) set here applies
                    // only to that first creation; media3 does not allow two SimpleCache instances
                    // on one folder.
                    val cacheDir = File(cacheContext.cacheDir, "exoplayer_cache")
                    val evictor = LeastRecentlyUsedCacheEvictor(maxCacheBytes)
                    val databaseProvider = StandaloneDatabaseProvider(cacheContext.applicationContext)
                    cacheManager.cache = SimpleCache(cacheDir, evictor, databaseProvider)
                }
                val cache = cacheManager.cache!!
                val upstreamFactory = DefaultDataSource.Factory(context)
                val cacheDataSourceFactory = CacheDataSource.Factory()
                    .setCache(cache)
                    .setUpstreamDataSourceFactory(upstreamFactory)
                    .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                // ProgressiveMediaSource reads the single URI as one progressive file, with
                // default extractors chosen by container format.
                val mediaSource: MediaSource = ProgressiveMediaSource.Factory(cacheDataSourceFactory, DefaultExtractorsFactory()).createMediaSource(mediaItem)
                val mediaSources = Collections.singletonList(mediaSource)
                setMediaSources(mediaSources)
            } else {
                // Uncached path: the player builds its own media source from the plain item.
                val mediaItems = ImmutableList.of(mediaItem)
                setMediaItems(mediaItems)
            }
            
            // Listener ekle
            addListener(this@PlayerController)
            
            // Added after the controller itself, so both receive the same events.
            onPlaybackStateListener?.let { addListener(it) }
            
            // Ses seviyesini ayarla
            volume = config.volume
            
            // Tekrar modunu ayarla
            repeatMode = config.repeatMode
            
            // Hazırla
            prepare()
            
            // Başlangıç pozisyonuna git
            val startPosition = config.startPositionMs.takeIf { it > 0 } ?: lastPosition
            // A positive startPositionMs wins, otherwise lastPosition is used; with both 0 no seek
            // happens. The seek comes after prepare() on the prepared player.
            if (startPosition > 0) {
                seekTo(startPosition)
            }
            
            // Otomatik oynatma
            playWhenReady = config.autoPlay
        }
        
        // Any player already held is replaced without being released here.
        player = newPlayer
    }
    
    /**
     * Returns true only if a player exists and the action finishes without throwing; the action's
     * return value is discarded, and exceptions are logged, not rethrown.
     */
    fun executeAction(actionName: String, action: (ExoPlayer) -> Any?): Boolean {
        val currentPlayer = player
        if (currentPlayer != null) {
            return try {
                action(currentPlayer)
                Log.d("ExoPlayerController", "Action '$actionName' executed successfully")
                true
            } catch (e: Exception) {
                Log.e("ExoPlayerController", "Error executing action '$actionName'", e)
                false
            }
        }
        Log.w("ExoPlayerController", "Cannot execute '$actionName' - player not initialized")
        return false
    }
    
    /**
     * Saves state while the player is still readable, then detaches and releases it; when player
     * is already null, only the view cleanup and reference resets run.
     */
    fun release() {
        player?.let {
            try {
                saveState()
                
                // Listener'ları temizle
                it.removeListener(this)
                // Removing the controller as listener means no later isPlaying=false callback will
                // arrive, so pending progress updates are cancelled directly.
                progressTracker.handler.removeCallbacks(progressTracker.updateRunnable)
                onPlaybackStateListener?.let { listener ->
                    it.removeListener(listener)
                }
                
                // Oynatıcıyı serbest bırak
                it.release()
                
                Log.d("ExoPlayerController", "Player released successfully")
            } catch (e: Exception) {
                Log.e("ExoPlayerController", "Error releasing player", e)
            }
        }
        
        // Görünümün oynatıcısını durdur
        val viewController = playerView.controller
        // Runs whether or not a player existed, and outside the try block.
        viewController.executeAction("stop") { it.stop() }
        
        // PlayerView'i temizle
        playerView.player = null
        
        // Referansları sıfırla
        player = null
        onPlaybackStateListener = null
    }
    
    // Player durumunu kaydet
    fun saveState() {
        // Does nothing with no player, so the last saved values stay in place.
        player?.let {
            lastPosition = it.currentPosition
            wasPlaying = it.isPlaying
            Log.d("ExoPlayerController", "Player state saved: position=$lastPosition, playing=$wasPlaying")
        }
    }

    /**
     * Posting the runnable starts progress updates when playback begins; removing it stops them
     * when playback pauses, ends or fails.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        wasPlaying = isPlaying
        Log.d("ExoPlayerController", "Playing state changed: $isPlaying")
        if (isPlaying) {
            progressTracker.handler.post(progressTracker.updateRunnable)
        } else {
            progressTracker.handler.removeCallbacks(progressTracker.updateRunnable)
        }
    }

    /**
     * The numbers are media3's Player states: 1 idle, 2 buffering, 3 ready, 4 ended. Ended clears
     * wasPlaying, which is not a playing state.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            1 -> Log.d("ExoPlayerController", "Video player idle")
            2 -> Log.d("ExoPlayerController", "Video buffering")
            3 -> Log.d("ExoPlayerController", "Video ready for playback")
            4 -> {
                wasPlaying = false
                Log.d("ExoPlayerController", "Video playback completed")
            }
        }
    }
}
