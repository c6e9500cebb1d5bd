package util.reference;

/**
 * Hooks called before of() builds a handle and when finalize finds an unclosed one.
 */
public interface LeakListener {
    void onBeforeCreate();

    void onLeak(SharedReference sharedReference, Throwable stacktrace);
}
