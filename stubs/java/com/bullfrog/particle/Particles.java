// Stand-in for the com.bullfrog particle burst library, written for this project from its callers.
package com.bullfrog.particle;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.bullfrog.particle.animation.ParticleAnimation;
import com.bullfrog.particle.particle.configuration.Shape;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Entry point: Particles.Companion.with(context, container). start() adds particleNum views tagged
 * "particle" (dots, or ImageViews of the bitmap for BITMAP, alternating over the shapes) at random
 * offsets around the anchor's centre inside the container; cancel() removes them.
 */
public final class Particles {
    public static final String TAG = "particle";
    public static final Companion Companion = new Companion();

    private Particles() {
    }

    public static final class Companion {
        private Companion() {
        }

        public IParticleManager with(Context context, ViewGroup container) {
            return new Manager(context, container);
        }
    }

    private static final class Manager implements IParticleManager {
        private static final int[] COLORS = {Color.RED, Color.YELLOW, Color.rgb(255, 152, 0), Color.MAGENTA, Color.CYAN};
        private final Context context;
        private final ViewGroup container;
        private final List<View> added = new ArrayList<>();
        private final Random random = new Random();
        private int num = 10;
        private View anchor;
        private Shape[] shapes = {Shape.CIRCLE};
        private int width = 10;
        private int height = 10;
        private int bitmapRes;

        Manager(Context context, ViewGroup container) {
            this.context = context;
            this.container = container;
        }

        @Override
        public IParticleManager particleNum(int num) {
            this.num = num;
            return this;
        }

        @Override
        public IParticleManager anchor(View view) {
            this.anchor = view;
            return this;
        }

        @Override
        public IParticleManager shape(Shape... shapes) {
            if (shapes != null && shapes.length > 0) this.shapes = shapes;
            return this;
        }

        @Override
        public IParticleManager radius(int min, int max) {
            return this;
        }

        @Override
        public IParticleManager strokeWidth(float width) {
            return this;
        }

        @Override
        public IParticleManager size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        @Override
        public IParticleManager anim(ParticleAnimation animation) {
            return this;
        }

        @Override
        public IParticleManager bitmap(int drawableRes) {
            this.bitmapRes = drawableRes;
            return this;
        }

        @Override
        public void start() {
            float cx = container.getWidth() / 2f;
            float cy = container.getHeight() / 2f;
            if (anchor != null) {
                int[] a = new int[2];
                int[] c = new int[2];
                anchor.getLocationInWindow(a);
                container.getLocationInWindow(c);
                cx = a[0] - c[0] + anchor.getWidth() / 2f;
                cy = a[1] - c[1] + anchor.getHeight() / 2f;
            }
            float spread = Math.max(100, Math.max(container.getWidth(), container.getHeight()) / 3f);
            for (int i = 0; i < num; i++) {
                View particle = makeParticle(shapes[i % shapes.length]);
                particle.setTag(TAG);
                double angle = random.nextDouble() * 2 * Math.PI;
                double distance = random.nextDouble() * spread;
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(width, height);
                lp.leftMargin = (int) (cx + Math.cos(angle) * distance - width / 2f);
                lp.topMargin = (int) (cy + Math.sin(angle) * distance - height / 2f);
                container.addView(particle, lp);
                added.add(particle);
            }
        }

        private View makeParticle(Shape shape) {
            if (shape == Shape.BITMAP && bitmapRes != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(bitmapRes);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return image;
            }
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(COLORS[random.nextInt(COLORS.length)]);
            View view = new View(context);
            view.setBackground(dot);
            return view;
        }

        @Override
        public void cancel() {
            for (View view : added) container.removeView(view);
            added.clear();
        }
    }
}
