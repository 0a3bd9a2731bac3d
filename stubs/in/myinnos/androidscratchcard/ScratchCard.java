/*
 * Replacement for a scratch-card view library that is not served. The drawable given to
 * setScratchDrawable covers what lies beneath the view, the finger clears it, and after each move
 * the listener hears the fraction of the area scratched off so far, counted on a grid of cells.
 */
package in.myinnos.androidscratchcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchCard extends View {
    public interface OnScratchListener {
        void onScratch(ScratchCard scratchCard, float visibilityPercent);
    }

    private static final int CELLS = 20;
    private final boolean[] scratched = new boolean[CELLS * CELLS];
    private int scratchedCount;
    private final Path path = new Path();
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private Drawable drawable;
    private OnScratchListener listener;
    private float lastX, lastY;

    public ScratchCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 20 * getResources().getDisplayMetrics().density;
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeWidth(2 * radius);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setScratchDrawable(Drawable drawable) {
        this.drawable = drawable;
        invalidate();
    }

    public void setOnScratchListener(OnScratchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawable == null) {
            return;
        }
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.drawPath(path, eraser);
        canvas.restoreToCount(layer);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            path.moveTo(x, y);
            scratch(x, y, x, y);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(x, y);
            scratch(lastX, lastY, x, y);
            if (listener != null) {
                listener.onScratch(this, (float) scratchedCount / scratched.length);
            }
        } else {
            return true;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    /** Marks each cell whose centre lies under the brush along the stroke from (x0, y0) to (x1, y1). */
    private void scratch(float x0, float y0, float x1, float y1) {
        float cellWidth = getWidth() / (float) CELLS;
        float cellHeight = getHeight() / (float) CELLS;
        float dx = x1 - x0;
        float dy = y1 - y0;
        float length2 = dx * dx + dy * dy;
        for (int i = 0; i < scratched.length; i++) {
            float cx = (i % CELLS + 0.5f) * cellWidth;
            float cy = (i / CELLS + 0.5f) * cellHeight;
            // The nearest point of the stroke to the cell's centre.
            float t = length2 == 0 ? 0 : Math.max(0, Math.min(1, ((cx - x0) * dx + (cy - y0) * dy) / length2));
            if (!scratched[i] && Math.hypot(cx - x0 - t * dx, cy - y0 - t * dy) <= radius) {
                scratched[i] = true;
                scratchedCount++;
            }
        }
    }
}
