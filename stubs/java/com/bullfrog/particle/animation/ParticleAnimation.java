// Stand-in for the com.bullfrog particle burst library, written for this project from its callers.
package com.bullfrog.particle.animation;

/** Animation kind marker; the stand-in draws particles in place without animating them. */
public class ParticleAnimation {
    public static final Companion Companion = new Companion();
    private static final ParticleAnimation EXPLOSION = new ParticleAnimation();

    private ParticleAnimation() {
    }

    public static final class Companion {
        private Companion() {
        }

        public ParticleAnimation getEXPLOSION() {
            return EXPLOSION;
        }
    }
}
