/*
 * Flips to the next adapter view on a fixed period while attached to a window. Attaching creates a
 * Timer firing every 5000 ms and detaching cancels it, so a timer runs only between those two
 * callbacks.
 */
package se.ixlanor.mindfulness.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

import java.util.Timer;
import java.util.TimerTask;

public class AutoSlidingViewSwitcher extends AdapterViewFlipper {

    private Timer timer;

    public AutoSlidingViewSwitcher(Context context) {
        super(context);
    }

    public void startAutoSlide(int duration) {
        timer = new Timer();
        timer.scheduleAtFixedRate(new SlideTask(), duration, duration);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoSlide(5000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        timer.purge();
        timer = null;
    }

    class SlideTask extends TimerTask {

        @Override
        public void run() {
            // The TimerTask runs on the Timer's own background thread, so showNext is posted to
            // the view's UI thread rather than called directly.
            post(new Runnable() {
                public void run() {
                    showNext();
                }
            });
        }
    }

    public AutoSlidingViewSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
