/*
 * Checks that MultiPurposeHandler's write copies its whole input into the sink byte for byte and
 * then closes the input.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class MultiPurposeHandlerTest {
    /** The disk-cache writer copies the whole stream, past one buffer, into the sink and closes the input. */
    @Test
    public void writerCopiesStreamAndClosesInput() throws Exception {
        byte[] data = new byte[10000];
        // The values cycle through the byte range, so a chunk that is dropped or repeated shows up
        // as a mismatch.
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        boolean[] closed = {false};
        // close is overridden to record the call, because ByteArrayInputStream's own close has no
        // effect that a test can see.
        ByteArrayInputStream input = new ByteArrayInputStream(data) {
            @Override
            public void close() { closed[0] = true; }
        };
        ByteArrayOutputStream sink = new ByteArrayOutputStream();

        new MultiPurposeHandler(1, input).write(sink);

        assertArrayEquals(data, sink.toByteArray());
        assertTrue(closed[0]);
    }
}
