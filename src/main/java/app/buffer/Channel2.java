/*
 * Gives access to a paired Sink and Source from one object.
 */
package app.buffer;

public interface Channel2 {
    Sink sink();

    Source source();
}
