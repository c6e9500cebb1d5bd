package com.facebook.soloader;

import java.io.File;

/**
 * Stand-in for SoLoader's directory source as the recovery step reads it: DirectorySoSource keeps
 * its directory in a protected field; a is that directory.
 */
public class KnownDirectorySoSource extends DirectorySoSource {
    public final File a;

    public KnownDirectorySoSource(File soDirectory, int flags) {
        super(soDirectory, flags);
        a = soDirectory;
    }
}
