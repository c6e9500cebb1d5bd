package com.facebook.soloader;

import java.io.File;

/**
 * Stand-in for SoLoader's source that unpacks its libraries in the background (AsyncInitSoSource,
 * newer than SoLoader 0.10.5).
 */
public class AsyncInitSoSource extends KnownDirectorySoSource {
    public AsyncInitSoSource(File soDirectory, int flags) {
        super(soDirectory, flags);
    }

    /** Waits until the background unpacking is done; this source unpacks nothing. */
    public void b() {
    }
}
