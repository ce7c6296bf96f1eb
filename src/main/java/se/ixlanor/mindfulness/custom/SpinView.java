/*
 * Draws a ring of dots around the view centre over full-bleed background bitmaps, in one of three
 * phases chosen by the progress field. startPreAnimation sets progress to 0 and fades the
 * gradientDude bitmap out as preProgress climbs. Values passed to setProgress in 0..1 then fade
 * the gradient in and sweep a highlight around the dots in order. startPostAnimation pushes
 * progress past 1, so onDraw hands postProgress to drawDotsAtProgress for the closing fade. onDraw
 * reads the fields the animators write, and every draw call in a frame reuses drawRect and
 * fillPaint, so each call sets them before drawing.
 */
package se.ixlanor.mindfulness.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;

import se.brabero.mind.en.R;

public class SpinView extends View {

    private int dotCount;
    /**
     * Read as raw floats, not pixel sizes: circleRadius scales half the view's width and height,
     * and dotImageSize scales the full width.
     */
    private float circleRadius;
    private float dotImageSize;
    private float totalTime;
    /**
     * Share of the 0..1 progress range between the start points of successive dots; with 10 dots
     * it is 0.1.
     */
    private float dotTimeStep;

    private ArrayList<Dot> dots;

    private Bitmap dotBitmap;
    private Bitmap dotHighlightBitmap;

    private Bitmap gradientBitmap;
    private Bitmap gradientDudeBitmap;


    /**
     * Selects the draw phase in onDraw: -1 from init, 0 during the pre-animation, 0..1 for the dot
     * sweep, and 1.1 once startPostAnimation runs.
     */
    private float progress;
    private float preProgress;
    /**
     * Milliseconds, read when startPreAnimation builds its animator, so a change only affects the
     * next start.
     */
    private int preAnimationDuration = 2500;

    private int postAnimationDuration = 4000;

    /**
     * Starting alpha of the dots in the first post span; they rise from it to 255.
     */
    private int midAlpha;
    Rect gradientSrcRect = new Rect();
    Rect gradientDudeSrcRect = new Rect();
    /**
     * Reset to the padded view bounds at the start of each onDraw, then overwritten by every dot
     * draw.
     */
    Rect drawRect = new Rect();
    Rect innerRect = new Rect();
    private Paint fillPaint = new Paint();
    private Paint strokePaint = new Paint();
    /**
     * Starts at -1, so before any post-animation the post branch draws nothing (see
     * drawDotsAtProgress).
     */
    private float postProgress= -1;
    ValueAnimator preAnimator;
    ValueAnimator postAnimator;

    /**
     * These split postProgress into three spans: below fadeStart the dots brighten, from fadeStart
     * to fadeEnd the gradient cross-fades into gradientDude, and from fadeEnd on gradientDude is
     * drawn alone.
     */
    float fadeStart = .5f;
    float fadeEnd = .9f;

    public interface AnimationEndListener {
        void onAnimationFinished();
    }

    public SpinView(Context context) {
        super(context);
        init();
    }

    public SpinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both paddings scale with width, and drawRect reaches 7% past every edge so the
        // background bitmaps bleed out of the view; a 400 px view gives padding 28 and draws from
        // -28 to 428.
        int padding = (int) (getWidth() * 0.07d);
        int innerPadding = (int) (getWidth() * 0.3d);
        drawRect.set(0 - padding, 0 - padding, getWidth() + padding, getHeight() + padding);
        innerRect.set(innerPadding, innerPadding, getWidth() - innerPadding, getHeight() - innerPadding);


