package okio;

import java.nio.channels.WritableByteChannel;

/**
 * A sink that keeps a buffer internally.
 */
public interface BufferedSink extends Sink, WritableByteChannel {
    BufferedSink write(byte[] source);

    /**
     * Writes byteCount bytes of source starting at offset and returns this sink for chaining.
     */
    BufferedSink write(byte[] source, int offset, int byteCount);

    BufferedSink N(int i);

    BufferedSink writeUtf8(String string);

    /** Returns this sink's internal buffer. */
    Buffer buffer();

    BufferedSink write(ByteString byteString);

    BufferedSink c1(long v);
}
