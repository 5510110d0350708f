/*
 * One link in a chain of frames, each able to return its caller's frame.
 */
package app.debug;

public interface Frame {
    public Frame getCallerFrame();
}
