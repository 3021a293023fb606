// Stand-in for the com.bullfrog particle burst library, written for this project from its callers.
package com.bullfrog.particle.particle.configuration;

/** Particle shapes: coloured dots or copies of a drawable. */
public enum Shape {
    CIRCLE, BITMAP
}
