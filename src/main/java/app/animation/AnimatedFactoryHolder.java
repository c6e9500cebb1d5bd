package app.animation;

import com.facebook.imagepipeline.animated.util.AnimatedDrawableUtil;

/**
 * The settings the animated-drawable factory builds its backends with. variant picks the backend
 * provider; both build the same backend.
 */
public final class AnimatedFactoryHolder {
    public final Settings factory;
    public final int variant;

    public AnimatedFactoryHolder(Settings factory, int variant) {
        this.factory = factory;
        this.variant = variant;
    }

    /** d: frames are downscaled to the drawable's size; g: the frame-timing helper, made on first use. */
    public static final class Settings {
        public final boolean d;
        public AnimatedDrawableUtil g;

        public Settings(boolean d) {
            this.d = d;
        }
    }
}
