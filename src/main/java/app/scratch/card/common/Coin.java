package app.scratch.card.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A coin of the coin game. It falls across the game area; a tap collects it, and one that leaves
 * the area untapped is missed. The context is the game screen, which also listens to the coin.
 */
@SuppressLint("ViewConstructor")
public class Coin extends AppCompatImageView {
    /**
     * Implemented by the game screen. The constructor casts its context to this type.
     */
    public interface CoinListener {
        void onCoinCollected(Coin coin, boolean collected);
    }

    public CoinListener listener;
    public ValueAnimator animator;
    /**
     * Set once a coin is tapped or has fallen out. It keeps each coin from being reported more
     * than once.
     */
    public boolean popped;

    public Coin(int drawable, Context context, int widthPx) {
        super(context);
        // The context must implement CoinListener, or this cast throws ClassCastException.
        listener = (CoinListener) context;
        setImageResource(drawable);
        setLayoutParams(new ViewGroup.LayoutParams(widthPx, widthPx));
    }

    /** Falls from just above the area to its bottom edge (spawnY) in durationMs. */
    public void startFalling(int spawnY, int durationMs) {
        // Starts one coin height above the top so the coin slides in from out of view. For
        // example, a 100 px coin starts at y = -100 and ends at spawnY.
        animator = ValueAnimator.ofFloat(-getLayoutParams().height, spawnY);
        animator.setDuration(durationMs);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setY((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // cancel() also ends the animation. Without this check, a tapped coin would also
                // be reported as missed.
                if (!popped) {
                    popped = true;
                    listener.onCoinCollected(Coin.this, false);
                }
            }
        });
        animator.start();
    }

    /** A popped coin stops and reports nothing more. */
    public void setPopped(boolean popped) {
        this.popped = popped;
        if (popped && animator != null) {
            animator.cancel();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down touch on an unpopped coin counts. setPopped runs before the report so the
        // cancel it triggers finds popped already true.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !popped) {
            setPopped(true);
            listener.onCoinCollected(this, true);
        }
        // Every touch is consumed, so taps never reach the views below the coin.
        return true;
    }
}
