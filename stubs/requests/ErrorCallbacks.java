package requests;

import recovery.LinkErrorRecovery;

/** Stand-in for SoLoader's recovery strategy (RecoveryStrategy, not in SoLoader 0.10.5), under the name NullCallbacks uses. */
public interface ErrorCallbacks extends LinkErrorRecovery {
}
