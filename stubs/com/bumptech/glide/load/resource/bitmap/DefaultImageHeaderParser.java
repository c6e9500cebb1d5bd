// Stand-in for Glide's DefaultImageHeaderParser (Glide is not in the build): the end-of-stream
// error of its readers.
package com.bumptech.glide.load.resource.bitmap;

import java.io.IOException;

public final class DefaultImageHeaderParser {
    public interface Reader {
        final class EndOfFileException extends IOException {
            public EndOfFileException() {
                super("Unexpectedly reached end of a file");
            }
        }
    }
}
