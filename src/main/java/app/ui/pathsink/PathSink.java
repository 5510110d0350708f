/*
 * Receives path steps as float coordinates: arcs, cubic and quadratic curves, and lines.
 */
package app.ui.pathsink;

public interface PathSink {
    void arcTo(float x1, float y1, float x2, float y2);

    void cubicTo(float x1, float y1, float x2, float y2, float x3);

    void lineTo(float x, float y);

    void quadTo(float x1, float y1, float x2);
}
