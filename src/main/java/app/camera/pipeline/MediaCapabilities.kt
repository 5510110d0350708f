/*
 * Static helpers that turn Android media APIs into the app's own types and settings: encoder and
 * camcorder profiles, audio offload support, detection of Unisoc chips, and applying a context or
 * log session id to builders and formats. The helpers share no state and can be called in any
 * order.
 */
package app.camera.pipeline

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.CamcorderProfile
import android.media.EncoderProfiles
import android.media.MediaFormat
import android.os.Build
import app.actions2.OffloadInfo
import app.audiooffload.OffloadBuilder
import app.cameracore.AudioProfile
import app.cameracore.Profiles
import app.cameracore.VideoProfile
import app.dispatch4.LogSessions
import app.dispatch4.SessionLog
import app.text.hasMatch
import java.util.Locale

object MediaCapabilities {
    @JvmStatic
    fun fromEncoderProfiles(profiles: EncoderProfiles): Profiles {
        val d = profiles.defaultDurationSeconds
        val f = profiles.recommendedFileFormat
        val a = profiles.audioProfiles.map { AudioProfile(it.codec, it.mediaType, it.bitrate, it.sampleRate, it.channels, it.profile) }
        // Every video profile gets the fixed trailing values 8, 0 and 0, whatever the source
        // profile holds.
        val v = profiles.videoProfiles.map { VideoProfile(it.codec, it.mediaType, it.bitrate, it.frameRate, it.width, it.height, it.profile, 8, 0, 0) }
        return Profiles.create(d, f, a, v)
    }
    @JvmStatic
    fun getCamcorderProfiles(quality: Int, name: String): EncoderProfiles? {
        // The camera name is passed before the quality; the platform returns null when that
        // quality is not supported.
        return CamcorderProfile.getAll(name, quality)
    }
    @JvmStatic
    fun getOffloadInfo(format: AudioFormat, attributes: AudioAttributes, flag: Boolean): OffloadInfo {
        val c = AudioManager.getPlaybackOffloadSupport(format, attributes)
        // Level 0 means offload is not supported. Gapless support needs both an API level above 32
        // and level 2, and speed-change support simply mirrors the flag.
        if (c == 0) return OffloadInfo.UNSUPPORTED
        else {
            val a = OffloadBuilder()
            a.formatSupported = true
            a.gaplessSupported = Build.VERSION.SDK_INT > 32 && c == 2
            a.speedChangeSupported = flag
            return a.build()
        }
    }
    @JvmStatic
    fun isUnisocDevice(): Boolean {
        // Detection order: on API 31 and later, the SoC manufacturer is checked; otherwise a
        // hardware name containing "ums" is enough; failing that, the manufacturer or brand must
        // be Itel and the hardware name must contain "sp".
        if (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equals(DeviceInfo.socManufacturer(), ignoreCase = true)) return true
        val l = Build.HARDWARE.lowercase(Locale.ROOT)
        if (!l.hasMatch("ums", false)) {
            if (!Build.MANUFACTURER.equals("Itel", ignoreCase = true) && !Build.BRAND.equals("Itel", ignoreCase = true)) return false
            if (!Build.HARDWARE.lowercase(Locale.ROOT).hasMatch("sp", false)) return false
        }
        return true
    }

    @JvmStatic
    fun applyContext(builder: AudioRecord.Builder, context: Context) {
        builder.setContext(context)
    }
    @JvmStatic
    fun applyLogSessionId(holder: FormatHolder, sessionLog: SessionLog) {
        val logSessionId = sessionLog.logSessionId()
        // The log session id is written into the format only when it differs from the none
        // session.
        if (logSessionId != LogSessions.none()) {
            val a = holder.format
            (a as MediaFormat).setString("log-session-id", logSessionId.stringId)
        }
    }
}
