/*
 * Wraps a stream so that after mark(n) no more than n bytes can be read or skipped until reset,
 * which brings back unlimited reading.
 */
package app.cache;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Keeps reads within the read limit passed to the last mark(); Integer.MIN_VALUE means no mark is set. */
public class LimitedInputStream extends FilterInputStream {
    private int limit = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream inputStream) {
        super(inputStream);
    }

    /**
     * Returns -1 once the remaining limit is 0, else the request cut down to the limit: limit 6
     * and a request of 100 gives 6.
     */
    private long clampToLimit(long byteCount) {
        if (this.limit == 0) {
            return -1;
        }
        return (this.limit == Integer.MIN_VALUE || byteCount <= this.limit) ? byteCount : this.limit;
    }

    private void consumeLimit(long byteCount) {
        if (this.limit != Integer.MIN_VALUE && byteCount != -1) {
            // Subtracts what was actually read or skipped; -1 at the end of the stream leaves the
            // limit alone.
            this.limit = (int) (this.limit - byteCount);
        }
    }

    public int available() throws IOException {
        return this.limit == Integer.MIN_VALUE ? super.available() : Math.min(this.limit, super.available());
    }

    public synchronized void mark(int readLimit) {
        super.mark(readLimit);
        this.limit = readLimit;
    }

    public int read() throws IOException {
        // With an exhausted limit the stream reports end of data without touching the wrapped
        // stream.
        if (clampToLimit(1) == -1) {
            return -1;
        }
        int read = super.read();
        consumeLimit(1);
        return read;
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        long allowed = clampToLimit(length);
        if (allowed == -1) {
            return -1;
        }
        int read = super.read(buffer, offset, (int) allowed);
        consumeLimit(read);
        return read;
    }

    public synchronized void reset() throws IOException {
        super.reset();
        this.limit = Integer.MIN_VALUE;
    }

    public long skip(long byteCount) throws IOException {
        long allowed = clampToLimit(byteCount);
        if (allowed == -1) {
            // An exhausted limit makes skip report zero bytes rather than -1.
            return 0;
        }
        byteCount = super.skip(allowed);
        consumeLimit(byteCount);
        return byteCount;
    }
}
