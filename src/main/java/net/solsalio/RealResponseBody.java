/*
 * Response body that returns an already open BufferedSource together with its length and raw media
 * type string, as given to the constructor.
 */
package net.solsalio;

import app.support.MediaType;
import app.support.MessageBody;

import kotlin.text.Regex;

import user.KClassifier;

import app.buffer.BaseSource;
import app.buffer.BufferedSource;

public final class RealResponseBody extends MessageBody {
    public final long contentLength;
    public final String mediaTypeValue;
    public final BufferedSource source;

    public RealResponseBody(String mediaTypeValue, long contentLength, BufferedSource source) {
        this.mediaTypeValue = mediaTypeValue;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public long contentLength() {
        return this.contentLength;
    }

    @Override
    public MediaType contentType() {
        // The media type string is parsed again on every call instead of being cached. A null
        // string gives a null content type.
        String str = this.mediaTypeValue;
        if (str != null) {
            Regex pattern = MediaType.REGEX;
            return KClassifier.toMediaType(str);
        } else {
            return null;
        }
    }

    @Override
    public BaseSource source() {
        // The same source object is returned on every call, so reads from different callers share
        // one read position.
        return this.source;
    }
}
