package requests;

import recovery.LinkErrorRecovery;

/** Stand-in for SoLoader's recovery strategy (RecoveryStrategy), under the name NullCallbacks uses. */
public interface ErrorCallbacks extends LinkErrorRecovery {
}
