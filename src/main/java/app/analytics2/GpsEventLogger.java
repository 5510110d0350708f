/*
 * Forwards analytics events whose names start with "gps" to a KeyCallback, but only when a
 * one-time random sample enables it; otherwise every call does nothing.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;

import app.codec.StringUtils2;

import events.KeyCallback;

import randomness.RandomSource;

public final class GpsEventLogger {

    public static final boolean gpsSamplingEnabled;

    static {
        RandomSource.DEFAULT.getClass();
        // nextDouble() returns a value in [0, 1), so about one class load in ten thousand enables
        // logging, and the choice stays fixed while the class is loaded.
        gpsSamplingEnabled = RandomSource.platform.javaRandom().nextDouble() <= 0.0001;
    }

    public final KeyCallback logger;

    public GpsEventLogger(Context context) {
        this.logger = new KeyCallback(context);
    }

    public void logGpsEvent(Bundle parameters, String eventName) {
        if (gpsSamplingEnabled) {
            if (StringUtils2.startsWith(eventName, "gps", false)) {
                logger.log(parameters, eventName);
            }
        }
    }
}
