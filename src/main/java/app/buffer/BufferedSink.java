/*
 * Declares a sink that owns a Buffer2 and adds typed writes on top of Sink and
 * WritableByteChannel. Each write method returns a BufferedSink, so calls can be chained, and
 * writeAll takes a whole Source and returns a long.
 */
package app.buffer;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink writeStringRange(int i, int i2, String string);
    BufferedSink writeByteString(ByteString byteString);
    Buffer2 buffer();
    BufferedSink writeDecimalLong(long value);
    @Override
    void flush();
    long writeAll(Source provider);
    BufferedSink writeRange(byte[] bArr, int i);
    BufferedSink write(byte[] items);
    BufferedSink writeByte(int value);
    BufferedSink writeInt(int value);
    BufferedSink writeShort(int value);
    BufferedSink writeUtf8(String string);
}
