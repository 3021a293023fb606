// Stand-in for the com.bullfrog particle burst library, written for this project from its callers.
package com.bullfrog.particle;

import android.view.View;
import com.bullfrog.particle.animation.ParticleAnimation;
import com.bullfrog.particle.particle.configuration.Shape;

/** Chained particle burst settings; start() draws the burst, cancel() removes it. */
public interface IParticleManager {
    IParticleManager particleNum(int num);

    IParticleManager anchor(View view);

    IParticleManager shape(Shape... shapes);

    IParticleManager radius(int min, int max);

    IParticleManager strokeWidth(float width);

    IParticleManager size(int width, int height);

    IParticleManager anim(ParticleAnimation animation);

    IParticleManager bitmap(int drawableRes);

    void start();

    void cancel();
}
