/*
 * Unit of work that can report pending state, run and close.
 */
package app.camera.recording;

public interface Job {
    boolean hasPending();

    void invoke();

    void close();
}
