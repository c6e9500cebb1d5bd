package com.facebook.soloader;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Stand-in for SoLoader's unpack lock (no such helper in SoLoader 0.10.5; it locks through 0.10.5's
 * FileLocker): lock takes the lock file of a so directory, waiting for its holder.
 */
public final class UnpackLock {
    public static Closeable lock(File dir, File lockFile) throws IOException {
        dir.mkdirs();
        return FileLocker.lock(lockFile);
    }
}
