/*
 * Defers a static Braze call on an event name, a Braze instance and a string value. Id 0 calls
 * Braze.ci, id 1 calls Braze.ax, and any other id calls Braze.ch, always with the arguments in the
 * order name, instance, value.
 */
package app.braze.bridge2;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeInstanceCall implements Function0 {
    public final int id;
    public final String eventName;
    public final String value;
    public final Braze braze;

    public BrazeInstanceCall(String str, Braze braze, String str2, int i) {
        this.id = i;
        this.eventName = str;
        this.braze = braze;
        this.value = str2;
    }

    /**
     * The three-argument constructor fixes id 2, which reaches the default branch and so calls
     * Braze.ch.
     */
    public BrazeInstanceCall(String str, Braze braze, String str2) {
        this.id = 2;
        this.eventName = str;
        this.value = str2;
        this.braze = braze;
    }

    @Override // callbacks.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return Braze.ci(this.eventName, this.braze, this.value);
            case 1:
                return Braze.ax(this.eventName, this.braze, this.value);
            default:
                return Braze.ch(this.eventName, this.braze, this.value);
        }
    }
}
