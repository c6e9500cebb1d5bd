/*
 * Pairs a Settings object with an int variant and holds both unchanged. In Settings only d is
 * final; g, e and a start null and k starts false until assigned later.
 */
package app.animation;

import animated.AnimatedImageBuilder;

import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;

/**
 * The settings the animated-drawable factory builds its backends with. variant picks the backend
 * provider; both build the same backend.
 */
public final class AnimatedFactoryHolder {
    /**
     * Settings is shared by reference, so changes to its mutable fields show through every holder
     * built with it.
     */
    public final Settings factory;
    public final int variant;

    public AnimatedFactoryHolder(Settings factory, int variant) {
        this.factory = factory;
        this.variant = variant;
    }

    /**
     * d: frames are downscaled to the drawable's size; g: the frame-timing helper, made on first use;
     * e: the animated-image builder, made on the first WebP decode, with the bitmap factory a and
     * the renderer choice k.
     */
    public static final class Settings {
        public final boolean d;
        public AnimatedDrawableUtil g;
        public AnimatedImageBuilder e;
        public PlatformBitmapFactory a;
        public boolean k;

        public Settings(boolean d) {
            this.d = d;
        }
    }
}
