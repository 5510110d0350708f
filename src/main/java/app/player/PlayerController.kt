package app.player

import android.content.Context
import android.util.Log
import com.rallemex.library.camera.customview.VideoPlayerView
import com.google.common.collect.ImmutableList
import java.io.File
import java.util.ArrayList
import java.util.Collections
import app.camera.pipeline.BP
import progress.ProgressTracker
import tw.AB
import tw.AL
import uc.M
import ud.O
import ud.Q
import uf.AA
import um.AQ
import um.AR
import ut.L

/**
 * Registers itself as a listener on each player it prepares. The last position and playing flag
 * outlive release(), so a later prepare() can resume.
 */
class PlayerController(
    private val context: Context,
    private val playerView: VideoPlayerView
) : AL {

    var player: AA? = null
    var onPlaybackStateListener: AL? = null
    // Mevcut durumu takip etmek için bir değişken
    private var wasPlaying = false
    /**
     * Only reset by saveState(). A prepare() without a positive start position seeks here.
     */
    private var lastPosition: Long = 0L
    private val progressTracker = ProgressTracker(playerView)
    
    fun prepare(config: VideoConfig) {
        // Player oluştur
        val builder = uf.K(context)
        // Builder yalnızca bir kez kullanılabilir
        app.facebook.login.D.o(!builder.y)
        // Set only after the check above, so a second pass over the same builder fails that check.
        builder.y = true
        val newPlayer = AA(builder).apply {
            // Player view'a bağla
            playerView.setPlayer(this)
            
            // Medya öğesini oluştur ve hazırla
            val mediaItem = AB.a(config.videoPath)
            if (config.cacheConfig.enabled) {
                val cacheManager = PlayerManager.getInstance(context)
                // 100 MB önbellek sınırı
                val maxCacheBytes = 100L * 1024 * 1024
                val cacheContext = cacheManager.context
                // Önbellek henüz oluşturulmadıysa oluştur
                if (cacheManager.cache == null) {
                    val cacheDir = File(cacheContext.cacheDir, "exoplayer_cache")
                    val evictor = O(maxCacheBytes)
                    val databaseProvider = ub.A(cacheContext.applicationContext, "exoplayer_internal.db", null, 1)
                    cacheManager.cache = Q(cacheDir, evictor, databaseProvider)
                }
                // Cannot be null here, since the branch above assigns it when missing.
                val cache = cacheManager.cache!!
                val upstreamFactory = BP(context, 22)
                val cacheDataSourceFactory = kt.D(3)
                cacheDataSourceFactory.d = M()
                cacheDataSourceFactory.c = cache
                cacheDataSourceFactory.e = upstreamFactory
                cacheDataSourceFactory.b = 2
                val mediaSource: AR = AQ(cacheDataSourceFactory, L()).b(mediaItem)
                ez()
                val mediaSources = Collections.singletonList(mediaSource)
                ez()
                eo(mediaSources)
            } else {
                val mediaItems = ImmutableList.r(mediaItem)
                ez()
                val mediaSources = ArrayList<AR>()
                for (i in 0 until mediaItems.size) {
                    mediaSources.add(r.b(mediaItems[i]))
                }
                eo(mediaSources)
            }
            
            // Listener ekle
            m.a(this@PlayerController)
            
            // Read only at prepare time. Assigning the listener afterwards does not attach it to
            // the current player.
            onPlaybackStateListener?.let { m.a(it) }
            
            // Ses seviyesini ayarla
            et(config.volume)
            
            // Tekrar modunu ayarla
            eq(config.repeatMode)
            
            // Hazırla
            ej()
            
            // Başlangıç pozisyonuna git
            val startPosition = config.startPositionMs.takeIf { it > 0 } ?: lastPosition
            if (startPosition > 0) {
                de(5, startPosition)
            }
            
            // Otomatik oynatma
            ez()
            ew(1, config.autoPlay)
        }
        
        // Assigned only after setup finishes. Until then, executeAction() logs a warning and
        // returns false.
        player = newPlayer
    }
    
    /**
     * Returns false both when there is no player and when the action throws. The exception is
     * logged, not rethrown.
     */
    fun executeAction(actionName: String, action: (AA) -> Unit): Boolean {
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
    
    fun release() {
        player?.let {
            try {
                // Must run before the player is released, so the position is read from a live
                // player.
                saveState()
                
                // Listener'ları temizle
                it.el(this)
                onPlaybackStateListener?.let { listener ->
                    it.el(listener)
                }
                
                // Oynatıcıyı serbest bırak
                it.ek()
                
                Log.d("ExoPlayerController", "Player released successfully")
            } catch (e: Exception) {
                Log.e("ExoPlayerController", "Error releasing player", e)
            }
        }
        
        // Görünümün oynatıcısını durdur
        val viewController = playerView.controller
        // Runs even when there was no player or releasing it threw.
        viewController.executeAction("stop") { it.stop() }
        
        // PlayerView'i temizle
        playerView.setPlayer(null)
        
        // Referansları sıfırla
        player = null
        // Must be set again before the next prepare() for it to be attached.
        onPlaybackStateListener = null
    }
    
    // Player durumunu kaydet
    fun saveState() {
        player?.let {
            lastPosition = it.dt()
            wasPlaying = it.dc()
            Log.d("ExoPlayerController", "Player state saved: position=$lastPosition, playing=$wasPlaying")
        }
    }

    /**
     * Progress updates run only while playing. They are posted on true and removed on false.
     */
    override fun az(isPlaying: Boolean) {
        wasPlaying = isPlaying
        Log.d("ExoPlayerController", "Playing state changed: $isPlaying")
        if (isPlaying) {
            progressTracker.handler.post(progressTracker.updateRunnable)
        } else {
            progressTracker.handler.removeCallbacks(progressTracker.updateRunnable)
        }
    }

    override fun n(playbackState: Int) {
        when (playbackState) {
            1 -> Log.d("ExoPlayerController", "Video player idle")
            2 -> Log.d("ExoPlayerController", "Video buffering")
            3 -> Log.d("ExoPlayerController", "Video ready for playback")
            // Completion clears wasPlaying. The other states are only logged.
            4 -> {
                wasPlaying = false
                Log.d("ExoPlayerController", "Video playback completed")
            }
        }
    }
}
