package okio;

import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * A source that keeps a buffer internally.
 */
public interface BufferedSource extends Source, ReadableByteChannel {
    /** Returns this source's internal buffer. */
    Buffer buffer();

    long readAll(BufferedSink sink);

    byte[] readByteArray();

    /**
     * True once byteCount bytes are buffered; false if the source is exhausted first.
     */
    boolean request(long byteCount);

    /**
     * True when bytes match this source's data starting at offset.
     */
    boolean rangeEquals(long offset, ByteString bytes);

    /** Returns an input stream to read data from this source. */
    InputStream inputStream();

    int select(Options options);

    String readString(Charset charset);
}
