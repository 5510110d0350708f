/*
 * Response converter that reads one JSON value from an HTTP body with a delegate adapter. It skips
 * a leading UTF-8 byte order mark and rejects trailing content.
 */
package app.json;

import app.bridge.Converter;
import app.buffer.BufferedSource;
import okhttp3.ResponseBody;

import bytes.HexStrings;

import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader$Token;

import jsonadapter.ObjectProvider;
import jsonadapter.Utf8JsonReader;

import okio.ByteString;

public final class BomStrippingAdapter implements Converter {

    /** UTF-8 byte order mark, skipped when it starts the body. */
    public static final ByteString UTF8_BOM;

    public final ObjectProvider delegate;

    static {
        ByteString empty = ByteString.d;
        UTF8_BOM = HexStrings.decodeHex("EFBBBF");
    }

    public BomStrippingAdapter(ObjectProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object convert(Object o) {
        ResponseBody body = (ResponseBody) o;
        BufferedSource source = body.source();
        Object result;
        try {
            ByteString bom = UTF8_BOM;
            // rangeEquals compares the first bytes without consuming them, so a body with no BOM
            // is read from its start.
            if (source.rangeEquals(0L, bom)) {
                source.skip(bom.a.length);
            }
            Utf8JsonReader reader = new Utf8JsonReader(source);
            result = delegate.fromJson(reader);
            // After the value, only the end of the document may remain; any further token raises
            // JsonDataException.
            if (reader.peek() != JsonReader$Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            // The body is closed on every path, including when skipping or parsing throws.
            body.close();
        }
        return result;
    }

}
