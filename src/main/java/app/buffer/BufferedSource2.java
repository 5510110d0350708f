/*
 * Declares the read side that pairs with BufferedSink: a Source and ReadableByteChannel that
 * exposes its Buffer2 and adds typed reads. Fixed-size and counted reads declare EOFException.
 * request answers with a boolean, require throws instead, and select matches against the byte
 * strings of a SegmentedByteString.
 */
package app.buffer;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

public interface BufferedSource2 extends Source, ReadableByteChannel {
    boolean rangeEquals(long j, ByteString buffer);

    String readString(Charset charset);

    Buffer2 buffer();

    void require(long j) throws EOFException;

    InputStream inputStream();

    ByteString readByteString(long j) throws EOFException;

    byte[] readByteArray() throws EOFException;

    long indexOf(ByteString buffer2);

    long indexOfBytes(ByteString buffer2);

    String readUtf8(long byteCount) throws EOFException;

    long readAll(BufferedSink consumer);

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    boolean request(long j);

    void skip(long j);

    int select(SegmentedByteString segmentedByteString);
}
