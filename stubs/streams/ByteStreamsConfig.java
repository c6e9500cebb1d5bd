package streams;

/** Stand-in for Fresco's stream-copy buffer size (ByteStreams' private BUF_SIZE). */
public final class ByteStreamsConfig {
    public static int chunkSize = 4096;
}
