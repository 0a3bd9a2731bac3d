/*
 * Replacement for the particle-burst library that ScratchActScreen.showConfetti uses, not served:
 * the view of a burst. bloom(View) bursts particles out of that view's area for the effector's
 * duration in milliseconds, then takes this view off its parent.
 */
package bloom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;

import java.util.Random;

public class BloomView extends View {
    private static final int PARTICLES = 40;
    private final float[] startX = new float[PARTICLES];
    private final float[] startY = new float[PARTICLES];
    private final float[] speedX = new float[PARTICLES];
    private final float[] speedY = new float[PARTICLES];
    private final int[] colors = new int[PARTICLES];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float radius;
    private float progress;
    private BloomEffector effector;
    private BloomListener bloomListener;

    public BloomView(Context context) {
        super(context);
    }

    public void setParticleRadius(float radius) {
        this.radius = radius;
    }

    public void setEffector(BloomEffector effector) {
        this.effector = effector;
    }

    public void setBloomListener(BloomListener bloomListener) {
        this.bloomListener = bloomListener;
    }

    /** Bursts particles out of the given view's area. */
    public void bloom(View source) {
        int[] here = new int[2];
        int[] there = new int[2];
        getLocationInWindow(here);
        source.getLocationInWindow(there);
        Random random = new Random();
        for (int i = 0; i < PARTICLES; i++) {
            startX[i] = there[0] - here[0] + random.nextFloat() * source.getWidth();
            startY[i] = there[1] - here[1] + random.nextFloat() * source.getHeight();
            double angle = random.nextDouble() * 2 * Math.PI;
            float distance = (0.5f + random.nextFloat()) * Math.max(source.getWidth(), source.getHeight());
            speedX[i] = (float) Math.cos(angle) * distance;
            speedY[i] = (float) Math.sin(angle) * distance;
            colors[i] = Color.HSVToColor(new float[]{random.nextInt(360), 0.8f, 0.9f});
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(effector.duration);
        if (effector.interpolator != null) {
            animator.setInterpolator(effector.interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (getParent() != null) {
                    ((ViewGroup) getParent()).removeView(BloomView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < PARTICLES; i++) {
            paint.setColor(colors[i]);
            paint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(startX[i] + speedX[i] * progress, startY[i] + speedY[i] * progress, radius, paint);
        }
    }
}