        // progress is exactly 0 only after startPreAnimation, and as preProgress runs from 0 to 1
        // gradientDude fades from 255 to 0. Once preProgress reaches 1 with progress still 0, the
        // next branch runs with gradient alpha 0 and every dot invisible.
        if (progress == 0f && preProgress >= 0 && preProgress < 1) {
            fillPaint.setAlpha((int) ((1f - preProgress) * 255));
            canvas.drawBitmap(gradientDudeBitmap, null, drawRect, fillPaint);
        } else if (progress >= 0 && progress <= 1) {
            progress = Math.min(1, progress);
            fillPaint.setAlpha((int) (progress * 255));
            canvas.drawBitmap(gradientBitmap, null, drawRect, fillPaint);

            // Each dot works out its own fade from progress and its offset.
            for (Dot dot : dots) {
                drawDotWithProgress(dot, canvas);
            }
        } else {
            // In the initial state both progress and postProgress are -1, which lands here and
            // draws nothing.
            if (postProgress >= 0) {
                drawDotsAtProgress(postProgress, canvas);
            } else {
                drawDotsAtProgress(postProgress, canvas);
            }
        }
    }

    public void setPostAnimationDuration(int duration) {
        postAnimationDuration = duration;
    }

    public void setPreAnimationDuration(int duration) {
        preAnimationDuration = duration;
    }

    /**
     * Only stores the value; nothing here invalidates the view, so the caller has to trigger a
     * redraw.
     */
    public void setProgress(float progress) {
        this.progress = progress;
    }

    /**
     * Returns the resource's raw float with references resolved, not a pixel-converted dimension.
     */
    private float getFloatResource(int id) {
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        return value.getFloat();
    }

    private void init () {
        setWillNotDraw(false);

        if (isInEditMode()) {
            setProgress(0.66f);
        }

        dotCount = getResources().getInteger(R.integer.dots_number);
        circleRadius = getFloatResource(R.dimen.circle_radius);
        dotImageSize = getFloatResource(R.dimen.dot_image_size);
        totalTime = 1f;
        midAlpha = getResources().getInteger(R.integer.alpha_level_3);

        dotTimeStep = totalTime / dotCount;

        dotBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_dot1);
        dotHighlightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.spin_dot2);
        gradientBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient);
        gradientDudeBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.gradient_dude);
        gradientSrcRect.set(0, 0, gradientBitmap.getWidth(), gradientBitmap.getHeight());
        gradientDudeSrcRect.set(0, 0, gradientDudeBitmap.getWidth(), gradientDudeBitmap.getHeight());

        dots = new ArrayList<>();

        // Dots start at -90 degrees, the top of the circle because screen y grows downward, and
        // step clockwise; with 12 dots they sit 30 degrees apart and dot i starts its sweep at
        // progress i/12.
        float angleStep = 360f / dotCount;

        for (int i = 0 ; i < dotCount ; i++) {
            dots.add(new Dot(circleRadius, (i * angleStep) - 90f, (i * dotTimeStep)));
        }

        fillPaint.setColor(Color.WHITE);

        strokePaint.setColor(Color.BLACK);
        strokePaint.setStyle(Paint.Style.STROKE);

        progress = -1;
    }

    public void startPostAnimation(final AnimationEndListener listener) {

        // 1.1 lies outside 0..1, so onDraw falls through to the post branch.
        progress = 1.1f;
        postAnimator = ValueAnimator.ofFloat(0,  1f);
        postAnimator.setDuration(postAnimationDuration);
        postAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // With no listener, the first update cancels the run and postProgress is never
                // written.
                if (listener != null) {
                    postProgress = (float) animation.getAnimatedValue();
                    postInvalidateOnAnimation();
                } else {
                    animation.cancel();
                    if (postAnimator != null) {
                        postAnimator.removeAllUpdateListeners();
                        postAnimator.cancel();
                    }
                }
            }
        });
        postAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this listener removes
            // itself first and a cancelled run reports to the listener once.
            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeListener(this);
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });
        postAnimator.start();
    }

    /**
     * Each cancel reports to that run's listener through onAnimationCancel, and only then are the
     * update listeners dropped.
     */
    public void cancelAnimations() {
        if (preAnimator != null) {
            preAnimator.cancel();
            preAnimator.removeAllUpdateListeners();
        }
        if (postAnimator != null) {
            postAnimator.cancel();
            postAnimator.removeAllUpdateListeners();
        }
    }

    // First fades the dots in over the gradient, then cross-fades the gradient into the figure image.
    private void drawDotsAtProgress(float progress, Canvas canvas) {
        float gradientT = 0;
        float dudeT = 0;
        // With fadeStart .5 and fadeEnd .9, fadeTransition is 2 and fadeOutTime is 2.5, so
        // gradientT reaches 1 at progress .5 and dudeT runs from 0 to 1 between .5 and .9.
        float fadeOutTime = 1f / (fadeEnd - fadeStart);
        float fadeTransition = 1f / fadeStart;
        int alpha = 0;

        gradientT = fadeTransition * progress + 0f;
        dudeT =  - fadeOutTime * fadeStart + fadeOutTime * progress;

        if (gradientT >= 0 && gradientT < 1) {
            // At progress .25, gradientT is .5, so the dots sit halfway between midAlpha and 255.
            alpha = (int) (midAlpha + (255 - midAlpha) * gradientT);
            fillPaint.setAlpha(255);
            canvas.drawBitmap(gradientBitmap, null, drawRect, fillPaint);
        } else if (dudeT >= 0 && dudeT < 1){
            // At progress .7, dudeT is about .5: gradientDude gets alpha 127, the gradient 128,
            // and the dots fade to 127.
            alpha = (int) ((1f - dudeT) * 255);
            int dudeAlpha = (int) (dudeT * 255);
            fillPaint.setAlpha(dudeAlpha);
            canvas.drawBitmap(gradientDudeBitmap, null, drawRect, fillPaint);
            fillPaint.setAlpha(255 - dudeAlpha);
            canvas.drawBitmap(gradientBitmap, null, drawRect, fillPaint);
        } else if (progress >= 0 && progress <= 1) {
            fillPaint.setAlpha(255);
            canvas.drawBitmap(gradientDudeBitmap, null, drawRect, fillPaint);
        }

        // Dots are drawn last so they sit over the background; drawing them overwrites drawRect,
        // which the background draws above have already used.
        if (alpha > 0) {
            for (Dot dot : dots) {
                drawDotWithAlpha(alpha, dot, canvas);
            }
        }
    }

    public void startPreAnimation(final AnimationEndListener listener) {
        progress = 0;
        preAnimator = ValueAnimator.ofFloat(0,  1f);
        preAnimator.setDuration(preAnimationDuration);
        preAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (listener != null) {
                    preProgress = (float) animation.getAnimatedValue();
                    postInvalidateOnAnimation();
                } else {
                    animation.cancel();
                    if (preAnimator != null) {
                        preAnimator.removeAllUpdateListeners();
                        preAnimator.cancel();
                    }
                }
            }
        });
        preAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeListener(this);
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        });
        preAnimator.start();
    }

    private void drawDotWithAlpha (int alpha, Dot dot, Canvas canvas) {
        // Half the width (integer-divided) times the radius fraction times the cosine places the
        // dot on a circle around the centre; Dot.radius 0.8 on a 400 px view puts the top dot 160
        // px above the centre.
        int x = (int) ((getWidth() / 2 * dot.radius) * Math.cos(Math.toRadians(dot.angle))) + getWidth() / 2;
        int y = (int) ((getHeight() / 2 * dot.radius) * Math.sin(Math.toRadians(dot.angle))) + getHeight() / 2;
        gradientSrcRect.set(0, 0, dotHighlightBitmap.getWidth(), dotHighlightBitmap.getHeight());
        // The bitmap is scaled into a square whose side is dotImageSize times the view width.
        float dotSize = dotImageSize * getWidth();
        int half = (int) dotSize / 2;
        drawRect.set(x - half, y - half, x + half, y + half);
        fillPaint.setAlpha(alpha);
        canvas.drawBitmap(dotBitmap, null, drawRect, fillPaint);
    }

    private void drawDotWithProgress(Dot dot, Canvas canvas) {
        int x = (int) ((getWidth() / 2 * dot.radius) * Math.cos(Math.toRadians(dot.angle))) + getWidth() / 2;
        int y = (int) ((getHeight() / 2 * dot.radius) * Math.sin(Math.toRadians(dot.angle))) + getHeight() / 2;

        // prog counts from this dot's start in units of 1.5 dot steps, so neighbouring sweeps
        // overlap.
        float prog = (progress - dot.progressOffset) / (dotTimeStep * 1.5f);
        int dotAlpha = 0;
        int alpha = 0;
        // Highlight alpha rises to 255 by prog .5, is clamped at 255 up to prog 1, then falls to 0
        // at prog 1.5; before the dot's turn prog is negative and the alpha clamps to 0. With 10
        // dots, dot 2 at progress .26 has prog .4 and alpha 204.
        if (prog < .5f) {
            alpha = (int) (prog * 255 * 2f);
        } else if (prog >= 0 && prog < 1e3f) {
            alpha = (int) ((2f * (1.5f - prog)) * 255);
            // Once a dot's highlight has peaked, its base bitmap stays at alpha 155 for the rest
            // of the sweep.
            dotAlpha = 155;
        }

        alpha = Math.min(255, Math.max(0, alpha));

        gradientSrcRect.set(0, 0, dotHighlightBitmap.getWidth(), dotHighlightBitmap.getHeight());
        float dotSize = dotImageSize * getWidth();
        int half = (int) dotSize / 2;
        drawRect.set(x - half, y - half, x + half, y + half);
        fillPaint.setAlpha(alpha);
        // The highlight goes first and the base dot is drawn over it with its own alpha.
        canvas.drawBitmap(dotHighlightBitmap, null, drawRect, fillPaint);
        fillPaint.setAlpha(dotAlpha);
        canvas.drawBitmap(dotBitmap, null, drawRect, fillPaint);
    }


    private class Dot {
        /**
         * Fraction of half the view's width and height.
         */
        float radius;
        /**
         * Degrees, with 0 pointing right.
         */
        float angle;
        /**
         * Progress value at which this dot's highlight starts.
         */
        float progressOffset;

        public Dot(float radius, float angle, float progressOffset) {
            this.radius = radius;
            this.angle = angle;
            this.progressOffset = progressOffset;
        }
    }
}
