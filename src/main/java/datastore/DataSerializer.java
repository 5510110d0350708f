/*
 * Contract for stored values: write one to a BufferOutput, read one from a file stream, or supply
 * a default.
 */
package datastore;

import androidx.datastore.core.CorruptionException;

import app.buffer.BufferOutput;

import java.io.FileInputStream;
import java.io.IOException;

public interface DataSerializer {
    void write(Object arg0, BufferOutput arg1) throws IOException;

    Object read(FileInputStream arg0) throws CorruptionException;

    Object readDefault();
}
