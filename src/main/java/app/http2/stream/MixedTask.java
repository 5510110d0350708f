/*
 * Holds an object, two ints and a kind, and when invoked hands them to one of four calls. Kind 0
 * treats the object as an Http2Connection and writes a ping with both ints and true. On
 * IOException it closes the connection with PROTOCOL_ERROR. Kinds 1 and 2, and any other kind,
 * pass the ints to a static helper together with a Month, a b_2 or a BitmapFactory.Options, and
 * return that helper's result.
 */
package app.http2.stream;

import android.graphics.BitmapFactory;

import com.braze.BrazeUser;
import com.braze.enums.Month;
import com.braze.requests.util.b_2;
import com.braze.support.BrazeImageUtils;

import java.io.IOException;

import callbacks.Function0;
import core.Unit;
import okhttp3.internal.http2.ErrorCode;

public final class MixedTask implements Function0 {
    public final Object first;
    public final int second;
    public final int kind;
    public final int third;

    /**
     * This constructor always sets kind 1, pairing the ints with a Month.
     */
    public MixedTask(int i, Month month, int i2) {
        this.kind = 1;
        this.second = i;
        this.first = month;
        this.third = i2;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection;
        switch (this.kind) {
            case 0:
                http2Connection = (Http2Connection) this.first;
                int i = this.second;
                int i2 = this.third;
                try {
                    Http2Writer http2Writer = http2Connection.writer;
                    http2Writer.ping(i, i2, true);
                    return Unit.INSTANCE;
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    // Both error codes passed to close are PROTOCOL_ERROR, and the IOException is
                    // passed along too.
                    http2Connection.close(errorCode, errorCode, e);
                    return Unit.INSTANCE;
                }
            case 1:
                int i3 = this.second;
                int i4 = this.third;
                return BrazeUser.y(i3, (Month) this.first, i4);
            case 2:
                b_2 util = (b_2) this.first;
                int i5 = this.second;
                return b_2.a(util, i5, this.third);
            default:
                BitmapFactory.Options options = (BitmapFactory.Options) this.first;
                int i6 = this.second;
                int i7 = this.third;
                return BrazeImageUtils.r(options, i6, i7);
        }
    }

    /**
     * kind is the last argument here. Any value outside 0 to 2 reaches the BitmapFactory branch,
     * so first must then be an Options or the cast throws.
     */
    public MixedTask(Object obj, int i, int i2, int i3) {
        this.kind = i3;
        this.first = obj;
        this.second = i;
        this.third = i2;
    }
}
