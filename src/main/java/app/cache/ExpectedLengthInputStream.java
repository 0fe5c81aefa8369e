/*
 * Counts the bytes passing through the wrapped stream and turns an early end of stream into an
 * IOException when fewer than expectedLength bytes arrived.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Throws when the wrapped stream ends before the expected number of bytes has been read. */
public final class ExpectedLengthInputStream extends FilterInputStream {
    private int bytesRead;
    private final long expectedLength;

    private ExpectedLengthInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    /**
     * Adds non-negative results to bytesRead; on -1 it throws if bytes are still owed, e.g.
     * expected 10 and read 7 gives the error, while reading 10 or more lets -1 through.
     */
    private int countBytes(int count) throws IOException {
        if (count >= 0) {
            this.bytesRead += count;
        } else if (this.expectedLength - this.bytesRead > 0) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
        return count;
    }

    public static InputStream obtain(InputStream inputStream, long expectedLength) {
        return new ExpectedLengthInputStream(inputStream, expectedLength);
    }

    public synchronized int available() throws IOException {
        // Reports at least the bytes still expected: expected 100, read 40 and an underlying 0
        // gives 60.
        return (int) Math.max(this.expectedLength - this.bytesRead, super.available());
    }

    public synchronized int read() throws IOException {
        int countBytes = super.read();
        // Maps the single-byte result to a count of 1, or to -1 at the end.
        countBytes(countBytes >= 0 ? 1 : -1);
        return countBytes;
    }

    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        return countBytes(super.read(buffer, offset, length));
    }
}
