/*
 * Wraps an InputStream and records the last IOException thrown by a read or skip before rethrowing
 * it, so a caller can ask getException afterwards whether the data failed, even if code in between
 * caught the exception. Instances are pooled: obtain takes one from the shared queue or makes a
 * new one and attaches the stream, and release clears both fields and hands it back. After release
 * the wrapper must not be used until obtained again, since every delegating method would reach a
 * null stream.
 */
package app.cache;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public final class ExceptionCatchingInputStream extends InputStream {
    private static final Queue<ExceptionCatchingInputStream> POOL = Util.createQueue(0);
    private IOException exception;
    private InputStream inputStream;

    ExceptionCatchingInputStream() {
    }

    /**
     * The pool lock covers only the poll, so creating a new instance happens outside it.
     */
    public static ExceptionCatchingInputStream obtain(InputStream stream) {
        ExceptionCatchingInputStream poll;
        synchronized (POOL) {
            poll = POOL.poll();
        }
        if (poll == null) {
            poll = new ExceptionCatchingInputStream();
        }
        poll.setInputStream(stream);
        return poll;
    }

    public IOException getException() {
        return this.exception;
    }

    public int available() throws IOException {
        return this.inputStream.available();
    }

    public void close() throws IOException {
        this.inputStream.close();
    }

    /** Clears this instance and returns it to the pool. */
    public void release() {
        this.exception = null;
        this.inputStream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    void setInputStream(InputStream stream) {
        this.inputStream = stream;
    }

    public void mark(int readLimit) {
        this.inputStream.mark(readLimit);
    }

    public boolean markSupported() {
        return this.inputStream.markSupported();
    }

    public int read() throws IOException {
        try {
            return this.inputStream.read();
        } catch (IOException e) {
            // Stored before rethrowing so getException still reports the failure later.
            this.exception = e;
            throw e;
        }
    }

    public int read(byte[] buffer) throws IOException {
        try {
            return this.inputStream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.inputStream.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }

    public synchronized void reset() throws IOException {
        this.inputStream.reset();
    }

    public long skip(long byteCount) throws IOException {
        try {
            return this.inputStream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            throw e;
        }
    }
}
