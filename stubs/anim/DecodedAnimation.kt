package anim

/** Stand-in for Fresco's AnimatedImage (the animated-image module is not a dependency): a decoded animation. */
interface DecodedAnimation
