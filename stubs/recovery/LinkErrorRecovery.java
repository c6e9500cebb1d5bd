package recovery;

import com.facebook.soloader.SoSource;

/**
 * Stand-in for SoLoader's recovery strategy (newer SoLoader releases than the 0.10.5 the build
 * uses): one attempt to repair a failed native-library load.
 */
public interface LinkErrorRecovery {
    /** Returns true when the load is worth retrying. */
    boolean recover(UnsatisfiedLinkError error, SoSource[] soSources);
}
