package app.player;

import android.content.Context;

import androidx.media3.datasource.cache.Cache;

public final class PlayerManager {
    /**
     * Set by getInstance on first use, on the application context.
     */
    public static PlayerManager instance;
    public final Context context;
    /** The video cache, made by the first player that caches and shared by the later ones. */
    public Cache cache;

    public PlayerManager(Context context) {
        this.context = context;
    }

    public static PlayerManager getInstance(Context context) {
        if (instance == null) {
            instance = new PlayerManager(context.getApplicationContext());
        }
        return instance;
    }
}
