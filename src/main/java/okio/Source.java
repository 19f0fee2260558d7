/*
 * Origin of bytes, read up to byteCount at a time into a Buffer, with its own timeout.
 */
package okio;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer sink, long byteCount);

    Timeout timeout();
}
