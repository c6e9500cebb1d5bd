/*
 * Immutable holder of one int kind, fixed at construction.
 */
package sinks;

/**
 * A sink picked by kind; Throwables keeps one (kind 1) as its default.
 */
public final class Sink {
    public final int kind;

    public Sink(int kind) {
        this.kind = kind;
    }
}
