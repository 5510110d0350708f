/*
 * Pairs an integer kind tag with an untyped payload, both fixed once built.
 */
package app.camera;

public final class Envelope {
    public final int kind;
    public final Object payload;

    public Envelope(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }
}
