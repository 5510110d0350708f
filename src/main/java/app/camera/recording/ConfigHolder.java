package app.camera.recording;

import app.inject.UiCallbacks;

import com.rallemex.library.camera.model.CameraType;
import com.rallemex.library.camera.presenter.capture.Config;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();

    public static Config config = new Config(0L, CameraType.Picture, true, -1, -1L, false);
    public static final UiCallbacks limiter = new UiCallbacks(17);

    /**
     * Locks on the singleton instance, so writers should lock INSTANCE to stay consistent with
     * this read.
     */
    public Config getConfig() {
        synchronized (this) {
            return config;
        }
    }

    /** Stores the config the camera screen is opened with. */
    public static void update(Config newConfig) {
        synchronized (INSTANCE) {
            config = newConfig;
        }
    }

    /** The config the camera screen is open with. */
    public Config current() {
        return getConfig();
    }

    /** The config the camera screen was last opened with. */
    public static Config currentConfig() {
        return INSTANCE.getConfig();
    }
}
