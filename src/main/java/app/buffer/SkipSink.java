/*
 * Discards whatever is written: write2 skips j bytes of the given buffer. timeout returns
 * Timeout.NONE, and close and flush do nothing.
 */
package app.buffer;

public final class SkipSink implements Sink {
    public SkipSink() {
    }

    @Override
    public final void write2(Buffer2 buffer, long j) {
        buffer.skip(j);
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void flush() {
    }

    /**
     * The int argument is ignored, so this builds the same sink as the no-argument constructor.
     */
    public SkipSink(int i) {
    }
}
