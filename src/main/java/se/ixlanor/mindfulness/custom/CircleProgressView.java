/*
 * Draws a filled white pie wedge whose sweep follows a progress fraction, starting at the top and
 * running clockwise; setProgress stores the fraction and requests a redraw.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {

    private float progress;

    private Paint paint;
    private RectF bounds;

    public CircleProgressView(Context context) {
        super(context);
        progress = 0.0f;
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        bounds = new RectF();

        // In the layout editor preview the wedge starts three quarters full so it is visible at
        // design time.
        if (isInEditMode()) {
            progress = 0.75f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0f, 0f, getWidth(), getHeight());
        // Angle -90 is twelve o'clock; progress 0.25 sweeps 90 degrees to three o'clock, and
        // useCenter true closes the arc into a wedge through the centre.
        canvas.drawArc(bounds, -90, 360 * progress, true, paint);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
