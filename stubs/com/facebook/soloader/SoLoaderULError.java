package com.facebook.soloader;

/** Stand-in for SoLoader's link error that names the library (not in SoLoader 0.10.5). */
public class SoLoaderULError extends UnsatisfiedLinkError {
    private final String soName;

    public SoLoaderULError(String soName, String message) {
        super(message);
        this.soName = soName;
    }

    public String getSoName() {
        return soName;
    }
}
