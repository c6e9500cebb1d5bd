/*
 * One release method that receives the freed value as an untyped Object.
 */
package util.reference;

/**
 * Frees a shared value once the last reference to it closes.
 */
public interface ResourceCallback {
    void release(Object value);
}
