package app.player;

import android.content.Context;

import address.ImageUtils;

public final class PlayerManager {
    public static final ImageUtils workerPool = new ImageUtils(1);
    /**
     * Not assigned by this class, so it stays null until some caller sets it.
     */
    public static PlayerManager instance;
    public final Context context;
    public PlayerCallback playerCallback;

    public PlayerManager(Context context) {
        this.context = context;
    }
}
