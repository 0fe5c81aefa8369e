/*
 * Unit tests of three InputStream wrappers. ExceptionCatchingInputStream keeps the last read
 * failure and is reused from a pool. ExpectedLengthInputStream fails when its source ends before
 * the declared length. LimitedInputStream caps reads at the mark's read limit until reset. Every
 * test reads the five bytes 1 to 5 in DATA.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class StreamTest {
    private static final byte[] DATA = {1, 2, 3, 4, 5};

    @Test
    public void exceptionCatchingStreamKeepsTheLastErrorAndIsPooled() throws IOException {
        IOException failure = new IOException("broken");
        InputStream failing = new InputStream() {
            @Override
            public int read() throws IOException {
                throw failure;
            }
        };
        ExceptionCatchingInputStream stream = ExceptionCatchingInputStream.obtain(failing);
        // The read rethrows the very same exception object, and the stream also keeps it for
        // getException.
        assertSame(failure, assertThrows(IOException.class, stream::read));
        assertSame(failure, stream.getException());
        stream.release();
        // release() clears the stored failure, so a pooled stream starts clean.
        assertNull(stream.getException());
        ExceptionCatchingInputStream reused = ExceptionCatchingInputStream.obtain(new ByteArrayInputStream(DATA));
        // obtain hands back the released instance itself; the reused wrapper then reads from its
        // new source.
        assertSame(stream, reused);
        assertEquals(1, reused.read());
    }

    @Test
    public void expectedLengthStreamFailsWhenItEndsShort() throws IOException {
        InputStream whole = ExpectedLengthInputStream.obtain(new ByteArrayInputStream(DATA), 5);
        // Length 5 matches the data, so all five bytes arrive and the next read reports end of
        // stream normally.
        assertEquals(5, whole.read(new byte[8]));
        assertEquals(-1, whole.read());
        InputStream shortStream = ExpectedLengthInputStream.obtain(new ByteArrayInputStream(DATA), 8);
        assertEquals(5, shortStream.read(new byte[8]));
        // 8 is declared but only 5 bytes exist, so the read that reaches the end throws instead of
        // returning -1.
        assertThrows(IOException.class, shortStream::read);
    }

    @Test
    public void limitedStreamKeepsReadsWithinTheMarkUntilReset() throws IOException {
        LimitedInputStream stream = new LimitedInputStream(new ByteArrayInputStream(DATA));
        stream.mark(2);
        byte[] buffer = new byte[8];
        // mark(2) caps reads at two bytes, so a request for 8 returns 2, and the next read and
        // skip find nothing.
        assertEquals(2, stream.read(buffer, 0, 8));
        assertEquals(-1, stream.read());
        assertEquals(0, stream.skip(1));
        stream.reset();
        // After reset the cap is gone and all five bytes come back from the start.
        assertEquals(5, stream.read(buffer, 0, 8));
        assertArrayEquals(DATA, java.util.Arrays.copyOf(buffer, 5));
    }
}
