/*
 * Immutable pairing of a fragment with a consumer, both fixed at construction; the Consumer is
 * raw, so values reach it untyped.
 */
package models;

import androidx.fragment.app.Fragment;

import java.util.function.Consumer;

/** Ties a consumer of a page's values to the page; the call-log page's consumer ignores them. */
public final class ViewModelBinder {
    public final Fragment fragment;
    public final Consumer consumer;

    public ViewModelBinder(Fragment fragment, Consumer consumer) {
        this.fragment = fragment;
        this.consumer = consumer;
    }
}
