package app.http2.stream

import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/**
 * A padded frame's payload: the pad-length byte and the padding come off the length, and padding
 * beyond what is left is a protocol error that names both numbers.
 */
class PaddingUtilTest {

    @Test fun paddingComesOffAndTooMuchPaddingIsAProtocolError() {
        assertEquals(6, PaddingUtil.unpaddedLength(10, 8, 3))
        assertEquals(7, PaddingUtil.unpaddedLength(10, 0, 3))
        try {
            PaddingUtil.unpaddedLength(10, 8, 12)
            fail("padding beyond the remaining length must throw")
        } catch (e: IOException) {
            assertEquals("PROTOCOL_ERROR padding 12 > remaining length 9", e.message)
        }
    }
}
